/*
 * Holds the target and one field for each clickable view, so unbind can reach them again. The
 * constructor fills both sets of fields and unbind empties both, and a second unbind throws.
 * Lookups start from a root view that must already contain the inflated layout.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

/**
 * Binds HomeActivity's four view fields and routes the status switch and every entry button to
 * the single onClick, which tells them apart by id.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private HomeActivity target;

  /**
   * Kept so unbind can remove its listener; the same view is also stored on the target as
   * switchHomeStatus.
   */
  private View switchHomeStatusView;

  /**
   * Each button gets a field for the same reason, and none of the buttons is stored on the
   * activity.
   */
  private View btnHomeProfileView;

  private View btnHomeWalletView;

  private View btnHomeRideHistoryView;

  private View btnHomeCustomerFeedbackView;

  private View btnHomeChatHistoryView;

  private View btnHomeSupportView;

  private View btnHomeVehicleView;

  private View btnHomeDocumentsView;

  private View btnHomePreferenceView;

  private View btnHomeLogoutView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so views are found only after setContentView has
    // run, as HomeActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout that drops a view fails here at bind time.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_status, "field 'tvHomeStatus'", TextView.class);
    // The switch is both a field and a click target, so it is looked up once, then cast to
    // SwitchCompat separately and given a listener.
    view = Utils.findRequiredView(source, R.id.switch_home_status, "field 'switchHomeStatus' and method 'onClick'");
    target.switchHomeStatus = Utils.castView(view, R.id.switch_home_status, "field 'switchHomeStatus'", SwitchCompat.class);
    switchHomeStatusView = view;
    // DebouncingOnClickListener drops a click that comes before it has re-enabled itself on the
    // main thread, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The overlay is bound as a field only and gets no click listener here.
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_home_profile, "method 'onClick'");
    btnHomeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_wallet, "method 'onClick'");
    btnHomeWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_ride_history, "method 'onClick'");
    btnHomeRideHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_customer_feedback, "method 'onClick'");
    btnHomeCustomerFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_chat_history, "method 'onClick'");
    btnHomeChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_support, "method 'onClick'");
    btnHomeSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_vehicle, "method 'onClick'");
    btnHomeVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_documents, "method 'onClick'");
    btnHomeDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_preference, "method 'onClick'");
    btnHomePreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_logout, "method 'onClick'");
    btnHomeLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvHomeStatus = null;
    target.switchHomeStatus = null;
    target.rlProgressbarFull = null;

    // Each listener reaches the target through doClick; removing the listeners and dropping the
    // view fields releases those references to the activity.
    switchHomeStatusView.setOnClickListener(null);
    switchHomeStatusView = null;
    btnHomeProfileView.setOnClickListener(null);
    btnHomeProfileView = null;
    btnHomeWalletView.setOnClickListener(null);
    btnHomeWalletView = null;
    btnHomeRideHistoryView.setOnClickListener(null);
    btnHomeRideHistoryView = null;
    btnHomeCustomerFeedbackView.setOnClickListener(null);
    btnHomeCustomerFeedbackView = null;
    btnHomeChatHistoryView.setOnClickListener(null);
    btnHomeChatHistoryView = null;
    btnHomeSupportView.setOnClickListener(null);
    btnHomeSupportView = null;
    btnHomeVehicleView.setOnClickListener(null);
    btnHomeVehicleView = null;
    btnHomeDocumentsView.setOnClickListener(null);
    btnHomeDocumentsView = null;
    btnHomePreferenceView.setOnClickListener(null);
    btnHomePreferenceView = null;
    btnHomeLogoutView.setOnClickListener(null);
    btnHomeLogoutView = null;
  }
}
