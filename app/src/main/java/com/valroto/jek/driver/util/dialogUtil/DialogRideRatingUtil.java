package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;

public class DialogRideRatingUtil {

    public DialogRideRatingUtil(Activity activity) {
    }

    public DialogRideRatingUtil setOnRideRatingListener(OnRideRatingListener listener) {
        return this;
    }

    public void show() {
    }

    public void dismiss() {
    }

    public interface OnRideRatingListener {
        void onRideRating(float rating, String comment, DialogRideRatingUtil dialog);
    }
}
