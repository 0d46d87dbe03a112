/*
 * Connects OrderHistoryActivity's five view fields to the views with matching ids under source,
 * and sends debounced back-arrow taps to the activity's onClick. The back-arrow view is kept in
 * its own field so that unbind can remove the listener that captures the activity. unbind nulls
 * the activity's fields and throws if it is called again.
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

import com.link.driver.R;

/**
 * Binds OrderHistoryActivity's view fields and routes the back-button click to onClick.
 * unbind() reverses this, once.
 */
public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View ivToolbarBackView;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws at bind time, and the error names the field from
    // the quoted string.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_orderHistory, "field 'rvOrderHistory'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_notDataMessage, "field 'tvNotDataMessage'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // A tap that arrives while the previous one is still pending is ignored by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvOrderHistory = null;
    target.llNoData = null;
    target.tvNotDataMessage = null;
    target.rlProgressbarFull = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
