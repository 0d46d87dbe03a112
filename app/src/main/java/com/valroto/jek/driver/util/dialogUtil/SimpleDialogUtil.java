package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class SimpleDialogUtil {

    public SimpleDialogUtil(Activity activity) {
    }

    public SimpleDialogUtil setTitle(String title) { return this; }

    public SimpleDialogUtil setText(String text) { return this; }

    public SimpleDialogUtil setButtonStyle(boolean style) { return this; }

    public SimpleDialogUtil setRightBtn(boolean visible, String text) { return this; }

    public SimpleDialogUtil setLeftBtn(boolean visible, String text) { return this; }

    public SimpleDialogUtil setCancelable(boolean cancelable) { return this; }

    public SimpleDialogUtil setOnDialogConnListener(ConnDialogListener listener) { return this; }

    public void show() {
    }

    public void dismiss() {
    }

    public interface ConnDialogListener {
        void onDialogConnBtnClick(boolean isPositiveBtnPress, AlertDialog alertDialog);
    }
}
