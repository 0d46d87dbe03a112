/*
 * Fills SignUpActivity's seventeen view fields from source and routes clicks from six views to
 * onViewClicked, which receives the tapped view. Two of those views, the progress overlay and the
 * back arrow, are both stored in fields and given listeners. They are therefore fetched untyped
 * first and cast afterwards. The binding keeps each clickable view in a field of its own. unbind
 * clears the activity's fields, removes all six listeners and nulls those references, and throws
 * on a second call.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.link.driver.R;

/**
 * Binds SignUpActivity's views and sends the six click targets of its @OnClick to onViewClicked.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * The six view fields below exist only so that unbind can reach each clicked view and detach its
   * listener.
   */
  private View rlFbBtnSignUpView;

  private View llGoogleLoginSignUpView;

  private View tvSignUpView;

  private View ivToolbarBackView;

  private View tvLoginHereSignupView;

  private View rlProgressbarFullView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Binds against the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // No listener is attached to this button here; the sign-up taps routed to onViewClicked come
    // from rl_fb_btn_sign_up instead.
    target.btnFbLoginSignUp = Utils.findRequiredViewAsType(source, R.id.btn_fb_login_sign_up, "field 'btnFbLoginSignUp'", LoginButton.class);
    target.checkboxTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_condi_sign_up, "field 'checkboxTermsCondiSignUp'", CheckBox.class);
    target.edtContactNum = Utils.findRequiredViewAsType(source, R.id.edt_contact_num, "field 'edtContactNum'", EditText.class);
    target.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pass, "field 'edtConfirmPass'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main_sign_up, "field 'rlMain'", RelativeLayout.class);
    target.tvTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.tv_terms_condi_sign_up, "field 'tvTermsCondiSignUp'", TextView.class);
    target.ccpSignUp = Utils.findRequiredViewAsType(source, R.id.ccp_signup, "field 'ccpSignUp'", CountryCodePicker.class);
    target.spCitySu = Utils.findRequiredViewAsType(source, R.id.spCitySu, "field 'spCitySu'", AppCompatSpinner.class);
    // The overlay is a field and a click target: its clicks reach onViewClicked, which has no case
    // for it, so taps on the loading screen are swallowed.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onViewClicked'");
    // castView checks the already fetched view against RelativeLayout, so the same instance serves
    // as both field and click source; a wrong type throws and names the field.
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'btnHeaderBack' and method 'onViewClicked'");
    // The same two-step pattern applies here: the back arrow is both the btnHeaderBack field and a
    // click source.
    target.btnHeaderBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'btnHeaderBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_toolbar_title view is stored in tvHeaderLayout; changing the id or the field name
    // breaks this required lookup.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvHeaderLayout'", TextView.class);
    // The remaining four are plain click targets: no activity field is assigned, and each view is
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_fb_btn_sign_up, "method 'onViewClicked'");
    rlFbBtnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_login_sign_up, "method 'onViewClicked'");
    llGoogleLoginSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_here_signup, "method 'onViewClicked'");
    tvLoginHereSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFbLoginSignUp = null;
    target.checkboxTermsCondiSignUp = null;
    target.edtContactNum = null;
    target.edtConfirmPass = null;
    target.edtEmail = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtPassword = null;
    target.rlMain = null;
    target.tvTermsCondiSignUp = null;
    target.ccpSignUp = null;
    target.spCitySu = null;
    target.rlProgressbarFull = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.btnHeaderBack = null;
    target.tvHeaderLayout = null;

    // None of these references can be null on the first unbind, because every lookup above was
    // required; each is nulled right after its listener is removed.
    rlFbBtnSignUpView.setOnClickListener(null);
    rlFbBtnSignUpView = null;
    llGoogleLoginSignUpView.setOnClickListener(null);
    llGoogleLoginSignUpView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvLoginHereSignupView.setOnClickListener(null);
    tvLoginHereSignupView = null;
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
  }
}
