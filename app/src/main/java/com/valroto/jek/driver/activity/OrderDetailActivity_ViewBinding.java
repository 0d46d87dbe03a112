/*
 * Wires the order-detail screen to its layout. The constructor looks up eight views by id under
 * source, checks each against its declared class and stores it in the activity's fields. It then
 * attaches debounced listeners to the back arrow and the view-order button, and both call the
 * activity's single onClick. The binding keeps its own references to those two clickable views so
 * that unbind can detach their listeners. The target field also records whether unbind has already
 * run.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

/**
 * Binds OrderDetailActivity's view fields and routes the back and view-order clicks to onClick.
 * unbind() reverses this, once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View ivToolbarBackView;

  private View btnViewOrderView;

  /**
   * Searches the window's decor view, so the activity must have set its content view first;
   * otherwise the required lookups below fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvOrderDetailBookingId = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailBookingId, "field 'tvOrderDetailBookingId'", TextView.class);
    target.tvOrderDetailDateAndTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailDateAndTimeValue, "field 'tvOrderDetailDateAndTimeValue'", TextView.class);
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
    target.tvOrderDetailDeliveryChargesValue = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailDeliveryChargesValue, "field 'tvOrderDetailDeliveryChargesValue'", TextView.class);
    target.tvOrderDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailTotalValue, "field 'tvOrderDetailTotalValue'", TextView.class);
    target.tvOrderDetailPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailPaymentTypeValue, "field 'tvOrderDetailPaymentTypeValue'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share one onClick, which receives the tapped view and can tell them apart by
    // its id.
    view = Utils.findRequiredView(source, R.id.btn_viewOrder, "method 'onClick'");
    btnViewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvOrderDetailBookingId = null;
    target.tvOrderDetailDateAndTimeValue = null;
    target.rvLocations = null;
    target.tvOrderDetailDeliveryChargesValue = null;
    target.tvOrderDetailTotalValue = null;
    target.tvOrderDetailPaymentTypeValue = null;
    target.rlProgressbarFull = null;

    // Removing the listeners releases the anonymous classes that capture target.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnViewOrderView.setOnClickListener(null);
    btnViewOrderView = null;
  }
}
