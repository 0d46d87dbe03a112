package com.valroto.jek.driver.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SupportDetailActivity extends AppCompatActivity {

    ImageView btnHeaderBack;
    TextView tvHeaderLayout;
    TextView tvSupportDetail;
    WebView webView;

    void onViewClicked(View view) {
    }
}
