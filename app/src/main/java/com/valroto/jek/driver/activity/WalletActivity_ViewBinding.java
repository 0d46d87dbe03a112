/*
 * Assigns WalletActivity's four bound view fields from a source view, and sends clicks on the back
 * icon and on the view-transactions text to the same onClick, which tells them apart by view id.
 * unbind clears the fields and both listeners once; a second call throws IllegalStateException.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private WalletActivity target;

  private View ivToolbarBackView;

  private View tvViewTransactionWalletView;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the decor view, so the layout must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvCurrentBalanceWallet = Utils.findRequiredViewAsType(source, R.id.tv_current_balance_wallet, "field 'tvCurrentBalanceWallet'", TextView.class);
    target.edtAmountWallet = Utils.findRequiredViewAsType(source, R.id.edt_amount_wallet, "field 'edtAmountWallet'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // The local view is reused for both clickable views, so each is saved in its own field before
    // being reassigned, letting unbind reach it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_transaction_wallet, "method 'onClick'");
    tvViewTransactionWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvCurrentBalanceWallet = null;
    target.edtAmountWallet = null;
    target.rlProgressbarFull = null;

    // Removing the listeners stops the clickable views from calling into the activity after
    // unbinding.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvViewTransactionWalletView.setOnClickListener(null);
    tvViewTransactionWalletView = null;
  }
}
