/*
 * Looks up each view TransactionsActivity declares with @BindView in a source view, casts it to
 * the field's type and assigns it, then wires the toolbar back icon to the activity's onClick.
 * unbind undoes this once, nulling the seven view fields and the listener, and throws if called
 * again.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.link.driver.R;

public class TransactionsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private TransactionsActivity target;

  private View ivToolbarBackView;

  public TransactionsActivity_ViewBinding(TransactionsActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionsActivity_ViewBinding(final TransactionsActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvCurrentBalanceWallet = Utils.findRequiredViewAsType(source, R.id.tv_current_balance_wallet, "field 'tvCurrentBalanceWallet'", TextView.class);
    target.rvMainTransactions = Utils.findRequiredViewAsType(source, R.id.rv_main_transactions, "field 'rvMainTransactions'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_notDataMessage, "field 'tvNotDataMessage'", TextView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.smView = Utils.findRequiredViewAsType(source, R.id.smView, "field 'smView'", RelativeLayout.class);
    // The back icon has no field in the activity; the view is kept only here so its listener can
    // be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // Clicks are debounced and forwarded with the clicked view, which onClick compares against
    // iv_toolbar_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvCurrentBalanceWallet = null;
    target.rvMainTransactions = null;
    target.llNoData = null;
    target.tvNotDataMessage = null;
    target.shimmerView = null;
    target.smView = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
