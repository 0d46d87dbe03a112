/*
 * Builds a dialog that can't be cancelled, with a rating bar and a comment box, once in the
 * constructor. Submit passes the stars, the trimmed comment and the dialog itself to the listener.
 * Nothing here closes the dialog, so the listener has to call dismiss.
 */
package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.link.driver.R;

/**
 * Lets the driver rate the customer with stars and a comment. It can't be cancelled: submit is
 * the way on.
 */
public class DialogRideRatingUtil {

    private final AlertDialog alertDialog;
    private OnRideRatingListener onRideRatingListener;

    public DialogRideRatingUtil(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ride_rating, null);
        RatingBar ratingBar = view.findViewById(R.id.rb_rideRating);
        EditText edtComment = view.findViewById(R.id.edt_rideRating_comment);
        // Because it can't be cancelled, the back key and a touch outside leave the dialog open.
        alertDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        view.findViewById(R.id.btn_rideRating_submit).setOnClickListener(v -> {
            if (onRideRatingListener != null) {
                // The rating goes out as the bar holds it and the comment is trimmed, with no
                // check for zero stars or an empty comment. Without a listener, submit does
                // nothing.
                onRideRatingListener.onRideRating(ratingBar.getRating(),
                        edtComment.getText().toString().trim(), this);
            }
        });
    }

    /**
     * Returns this so the call can be chained. The listener is read at click time, so it can be
     * set after show.
     */
    public DialogRideRatingUtil setOnRideRatingListener(OnRideRatingListener listener) {
        this.onRideRatingListener = listener;
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public interface OnRideRatingListener {
        void onRideRating(float rating, String comment, DialogRideRatingUtil dialog);
    }
}
