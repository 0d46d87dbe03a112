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
  private HomeActivity target;

  private View view7f090281;

  private View view7f0900af;

  private View view7f0900b3;

  private View view7f0900b0;

  private View view7f0900ab;

  private View view7f0900aa;

  private View view7f0900b1;

  private View view7f0900b2;

  private View view7f0900ac;

  private View view7f0900ae;

  private View view7f0900ad;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_status, "field 'tvHomeStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_home_status, "field 'switchHomeStatus' and method 'onClick'");
    target.switchHomeStatus = Utils.castView(view, R.id.switch_home_status, "field 'switchHomeStatus'", SwitchCompat.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_home_profile, "method 'onClick'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_wallet, "method 'onClick'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_ride_history, "method 'onClick'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_customer_feedback, "method 'onClick'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_chat_history, "method 'onClick'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_support, "method 'onClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_vehicle, "method 'onClick'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_documents, "method 'onClick'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_preference, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_logout, "method 'onClick'");
    view7f0900ad = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvHomeStatus = null;
    target.switchHomeStatus = null;
    target.rlProgressbarFull = null;

    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
