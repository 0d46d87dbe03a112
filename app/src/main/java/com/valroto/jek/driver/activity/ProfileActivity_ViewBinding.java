/*
 * Wires a ProfileActivity to its layout. The constructor looks up each required view by resource
 * id and stores it in the activity's fields. It also attaches debounced click listeners that all
 * forward to the activity's single onClick method. Five clickable views are kept in this object's
 * own fields so unbind can later detach their listeners. Unbind may succeed only once, and it
 * clears both the activity's view fields and the stored listener views.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings have already been cleared.
   */
  private ProfileActivity target;

  /**
   * Kept here because unbind needs each clickable view to remove its listener, and three of those
   * views have no field on the activity.
   */
  private View rlProgressbarFullView;

  private View ivToolbarMoreView;

  private View ivToolbarBackView;

  private View tvMainEditProfileChangePicView;

  private View btnMainEditProfileView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the error names
   * the field or method. A layout lacking any of these ids therefore cannot be bound.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtMainEditProfileFirstName = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_firstName, "field 'edtMainEditProfileFirstName'", EditText.class);
    target.edtMainEditProfileLastName = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_lastName, "field 'edtMainEditProfileLastName'", EditText.class);
    target.edtMainEditProfileEmail = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_email, "field 'edtMainEditProfileEmail'", EditText.class);
    target.edtMainEditProfileContactNo = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_contactNo, "field 'edtMainEditProfileContactNo'", EditText.class);
    target.ivEditProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_editProfilePic, "field 'ivEditProfilePic'", ImageView.class);
    // Found once as a plain View and then cast, so the same instance serves both the activity
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    // Every listener calls the same onClick, which must tell its sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_profile, "field 'radioGroup'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male_profile, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female_profile, "field 'radioFemale'", RadioButton.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_profile, "field 'clMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onClick'");
    target.ivToolbarMore = Utils.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
    ivToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spCityEp = Utils.findRequiredViewAsType(source, R.id.spCityEp, "field 'spCityEp'", AppCompatSpinner.class);
    target.edtMainEditProfileCity = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_city, "field 'edtMainEditProfileCity'", EditText.class);
    // Only a listener is attached here and for the next two views, because the activity exposes no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_editProfile_changePic, "method 'onClick'");
    tvMainEditProfileChangePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_editProfile, "method 'onClick'");
    btnMainEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.edtMainEditProfileFirstName = null;
    target.edtMainEditProfileLastName = null;
    target.edtMainEditProfileEmail = null;
    target.edtMainEditProfileContactNo = null;
    target.ivEditProfilePic = null;
    target.rlProgressbarFull = null;
    target.radioGroup = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.clMain = null;
    target.ivToolbarMore = null;
    target.spCityEp = null;
    target.edtMainEditProfileCity = null;

    // Removing each listener drops the anonymous class, and with it that class's captured
    // reference to the activity.
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
    ivToolbarMoreView.setOnClickListener(null);
    ivToolbarMoreView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvMainEditProfileChangePicView.setOnClickListener(null);
    tvMainEditProfileChangePicView = null;
    btnMainEditProfileView.setOnClickListener(null);
    btnMainEditProfileView = null;
  }
}
