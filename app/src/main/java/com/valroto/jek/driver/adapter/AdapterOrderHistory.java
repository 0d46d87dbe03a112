/*
 * Shows a driver's ride history as a RecyclerView list and opens the matching screen when a row is
 * tapped. The adapter keeps the caller's RideHistoryItem list. onCreateViewHolder inflates
 * custom_order_history, and onBindViewHolder fills the icon, category name, date, time and amount,
 * then turns rideStatus into a coloured status badge through setYellowLayout, setGreenLayout or
 * setRedLayout. Each OrderHistoryHolder binds its views with ButterKnife. On a tap it reads the
 * item at its current adapter position and chooses among RideActivity, a schedule message and
 * openDetail, based on ride type, status and CommonUtil.isTimeBeforeOneHour. The activity passed
 * in supplies strings and drawables and is the context used to start screens.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.OrderDetailActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.activity.RideDetailsActivity;
import com.valroto.jek.driver.interfaces.RvClickListener;
import com.valroto.jek.driver.pojo.rideHistory.RideHistoryItem;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterOrderHistory extends RecyclerView.Adapter<AdapterOrderHistory.OrderHistoryHolder> {

    private static final String TAG = "===adapterOrderHistory";
    /**
     * The caller's list is used as given, not copied. Later changes to it appear only after a
     * notify call on this adapter.
     */
    private List<RideHistoryItem> listRideHistory;
    private Activity activity;
    private RvClickListener rvClickListener;

    public AdapterOrderHistory(Activity activity,List<RideHistoryItem> listHistoryOfRide, RvClickListener rvClickListener) {
        this.activity = activity;
        this.listRideHistory = listHistoryOfRide;
        this.rvClickListener = rvClickListener;
    }

    @NonNull
    @Override
    public OrderHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the adding of the view to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_history, parent, false);
        return new OrderHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryHolder holder, int position) {

        // position always lies between 0 and getItemCount() - 1, so it indexes this same list.
        RideHistoryItem rideHistoryItem = listRideHistory.get(position);

        String serviceCategoryIcon = rideHistoryItem.getServiceCategoryIcon();
        int serviceCategoryId = rideHistoryItem.getServiceCategoryId();
        // Picasso rejects an empty path. With no icon a null path cancels a recycled row's pending
        // load and clears its image.
        if (!TextUtils.isEmpty(serviceCategoryIcon)){
            Picasso.get().load(serviceCategoryIcon).into(holder.ivOrderHistoryImg);
        } else {
            Picasso.get().load((String) null).into(holder.ivOrderHistoryImg);
        }

        holder.tvServiceCateName.setText(rideHistoryItem.getServiceCategoryName());

        holder.tvOrderHistoryDate.setText(rideHistoryItem.getRideDate());
        holder.tvOrderHistoryTime.setText(rideHistoryItem.getRideTime());

        holder.tvOrderHistoryAmount.setText(CommonUtil.getAmountWithCurrency(rideHistoryItem.getRideAmount()));

        // Status codes map to badges as follows: 1 and 2 give approved in yellow, 3, 5, 6, 7 and 8
        // give ongoing in yellow, 4 and 10 give cancelled in red, and 9 gives completed in green.
        // For example, status 6 gets the yellow background, ic_on_going and the ongoing string.
        // Values that match no case change none of the status views.
        switch (rideHistoryItem.getRideStatus()){
            case 1 :
                setYellowLayout(holder,activity.getString(R.string.approved)); break;
            case 2 :
                setYellowLayout(holder,activity.getString(R.string.approved)); break;
            case 3 :
                setYellowLayout(holder,activity.getString(R.string.ongoing)); break;
            case 4 :
                setRedLayout(holder,activity.getString(R.string.cancelled));break;
            case 5 :
                setYellowLayout(holder,activity.getString(R.string.ongoing)); break;
            case 6 :
                setYellowLayout(holder,activity.getString(R.string.ongoing)); break;
            case 7 :
                setYellowLayout(holder,activity.getString(R.string.ongoing)); break;
            case 8 :
                setYellowLayout(holder,activity.getString(R.string.ongoing)); break;
            case 9 :
                setGreenLayout(holder,activity.getString(R.string.completed)); break;
            case 10 :
                setRedLayout(holder,activity.getString(R.string.cancelled)); break;

        }




    }
    /**
     * Each of the three setters writes the background, the icon and the text, so a matched status
     * fully replaces whatever badge a recycled row showed before.
     */
    private void setYellowLayout(OrderHistoryHolder holder,String message){
        holder.llOrderStatus.setBackground(CommonUtil.getDrawable(activity,R.drawable.main_left_side_round_corner_yellow_bg));
        holder.ivOrderHistoryStatus.setImageResource(R.drawable.ic_on_going);
        holder.tvOrderHistoryStatus.setText(message);
    }
    private void setGreenLayout(OrderHistoryHolder holder,String message){
        holder.llOrderStatus.setBackground(CommonUtil.getDrawable(activity,R.drawable.main_left_side_round_corner_green_bg));
        holder.ivOrderHistoryStatus.setImageResource(R.drawable.ic_successful);
        holder.tvOrderHistoryStatus.setText(message);
    }
    private void setRedLayout(OrderHistoryHolder holder,String message){
        holder.llOrderStatus.setBackground(CommonUtil.getDrawable(activity,R.drawable.main_left_side_round_corner_red_bg));
        holder.ivOrderHistoryStatus.setImageResource(R.drawable.ic_cancel_rounded);
        holder.tvOrderHistoryStatus.setText(message);
    }

    /**
     * The count comes straight from the list size, so the list passed to the constructor must not
     * be null.
     */
    @Override
    public int getItemCount() {
        return listRideHistory.size();
    }

    /**
     * An inner, non-static class, so its click handling can read listRideHistory and activity from
     * the enclosing adapter.
     */
    public class OrderHistoryHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_order_status_orderHistory)
        LinearLayout llOrderStatus;

        @BindView(R.id.iv_orderHistory_img)
        ImageView ivOrderHistoryImg;
        @BindView(R.id.iv_orderHistoryStatus)
        ImageView ivOrderHistoryStatus;

        @BindView(R.id.tv_orderHistoryStatus)
        TextView tvOrderHistoryStatus;
        @BindView(R.id.tv_service_cate_name_OH)
        TextView tvServiceCateName;
        @BindView(R.id.tv_orderHistoryDate)
        TextView tvOrderHistoryDate;
        @BindView(R.id.tv_orderHistoryTime)
        TextView tvOrderHistoryTime;
        @BindView(R.id.tv_orderHistoryAmount)
        TextView tvOrderHistoryAmount;

        @BindView(R.id.cl_main_orderHistory)
        ConstraintLayout clMain;

        public OrderHistoryHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the listener below, because clMain stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this,itemView);

            // The listener is set once per holder but looks up the item at tap time through
            // getAdapterPosition. It therefore follows whichever row the recycled holder currently
            // shows.
            clMain.setOnClickListener(v->{

                int rideId = listRideHistory.get(getAdapterPosition()).getRideId();
                int cateId = listRideHistory.get(getAdapterPosition()).getServiceCategoryId();
                String typeName = listRideHistory.get(getAdapterPosition()).getServiceCategoryName();
                RideHistoryItem rideHistoryItem = listRideHistory.get(getAdapterPosition());
                int rideStatus = rideHistoryItem.getRideStatus();

                // Only ride type 1 goes through the time and status checks; every other type opens
                // the detail screen directly.
                if (rideHistoryItem.getRideType()==1) {
                    String rideDateTime = listRideHistory.get(getAdapterPosition()).getRideDateTime();

                    // Inside the one-hour window, rides not yet finished (status other than 9, 4
                    // or 10) reopen RideActivity with the ride id, and its category in the pref
                    // RideActivity reads. Completed or cancelled rides open details instead.
                    if (CommonUtil.isTimeBeforeOneHour(rideDateTime)){
                        if (rideStatus != 9 && rideStatus != 4 && rideStatus != 10){
                            // The category id is stored before RideActivity starts, so it is
                            // already in place when that screen reads it.
                            MyApp.prefUtill.setRunningRideServiceCateId(cateId);
                            Intent rideActIntent = new Intent(activity, RideActivity.class);
                            rideActIntent.putExtra("keyRideId", rideId);
                            activity.startActivity(rideActIntent);
                        }else {
                            openDetail(rideId,cateId,typeName);
                        }
                    }else {
                        // Outside the window completed or cancelled rides (9, 4, 10) open
                        // details. Every other status shows the schedule message and does not
                        // navigate.
                        if (rideStatus != 9 && rideStatus != 4 && rideStatus != 10){
                            // The snackbar is anchored on the tapped row's main layout.
                            CommonUtil.snackbarToast(clMain,activity.getString(R.string.schedule_time_msg));
                        }else {
                            openDetail(rideId,cateId,typeName);
                        }
                    }

                }else {
                    openDetail(rideId,cateId,typeName);
                }

                


            });


        }

        /**
         * Starts a detail screen for the tapped ride. It passes the category name as serviceType,
         * the ride id as keyRideId and the category id as keyServiceCateId, under the same keys
         * for both screens.
         */
        private void openDetail(int rideId,int cateId,String typeName){
            Intent rideDetailActIntent;

            // Categories from 5 upwards are orders, the rest are rides
            if (cateId >= 5){
                rideDetailActIntent = new Intent(activity, OrderDetailActivity.class);

            }else {
                rideDetailActIntent = new Intent(activity, RideDetailsActivity.class);
            }

            rideDetailActIntent.putExtra("serviceType", typeName);
            rideDetailActIntent.putExtra("keyRideId", rideId);
            rideDetailActIntent.putExtra("keyServiceCateId", cateId);

            activity.startActivity(rideDetailActIntent);
        }


    }


}
