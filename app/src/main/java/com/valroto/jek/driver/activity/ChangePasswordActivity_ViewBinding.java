/*
 * Connects ChangePasswordActivity's layout to its annotated fields and to the one onClick shared
 * by the back arrow and the submit button. The constructor assigns five views into the activity
 * and installs a listener on each of the two clickable views, keeping references to both so unbind
 * can detach them. unbind clears the target first, so a second call throws instead of touching
 * nulled views, and then nulls every field it set.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.link.driver.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-unbound marker.
   */
  private ChangePasswordActivity target;

  private View ivToolbarBackView;

  private View btnChangePasswordView;

  /**
   * Looks views up under the window's decor view, so setContentView must have run before binding.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tiedtEditChangePassOld = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_old, "field 'tiedtEditChangePassOld'", TextInputEditText.class);
    target.tiedtEditChangePassNew = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_new, "field 'tiedtEditChangePassNew'", TextInputEditText.class);
    target.tiedtEditChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_confirm, "field 'tiedtEditChangePassConfirm'", TextInputEditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // findRequiredView throws if the layout lacks the id, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // Both listeners forward to the same onClick, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changePassword, "method 'onClick'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tiedtEditChangePassOld = null;
    target.tiedtEditChangePassNew = null;
    target.tiedtEditChangePassConfirm = null;
    target.rlProgressbarFull = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
