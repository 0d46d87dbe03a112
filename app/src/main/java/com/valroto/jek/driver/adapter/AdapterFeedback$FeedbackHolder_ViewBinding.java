/*
 * Looks up the seven views of an AdapterFeedback.FeedbackHolder in the row view and assigns them
 * to the holder's fields. unbind sets the same seven fields back to null. Adding a field to the
 * holder needs matching lines in both places.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class AdapterFeedback$FeedbackHolder_ViewBinding implements Unbinder {
  private AdapterFeedback.FeedbackHolder target;

  public AdapterFeedback$FeedbackHolder_ViewBinding(AdapterFeedback.FeedbackHolder target,
      View source) {
    this.target = target;

    target.tvFeedbackCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustomerName, "field 'tvFeedbackCustomerName'", TextView.class);
    // The class argument makes the lookup check that this id is a RatingBar in the layout; any
    // other view type throws.
    target.ratingFeedbackCustomerGiveRating = Utils.findRequiredViewAsType(source, R.id.rating_feedbackCustomer_giveRating, "field 'ratingFeedbackCustomerGiveRating'", RatingBar.class);
    target.tvFeedbackCustomerReview = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustomer_review, "field 'tvFeedbackCustomerReview'", TextView.class);
    target.tvFeedbackCustomServiceName = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustom_serviceName, "field 'tvFeedbackCustomServiceName'", TextView.class);
    target.tvFeedbackCustomDateTime = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCustom_DateTime, "field 'tvFeedbackCustomDateTime'", TextView.class);
    // ivOrderHistoryCal receives the click listener that FeedbackHolder attaches right after
    // binding, so the lookup must succeed here or construction fails.
    target.ivOrderHistoryCal = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_cal, "field 'ivOrderHistoryCal'", ImageView.class);
    target.ivFeedbackCustomerPic = Utils.findRequiredViewAsType(source, R.id.iv_feedbackCustomerPic, "field 'ivFeedbackCustomerPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterFeedback.FeedbackHolder target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackCustomerName = null;
    target.ratingFeedbackCustomerGiveRating = null;
    target.tvFeedbackCustomerReview = null;
    target.tvFeedbackCustomServiceName = null;
    target.tvFeedbackCustomDateTime = null;
    target.ivOrderHistoryCal = null;
    target.ivFeedbackCustomerPic = null;
  }
}
