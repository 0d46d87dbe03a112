package com.valroto.jek.driver.util.dialogUtil;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.link.driver.R;

/**
 * A title, an optional text and up to two buttons in one AlertDialog built from
 * dialog_simple_util. Like customView.SimpleDialog, the setters write into the inflated views and
 * return this, so the dialog can be dismissed and shown again with the same content.
 */
public class SimpleDialogUtil {

    private final Activity activity;
    private final AlertDialog alertDialog;
    private final TextView tvTitle, tvText, btnRight, btnLeft;
    private ConnDialogListener connDialogListener;

    public SimpleDialogUtil(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_simple_util, null);
        tvTitle = view.findViewById(R.id.tv_simpleDialogUtil_title);
        tvText = view.findViewById(R.id.tv_simpleDialogUtil_text);
        btnRight = view.findViewById(R.id.btn_simpleDialogUtil_right);
        btnLeft = view.findViewById(R.id.btn_simpleDialogUtil_left);
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Only the inflated layout is drawn, without the default dialog background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The right button reports true and the left one false. The listener decides whether the
        // dialog closes.
        btnRight.setOnClickListener(v -> {
            if (connDialogListener != null) {
                connDialogListener.onDialogConnBtnClick(true, alertDialog);
            }
        });
        btnLeft.setOnClickListener(v -> {
            if (connDialogListener != null) {
                connDialogListener.onDialogConnBtnClick(false, alertDialog);
            }
        });
    }

    public SimpleDialogUtil setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * The text line is hidden until a text is set.
     */
    public SimpleDialogUtil setText(String text) {
        tvText.setVisibility(View.VISIBLE);
        tvText.setText(text);
        return this;
    }

    /**
     * true draws the right button filled with the primary colour, false leaves both as plain
     * text buttons.
     */
    public SimpleDialogUtil setButtonStyle(boolean style) {
        if (style) {
            btnRight.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            btnRight.setTextColor(Color.WHITE);
        } else {
            btnRight.setBackgroundColor(Color.TRANSPARENT);
            btnRight.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        return this;
    }

    public SimpleDialogUtil setRightBtn(boolean visible, String text) {
        btnRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnRight.setText(text);
        return this;
    }

    public SimpleDialogUtil setLeftBtn(boolean visible, String text) {
        btnLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnLeft.setText(text);
        return this;
    }

    public SimpleDialogUtil setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return this;
    }

    public SimpleDialogUtil setOnDialogConnListener(ConnDialogListener listener) {
        this.connDialogListener = listener;
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public interface ConnDialogListener {
        void onDialogConnBtnClick(boolean isPositiveBtnPress, AlertDialog alertDialog);
    }
}
