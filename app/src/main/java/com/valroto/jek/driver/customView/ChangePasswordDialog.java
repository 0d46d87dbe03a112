package com.valroto.jek.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.valroto.jek.driver.util.CommonUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.link.driver.R;

/**
 * Non-cancelable dialog for changing a known password: the current one, a new one and its
 * confirmation, handed to ChangePassAction. ForgotChangePasswordDialog is its variant with a
 * reset code in place of the current password; both use change_password_dialog.
 */
public class ChangePasswordDialog {

    private TextInputEditText tiedtEditChangePassOld;
    private TextInputEditText tiedtEditChangePassNew;
    private TextInputEditText tiedtEditChangePassConfirm;
    private ProgressBar progressBar;
    private AlertDialog alertDialog;
    private final Activity activity;
    private ChangePassAction changePassAction;

    public ChangePasswordDialog(Activity activity) {
        this.activity = activity;
        View v = LayoutInflater.from(activity).inflate(R.layout.change_password_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        builder.setCancelable(false);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        tiedtEditChangePassOld = v.findViewById(R.id.tiedt_editChangePass_old);
        tiedtEditChangePassNew = v.findViewById(R.id.tiedt_editChangePass_new);
        tiedtEditChangePassConfirm = v.findViewById(R.id.tiedt_editChangePass_confirm);
        progressBar = v.findViewById(R.id.progress_changePass);
        // The first field holds the current password here, not a code.
        tiedtEditChangePassOld.setHint(activity.getString(R.string.change_pass_old_hint));
        tiedtEditChangePassOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Like the reset dialog, OK does not dismiss: the listener closes the dialog once the
        // server has accepted the change.
        v.findViewById(R.id.tv_simple_dialog_positive).setOnClickListener(view -> {
            if (checkValidation() && changePassAction != null) {
                changePassAction.dialogAction(alertDialog, CommonUtil.getText(tiedtEditChangePassOld),
                        CommonUtil.getText(tiedtEditChangePassNew));
            }
        });
        v.findViewById(R.id.tv_simple_dialog_negative).setOnClickListener(view -> alertDialog.dismiss());
    }

    public ChangePasswordDialog setDialogActionListener(ChangePassAction changePassAction) {
        this.changePassAction = changePassAction;
        return this;
    }

    public void showDialog(boolean isShow) {
        if (isShow) {
            progressVisibility(false, null);
            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }

    /**
     * Fields are checked in order and the first failure stops the check.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(CommonUtil.getText(tiedtEditChangePassOld, activity.getString(R.string.enter_pass), true)))
            return false;
        String password = CommonUtil.getText(tiedtEditChangePassNew, activity.getString(R.string.enter_new_pass), true);
        if (TextUtils.isEmpty(password))
            return false;
        String conPassword = CommonUtil.getText(tiedtEditChangePassConfirm, activity.getString(R.string.confirm_pass), true);
        if (TextUtils.isEmpty(conPassword))
            return false;
        if (!password.equals(conPassword)) {
            tiedtEditChangePassConfirm.setError(activity.getString(R.string.passwordNotMatch));
            tiedtEditChangePassConfirm.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The message goes to a snackbar anchored on the progress bar.
     */
    public void progressVisibility(boolean isShow, String msg) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        CommonUtil.snackbarToast(progressBar, msg);
    }

    public interface ChangePassAction {
        void dialogAction(AlertDialog alertDialog, String oldPassword, String newPassword);
    }
}
