/*
 * Binds the ride screen's views to RideActivity fields, covering the toolbar, customer details,
 * location, ETA and distance texts, action buttons, map container and contact rows. It also routes
 * seven clickable views to the activity's single onClick method. Each view is looked up once in
 * the given root or in the window's decor view, and a missing id or wrong type throws at binding
 * time, so the layout and the fields must stay in step. The clickable views are also kept here so
 * that unbind can detach their listeners after it nulls the target's fields. unbind works only
 * once and throws if called again.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class RideActivity_ViewBinding implements Unbinder {
  private RideActivity target;

  /**
   * Each of these seven references mirrors a clickable view, so its listener can still be removed
   * at unbind after the target's field is nulled.
   */
  private View ivToolbarBackView;

  private View ivToolbarMoreView;

  private View layDriverAcceptCallUserView;

  private View ivButtonNavigationView;

  private View tvRideViewDetailView;

  private View btnRideChatView;

  private View btnRideActionView;

  public RideActivity_ViewBinding(RideActivity target) {
    // The lookup root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RideActivity_ViewBinding(final RideActivity target, View source) {
    this.target = target;

    View view;
    // This id both fills a field and receives clicks, so it is looked up untyped and then cast;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // Every clickable view calls the same onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDriverAcceptUserProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_driverAcceptUserProfilePic, "field 'ivDriverAcceptUserProfilePic'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onClick'");
    target.ivToolbarMore = Utils.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
    ivToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_driverAcceptCallUser, "field 'layDriverAcceptCallUser' and method 'onClick'");
    // The call area is typed as ConstraintLayout, so changing its tag in the layout to another
    // class makes castView throw.
    target.layDriverAcceptCallUser = Utils.castView(view, R.id.lay_driverAcceptCallUser, "field 'layDriverAcceptCallUser'", ConstraintLayout.class);
    layDriverAcceptCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDriverAcceptCall = Utils.findRequiredViewAsType(source, R.id.iv_driverAccept_call, "field 'ivDriverAcceptCall'", ImageView.class);
    target.tvDriverAcceptCall = Utils.findRequiredViewAsType(source, R.id.tv_driverAccept_call, "field 'tvDriverAcceptCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivButton_navigation, "field 'ivButtonNavigation' and method 'onClick'");
    // Declared as an ImageButton, unlike the other icons, which are ImageViews.
    target.ivButtonNavigation = Utils.castView(view, R.id.ivButton_navigation, "field 'ivButtonNavigation'", ImageButton.class);
    ivButtonNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAcceptLocation = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptLocation, "field 'tvDriverAcceptLocation'", TextView.class);
    target.tvDriverAcceptLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptLocationAddress, "field 'tvDriverAcceptLocationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rideViewDetail, "field 'tvRideViewDetail' and method 'onClick'");
    target.tvRideViewDetail = Utils.castView(view, R.id.tv_rideViewDetail, "field 'tvRideViewDetail'", TextView.class);
    tvRideViewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAcceptUserName = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptUserName, "field 'tvDriverAcceptUserName'", TextView.class);
    // These field names differ from their ids (tv_ETA_ride, tv_distance_ride), so a rename must
    // change both sides.
    target.tvETA = Utils.findRequiredViewAsType(source, R.id.tv_ETA_ride, "field 'tvETA'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_ride, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ride_chat, "field 'btnRideChat' and method 'onClick'");
    // The chat control is a LinearLayout rather than a Button, and the field type follows the
    // layout.
    target.btnRideChat = Utils.castView(view, R.id.btn_ride_chat, "field 'btnRideChat'", LinearLayout.class);
    btnRideChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rideAction, "field 'btnRideAction' and method 'onClick'");
    // The action control is bound as a TextView, so it must stay a TextView or a subclass in the
    // layout.
    target.btnRideAction = Utils.castView(view, R.id.btn_rideAction, "field 'btnRideAction'", TextView.class);
    btnRideActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on are display-only and get no listener, so unbind only nulls them.
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map_ride, "field 'rlMap'", RelativeLayout.class);
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.llContacts, "field 'llContacts'", LinearLayout.class);
    target.tvStoreContactNo = Utils.findRequiredViewAsType(source, R.id.tvStoreContactNo, "field 'tvStoreContactNo'", TextView.class);
    target.tvCustomerContactNo = Utils.findRequiredViewAsType(source, R.id.tvCustomerContactNo, "field 'tvCustomerContactNo'", TextView.class);
  }

  @Override
  public void unbind() {
    RideActivity target = this.target;
    // Once cleared, target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; listeners are then removed through the kept references, which don't
    // depend on target.
    target.ivToolbarBack = null;
    target.ivDriverAcceptUserProfilePic = null;
    target.tvToolbarTitle = null;
    target.ivToolbarMore = null;
    target.layDriverAcceptCallUser = null;
    target.ivDriverAcceptCall = null;
    target.tvDriverAcceptCall = null;
    target.ivButtonNavigation = null;
    target.tvDriverAcceptLocation = null;
    target.tvDriverAcceptLocationAddress = null;
    target.tvRideViewDetail = null;
    target.tvDriverAcceptUserName = null;
    target.tvETA = null;
    target.tvDistance = null;
    target.btnRideChat = null;
    target.btnRideAction = null;
    target.rlProgressbarFull = null;
    target.rlMap = null;
    target.llContacts = null;
    target.tvStoreContactNo = null;
    target.tvCustomerContactNo = null;

    // Clearing each listener drops the anonymous class's reference to the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    ivToolbarMoreView.setOnClickListener(null);
    ivToolbarMoreView = null;
    layDriverAcceptCallUserView.setOnClickListener(null);
    layDriverAcceptCallUserView = null;
    ivButtonNavigationView.setOnClickListener(null);
    ivButtonNavigationView = null;
    tvRideViewDetailView.setOnClickListener(null);
    tvRideViewDetailView = null;
    btnRideChatView.setOnClickListener(null);
    btnRideChatView = null;
    btnRideActionView.setOnClickListener(null);
    btnRideActionView = null;
  }
}
