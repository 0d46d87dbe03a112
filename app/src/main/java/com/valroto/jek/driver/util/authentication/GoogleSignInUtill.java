package com.valroto.jek.driver.util.authentication;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.valroto.jek.driver.util.apiUtils.LoginApiUtil;

/**
 * Google sign-in: the account the sign-in returns is logged in through LoginApiUtil.
 */
public class GoogleSignInUtill {

    private static final String TAG = "===googleSignIn";
    /**
     * The screens hand only this request code to onActivityResult.
     */
    public static final int RC_GOOGLE_SIGN_IN = 1001;

    private Activity activity;
    private RelativeLayout rlProgressBarFull;
    private GoogleSignInClient googleSignInClient;

    public GoogleSignInUtill(Activity activity, RelativeLayout progressOverlay) {
        this.activity = activity;
        this.rlProgressBarFull = progressOverlay;
        googleSignInClient = GoogleSignIn.getClient(activity, getSignInOptions());
    }

    /**
     * LoginApiUtil reads the account's email, display name and id, so the email is requested.
     */
    private static GoogleSignInOptions getSignInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
    }

    public void googleSignInClick(Activity activity) {
        activity.startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    /**
     * A cancelled or failed sign-in only logs its status code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            new LoginApiUtil(activity, account, rlProgressBarFull).callLoginApi();
        } catch (ApiException e) {
            Log.d(TAG, "onActivityResult: sign-in failed, code::" + e.getStatusCode());
        }
    }

    public static void googleSignOut(Activity activity) {
        GoogleSignIn.getClient(activity, getSignInOptions()).signOut();
    }
}
