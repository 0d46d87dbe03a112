/*
 * Wires ApprovalActivity's layout to its annotated fields and click handler, the work
 * ButterKnife.bind does for that activity. The constructor looks up each view in the given root
 * and assigns it straight into the activity's package-visible fields. It then keeps the button so
 * unbind can detach its listener.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

/**
 * Binds ApprovalActivity's views and routes the continue button to its onClick. unbind() undoes
 * both and may run only once.
 */
public class ApprovalActivity_ViewBinding implements Unbinder {
  private ApprovalActivity target;

  private View btnApprovalContinueView;

  /**
   * The one-argument form searches the whole window, so the activity's content view must already
   * be set.
   */
  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another view type,
    // so a renamed layout id fails here at bind time.
    target.ivApprovalState = Utils.findRequiredViewAsType(source, R.id.iv_approval_state, "field 'ivApprovalState'", ImageView.class);
    target.tvApprovalState = Utils.findRequiredViewAsType(source, R.id.tv_approval_state, "field 'tvApprovalState'", TextView.class);
    target.tvApprovalMsg = Utils.findRequiredViewAsType(source, R.id.tv_approval_msg, "field 'tvApprovalMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_approval_continue, "method 'onClick'");
    btnApprovalContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivApprovalState = null;
    target.tvApprovalState = null;
    target.tvApprovalMsg = null;

    btnApprovalContinueView.setOnClickListener(null);
    btnApprovalContinueView = null;
  }
}
