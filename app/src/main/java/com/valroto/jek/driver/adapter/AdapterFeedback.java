/*
 * Shows customer feedback entries in a RecyclerView and opens a detail screen for the ride or
 * order behind an entry. onBindViewHolder copies one FeedbackListItem's picture, name, rating,
 * comment, service name and date into the row. FeedbackHolder binds the views and wires the
 * calendar icon. A click on that icon reads the row's ride id, category id and category name and
 * passes them to openDetail. openDetail picks the screen by category id and starts it from the
 * adapter's activity.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.activity.OrderDetailActivity;
import com.valroto.jek.driver.activity.RideDetailsActivity;
import com.valroto.jek.driver.pojo.customerFeedback.FeedbackListItem;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterFeedback extends RecyclerView.Adapter<AdapterFeedback.FeedbackHolder> {
    private Activity activity;
    /**
     * Stored as passed; holder positions index straight into it, so changes must be followed by an
     * adapter notification.
     */
    private List<FeedbackListItem> listFeedback;

    public AdapterFeedback(Activity activity, List<FeedbackListItem> listFeedback) {
        this.activity = activity;
        this.listFeedback = listFeedback;
    }

    @NonNull
    @Override
    public FeedbackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while screens are started from the stored activity.
        // attachToRoot false leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_feedback, parent, false);
        return new FeedbackHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHolder holder, int position) {
        FeedbackListItem feedbackListItem = listFeedback.get(position);
        // The picture is loaded only when CommonUtil.isStringEmpty reports the URL as non-empty;
        // otherwise a recycled row's pending load is cancelled and the default picture shown.
        if (!CommonUtil.isStringEmpty(feedbackListItem.getUserProfileImage())) {
            Picasso.get().load(feedbackListItem.getUserProfileImage()).into(holder.ivFeedbackCustomerPic);
        } else {
            Picasso.get().load((String) null).placeholder(R.drawable.avatar_driver).into(holder.ivFeedbackCustomerPic);
        }
        holder.tvFeedbackCustomerName.setText(feedbackListItem.getUserName());
        holder.ratingFeedbackCustomerGiveRating.setRating(feedbackListItem.getRating());
        holder.tvFeedbackCustomerReview.setText(feedbackListItem.getComment());
        // A single space is prepended to the category name: "Taxi" shows as " Taxi", and a null
        // name shows as " null" through string concatenation.
        holder.tvFeedbackCustomServiceName.setText(" "+feedbackListItem.getServiceCategoryName());
        holder.tvFeedbackCustomDateTime.setText(feedbackListItem.getDatetime());
    }

    @Override
    public int getItemCount() {
        return listFeedback.size();
    }

    /**
     * Inner class, so its listener can read listFeedback and call openDetail on the enclosing
     * adapter.
     */
    public class FeedbackHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_feedbackCustomerPic)
        ImageView ivFeedbackCustomerPic;
        @BindView(R.id.tv_feedbackCustomerName)
        TextView tvFeedbackCustomerName;
        @BindView(R.id.rating_feedbackCustomer_giveRating)
        RatingBar ratingFeedbackCustomerGiveRating;
        @BindView(R.id.tv_feedbackCustomer_review)
        TextView tvFeedbackCustomerReview;
        @BindView(R.id.tv_feedbackCustom_serviceName)
        TextView tvFeedbackCustomServiceName;
        @BindView(R.id.tv_feedbackCustom_DateTime)
        TextView tvFeedbackCustomDateTime;
        @BindView(R.id.iv_orderHistory_cal)
        ImageView ivOrderHistoryCal;

        public FeedbackHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder, not on each bind, so it must find its data
            // by position at click time.
            ivOrderHistoryCal.setOnClickListener(v -> {
                // getLayoutPosition is read on each click, so the values come from whichever item
                // the holder shows now. The item is looked up three times, once per field.
                int rideId = listFeedback.get(getLayoutPosition()).getRideId();
                String serviceTypeName = listFeedback.get(getLayoutPosition()).getServiceCategoryName();
                int serviceCategoryId = listFeedback.get(getLayoutPosition()).getServiceCategoryId();
                openDetail(rideId, serviceCategoryId, serviceTypeName);
            });
        }
    }

    /**
     * Categories from 5 upwards (store deliveries) open OrderDetailActivity; the others open
     * RideDetailsActivity. Both screens get the same three extras.
     */
    private void openDetail(int rideId, int serviceCategoryId, String serviceTypeName) {
        Intent intent;
        // Worked: category 4 opens RideDetailsActivity, while 5 or 9 open OrderDetailActivity;
        // zero and negative ids also go to RideDetailsActivity.
        if (serviceCategoryId >= 5)
            intent = new Intent(activity, OrderDetailActivity.class);
        else
            intent = new Intent(activity, RideDetailsActivity.class);

        // keyRideId and keyServiceCateId go in as int extras and serviceType as a String, so a
        // receiver must read each one with the matching type.
        intent.putExtra("keyRideId", rideId);
        intent.putExtra("serviceType", serviceTypeName);
        intent.putExtra("keyServiceCateId", serviceCategoryId);
        activity.startActivity(intent);
    }

}
