/*
 * Binds the ride-details screen's views to fields of a RideDetailsActivity using ButterKnife, and
 * wires its two clickable views. The constructor looks up each view by id under a root view and
 * stores it in the matching activity field. It also attaches debounced click listeners to the chat
 * button and the toolbar back icon, and both listeners call the activity's onClick. The binding
 * holds the activity and those two views until unbind, which nulls every field it set and detaches
 * the listeners. Unbind may run only once, since a second call throws.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class RideDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RideDetailsActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener, since the activity has no field
   * for that view.
   */
  private View ivToolbarBackView;

  /**
   * Same view as the activity's btnChat field. It is held here because unbind nulls that field
   * before it clears the listener.
   */
  private View btnChatView;

  /**
   * Uses the window's decor view as the root, so the activity must already have set its content
   * view. Otherwise the required lookups find nothing and the constructor throws.
   */
  public RideDetailsActivity_ViewBinding(RideDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source, ButterKnife throws an
   * IllegalStateException naming the quoted description, such as "field 'tvToolbarTitle'". A view
   * of an incompatible class also fails, so the layout must contain all of these ids with matching
   * view types.
   */
  public RideDetailsActivity_ViewBinding(final RideDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that get click listeners.
    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.ll_rideDetailStatus = Utils.findRequiredViewAsType(source, R.id.ll_rideDetailStatus, "field 'll_rideDetailStatus'", LinearLayout.class);
    target.ivRideDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_rideDetailStatus, "field 'ivRideDetailStatus'", ImageView.class);
    target.tvRideDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailStatus, "field 'tvRideDetailStatus'", TextView.class);
    target.l_layout_rideDetailCancelReason =
        Utils.findRequiredViewAsType(source, R.id.l_layout_rideDetailCancelReason, "field 'l_layout_rideDetailCancelReason'", LinearLayout.class);
    target.tvRideDetailCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_rideDetail_cancelReason, "field 'tvRideDetailCancelReason'", TextView.class);
    target.ivRideDetailUserPic = Utils.findRequiredViewAsType(source, R.id.iv_rideDetail_UserPic, "field 'ivRideDetailUserPic'", ImageView.class);
    target.tvRideDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailUserName, "field 'tvRideDetailUserName'", TextView.class);
    target.ratingRideDetailUserRate = Utils.findRequiredViewAsType(source, R.id.rating_rideDetailUserRate, "field 'ratingRideDetailUserRate'", RatingBar.class);
    target.tvRideDetailBookingId = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailBookingId, "field 'tvRideDetailBookingId'", TextView.class);
    target.tvRideDetailDateAndTimeValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailDateAndTimeValue, "field 'tvRideDetailDateAndTimeValue'", TextView.class);
    target.tvRideDetailDistanceValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailDistanceValue, "field 'tvRideDetailDistanceValue'", TextView.class);
    target.tvRideDetailTimeTakenValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTimeTakenValue, "field 'tvRideDetailTimeTakenValue'", TextView.class);
    target.tvRideDetailBaseFareValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailBaseFareValue, "field 'tvRideDetailBaseFareValue'", TextView.class);
    target.tvRideDetailCostPerKmValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailCost_per_kmValue, "field 'tvRideDetailCostPerKmValue'", TextView.class);
    target.tvRideDetailTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTaxValue, "field 'tvRideDetailTaxValue'", TextView.class);
    target.tvRideDetailTax = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTax, "field 'tvRideDetailTax'", TextView.class);
    target.tvRideDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailDiscount, "field 'tvRideDetailDiscount'", TextView.class);
    target.tvRideDetailDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailDiscountValue, "field 'tvRideDetailDiscountValue'", TextView.class);
    target.tvRideDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTotalValue, "field 'tvRideDetailTotalValue'", TextView.class);
    target.tvRideDetailPaymentTypeValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailPaymentTypeValue, "field 'tvRideDetailPaymentTypeValue'", TextView.class);
    target.tvRideDetailRideFare = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailRideFare, "field 'tvRideDetailRideFare'", TextView.class);
    target.tvRideDetailBaseRideValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailBaseRideValue, "field 'tvRideDetailBaseRideValue'", TextView.class);
    target.tvRideDetailTimeFare = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTimeFare, "field 'tvRideDetailTimeFare'", TextView.class);
    target.tvRideDetailTimeFareValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTimeFareValue, "field 'tvRideDetailTimeFareValue'", TextView.class);
    target.tvRideDetailPaymentSettlementTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailPaymentSettlementTitle, "field 'tvRideDetailPaymentSettlementTitle'", TextView.class);
    target.tvRideDetailPaymentSettlementValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailPaymentSettlementValue, "field 'tvRideDetailPaymentSettlementValue'", TextView.class);
    target.tvRideDetailMinAdjustmentAmt =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailMinAdjustmentAmt, "field 'tvRideDetailMinAdjustmentAmt'", TextView.class);
    target.tvRideDetailMinAdjustmentAmtValue =
        Utils.findRequiredViewAsType(source, R.id.tv_rideDetailMinAdjustmentAmtValue, "field 'tvRideDetailMinAdjustmentAmtValue'", TextView.class);
    target.tvRideDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTip, "field 'tvRideDetailTip'", TextView.class);
    target.tvRideDetailTipValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTipValue, "field 'tvRideDetailTipValue'", TextView.class);
    // The courier card and the courier text views below it are required lookups like the rest, so
    // the layout must always contain them.
    target.cardCourierDetail = Utils.findRequiredViewAsType(source, R.id.card_courierDetail, "field 'cardCourierDetail'", CardView.class);
    target.tvCourierDetailRecipientName =
        Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientName, "field 'tvCourierDetailRecipientName'", TextView.class);
    target.tvCourierDetailRecipientCoNo =
        Utils.findRequiredViewAsType(source, R.id.tv_courierDetailRecipientCoNo, "field 'tvCourierDetailRecipientCoNo'", TextView.class);
    target.tvCourierDetailHouseLandmark =
        Utils.findRequiredViewAsType(source, R.id.tv_courierDetailHouseLandmark, "field 'tvCourierDetailHouseLandmark'", TextView.class);
    target.tvCourierDetailGoodsDimension =
        Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsDimension, "field 'tvCourierDetailGoodsDimension'", TextView.class);
    target.tvCourierDetailGoodsWeight =
        Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsWeight, "field 'tvCourierDetailGoodsWeight'", TextView.class);
    target.tvCourierDetailGoodsItem =
        Utils.findRequiredViewAsType(source, R.id.tv_courierDetailGoodsItem, "field 'tvCourierDetailGoodsItem'", TextView.class);
    // The description names both the field and the onClick method, so a missing view reports which
    // binding needed it. The view is found once and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    btnChatView = view;
    // The debouncing listener collapses rapid repeated clicks into a single doClick, so a double
    // tap on chat reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity receives the clicked view and must tell chat and back apart by its id,
        // because both listeners call the same onClick.
        target.onClick(p0);
      }
    });
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
    // The back icon is bound for its click method only, so the activity gets no field for it and
    // only ivToolbarBackView keeps a reference.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field. The nulling below still reaches
    // the activity, while any later unbind sees null and throws.
    RideDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds these views.
    // Activity code that touches them after unbind gets null.
    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.ll_rideDetailStatus = null;
    target.ivRideDetailStatus = null;
    target.tvRideDetailStatus = null;
    target.l_layout_rideDetailCancelReason = null;
    target.tvRideDetailCancelReason = null;
    target.ivRideDetailUserPic = null;
    target.tvRideDetailUserName = null;
    target.ratingRideDetailUserRate = null;
    target.tvRideDetailBookingId = null;
    target.tvRideDetailDateAndTimeValue = null;
    target.tvRideDetailDistanceValue = null;
    target.tvRideDetailTimeTakenValue = null;
    target.tvRideDetailBaseFareValue = null;
    target.tvRideDetailCostPerKmValue = null;
    target.tvRideDetailTaxValue = null;
    target.tvRideDetailTax = null;
    target.tvRideDetailDiscount = null;
    target.tvRideDetailDiscountValue = null;
    target.tvRideDetailTotalValue = null;
    target.tvRideDetailPaymentTypeValue = null;
    target.tvRideDetailRideFare = null;
    target.tvRideDetailBaseRideValue = null;
    target.tvRideDetailTimeFare = null;
    target.tvRideDetailTimeFareValue = null;
    target.tvRideDetailPaymentSettlementTitle = null;
    target.tvRideDetailPaymentSettlementValue = null;
    target.tvRideDetailMinAdjustmentAmt = null;
    target.tvRideDetailMinAdjustmentAmtValue = null;
    target.tvRideDetailTip = null;
    target.tvRideDetailTipValue = null;
    target.cardCourierDetail = null;
    target.tvCourierDetailRecipientName = null;
    target.tvCourierDetailRecipientCoNo = null;
    target.tvCourierDetailHouseLandmark = null;
    target.tvCourierDetailGoodsDimension = null;
    target.tvCourierDetailGoodsWeight = null;
    target.tvCourierDetailGoodsItem = null;
    target.btnChat = null;
    target.rvLocations = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the stored
    // views no longer keep it reachable. Each stored view is then cleared.
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
