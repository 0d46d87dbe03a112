/*
 * Shows a non-cancelable dialog that collects a phone number with a country code picker and passes
 * the combined number to a ForgotPassInterface callback. The constructor creates the builder and
 * then calls setView, which inflates the layout, builds the AlertDialog and sets up both buttons.
 * setActionListener and showDialog return this so they can be chained. showProgress lets the
 * caller toggle a spinner and an optional message while its request runs.
 */
package com.valroto.jek.driver.customView;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.valroto.jek.driver.util.CommonUtil;
import com.hbb20.CountryCodePicker;
import com.link.driver.R;

public class ForgotPasswordDialog {

    private EditText editForgotPassword;
    private CountryCodePicker ccpForgotPass;
    private ProgressBar progressForgotPass;
    private final Context context;
    private AlertDialog.Builder builder;
    private ForgotPassInterface forgotPassInterface;
    private AlertDialog alertDialog;

    public ForgotPasswordDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        // setView needs builder, so it must run after the builder is created.
        setView();
    }

    private void setView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forgot_pass, null);
        builder.setView(view);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        editForgotPassword = view.findViewById(R.id.edt_forgotPasswordEmail);
        progressForgotPass = view.findViewById(R.id.progress_forgotPass);
        ccpForgotPass = view.findViewById(R.id.ccp_forgotPass);
        view.findViewById(R.id.tv_simple_dialog_positive).setOnClickListener(v -> {
            // Only emptiness is checked, so text such as a lone space is passed on as typed.
            String phoneNo = editForgotPassword.getText().toString();
            if (!TextUtils.isEmpty(phoneNo)) {
                // The positive button never dismisses; closing is left to the callback through
                // showDialog(false).
                if (forgotPassInterface != null) {
                    String code = ccpForgotPass.getSelectedCountryCodeWithPlus();
                    // The country code includes its plus sign, so code "+91" and number
                    // "9876543210" become "+919876543210".
                    forgotPassInterface.onClick(code + phoneNo);

                }
            } else {
                editForgotPassword.setError(context.getString(R.string.enter_phone_num));
            }
        });

        view.findViewById(R.id.tv_simple_dialog_negative).setOnClickListener(v -> {
            // The keyboard is hidden before dismissing so it does not stay open over the screen
            // behind.
            CommonUtil.hideKeyboard(context);
            alertDialog.dismiss();
        });
    }

    public ForgotPasswordDialog setActionListener(ForgotPassInterface forgotPassInterface) {
        this.forgotPassInterface = forgotPassInterface;
        return this;
    }

    public ForgotPasswordDialog showDialog(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
        return this;
    }

    public interface ForgotPassInterface {
        void onClick(String phoneNo);
    }

    public void showProgress(boolean isVisible, String msg) {
        if (progressForgotPass != null) {
            progressForgotPass.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // An empty or null message skips the snackbar, so the spinner can be toggled without
            // any message.
            if (!TextUtils.isEmpty(msg)) {
                CommonUtil.snackbarToast(progressForgotPass, msg);
            }
        }
    }
}
