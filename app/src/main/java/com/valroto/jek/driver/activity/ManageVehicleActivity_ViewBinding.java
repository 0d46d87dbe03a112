/*
 * Binds ManageVehicleActivity's view fields and click handling to a layout. The constructor looks
 * up each id in a source view and stores the typed views in the activity's fields. Clicks on the
 * back icon and on the save button are both sent to target.onClick. unbind undoes all of this. The
 * one-argument constructor uses the activity window's decor view as the source, so the activity's
 * content view must already be set. unbind works only once: the first call clears target, and a
 * second call throws.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.link.driver.R;

public class ManageVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private ManageVehicleActivity target;

  /**
   * The click-bound views are kept here, apart from the activity's fields, so that unbind can
   * detach their listeners.
   */
  private View ivToolbarBackView;

  private View btnManageVehicleSaveView;

  public ManageVehicleActivity_ViewBinding(ManageVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageVehicleActivity_ViewBinding(final ManageVehicleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field in its message, when the id is missing
    // from source or the view has another type. A layout change that drops an id therefore breaks
    // here, not later on a null field.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.spnManageVehicleServiceType = Utils.findRequiredViewAsType(source, R.id.spn_manageVehicle_serviceType, "field 'spnManageVehicleServiceType'", Spinner.class);
    target.spnSeatAndSWeight = Utils.findRequiredViewAsType(source, R.id.spn_seat_and_s_weight, "field 'spnSeatAndSWeight'", Spinner.class);
    target.edtVehicleColor = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_color, "field 'edtVehicleColor'", EditText.class);
    target.edtManufactureName = Utils.findRequiredViewAsType(source, R.id.edt_manufacture_name, "field 'edtManufactureName'", EditText.class);
    target.edtModelName = Utils.findRequiredViewAsType(source, R.id.edt_model_name, "field 'edtModelName'", EditText.class);
    target.edtModelYear = Utils.findRequiredViewAsType(source, R.id.edt_model_year, "field 'edtModelYear'", EditText.class);
    target.edtVehiclePlatNo = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_plat_no, "field 'edtVehiclePlatNo'", EditText.class);
    target.chkManageVehicleHandicapAccess = Utils.findRequiredViewAsType(source, R.id.chk_manageVehicle_handicapAccess, "field 'chkManageVehicleHandicapAccess'", CheckBox.class);
    target.chkManageVehicleChildSeatAccessibility = Utils.findRequiredViewAsType(source, R.id.chk_manageVehicle_childSeatAccessibility, "field 'chkManageVehicleChildSeatAccessibility'", CheckBox.class);
    target.clFullLayout = Utils.findRequiredViewAsType(source, R.id.cl_full_layout_MV, "field 'clFullLayout'", ConstraintLayout.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_manageVehicle, "field 'clMain'", ConstraintLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // Both click listeners debounce the click and pass the clicked view on, so target.onClick must
    // tell the back icon and the save button apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manageVehicleSave, "method 'onClick'");
    btnManageVehicleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageVehicleActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeat call stops at this check instead
    // of reaching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.spnManageVehicleServiceType = null;
    target.spnSeatAndSWeight = null;
    target.edtVehicleColor = null;
    target.edtManufactureName = null;
    target.edtModelName = null;
    target.edtModelYear = null;
    target.edtVehiclePlatNo = null;
    target.chkManageVehicleHandicapAccess = null;
    target.chkManageVehicleChildSeatAccessibility = null;
    target.clFullLayout = null;
    target.shimmerView = null;
    target.clMain = null;
    target.rlProgressbarFull = null;

    // The listeners are removed so these views no longer call into the activity after unbind.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnManageVehicleSaveView.setOnClickListener(null);
    btnManageVehicleSaveView = null;
  }
}
