/*
 * Sends one login request for a driver who signs in with Facebook, Google, or email and password,
 * then passes on the result or shows an error. Each constructor stores the activity, the
 * full-screen progress layout and the credential source, and fixes the login type. callLoginApi
 * then takes email, name and id from that source, adds the language, currency and Firebase token
 * from preferences, and enqueues an asynchronous Retrofit call. The layout is shown before the
 * call and hidden on an HTTP error or failure; a successful body goes to CommonUtil.loginResponse
 * with the layout.
 */
package com.valroto.jek.driver.util.apiUtils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.DriverPendingActivity;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.link.driver.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginApiUtil {

    private Activity activity;
    private static final String TAG = "===loginApi";

    private RelativeLayout rlProgressBarFull;
    private String profileImg = "";
    /**
     * Set only by the constructors, to "facebook", "google" or "email"; callLoginApi switches on
     * it and sends it as the login type.
     */
    private String loginType;
    private JSONObject fbJsonObject;
    /**
     * For email login, name and loginId are never assigned and go into the request as null.
     */
    private String name, loginId, email, pass;

    private GoogleSignInAccount googleAccount;
    /**
     * Only the email constructor replaces this "0", so social logins always send "0".
     */
    private String countryCode = "0";


    public LoginApiUtil(Activity activity, JSONObject json, RelativeLayout rlProgressBarFull) {
        this.activity = activity;
        this.fbJsonObject = json;
        this.rlProgressBarFull = rlProgressBarFull;
        loginType = "facebook";
    }

    public LoginApiUtil(Activity activity, GoogleSignInAccount account, RelativeLayout rlProgressBarFull) {
        this.activity = activity;
        this.googleAccount = account;
        this.rlProgressBarFull = rlProgressBarFull;
        loginType = "google";
    }

    public LoginApiUtil(Activity activity, String countryCode, String email, String password, RelativeLayout rlProgressBarFull) {
        this.activity = activity;
        this.email = email;
        this.pass = password;
        this.countryCode = countryCode;
        this.rlProgressBarFull = rlProgressBarFull;
        loginType = "email";
    }

    public void callLoginApi() {

        // No case matches "email", so that login keeps the email and password given to its
        // constructor.
        switch (loginType) {
            case "facebook":
                // optString gives "" for a missing key (an account with no email), so the name
                // and id are still read.
                email = fbJsonObject.optString("email");
                // Social logins send an empty password.
                pass = "";
                name = fbJsonObject.optString("name");
                loginId = fbJsonObject.optString("id");
                break;
            case "google":
                email = googleAccount.getEmail();
                pass = "";
                name = googleAccount.getDisplayName();
                loginId = googleAccount.getId();
                break;
        }
        String languageCode = MyApp.prefUtill.getLanguageCode();
        String selectedCurrency = MyApp.prefUtill.getSelectedCurrency();


        Log.d(TAG, "callLoginApi: type::" + loginType + " token::" + MyApp.prefUtill.getFirebaseDeviceToken() + " email::" + email +
                " name::" + name + " id::" + loginId + " img::" + profileImg);

        Call<LoginPojo> loginCall = RetrofitClient.getApiInterface().callLoginApi(loginType, MyApp.prefUtill.getFirebaseDeviceToken(), email, pass, name, loginId, 1, languageCode, countryCode, selectedCurrency);
        // Shown before enqueue so the layout covers the whole request; both error paths below hide
        // it.
        loadingVisibility(true);
        loginCall.enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                // isSuccessful means an HTTP code from 200 to 299; this branch does not hide the
                // layout itself but hands it to loginResponse with the body.
                if (response.isSuccessful()) {
                    LoginPojo loginPojo = response.body();
                    CommonUtil.loginResponse(activity, loginPojo, rlProgressBarFull);
                } else {
                    loadingVisibility(false);
                    // message() is the HTTP reason phrase, e.g. "Unauthorized" for a 401, and can
                    // be empty.
                    CommonUtil.showToast(activity, response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                // Reached on network errors or when the response cannot be converted; the user
                // sees a fixed string resource, not the exception text.
                Log.d(TAG, "onFailure: ===" + t.getMessage());
                loadingVisibility(false);
                CommonUtil.showToast(activity, activity.getString(R.string.api_fail_msg));
            }
        });
    }

    private void openNextActivity(int screenNo) {
        switch (screenNo) {
            case 0:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
            case 1:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new HomeActivity());
                break;
            case 2:
                CommonUtil.logout(activity);
                break;
            case 3:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
            case 4:
                CommonUtil.openActivityWithClearPreviousActivity(activity, new SelectServiceType());
                break;
            default:

        }
    }


    /**
     * GONE also frees the layout's space in its parent, unlike INVISIBLE.
     */
    public void loadingVisibility(boolean visible) {
        if (visible) {
            rlProgressBarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressBarFull.setVisibility(View.GONE);
        }
    }


    private void openSocialReqFieldActivity() {
    }
}
