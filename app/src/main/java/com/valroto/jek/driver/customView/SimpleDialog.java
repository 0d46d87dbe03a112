/*
 * Builds one alert from the dialog_simple layout when constructed, and callers fill it through
 * chained setters before calling show(true). The setters write straight into the inflated views,
 * so they can run in any order, even while the dialog is visible. Both buttons report to the
 * single SimpleDialogAction, passing true for the right button and false for the left. Neither
 * click dismisses the dialog, so the listener has to call show(false) itself.
 */
package com.valroto.jek.driver.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

public class SimpleDialog {
    public static final String BTN_LEFT_SIMPLE_DIALOG = "btnLeftCommonDialog";
    public static final String BTN_RIGHT_SIMPLE_DIALOG = "btnRightCommonDialog";
    /**
     * The listener is read when a button is clicked, not when the button is set up, so it may be
     * assigned before or after setPositiveButton and setNegativeButton.
     */
    private SimpleDialogAction simpleDialogAction;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    private TextView tvSimpleDialogTitle, tvSimpleDialogMessage;
    private TextView tvSimpleDialogPositiveBtn, tvSimpleDialogNegativeBtn;

    public SimpleDialog(Activity activity) {
        createDialog(activity);
    }

    /**
     * The dialog is created once here, and every later setter and show call works on this same
     * instance. The transparent window background leaves only the layout's own background visible.
     */
    private void createDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        LayoutInflater factory = LayoutInflater.from(activity);
        final View view = factory.inflate(R.layout.dialog_simple, null);

        tvSimpleDialogTitle = view.findViewById(R.id.tv_simple_dialog_title);
        tvSimpleDialogMessage = view.findViewById(R.id.tv_simple_dialog_text);
        tvSimpleDialogPositiveBtn = view.findViewById(R.id.btn_right_simple_dialog);
        tvSimpleDialogNegativeBtn = view.findViewById(R.id.btn_left_simple_dialog);
        builder.setView(view);
        alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public SimpleDialog setOnDialogConnListener(final SimpleDialogAction simpleDialogAction) {
        this.simpleDialogAction = simpleDialogAction;
        return this;
    }

    public SimpleDialog setTitle(String title) {
        tvSimpleDialogTitle.setText(title);
        return this;
    }

    public SimpleDialog setMessage(String text) {
        tvSimpleDialogMessage.setVisibility(View.VISIBLE);
        // A message also adds a top margin of the _5sdp dimension and applies text_size_small,
        // both read from resources in pixels.
        CommonUtil.setMargins(tvSimpleDialogMessage, 0, tvSimpleDialogMessage.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp), 0, 0);
        CommonUtil.setTextSizeProgrammatically(tvSimpleDialogMessage, tvSimpleDialogMessage.getResources().getDimensionPixelSize(R.dimen.text_size_small));
        tvSimpleDialogMessage.setText(text);
        return this;
    }

    public SimpleDialog setCancelable(boolean isDismissable) {
        alertDialog.setCancelable(isDismissable);
        return this;
    }

    /**
     * A null name leaves the right button as the layout defined it, with no click handling added
     * here. Unlike the left button, it is never hidden.
     */
    public SimpleDialog setPositiveButton(String btnName) {
        if (btnName != null) {
            tvSimpleDialogPositiveBtn.setText(btnName);
            tvSimpleDialogPositiveBtn.setOnClickListener(view -> {
                if (simpleDialogAction != null) {
                    simpleDialogAction.onDialogConnBtnClick(true);
                }
            });
        }
        return this;
    }

    /**
     * Only the left button's visibility depends on the argument: a non-null name shows the button
     * and wires its click, and null hides it with GONE.
     */
    public SimpleDialog setNegativeButton(String btnName) {
        if (btnName != null) {
            tvSimpleDialogNegativeBtn.setVisibility(View.VISIBLE);
            tvSimpleDialogNegativeBtn.setText(btnName);
            tvSimpleDialogNegativeBtn.setOnClickListener(view -> {
                if (simpleDialogAction != null) {
                    simpleDialogAction.onDialogConnBtnClick(false);
                }
            });
        } else {
            tvSimpleDialogNegativeBtn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * true shows and false dismisses the same dialog, so it can be shown again later with its
     * contents kept.
     */
    public SimpleDialog show(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
        return this;
    }

    public interface SimpleDialogAction {
        void onDialogConnBtnClick(boolean isPositiveBtn);
    }
}
