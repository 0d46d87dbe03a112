/*
 * Five views are looked up under the given root and written into the activity's fields, and only
 * the back arrow gets a listener, kept in ivToolbarBackView so unbind can remove it. The list view
 * is only bound here; its layout manager and adapter are set by the activity. unbind reads and
 * clears target before anything else, so a repeated call fails with IllegalStateException instead
 * of dereferencing nulled state.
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
 * Binds CustomerFeedbackActivity's view fields and routes the back-button click to onClick.
 * unbind() reverses this, once.
 */
public class CustomerFeedbackActivity_ViewBinding implements Unbinder {
  private CustomerFeedbackActivity target;

  private View ivToolbarBackView;

  /**
   * The one-argument form uses the window's decor view as the root, which needs the content view
   * already set.
   */
  public CustomerFeedbackActivity_ViewBinding(CustomerFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFeedbackActivity_ViewBinding(final CustomerFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_notDataMessage, "field 'tvNotDataMessage'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // The description text names the handler, so a missing back-arrow id is reported against
    // onClick.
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
    CustomerFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvFeedback = null;
    target.llNoData = null;
    target.tvNotDataMessage = null;
    target.rlProgressbarFull = null;

    // Detaching the listener drops its reference to the activity, held through the captured
    // target.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
