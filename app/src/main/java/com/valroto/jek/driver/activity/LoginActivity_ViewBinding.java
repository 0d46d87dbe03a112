/*
 * Sets LoginActivity's four view fields from the layout and wires six views to onViewClicked,
 * keeping each wired view in a field so unbind can detach it. The overlay is both a field and a
 * click target. Because a clickable view takes its own taps, taps on the overlay reach
 * onViewClicked's default case and not the views underneath.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.link.driver.R;

/**
 * Binds LoginActivity's views and sends its six click targets to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;

  private View tvForgotPassLoginView;

  private View llGoogleLoginView;

  private View rlFbBtnLoginView;

  private View tvSignUpHereLoginView;

  private View rlProgressbarFullView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root, so the layout must already be set, as LoginActivity.onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email_login, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_login, "field 'edtPassword'", EditText.class);
    target.btnFbLogin = Utils.findRequiredViewAsType(source, R.id.btn_fb_login, "field 'btnFbLogin'", LoginButton.class);
    // Looked up once, cast to RelativeLayout for the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onViewClicked'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    // Debounced, so a quick double tap reaches onViewClicked once and cannot start two login
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass_login, "method 'onViewClicked'");
    tvForgotPassLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_login, "method 'onViewClicked'");
    llGoogleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fb_btn_login, "method 'onViewClicked'");
    rlFbBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up_here_login, "method 'onViewClicked'");
    tvSignUpHereLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.btnFbLogin = null;
    target.rlProgressbarFull = null;

    // Detaching each listener stops later taps from calling onViewClicked on an activity whose
    // bindings are gone.
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgotPassLoginView.setOnClickListener(null);
    tvForgotPassLoginView = null;
    llGoogleLoginView.setOnClickListener(null);
    llGoogleLoginView = null;
    rlFbBtnLoginView.setOnClickListener(null);
    rlFbBtnLoginView = null;
    tvSignUpHereLoginView.setOnClickListener(null);
    tvSignUpHereLoginView = null;
  }
}
