/*
 * Fills a detail screen from three string extras of the starting Intent and closes it from the
 * toolbar's back arrow. The Intent is read once in onCreate, so the screen never changes after it
 * opens.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.link.driver.R;

/**
 * Shows one support page handed over by SupportActivity: its name in the toolbar, its title, and
 * its description (HTML) in the WebView.
 */
public class SupportDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView btnHeaderBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvHeaderLayout;
    @BindView(R.id.tv_supportDetail)
    TextView tvSupportDetail;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout that call inflates; before it, every bound field is still null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tvHeaderLayout.setText(intent.getStringExtra("keyPageName"));
        tvSupportDetail.setText(intent.getStringExtra("keyPageTitle"));
        // With a null base URL, relative links and images in the description have no base to
        // resolve against.
        webView.loadDataWithBaseURL(null, intent.getStringExtra("keyPageDescription"), "text/html", "UTF-8", null);
    }

    @OnClick(R.id.iv_toolbar_back)
    void onViewClicked(View view) {
        // The toolbar arrow behaves exactly like the system back key.
        onBackPressed();
    }
}
