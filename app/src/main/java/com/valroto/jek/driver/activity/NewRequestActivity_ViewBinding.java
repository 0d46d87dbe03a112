/*
 * Connects a NewRequestActivity to the views of its layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields, then routes clicks on the accept and
 * reject rows to the activity's one onClick handler. unbind undoes this by clearing the fields and
 * removing the listeners, so the activity no longer holds the views; it may run only once per
 * binder.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.jek.driver.customView.ProgressWheel;
import com.link.driver.R;

public class NewRequestActivity_ViewBinding implements Unbinder {
  private NewRequestActivity target;

  /**
   * The accept and reject rows are kept here, not on the activity, so that unbind can still reach
   * them to detach their click listeners.
   */
  private View llNewReqAcceptView;

  private View llNewReqRejectView;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set; otherwise every required lookup below finds nothing and fails.
   */
  public NewRequestActivity_ViewBinding(NewRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRequestActivity_ViewBinding(final NewRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in the error, so a layout that drops or retypes one of these ids fails
    // at bind time rather than later with a null field.
    target.ivToolbarOption = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_option, "field 'ivToolbarOption'", ImageView.class);
    target.ivServiceCateIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_cate_icon_NR, "field 'ivServiceCateIcon'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvPickupLocation = Utils.findRequiredViewAsType(source, R.id.tv_pickup_location_NR, "field 'tvPickupLocation'", TextView.class);
    target.tvDestLocation = Utils.findRequiredViewAsType(source, R.id.tv_dest_location_NR, "field 'tvDestLocation'", TextView.class);
    target.tvNewReqBookType = Utils.findRequiredViewAsType(source, R.id.tv_newReqBookType, "field 'tvNewReqBookType'", TextView.class);
    target.tvScheduleDateTime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date_time, "field 'tvScheduleDateTime'", TextView.class);
    target.tvNewReqPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_newReqPaymentType, "field 'tvNewReqPaymentType'", TextView.class);
    target.tvServiceCateName = Utils.findRequiredViewAsType(source, R.id.tv_service_cate_name_NR, "field 'tvServiceCateName'", TextView.class);
    target.cardNewCourierDetail = Utils.findRequiredViewAsType(source, R.id.card_newCourierDetail, "field 'cardNewCourierDetail'", CardView.class);
    target.tvNewCourierReqDimension = Utils.findRequiredViewAsType(source, R.id.tv_newCourierReqDimension, "field 'tvNewCourierReqDimension'", TextView.class);
    target.tvNewCourierReqWeight = Utils.findRequiredViewAsType(source, R.id.tv_newCourierReqWeight, "field 'tvNewCourierReqWeight'", TextView.class);
    target.cardNewRequestMultiStop = Utils.findRequiredViewAsType(source, R.id.card_newRequestMultiStop, "field 'cardNewRequestMultiStop'", CardView.class);
    target.tvMultiStops = Utils.findRequiredViewAsType(source, R.id.tv_multiStops, "field 'tvMultiStops'", TextView.class);
    target.wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'wheel'", ProgressWheel.class);
    target.llServiceCateDetails = Utils.findRequiredViewAsType(source, R.id.ll_service_cate_details_NR, "field 'llServiceCateDetails'", LinearLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map_NR, "field 'rlMap'", RelativeLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // Accept and reject both call the same onClick, so the activity has to tell them apart by the
    // clicked view; the debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls onClick once.
    view = Utils.findRequiredView(source, R.id.ll_newReqAccept, "method 'onClick'");
    llNewReqAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newReqReject, "method 'onClick'");
    llNewReqRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target before anything else makes a second unbind fail at once with an
    // exception instead of touching fields and views already released.
    NewRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarOption = null;
    target.ivServiceCateIcon = null;
    target.tvToolbarTitle = null;
    target.tvPickupLocation = null;
    target.tvDestLocation = null;
    target.tvNewReqBookType = null;
    target.tvScheduleDateTime = null;
    target.tvNewReqPaymentType = null;
    target.tvServiceCateName = null;
    target.cardNewCourierDetail = null;
    target.tvNewCourierReqDimension = null;
    target.tvNewCourierReqWeight = null;
    target.cardNewRequestMultiStop = null;
    target.tvMultiStops = null;
    target.wheel = null;
    target.llServiceCateDetails = null;
    target.rlMap = null;
    target.rlProgressbarFull = null;

    // Each listener holds the activity as its target, so removing them here keeps the views from
    // still pointing at the activity after unbinding.
    llNewReqAcceptView.setOnClickListener(null);
    llNewReqAcceptView = null;
    llNewReqRejectView.setOnClickListener(null);
    llNewReqRejectView = null;
  }
}
