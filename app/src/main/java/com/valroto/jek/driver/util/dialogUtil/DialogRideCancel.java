package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.link.driver.R;

/**
 * Asks why the driver cancels the ride: one of the listed reasons or a typed one. Confirm hands
 * true and the reason to the listener; close hands false and an empty reason.
 */
public class DialogRideCancel {

    private final AlertDialog alertDialog;
    private final RadioGroup rgReasons;
    private final EditText edtOtherReason;
    private OnCancelRideListener onCancelRideListener;

    public DialogRideCancel(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ride_cancel, null);
        rgReasons = view.findViewById(R.id.rg_rideCancel_reasons);
        edtOtherReason = view.findViewById(R.id.edt_rideCancel_otherReason);
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        view.findViewById(R.id.btn_rideCancel_confirm).setOnClickListener(v -> {
            // A checked reason wins over the typed one. With neither, the dialog stays open and
            // asks for one, since the server needs a reason for a cancel.
            String reason = edtOtherReason.getText().toString().trim();
            RadioButton checked = view.findViewById(rgReasons.getCheckedRadioButtonId());
            if (checked != null) {
                reason = checked.getText().toString();
            }
            if (TextUtils.isEmpty(reason)) {
                edtOtherReason.setError(activity.getString(R.string.ride_cancel_reason_required));
            } else if (onCancelRideListener != null) {
                onCancelRideListener.onCancelRide(true, reason, this);
            }
        });
        view.findViewById(R.id.btn_rideCancel_close).setOnClickListener(v -> {
            if (onCancelRideListener != null) {
                onCancelRideListener.onCancelRide(false, "", this);
            }
        });
    }

    public DialogRideCancel setOnCancelRideListener(OnCancelRideListener listener) {
        this.onCancelRideListener = listener;
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public interface OnCancelRideListener {
        void onCancelRide(boolean isConfirmed, String reason, DialogRideCancel dialog);
    }
}
