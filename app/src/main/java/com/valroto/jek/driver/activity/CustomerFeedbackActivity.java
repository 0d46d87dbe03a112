package com.valroto.jek.driver.activity;

import androidx.appcompat.app.AppCompatActivity;

public class CustomerFeedbackActivity extends AppCompatActivity {
}
