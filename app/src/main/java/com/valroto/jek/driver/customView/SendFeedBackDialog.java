/*
 * Wraps a feedback dialog whose one set-up control is a submit button that calls the listener with
 * true. The constructor inflates the layout and builds the AlertDialog. show and setActionListener
 * return this so calls can be chained.
 */
package com.valroto.jek.driver.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.link.driver.R;

public class SendFeedBackDialog {

    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    Button btnRideInvoiceRatingSubmit;
    private FeedbackListener feedbackListener;

    public SendFeedBackDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        initialize(activity);
    }

    private void initialize(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
        btnRideInvoiceRatingSubmit = view.findViewById(R.id.btn_rideInvoice_ratingSubmit);
        btnRideInvoiceRatingSubmit.setOnClickListener(v -> {
            // Submitting does not dismiss the dialog; that is left to the listener.
            if (feedbackListener != null) {
                feedbackListener.action(true);
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        // Replaces the default dialog background with a transparent one, so only what the layout
        // draws is visible.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Passing false does nothing. The builder keeps the default cancelable setting, so the user
     * can still close the dialog with back or an outside tap.
     */
    public SendFeedBackDialog show(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                alertDialog.show();
            }
        }
        return this;
    }

    public SendFeedBackDialog setActionListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
        return this;
    }

    public interface FeedbackListener {
        void action(boolean isSuccess);
    }
}
