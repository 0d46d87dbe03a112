package com.valroto.jek.driver.util.authentication;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

public class GoogleSignInUtill {

    public GoogleSignInUtill(Activity activity, RelativeLayout progressOverlay) {
    }

    public void googleSignInClick(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void googleSignOut(Activity activity) {
    }
}
