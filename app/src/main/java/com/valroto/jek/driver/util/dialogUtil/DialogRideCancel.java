package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;

public class DialogRideCancel {

    public DialogRideCancel(Activity activity) {
    }

    public DialogRideCancel setOnCancelRideListener(OnCancelRideListener listener) {
        return this;
    }

    public void show() {
    }

    public void dismiss() {
    }

    public interface OnCancelRideListener {
        void onCancelRide(boolean isCustomerCancels, String reason, DialogRideCancel dialog);
    }
}
