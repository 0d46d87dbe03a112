/*
 * Connects SelectServiceType to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and attaches click listeners on five views that all
 * forward to the activity's single onClick. The clickable views are also kept in this object so
 * unbind can detach their listeners. unbind reverses all of this and may be called only once per
 * binding.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class SelectServiceType_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  private SelectServiceType target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivToolbarBackView;

  private View llRadioCarView;

  private View llRadioBikeBikeView;

  private View llRadioTruckView;

  private View btnServiceTypeAddView;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * content hierarchy. setContentView therefore has to run first, as it does in onCreate.
   */
  public SelectServiceType_ViewBinding(SelectServiceType target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectServiceType_ViewBinding(final SelectServiceType target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.checkCar = Utils.findRequiredViewAsType(source, R.id.radioButton_car, "field 'checkCar'", RadioButton.class);
    target.checkBike = Utils.findRequiredViewAsType(source, R.id.radioButton_bike, "field 'checkBike'", RadioButton.class);
    target.checkTruck = Utils.findRequiredViewAsType(source, R.id.radioButton_truck, "field 'checkTruck'", RadioButton.class);
    target.checkStore = Utils.findRequiredViewAsType(source, R.id.radioButton_store, "field 'checkStore'", RadioButton.class);
    target.chkBikeBikeRide = Utils.findRequiredViewAsType(source, R.id.chkBike_bikeRide, "field 'chkBikeBikeRide'", CheckBox.class);
    target.chkBikeStoreDelivery = Utils.findRequiredViewAsType(source, R.id.chkBike_storeDelivery, "field 'chkBikeStoreDelivery'", CheckBox.class);
    target.chkBikeCourierService = Utils.findRequiredViewAsType(source, R.id.chkBike_courierService, "field 'chkBikeCourierService'", CheckBox.class);
    target.cLayoutServiceBikeSelect = Utils.findRequiredViewAsType(source, R.id.cl_serviceBikeSelect, "field 'cLayoutServiceBikeSelect'", ConstraintLayout.class);
    // The same local is reused for each clickable view. Each view gets its own listener, and its
    // stored field keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_car, "method 'onClick'");
    llRadioCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_bikeBike, "method 'onClick'");
    llRadioBikeBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_truck, "method 'onClick'");
    llRadioTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serviceTypeAdd, "method 'onClick'");
    btnServiceTypeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated call hits the null check and throws rather than
    // touching views that were already set to null.
    SelectServiceType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released with the binding.
    target.tvToolbarTitle = null;
    target.checkCar = null;
    target.checkBike = null;
    target.checkTruck = null;
    target.checkStore = null;
    target.chkBikeBikeRide = null;
    target.chkBikeStoreDelivery = null;
    target.chkBikeCourierService = null;
    target.cLayoutServiceBikeSelect = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    llRadioCarView.setOnClickListener(null);
    llRadioCarView = null;
    llRadioBikeBikeView.setOnClickListener(null);
    llRadioBikeBikeView = null;
    llRadioTruckView.setOnClickListener(null);
    llRadioTruckView = null;
    btnServiceTypeAddView.setOnClickListener(null);
    btnServiceTypeAddView = null;
  }
}
