/*
 * Links ViewCourierDialog's view fields to views inside an inflated layout and later releases
 * them, acting as the Unbinder for that class. The constructor looks up each id in the source view
 * and assigns the result to the matching package-private field of the target. unbind nulls the
 * same fields and may run only once.
 */
package com.valroto.jek.driver.customView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class ViewCourierDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private ViewCourierDialog target;

  public ViewCourierDialog_ViewBinding(ViewCourierDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore stops construction here.
    target.ivCourierDetailDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_courierDetailDialog_close, "field 'ivCourierDetailDialogClose'", ImageButton.class);
    target.tvCourierIdCourierDetailDialog = Utils.findRequiredViewAsType(source, R.id.tv_courier_id_courierDetailDialog, "field 'tvCourierIdCourierDetailDialog'", TextView.class);
    target.tvCourierDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_courierDetail_date, "field 'tvCourierDetailDate'", TextView.class);
    target.tvCourierDetailRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientName, "field 'tvCourierDetailRecipientName'", TextView.class);
    target.tvCourierDetailRecipientCoNo = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientCoNo, "field 'tvCourierDetailRecipientCoNo'", TextView.class);
    target.tvCourierDetailHouseLandmark = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailHouseLandmark, "field 'tvCourierDetailHouseLandmark'", TextView.class);
    target.tvCourierDetailGoodsHeight = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsHeight, "field 'tvCourierDetailGoodsHeight'", TextView.class);
    target.tvCourierDetailGoodsWidth = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWidth, "field 'tvCourierDetailGoodsWidth'", TextView.class);
    target.tvCourierDetailGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWeight, "field 'tvCourierDetailGoodsWeight'", TextView.class);
    target.tvCourierDetailGoodsItem = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsItem, "field 'tvCourierDetailGoodsItem'", TextView.class);
    target.tvCourierDetailGoodsItemInstruction = Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsItemInstruction, "field 'tvCourierDetailGoodsItemInstruction'", TextView.class);
    target.tvESC = Utils.findRequiredViewAsType(source, R.id.tvESC, "field 'tvESC'", TextView.class);
    target.tvESCValue = Utils.findRequiredViewAsType(source, R.id.tvESCValue, "field 'tvESCValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCourierDialog target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the dialog object stops
    // referencing the inflated views.
    target.ivCourierDetailDialogClose = null;
    target.tvCourierIdCourierDetailDialog = null;
    target.tvCourierDetailDate = null;
    target.tvCourierDetailRecipientName = null;
    target.tvCourierDetailRecipientCoNo = null;
    target.tvCourierDetailHouseLandmark = null;
    target.tvCourierDetailGoodsHeight = null;
    target.tvCourierDetailGoodsWidth = null;
    target.tvCourierDetailGoodsWeight = null;
    target.tvCourierDetailGoodsItem = null;
    target.tvCourierDetailGoodsItemInstruction = null;
    target.tvESC = null;
    target.tvESCValue = null;
  }
}
