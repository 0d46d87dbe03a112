/*
 * Collects a four-character one-time code for driver registration through four single-character
 * boxes and sends it to the server. The text watchers keep each box to one character and move
 * focus forward as characters arrive. The focus listeners record which box a delete key should
 * return to, and dispatchKeyEvent acts on that record. The verify button joins the boxes, checks
 * the length and calls the verify API with the driver id and access token from preferences; the
 * resend link calls the resend API. Both calls show a full-screen loader while they run and report
 * the outcome through loadingVisibility.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.resendOtp.ResendOtpPojo;
import com.valroto.jek.driver.pojo.verifyOtp.VerifyOtpPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {
    private static final String TAG = "===OTPActivity";
    /**
     * Text the edited box held just before its change. All four watchers share this one field;
     * each overwrites it in beforeTextChanged so that its onTextChanged can strip out what was
     * already there.
     */
    private String oldText = "";
    @BindView(R.id.edt_otp_1)
    EditText edtOtp1;
    @BindView(R.id.edt_otp_2)
    EditText edtOtp2;
    @BindView(R.id.edt_otp_3)
    EditText edtOtp3;
    @BindView(R.id.edt_otp_4)
    EditText edtOtp4;
    /**
     * Box that a delete key release moves focus to. The focus listeners point it at the box before
     * the one just focused (the first box points to itself), and it stays null until some box
     * gains focus.
     */
    private EditText oldFocus;

    @BindView(R.id.tv_toolbar_title)
    TextView tvHeaderLayout;
    @BindView(R.id.ll_verify_code_SU)
    LinearLayout llVerifyCodeSU;
    @BindView(R.id.cl_main_SU)
    ConstraintLayout clMain;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding has to come after setContentView, because the binder looks the views up in the
        // window's content.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        setToolbarData();
        listeners();

    }

    private void listeners() {
        // Each box keeps one character. When a second one arrives, the old text is stripped and
        // the box is reset to what is left. Example: the box holds "3" and the user types "5", so
        // s is "35" and result is "5". Typing the same digit again gives "33", which strips to
        // empty, so "3" is kept. Of two or more new characters (a paste into an empty box) only
        // the first is kept.
        edtOtp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText below fires this watcher again: beforeTextChanged stores "35", then
                // s is "5", of length 1, so the else branch runs and focus moves on. Typing into
                // an empty box gives length 1 directly and also moves on.
                if (s.length() >= 2) {
                    String result = s.toString().replace(oldText, "");
                    if (TextUtils.isEmpty(result))
                        result = oldText;
                    edtOtp1.setText(result.substring(0, 1));
                } else if (s.length() > 0) {
                    // Selecting all the text in the next box makes the next keystroke replace its
                    // old character, so that box again holds length 1 instead of growing.
                    edtOtp2.requestFocus();
                    edtOtp2.setSelection(0, edtOtp2.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtOtp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    String result = s.toString().replace(oldText, "");
                    if (TextUtils.isEmpty(result))
                        result = oldText;
                    // The same one-character rule as the first box, this time advancing to the
                    // third box.
                    edtOtp2.setText(result.substring(0, 1));
                } else if (s.length() > 0) {
                    edtOtp3.requestFocus();
                    edtOtp3.setSelection(0, edtOtp3.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtOtp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    String result = s.toString().replace(oldText, "");
                    if (TextUtils.isEmpty(result))
                        result = oldText;
                    edtOtp3.setText(result.substring(0, 1));
                } else if (s.length() > 0) {
                    edtOtp4.requestFocus();
                    edtOtp4.setSelection(0, edtOtp4.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtOtp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    String result = s.toString().replace(oldText, "");
                    if (TextUtils.isEmpty(result))
                        result = oldText;
                    edtOtp4.setText(result.substring(0, 1));
                } else if (s.length() > 0) {
                    // The last box has no box after it, so filling it closes the keyboard instead
                    // of moving focus; nothing is sent until the verify button is pressed.
                    CommonUtil.hideKeyboard(OTPActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focusing a box selects its content, so typing replaces the character there, and records
        // the box that a later delete should go back to.
        edtOtp1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp1.setSelection(0, edtOtp1.getText().length());
                oldFocus = edtOtp1;
            }
        });
        edtOtp2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp2.setSelection(0, edtOtp2.getText().length());
                // Each later box points back to the one before it; for example, a delete released
                // while the third box has focus moves focus to the second box and selects its
                // text.
                oldFocus = edtOtp1;
            }
        });
        edtOtp3.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp3.setSelection(0, edtOtp3.getText().length());
                oldFocus = edtOtp2;
            }
        });
        edtOtp4.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp4.setSelection(0, edtOtp4.getText().length());
                oldFocus = edtOtp3;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the release of the delete key is handled, so one press moves focus once; the event
        // is then passed on to the normal dispatch either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            if (oldFocus != null) {
                oldFocus.requestFocus();
                oldFocus.setSelection(0, oldFocus.getText().length());
            }
            Log.d(TAG, "dispatchKeyEvent:===>back press ");
        }
        return super.dispatchKeyEvent(event);
    }

    private void setToolbarData() {
        tvHeaderLayout.setText(getString(R.string.registration));
    }

    /**
     * Butter Knife binds this handler to three views, and the switch picks the action by the id of
     * the clicked view.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btn_verify_otp_SU, R.id.tv_resend_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.btn_verify_otp_SU:
                verifyOtp();
                break;
            case R.id.tv_resend_otp:
                callReSendOtpApi();
                break;
        }
    }

    private void callReSendOtpApi() {
        // Without a connection no request is made and the loader is never shown, so the snackbar
        // is the only visible result.
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            Log.d(TAG, "callReSendOtpApi: dId==" + MyApp.prefUtill.getDriverId());
            // The response arrives on a callback, and every path through it hides the loader
            // again.
            RetrofitClient.getApiInterface().callResendOtpApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken())
                    .enqueue(new Callback<ResendOtpPojo>() {
                        @Override
                        public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {
                            if (response.isSuccessful()) {
                                ResendOtpPojo resendOtpPojo = response.body();
                                if (resendOtpPojo != null) {
                                    String apiMsg = CommonUtil.getApiMsg(OTPActivity.this, resendOtpPojo.getMessageCode());
                                    // Only a body whose status passes the check gives the success
                                    // message. Otherwise the server's message for its code is
                                    // shown, and an unsuccessful response or an empty body falls
                                    // back to the generic failure text.
                                    if (CommonUtil.isApiStatus(OTPActivity.this, resendOtpPojo.getStatus(), apiMsg, true)) {
                                        loadingVisibility(false, "");
                                        showSnackbar(getString(R.string.resend_otp_success_msg));
                                    } else
                                        loadingVisibility(false, apiMsg);
                                } else
                                    loadingVisibility(false, getString(R.string.api_fail_msg));
                            } else
                                loadingVisibility(false, getString(R.string.api_fail_msg));

                        }

                        @Override
                        public void onFailure(Call<ResendOtpPojo> call, Throwable t) {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    });
        } else
            showSnackbar(getString(R.string.internet_conn_lost_title));

    }

    private void verifyOtp() {
        // Joins the boxes in order. Example: boxes "1", "2", "" and "" give "12", of length 2,
        // which shows the incomplete-code message instead of calling the API.
        String otp = edtOtp1.getText().toString() + edtOtp2.getText().toString() + edtOtp3.getText().toString() + edtOtp4.getText().toString();
        if (TextUtils.isEmpty(otp))
            showSnackbar(getString(R.string.enter_otp));
        else if (otp.length() < 4)
            showSnackbar(getString(R.string.enter_comp_otp));
        else
            callOtpVerifyApi(otp);
    }

    private void callOtpVerifyApi(String otp) {
        // The loader stays up until one of the two callbacks hides it.
        loadingVisibility(true, "");
        Call<VerifyOtpPojo> callVerifyOtp = RetrofitClient.getApiInterface()
                .callVerifyOtpApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), otp);
        Log.d(TAG, "callOtpVerifyApi: uId:::" + MyApp.prefUtill.getDriverId());
        callVerifyOtp.enqueue(new Callback<VerifyOtpPojo>() {
            @Override
            public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
                // apiMsg starts as the generic failure text and is replaced by the server's
                // message once a body arrives. It is set to null on success so that
                // loadingVisibility hides the loader without a snackbar, since TextUtils treats
                // null as empty.
                String apiMsg = OTPActivity.this.getString(R.string.api_fail_msg);
                if (response.isSuccessful()) {
                    VerifyOtpPojo verifyOtpResponse = response.body();
                    if (verifyOtpResponse != null) {
                        apiMsg = CommonUtil.getApiMsg(OTPActivity.this, verifyOtpResponse.getMessageCode());
                        if (CommonUtil.isApiStatus(OTPActivity.this, verifyOtpResponse.getStatus(), apiMsg, true)) {
                            apiMsg = null;
                            // On success the activity hands a new SelectServiceType to CommonUtil
                            // to move on from this screen.
                            CommonUtil.openActivityWithClearPreviousActivity(
                                    OTPActivity.this, new SelectServiceType());
                        }
                    }
                }
                loadingVisibility(false, apiMsg);
            }

            @Override
            public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: otp::" + t.getMessage());
                loadingVisibility(false, getString(R.string.api_fail_msg));
            }
        });

    }


    /**
     * A message is shown only when the loader is being hidden and the message is non-empty;
     * showing the loader ignores the message, which is why callers pass "" there.
     */
    private void loadingVisibility(boolean isVisible, String message) {
        if (isVisible)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message))
                showSnackbar(message);
        }
    }

    private void showSnackbar(String message) {
        // Messages are attached to the root layout clMain.
        CommonUtil.snackbarToast(clMain, message);
    }
}
