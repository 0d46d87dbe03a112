/*
 * Lets a logged-in driver change their password through one server call. onClick routes the back
 * arrow and the submit button; submitting runs checkValidation first and only then
 * callChangePasswordApi with the old and new field texts. The request carries the driver id and
 * access token read from MyApp.prefUtill, and the full-screen progress overlay covers the form
 * until the reply arrives. Every reply path ends in showProgress(false, …), which hides that
 * overlay again.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.BaseModel;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened from the profile's menu (email logins only). Sends the current and the new password to
 * change-password; on success shows the server's message and closes, otherwise shows it here.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    private static final String TAG = "===changePassword";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tiedt_editChangePass_old)
    TextInputEditText tiedtEditChangePassOld;
    @BindView(R.id.tiedt_editChangePass_new)
    TextInputEditText tiedtEditChangePassNew;
    @BindView(R.id.tiedt_editChangePass_confirm)
    TextInputEditText tiedtEditChangePassConfirm;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.change_password_title));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_changePassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_changePassword:
                // Only the old and new fields are sent; the confirm field serves just the local
                // match check.
                if (checkValidation())
                    callChangePasswordApi(CommonUtil.getText(tiedtEditChangePassOld), CommonUtil.getText(tiedtEditChangePassNew));
                break;
        }
    }

    /**
     * Same order as the password reset dialog: the first empty field stops the check, then the new
     * and confirmed passwords must match exactly.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(CommonUtil.getText(tiedtEditChangePassOld, getString(R.string.enter_old_pass), true)))
            return false;
        String password = CommonUtil.getText(tiedtEditChangePassNew, getString(R.string.enter_new_pass), true);
        if (TextUtils.isEmpty(password))
            return false;
        String conPassword = CommonUtil.getText(tiedtEditChangePassConfirm, getString(R.string.confirm_pass), true);
        if (TextUtils.isEmpty(conPassword))
            return false;
        // equals is exact and case-sensitive, so "Abc1" against "abc1" is rejected as a mismatch.
        if (!password.equals(conPassword)) {
            tiedtEditChangePassConfirm.setError(getString(R.string.passwordNotMatch));
            // Focusing the field makes its error message show without the user tapping it.
            tiedtEditChangePassConfirm.requestFocus();
            return false;
        }
        return true;
    }

    private void callChangePasswordApi(String oldPassword, String newPassword) {
        // Offline, no request is made and the lost-connection text is shown as the message.
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, null);
            RetrofitClient.getApiInterface().callChangePasswordApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    oldPassword, newPassword).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    // Starts as the generic failure text so an HTTP error or an empty body still
                    // gets a message.
                    String msg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful() && response.body() != null) {
                        BaseModel baseModel = response.body();
                        // The displayed text comes from the message code, not from a server
                        // string.
                        msg = CommonUtil.getApiMsg(ChangePasswordActivity.this, baseModel.getMessageCode());
                        // Only a status accepted by isApiStatus finishes the screen; otherwise the
                        // mapped message is shown here and the form keeps its input.
                        if (CommonUtil.isApiStatus(ChangePasswordActivity.this, baseModel.getStatus(), msg, true)) {
                            // The overlay is hidden with a null message so no snackbar duplicates
                            // the toast that follows.
                            showProgress(false, null);
                            CommonUtil.showToast(ChangePasswordActivity.this, msg);
                            // Returning here skips the trailing showProgress call, which would
                            // otherwise show the message a second time.
                            finish();
                            return;
                        }
                    }
                    // Reached for HTTP errors, empty bodies and rejected statuses, each with the
                    // message picked above.
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            showProgress(false, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * A snackbar appears only when hiding and only if msg is non-empty.
     */
    private void showProgress(boolean show, String msg) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            CommonUtil.snackbarToast(rlProgressbarFull, msg);
        }
    }
}
