/*
 * Each login path checks its input locally, shows a progress indicator and enqueues a network call
 * whose result comes back on the main thread. Email login checks connectivity first, then the
 * fields, and hands the values and the saved country code to LoginApiUtil. Google and Facebook
 * sign-in are started by their helpers, and the results return through onActivityResult. Forgot
 * password chains two dialogs: the first dialog's phone number yields a driver id, and the second
 * dialog's code and new password are sent with that id; a successful answer is handled as a login.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.customView.ForgotChangePasswordDialog;
import com.valroto.jek.driver.customView.ForgotPasswordDialog;
import com.valroto.jek.driver.pojo.ForgotPassword;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.apiUtils.LoginApiUtil;
import com.valroto.jek.driver.util.authentication.FacebookAuthUtill;
import com.valroto.jek.driver.util.authentication.GoogleSignInUtill;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Driver login screen: email and password, Google or Facebook, forgot password, and the link to
 * sign-up. Email, Google and Facebook logins go through LoginApiUtil; their answer, like the
 * password reset's, is routed by CommonUtil.loginResponse.
 */
public class LoginActivity extends AppCompatActivity {

  private static final String TAG = "===login";

  @BindView(R.id.edt_email_login)
  EditText edtEmail;
  @BindView(R.id.edt_password_login)
  EditText edtPassword;
  @BindView(R.id.btn_fb_login)
  LoginButton btnFbLogin;
  @BindView(R.id.rl_progressbar_full)
  RelativeLayout rlProgressbarFull;

