/*
 * Copies references to the views of an inflated order-detail layout into fields of a
 * ViewOrderDialog, then lets them be released again. The constructor looks up each view by
 * resource id under source and casts it to the field's widget type. unbind() reverses this by
 * nulling the same fields. The only state is target: construction sets it, and the first unbind()
 * clears it.
 */
package com.valroto.jek.driver.customView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

/**
 * Binds the views of a ViewOrderDialog layout into the dialog's fields. Construction fills every
 * field; unbind() clears them all, and it can run only once.
 */
public class ViewOrderDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), so it also serves as the marker that the
   * bindings are still live.
   */
  private ViewOrderDialog target;

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws if the id is absent from source
   * or the view is not of the given class, so the layout must contain all 22 views.
   */
  public ViewOrderDialog_ViewBinding(ViewOrderDialog target, View source) {
    // Stored before the lookups. If a lookup throws, no binding object is returned, but fields
    // assigned before the failure stay set on the dialog.
    this.target = target;

    // The quoted string is used only in the exception message, so a failure names the field, e.g.
    // "field 'ivOrderDetailDialogClose'". The first failing lookup stops all the lookups after it.
    target.ivOrderDetailDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_orderDetailDialog_close, "field 'ivOrderDetailDialogClose'", ImageButton.class);
    target.clFullOrderDetailDialog = Utils.findRequiredViewAsType(source, R.id.cl_full_orderDetailDialog, "field 'clFullOrderDetailDialog'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg_orderDetailDialog, "field 'tvErrorMsg'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id_orderDetailDialog, "field 'tvOrderId'", TextView.class);
    target.tvOrderStoreName = Utils.findRequiredViewAsType(source, R.id.tv_order_storeName_orderDetailDialog, "field 'tvOrderStoreName'", TextView.class);
    target.tvOrderDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_date, "field 'tvOrderDetailDate'", TextView.class);
    target.tvOrderDetailTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_totalOrder, "field 'tvOrderDetailTotalOrder'", TextView.class);
    target.tvOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_amount, "field 'tvOrderDetailAmount'", TextView.class);
    // Only the reference is assigned here; this class sets no adapter or layout manager on the
    // RecyclerView.
    target.rvOrderDetailDialog = Utils.findRequiredViewAsType(source, R.id.rv_orderDetailDialog, "field 'rvOrderDetailDialog'", RecyclerView.class);
    // Lines from here to the promocode value bind five label/value pairs, each Text view with its
    // matching Value view.
    target.tvViewOrderDeliveryChargesText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDeliveryChargesText, "field 'tvViewOrderDeliveryChargesText'", TextView.class);
    target.tvViewOrderDeliveryChargesValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDeliveryChargesValue, "field 'tvViewOrderDeliveryChargesValue'", TextView.class);
    target.tvViewOrderNitText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderNitText, "field 'tvViewOrderNitText'", TextView.class);
    target.tvViewOrderNitValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderNitValue, "field 'tvViewOrderNitValue'", TextView.class);
    target.tvViewOrderDiscountText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDiscountText, "field 'tvViewOrderDiscountText'", TextView.class);
    target.tvViewOrderDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDiscountValue, "field 'tvViewOrderDiscountValue'", TextView.class);
    target.tvViewOrderTaxText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderTaxText, "field 'tvViewOrderTaxText'", TextView.class);
    target.tvViewOrderTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderTaxValue, "field 'tvViewOrderTaxValue'", TextView.class);
    target.tvViewOrderPromocodeText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPromocodeText, "field 'tvViewOrderPromocodeText'", TextView.class);
    target.tvViewOrderPromocodeValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPromocodeValue, "field 'tvViewOrderPromocodeValue'", TextView.class);
    // These two ids are camel case, unlike the snake-case ids above. The R.id name must match the
    // id in the layout exactly.
    target.tvInvoiceInstruct = Utils.findRequiredViewAsType(source, R.id.tvInvoiceInstruct, "field 'tvInvoiceInstruct'", TextView.class);
    target.tvInvoiceInstructValue = Utils.findRequiredViewAsType(source, R.id.tvInvoiceInstructValue, "field 'tvInvoiceInstructValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read and then cleared before the fields are nulled. A second unbind() therefore
    // finds null and throws instead of running twice.
    ViewOrderDialog target = this.target;
    // The throw comes before any field is touched, so a rejected second call leaves the dialog's
    // fields as the first call left them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference also means the binding object no longer holds the dialog.
    this.target = null;

    // Nulling the fields releases the dialog's references to the view hierarchy. Any use of these
    // fields after unbind() gets null.
    target.ivOrderDetailDialogClose = null;
    target.clFullOrderDetailDialog = null;
    target.progressBar = null;
    target.tvErrorMsg = null;
    target.tvOrderId = null;
    target.tvOrderStoreName = null;
    target.tvOrderDetailDate = null;
    target.tvOrderDetailTotalOrder = null;
    target.tvOrderDetailAmount = null;
    // The RecyclerView itself is not modified; only the dialog's reference to it is dropped.
    target.rvOrderDetailDialog = null;
    target.tvViewOrderDeliveryChargesText = null;
    target.tvViewOrderDeliveryChargesValue = null;
    target.tvViewOrderNitText = null;
    target.tvViewOrderNitValue = null;
    target.tvViewOrderDiscountText = null;
    target.tvViewOrderDiscountValue = null;
    target.tvViewOrderTaxText = null;
    target.tvViewOrderTaxValue = null;
    target.tvViewOrderPromocodeText = null;
    target.tvViewOrderPromocodeValue = null;
    target.tvInvoiceInstruct = null;
    // These 22 assignments mirror the 22 lookups in the constructor. A field added to one list
    // needs the same line in the other, or it keeps a view reference after unbind().
    target.tvInvoiceInstructValue = null;
  }
}
