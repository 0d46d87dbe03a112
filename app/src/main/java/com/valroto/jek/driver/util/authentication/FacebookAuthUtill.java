/*
 * Owns one CallbackManager from construction on. facebookAuthSetup registers the login callback on
 * the button and clicks it, and the owning activity must pass its onActivityResult here so the
 * login result reaches that callback. On success, a Graph "me" request runs asynchronously and its
 * JSON goes to LoginApiUtil with the progress overlay. Errors show as toasts, and a cancel is only
 * logged.
 */
package com.valroto.jek.driver.util.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.apiUtils.LoginApiUtil;

/**
 * Facebook login through the screen's hidden LoginButton: the profile of the logged-in account
 * ("me": id, name, email) is logged in through LoginApiUtil.
 */
public class FacebookAuthUtill {

    private static final String TAG = "===fbAuth";

    private Activity activity;
    private LoginButton loginButton;
    private RelativeLayout rlProgressBarFull;
    private CallbackManager callbackManager;

    public FacebookAuthUtill(Activity activity, LoginButton loginButton, RelativeLayout progressOverlay) {
        this.activity = activity;
        this.loginButton = loginButton;
        this.rlProgressBarFull = progressOverlay;
        // The same CallbackManager has to be used by registerCallback and onActivityResult, or the
        // login result never reaches the callback.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Registers the login callback and clicks the LoginButton, which starts the Facebook login.
     */
    public void facebookAuthSetup() {
        loginButton.setPermissions("email", "public_profile");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (jsonObject, response) -> {
                    // A null jsonObject means the Graph request failed, so the error carried by
                    // the response is shown instead.
                    if (jsonObject != null) {
                        new LoginApiUtil(activity, jsonObject, rlProgressBarFull).callLoginApi();
                    } else {
                        CommonUtil.showToast(activity, response.getError().getErrorMessage());
                    }
                });
                Bundle parameters = new Bundle();
                // Only these three fields are asked for, so the JSON given to LoginApiUtil holds
                // no others.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }

            @Override
            public void onError(FacebookException error) {
                CommonUtil.showToast(activity, error.getMessage());
            }
        });
        // Clicking the button from code starts the login without the user touching the button
        // itself.
        loginButton.performClick();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, none of onSuccess, onCancel or onError runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void fbLogout() {
        // Ends only the Facebook login session; nothing else the app keeps is touched.
        LoginManager.getInstance().logOut();
    }
}
