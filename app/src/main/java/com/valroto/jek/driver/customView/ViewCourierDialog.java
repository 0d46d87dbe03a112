/*
 * Shows a read-only courier delivery summary in a dialog that is built once from
 * courier_detail_dialog during construction. ButterKnife.bind assigns the annotated view fields
 * from that layout before any setter can run. Each chained setter then writes one string into its
 * view. The caller sets the values and calls showDialogs(true). The close button dismisses the
 * same dialog, which keeps its text if it is shown again.
 */
package com.valroto.jek.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.link.driver.R;

public class ViewCourierDialog {
    private static final String TAG = "ViewCourierDialog";
    @BindView(R.id.iv_courierDetailDialog_close)
    ImageButton ivCourierDetailDialogClose;
    @BindView(R.id.tv_courier_id_courierDetailDialog)
    TextView tvCourierIdCourierDetailDialog;
    @BindView(R.id.tv_courierDetail_date)
    TextView tvCourierDetailDate;
    @BindView(R.id.tv_courierDetailRecipientName)
    TextView tvCourierDetailRecipientName;
    @BindView(R.id.tv_courierDetailRecipientCoNo)
    TextView tvCourierDetailRecipientCoNo;
    @BindView(R.id.tv_courierDetailHouseLandmark)
    TextView tvCourierDetailHouseLandmark;
    @BindView(R.id.tv_courierDetailGoodsHeight)
    TextView tvCourierDetailGoodsHeight;
    @BindView(R.id.tv_courierDetailGoodsWidth)
    TextView tvCourierDetailGoodsWidth;
    @BindView(R.id.tv_courierDetailGoodsWeight)
    TextView tvCourierDetailGoodsWeight;
    @BindView(R.id.tv_courierDetailGoodsItem)
    TextView tvCourierDetailGoodsItem;
    @BindView(R.id.tv_courierDetailGoodsItemInstruction)
    TextView tvCourierDetailGoodsItemInstruction;
    /**
     * tvESC and tvESCValue change visibility only in setEstimatedCost. Until that is called they
     * keep whatever visibility the layout gives them.
     */
    @BindView(R.id.tvESC)
    TextView tvESC;
    @BindView(R.id.tvESCValue)
    TextView tvESCValue;
    private final Activity activity;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    public ViewCourierDialog(Activity activity) {
        this.activity = activity;
        createDialog();
    }

    private void createDialog() {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.courier_detail_dialog, null);
        // Binding has to come first: ivCourierDetailDialogClose is null until ButterKnife assigns
        // it, so setting the listener earlier would throw.
        ButterKnife.bind(this, dialogView);
        ivCourierDetailDialogClose.setOnClickListener(v -> showDialogs(false));

        builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * true shows the dialog and false dismisses it. The close button calls this with false.
     */
    public void showDialogs(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
    }

    public ViewCourierDialog setCourierId(String id) {
        tvCourierIdCourierDetailDialog.setText(id);
        return this;
    }

    public ViewCourierDialog setCourierDate(String date) {
        tvCourierDetailDate.setText(date);
        return this;
    }

    public ViewCourierDialog setRecipientName(String name) {
        tvCourierDetailRecipientName.setText(name);
        return this;
    }

    public ViewCourierDialog setRecipientCoNo(String coNo) {
        tvCourierDetailRecipientCoNo.setText(coNo);
        return this;
    }

    public ViewCourierDialog setHouseLandmark(String landmark) {
        tvCourierDetailHouseLandmark.setText(landmark);
        return this;
    }

    public ViewCourierDialog setGoodsHeight(String height) {
        tvCourierDetailGoodsHeight.setText(height);
        return this;
    }

    public ViewCourierDialog setGoodsWidth(String width) {
        tvCourierDetailGoodsWidth.setText(width);
        return this;
    }

    public ViewCourierDialog setGoodsWeight(String weight) {
        tvCourierDetailGoodsWeight.setText(weight);
        return this;
    }

    public ViewCourierDialog setGoodsItem(String item) {
        tvCourierDetailGoodsItem.setText(item);
        return this;
    }

    /**
     * This is the only setter that makes views VISIBLE. Nothing in this class hides the
     * estimated-cost label and value again once shown.
     */
    public ViewCourierDialog setEstimatedCost(String estimatedCost) {
        tvESC.setVisibility(View.VISIBLE);
        tvESCValue.setVisibility(View.VISIBLE);
        tvESCValue.setText(estimatedCost);
        return this;
    }

    /**
     * As with the other setters, the text goes in unchanged, so any formatting or units must
     * already be in the string.
     */
    public ViewCourierDialog setCourierInstruction(String instruction) {
        tvCourierDetailGoodsItemInstruction.setText(instruction);
        return this;
    }
}
