package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;

public class DialogRideCompleted {

    public DialogRideCompleted(Activity activity) {
    }

    public DialogRideCompleted setOnRideCompleteListener(OnRideCompleteListener listener) {
        return this;
    }

    public void show() {
    }

    public void dismiss() {
    }

    public interface OnRideCompleteListener {
        void onRideComplete(DialogRideCompleted dialog);
    }
}