  /**
   * Both helpers are created in onCreate after binding, because they need the bound overlay and
   * the Facebook button. onViewClicked and onActivityResult use them.
   */
  private GoogleSignInUtill googleSignInUtill;
  private FacebookAuthUtill fbAuthUtill;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    // Both sign-in helpers share the full-screen progress overlay.
    googleSignInUtill = new GoogleSignInUtill(this, rlProgressbarFull);
    fbAuthUtill = new FacebookAuthUtill(this, btnFbLogin, rlProgressbarFull);
  }

  /**
   * The overlay has no case: its clicks are swallowed while loading.
   */
  @OnClick({R.id.tv_login, R.id.tv_forgot_pass_login, R.id.ll_google_login, R.id.rl_fb_btn_login,
      R.id.tv_sign_up_here_login, R.id.rl_progressbar_full})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_login:
        loginProcess();
        break;
      case R.id.tv_forgot_pass_login:
        openForgotPasswordDialog();
        break;
      case R.id.ll_google_login:
        // Google and Facebook only start when a connection exists; offline gives a toast, whereas
        // loginProcess uses a snackbar.
        if (CommonUtil.isInternetConnected(this)) {
          googleSignInUtill.googleSignInClick(this);
        } else {
          CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
        break;
      case R.id.rl_fb_btn_login:
        if (CommonUtil.isInternetConnected(this)) {
          fbAuthUtill.facebookAuthSetup();
        } else {
          CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
        break;
      case R.id.tv_sign_up_here_login:
        CommonUtil.openActivity(this, new SignUpActivity());
        break;
      default:
        break;
    }
  }

  /**
   * Email login. The fields are checked in screen order and the first failure stops the check.
   */
  private void loginProcess() {
    // Connectivity is checked before the fields, so no field error shows while offline.
    if (!CommonUtil.isInternetConnected(this)) {
      CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
      return;
    }
    // getText is given the prompt for an empty field; an empty result makes this method return
    // without adding feedback of its own.
    String email = CommonUtil.getText(edtEmail, getString(R.string.enter_email), true);
    if (TextUtils.isEmpty(email)) {
      return;
    } else if (!CommonUtil.isValidEmail(email)) {
      edtEmail.setError(getString(R.string.email_not_valid));
      return;
    }
    String pass = CommonUtil.getText(edtPassword, getString(R.string.enter_pass), true);
    if (TextUtils.isEmpty(pass)) {
      return;
    }
    // The country code comes from saved preferences, not from this screen.
    new LoginApiUtil(this, MyApp.prefUtill.getCountryCode(), email, pass, rlProgressbarFull).callLoginApi();
  }

  /**
   * Forgot password: the phone number asks the server for a code (forgot-password-request), then
   * the code and a new password reset it in the second dialog.
   */
  private void openForgotPasswordDialog() {
    ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(this);
    // setActionListener returns the dialog, so showDialog(true) is chained on it. The lambda
    // captures the dialog so the call can drive its progress and close it.
    forgotPasswordDialog.setActionListener(phoneNo -> callForgotPassApi(forgotPasswordDialog, phoneNo))
        .showDialog(true);
  }

  private void callForgotPassApi(ForgotPasswordDialog forgotPasswordDialog, String phoneNo) {
    // Progress shows on the dialog, not on the screen's overlay.
    forgotPasswordDialog.showProgress(true, null);
    RetrofitClient.getApiInterface().forgotPass(phoneNo).enqueue(new Callback<ForgotPassword>() {
      @Override
      public void onResponse(@NonNull Call<ForgotPassword> call, @NonNull Response<ForgotPassword> response) {
        ForgotPassword forgotPassword = response.body();
        if (response.isSuccessful() && forgotPassword != null) {
          String msg = CommonUtil.getApiMsg(LoginActivity.this, forgotPassword.getMessageCode());
          if (CommonUtil.isApiStatus(LoginActivity.this, forgotPassword.getStatus(), msg, false)) {
            forgotPasswordDialog.showProgress(false, null);
            // The first dialog closes before the second opens, and only the driver id from this
            // answer goes forward; the phone number does not.
            forgotPasswordDialog.showDialog(false);
            openForgotChangePasswordDialog(forgotPassword.getDriverId());
          } else {
            // A refused number keeps the dialog open with the message, so the driver can try
            // again.
            forgotPasswordDialog.showProgress(false, msg);
          }
        } else {
          forgotPasswordDialog.showProgress(false, getString(R.string.api_fail_msg));
        }
      }

      @Override
      public void onFailure(@NonNull Call<ForgotPassword> call, @NonNull Throwable t) {
        Log.d(TAG, "onFailure: " + t.getMessage());
        forgotPasswordDialog.showProgress(false, getString(R.string.api_fail_msg));
      }
    });
  }

  /**
   * OK sends the code and the new password; Cancel closes the dialog.
   */
  private void openForgotChangePasswordDialog(int driverId) {
    ForgotChangePasswordDialog changePasswordDialog = new ForgotChangePasswordDialog(this);
    // driverId is captured from the first step, so each OK press sends it with the typed code and
    // password.
    changePasswordDialog.setDialogActionListener((alertDialog, otp, password, isOk) -> {
      if (isOk) {
        callForgotChangePassApi(changePasswordDialog, driverId, otp, password);
      } else {
        alertDialog.dismiss();
      }
    }).showDialog(true);
  }

  /**
   * The answer is a login: on success the dialog closes and CommonUtil.loginResponse saves the
   * driver and routes him. A refused code or password clears the form and shows the message.
   */
  private void callForgotChangePassApi(ForgotChangePasswordDialog changePasswordDialog, int driverId, String otp, String password) {
    // The second argument is true only in the refused branch below; both failure branches pass
    // false.
    changePasswordDialog.progressVisibility(true, false, null);
    RetrofitClient.getApiInterface().forgotPassChange(driverId, otp, password, 1).enqueue(new Callback<LoginPojo>() {
      @Override
      public void onResponse(@NonNull Call<LoginPojo> call, @NonNull Response<LoginPojo> response) {
        LoginPojo loginPojo = response.body();
        if (response.isSuccessful() && loginPojo != null) {
          String msg = CommonUtil.getApiMsg(LoginActivity.this, loginPojo.getMessageCode());
          if (CommonUtil.isApiStatus(LoginActivity.this, loginPojo.getStatus(), msg, false)) {
            changePasswordDialog.showDialog(false);
            // The screen's overlay, not the dialog's, goes to loginResponse, because the dialog
            // has just been hidden.
            CommonUtil.loginResponse(LoginActivity.this, loginPojo, rlProgressbarFull);
          } else {
            changePasswordDialog.progressVisibility(false, true, msg);
          }
        } else {
          // A non-2xx answer, a missing body or a network error keeps the form and shows the
          // generic message.
          changePasswordDialog.progressVisibility(false, false, getString(R.string.api_fail_msg));
        }
      }

      @Override
      public void onFailure(@NonNull Call<LoginPojo> call, @NonNull Throwable t) {
        Log.d(TAG, "onFailure: " + t.getMessage());
        changePasswordDialog.progressVisibility(false, false, getString(R.string.api_fail_msg));
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // As on sign-up: Google's request code goes to the Google helper, every other one to Facebook.
    if (requestCode == GoogleSignInUtill.RC_GOOGLE_SIGN_IN) {
      googleSignInUtill.onActivityResult(requestCode, resultCode, data);
    } else {
      fbAuthUtill.onActivityResult(requestCode, resultCode, data);
    }
  }
}
