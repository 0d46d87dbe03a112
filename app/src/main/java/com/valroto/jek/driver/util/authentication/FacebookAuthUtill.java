package com.valroto.jek.driver.util.authentication;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.facebook.login.widget.LoginButton;

public class FacebookAuthUtill {

    public FacebookAuthUtill(Activity activity, LoginButton loginButton, RelativeLayout progressOverlay) {
    }

    public void facebookAuthSetup() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void fbLogout() {
    }
}
