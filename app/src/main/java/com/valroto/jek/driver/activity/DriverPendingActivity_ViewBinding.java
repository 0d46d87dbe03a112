/*
 * The constructor writes three views found under the given root into the activity's fields and
 * installs a debouncing listener on the check button, kept for later removal. unbind takes the
 * target, throws if it is already null, then nulls the fields and the button's listener. Binding
 * must happen after setContentView, since every lookup here is required and throws when an id is
 * missing.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

/**
 * Binds DriverPendingActivity's views and routes the check button to its onClick. unbind() undoes
 * both and may run only once.
 */
public class DriverPendingActivity_ViewBinding implements Unbinder {
  private DriverPendingActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View btnCheckStatusView;

  public DriverPendingActivity_ViewBinding(DriverPendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverPendingActivity_ViewBinding(final DriverPendingActivity target, View source) {
    this.target = target;

    View view;
    target.llMainPending = Utils.findRequiredViewAsType(source, R.id.ll_main_pending, "field 'llMainPending'", LinearLayout.class);
    target.tvPendingMsg = Utils.findRequiredViewAsType(source, R.id.tv_pending_msg, "field 'tvPendingMsg'", TextView.class);
    target.progressPending = Utils.findRequiredViewAsType(source, R.id.progress_pending, "field 'progressPending'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_check_status, "method 'onClick'");
    btnCheckStatusView = view;
    // Debouncing drops a second tap arriving before the main thread re-enables clicks, which
    // limits duplicate status requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverPendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainPending = null;
    target.tvPendingMsg = null;
    target.progressPending = null;

    btnCheckStatusView.setOnClickListener(null);
    btnCheckStatusView = null;
  }
}
