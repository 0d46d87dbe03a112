/*
 * Builds a non-cancelable dialog in which the user enters an OTP and a new password twice. It
 * checks the fields and hands the OTP and password to a ChangePassAction callback. The constructor
 * inflates the layout, binds its views with ButterKnife and sets up both buttons; callers then set
 * the listener and call showDialog. The callback receives the AlertDialog itself, so it decides
 * when to dismiss, and it can use progressVisibility to show a spinner, clear the fields and post
 * a message while a request runs.
 */
package com.valroto.jek.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.util.CommonUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.link.driver.R;

public class ForgotChangePasswordDialog {

    private static final String TAG = "ChangePasswordDialog";
    /**
     * Despite its "old" id, this field holds the OTP: its input type is set to phone digits, and
     * validation reports it as the missing OTP.
     */
    @BindView(R.id.tiedt_editChangePass_old)
    TextInputEditText tiedtEditChangePassOld;
    @BindView(R.id.tv_simple_dialog_positive)
    TextView tvSimpleDialogPositive;
    @BindView(R.id.tv_simple_dialog_negative)
    TextView tvSimpleDialogNegative;
    @BindView(R.id.tiedt_editChangePass_new)
    TextInputEditText tiedtEditChangePassNew;
    @BindView(R.id.tiedt_editChangePass_confirm)
    TextInputEditText tiedtEditChangePassConfirm;
    @BindView(R.id.progress_changePass)
    ProgressBar progressBar;


    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    private Activity activity;
    ChangePassAction changePassAction;

    public ForgotChangePasswordDialog(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View v = LayoutInflater.from(activity).inflate(R.layout.change_password_dialog, null);
        ButterKnife.bind(this, v);
        builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        // Back press and outside taps cannot close it; only the buttons, or the callback through
        // the dialog it receives, do.
        builder.setCancelable(false);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Replaces the default dialog background with a transparent one, so only what the
            // inflated layout draws is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        tiedtEditChangePassOld.setInputType(InputType.TYPE_CLASS_PHONE);
        tvSimpleDialogPositive.setOnClickListener((view) -> {
            // Nothing is sent unless all three fields pass checkValidation. The confirm value is
            // not passed on, since at this point it equals the new password.
            if (checkValidation()) {
                if (changePassAction != null) {
                    String otp = CommonUtil.getText(tiedtEditChangePassOld);
                    String pass = CommonUtil.getText(tiedtEditChangePassNew);
                    changePassAction.dialogAction(alertDialog, otp, pass, true);
                } else {
                    // With no listener set, the positive button just closes the dialog after
                    // validation.
                    alertDialog.dismiss();
                }
            }
        });
        tvSimpleDialogNegative.setOnClickListener((view) -> {
            if (changePassAction != null) {
                Log.d(TAG, "onClick: false");
                // Null OTP and password go with isOk false, so a cancel carries no field values.
                changePassAction.dialogAction(alertDialog, null, null, false);
            } else {
                alertDialog.dismiss();
            }
        });

    }

    public ForgotChangePasswordDialog setDialogActionListener(ChangePassAction changePassAction) {
        this.changePassAction = changePassAction;
        return this;
    }

    public void showDialog(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                // Each show starts with the spinner hidden, so a request left running from an
                // earlier showing does not appear as busy.
                progressVisibility(false, false, null);
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
    }

    private boolean checkValidation() {
        // Fields are checked in order (OTP, new password, confirm), and validation stops at the
        // first empty result, so only one field is flagged per tap.
        String otp = CommonUtil.getText(tiedtEditChangePassOld, activity.getString(R.string.otp_required), true);
        if (TextUtils.isEmpty(otp))
            return false;
        String password = CommonUtil.getText(tiedtEditChangePassNew, activity.getString(R.string.enter_new_pass), true);
        if (TextUtils.isEmpty(password))
            return false;
        String confirmPassword = CommonUtil.getText(tiedtEditChangePassConfirm, activity.getString(R.string.confirm_pass), true);
        if (TextUtils.isEmpty(confirmPassword))
            return false;
        // The comparison is exact and case-sensitive. For example, "abc1" against "Abc1" fails and
        // puts the error on the confirm field.
        if (!password.equals(confirmPassword)) {
            tiedtEditChangePassConfirm.setError(activity.getString(R.string.passwordNotMatch));
            tiedtEditChangePassConfirm.requestFocus();
            return false;
        }
        return true;
    }

    public void progressVisibility(boolean isShow, boolean isClear, String msg) {
        // A null progress bar means the views are no longer bound, so the method changes nothing.
        if (progressBar == null) return;
        if (isClear) {
            tiedtEditChangePassOld.setText("");
            tiedtEditChangePassNew.setText("");
            tiedtEditChangePassConfirm.setText("");
            // After clearing, focus goes back to the first field so the user can start over.
            tiedtEditChangePassOld.requestFocus();
        }
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        CommonUtil.snackbarToast(progressBar, msg);
    }


    /**
     * isOk is true from the positive button and false from the negative one.
     */
    public interface ChangePassAction {
        void dialogAction(AlertDialog alertDialog, String otp, String password, boolean isOk);
    }
}
