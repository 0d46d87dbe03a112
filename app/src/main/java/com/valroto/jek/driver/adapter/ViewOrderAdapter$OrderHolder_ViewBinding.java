/*
 * Binds the four TextViews of an order row holder to their views by id, and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws an error naming the quoted field
 * if the id is missing or the view has another type.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class ViewOrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private ViewOrderAdapter.OrderHolder target;

  @UiThread
  public ViewOrderAdapter$OrderHolder_ViewBinding(ViewOrderAdapter.OrderHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name_orderDetailDialog, "field 'tvItemName'", TextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_orderDetailDialog, "field 'tvItemQuantity'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price_orderDetailDialog, "field 'tvItemPrice'", TextView.class);
    target.tvItemTopping = Utils.findRequiredViewAsType(source, R.id.tv_item_topping_orderDetailDialog, "field 'tvItemTopping'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewOrderAdapter.OrderHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's fields are null and must not be used until it is bound again.
    target.tvItemName = null;
    target.tvItemQuantity = null;
    target.tvItemPrice = null;
    target.tvItemTopping = null;
  }
}
