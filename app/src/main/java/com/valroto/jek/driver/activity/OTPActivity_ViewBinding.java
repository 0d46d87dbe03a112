/*
 * Connects an OTPActivity to its layout. The constructor fills the activity's view fields by
 * resource id and routes clicks on the back icon, the verify button and the resend link to
 * onViewClicked. unbind clears those fields and listeners, and throws if it is called a second
 * time.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivToolbarBackView;

  private View btnVerifyOtpSUView;

  private View tvResendOtpView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the content view is set,
   * as OTPActivity.onCreate does before ButterKnife.bind.
   */
  public OTPActivity_ViewBinding(OTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here with the quoted text naming the field.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvHeaderLayout'", TextView.class);
    target.llVerifyCodeSU = Utils.findRequiredViewAsType(source, R.id.ll_verify_code_SU, "field 'llVerifyCodeSU'", LinearLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_SU, "field 'clMain'", ConstraintLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtOtp1 = Utils.findRequiredViewAsType(source, R.id.edt_otp_1, "field 'edtOtp1'", EditText.class);
    target.edtOtp2 = Utils.findRequiredViewAsType(source, R.id.edt_otp_2, "field 'edtOtp2'", EditText.class);
    target.edtOtp3 = Utils.findRequiredViewAsType(source, R.id.edt_otp_3, "field 'edtOtp3'", EditText.class);
    target.edtOtp4 = Utils.findRequiredViewAsType(source, R.id.edt_otp_4, "field 'edtOtp4'", EditText.class);
    // All three clicks go to the same handler, which branches on the view id. The debouncing
    // listener drops a repeat click that arrives before the previous one is handled, so a double
    // tap on verify calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_otp_SU, "method 'onViewClicked'");
    btnVerifyOtpSUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend_otp, "method 'onViewClicked'");
    tvResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // Because target is cleared right after this check, a second unbind stops here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLayout = null;
    target.llVerifyCodeSU = null;
    target.clMain = null;
    target.rlProgressbarFull = null;
    target.edtOtp1 = null;
    target.edtOtp2 = null;
    target.edtOtp3 = null;
    target.edtOtp4 = null;

    // The views hold these listeners, and the listeners hold the activity, so removing them lets
    // the views stop pointing at the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnVerifyOtpSUView.setOnClickListener(null);
    btnVerifyOtpSUView = null;
    tvResendOtpView.setOnClickListener(null);
    tvResendOtpView = null;
  }
}
