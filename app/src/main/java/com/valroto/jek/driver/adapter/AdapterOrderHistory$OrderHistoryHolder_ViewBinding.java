/*
 * Connects the view fields of an AdapterOrderHistory.OrderHistoryHolder to the views of one
 * inflated order-history row, and releases them again. The constructor looks up each field by
 * resource id inside the given source view and assigns it on the holder. unbind sets the same nine
 * fields back to null.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class AdapterOrderHistory$OrderHistoryHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AdapterOrderHistory.OrderHistoryHolder target;

  public AdapterOrderHistory$OrderHistoryHolder_ViewBinding(
      AdapterOrderHistory.OrderHistoryHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or its view is
    // not of the stated class, using the quoted field description in the message. The row layout
    // must therefore contain all nine ids.
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status_orderHistory, "field 'llOrderStatus'", LinearLayout.class);
    target.ivOrderHistoryImg = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_img, "field 'ivOrderHistoryImg'", ImageView.class);
    target.ivOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.iv_orderHistoryStatus, "field 'ivOrderHistoryStatus'", ImageView.class);
    target.tvOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryStatus, "field 'tvOrderHistoryStatus'", TextView.class);
    target.tvServiceCateName = Utils.findRequiredViewAsType(source, R.id.tv_service_cate_name_OH, "field 'tvServiceCateName'", TextView.class);
    target.tvOrderHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryDate, "field 'tvOrderHistoryDate'", TextView.class);
    target.tvOrderHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryTime, "field 'tvOrderHistoryTime'", TextView.class);
    target.tvOrderHistoryAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderHistoryAmount, "field 'tvOrderHistoryAmount'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_orderHistory, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOrderHistory.OrderHistoryHolder target = this.target;
    // The holder is copied to a local and the field is nulled before anything is cleared, so a
    // repeated unbind stops here with an exception instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the holder object no longer keeps the row's views
    // reachable.
    target.llOrderStatus = null;
    target.ivOrderHistoryImg = null;
    target.ivOrderHistoryStatus = null;
    target.tvOrderHistoryStatus = null;
    target.tvServiceCateName = null;
    target.tvOrderHistoryDate = null;
    target.tvOrderHistoryTime = null;
    target.tvOrderHistoryAmount = null;
    target.clMain = null;
  }
}
