/*
 * Builds a dialog that can't be cancelled from its layout once, in the constructor, and keeps it
 * for show and dismiss. The done button passes the dialog to the listener, which decides when to
 * close it.
 */
package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.link.driver.R;

/**
 * Tells the driver the trip is done. It can't be cancelled: its button is the way on.
 */
public class DialogRideCompleted {

    private final AlertDialog alertDialog;
    private OnRideCompleteListener onRideCompleteListener;

    public DialogRideCompleted(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ride_completed, null);
        // Because it can't be cancelled, neither the back key nor a touch outside closes the
        // dialog.
        alertDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        view.findViewById(R.id.btn_rideCompleted_done).setOnClickListener(v -> {
            if (onRideCompleteListener != null) {
                // Nothing here dismisses the dialog, so the listener has to call dismiss. With no
                // listener set, the button does nothing.
                onRideCompleteListener.onRideComplete(this);
            }
        });
    }

    /**
     * Returns this so the call can be chained. The listener is read at click time, so it can be
     * set even after show.
     */
    public DialogRideCompleted setOnRideCompleteListener(OnRideCompleteListener listener) {
        this.onRideCompleteListener = listener;
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public interface OnRideCompleteListener {
        void onRideComplete(DialogRideCompleted dialog);
    }
}
