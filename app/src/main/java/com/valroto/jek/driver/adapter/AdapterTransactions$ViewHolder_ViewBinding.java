/*
 * Fills the four view fields of an AdapterTransactions.ViewHolder (icon, detail, date and amount)
 * from one transaction row by resource id, and unbind sets them back to null.
 * findRequiredViewAsType throws when an id is missing or its view has another class. Because
 * unbind clears target first, calling it twice throws IllegalStateException.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class AdapterTransactions$ViewHolder_ViewBinding implements Unbinder {
  private AdapterTransactions.ViewHolder target;

  public AdapterTransactions$ViewHolder_ViewBinding(AdapterTransactions.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMainPaymentTransaction = Utils.findRequiredViewAsType(source, R.id.iv_main_payment_transaction, "field 'ivMainPaymentTransaction'", ImageView.class);
    target.tvMainPaymentTransactionDetail = Utils.findRequiredViewAsType(source, R.id.tv_main_payment_transaction_detail, "field 'tvMainPaymentTransactionDetail'", TextView.class);
    target.tvMainPaymentTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_main_payment_transaction_date, "field 'tvMainPaymentTransactionDate'", TextView.class);
    target.tvMainPaymentTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_main_payment_transaction_amount, "field 'tvMainPaymentTransactionAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTransactions.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.ivMainPaymentTransaction = null;
    target.tvMainPaymentTransactionDetail = null;
    target.tvMainPaymentTransactionDate = null;
    target.tvMainPaymentTransactionAmount = null;
  }
}
