/*
 * Shows one ride's invoice to the driver: it reads the ride id from the launching intent, fetches
 * the invoice over Retrofit, and fills the ride details, status badge, fare lines, address list
 * and courier card from it. The fetch runs only after a connectivity check; when offline, a retry
 * dialog calls the fetch again. The invoice is kept in a field because the chat button, the chat
 * launch and the status handling all read it after the response arrives. For statuses 4, 9 and 10
 * the chat button is hidden again, and the Firebase chat messages and the matching chat-user entry
 * for this driver and customer are deleted.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.RiderRidesAddressAdapter;
import com.valroto.jek.driver.pojo.transportRideInvoice.CourierDetails;
import com.valroto.jek.driver.pojo.transportRideInvoice.TransportRideInvoicePojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.dialogUtil.SimpleDialogUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RideDetailsActivity extends AppCompatActivity {

    private static final String TAG = "RideDetailsActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.ll_rideDetailStatus)
    LinearLayout ll_rideDetailStatus;
    @BindView(R.id.iv_rideDetailStatus)
    ImageView ivRideDetailStatus;
    @BindView(R.id.tv_rideDetailStatus)
    TextView tvRideDetailStatus;

    @BindView(R.id.iv_rideDetail_UserPic)
    ImageView ivRideDetailUserPic;
    @BindView(R.id.tv_rideDetailUserName)
    TextView tvRideDetailUserName;
    @BindView(R.id.rating_rideDetailUserRate)
    RatingBar ratingRideDetailUserRate;
    @BindView(R.id.tv_rideDetailBookingId)
    TextView tvRideDetailBookingId;
    @BindView(R.id.tv_rideDetailDateAndTimeValue)
    TextView tvRideDetailDateAndTimeValue;
    @BindView(R.id.tv_rideDetailDistanceValue)
    TextView tvRideDetailDistanceValue;
    @BindView(R.id.tv_rideDetailTimeTakenValue)
    TextView tvRideDetailTimeTakenValue;
    @BindView(R.id.tv_rideDetailCost_per_kmValue)
    TextView tvRideDetailCostPerKmValue;
    @BindView(R.id.tv_rideDetailBaseFareValue)
    TextView tvRideDetailBaseFareValue;
    @BindView(R.id.tv_rideDetailRideFare)
    TextView tvRideDetailRideFare;
    @BindView(R.id.tv_rideDetailBaseRideValue)
    TextView tvRideDetailBaseRideValue;
    @BindView(R.id.tv_rideDetailTax)
    TextView tvRideDetailTax;
    @BindView(R.id.tv_rideDetailTaxValue)
    TextView tvRideDetailTaxValue;
    @BindView(R.id.tv_rideDetailTotalValue)
    TextView tvRideDetailTotalValue;
    @BindView(R.id.tv_rideDetailPaymentTypeValue)
    TextView tvRideDetailPaymentTypeValue;

    @BindView(R.id.tv_rideDetailMinAdjustmentAmt)
    TextView tvRideDetailMinAdjustmentAmt;
    @BindView(R.id.tv_rideDetailMinAdjustmentAmtValue)
    TextView tvRideDetailMinAdjustmentAmtValue;

    @BindView(R.id.card_courierDetail)
    CardView cardCourierDetail;
    @BindView(R.id.tv_courierDetailRecipientName)
    TextView tvCourierDetailRecipientName;
    @BindView(R.id.tv_courierDetailHouseLandmark)
    TextView tvCourierDetailHouseLandmark;
    @BindView(R.id.tv_courierDetailRecipientCoNo)
    TextView tvCourierDetailRecipientCoNo;
    @BindView(R.id.tv_courierDetailGoodsDimension)
    TextView tvCourierDetailGoodsDimension;
    @BindView(R.id.tv_courierDetailGoodsWeight)
    TextView tvCourierDetailGoodsWeight;
    @BindView(R.id.tv_courierDetailGoodsItem)
    TextView tvCourierDetailGoodsItem;

    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;

    @BindView(R.id.tv_rideDetailDiscount)
    TextView tvRideDetailDiscount;
    @BindView(R.id.tv_rideDetailDiscountValue)
    TextView tvRideDetailDiscountValue;

    @BindView(R.id.tv_rideDetailPaymentSettlementTitle)
    TextView tvRideDetailPaymentSettlementTitle;
    @BindView(R.id.tv_rideDetailPaymentSettlementValue)
    TextView tvRideDetailPaymentSettlementValue;

    @BindView(R.id.btn_chat)
    Button btnChat;

    @BindView(R.id.tv_rideDetail_cancelReason)
    TextView tvRideDetailCancelReason;
    @BindView(R.id.l_layout_rideDetailCancelReason)
    LinearLayout l_layout_rideDetailCancelReason;

    /**
     * Created in initialization and refilled with the invoice's address list each time
     * setRideDetails runs.
     */
    RiderRidesAddressAdapter riderRidesAddressAdapter;
    @BindView(R.id.tv_rideDetailTip)
    TextView tvRideDetailTip;

    @BindView(R.id.tv_rideDetailTipValue)
    TextView tvRideDetailTipValue;

    @BindView(R.id.tv_rideDetailTimeFare)
    TextView tvRideDetailTimeFare;
    @BindView(R.id.tv_rideDetailTimeFareValue)
    TextView tvRideDetailTimeFareValue;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Null until a successful response with a body arrives; openChatActivity and finishChat both
     * check it for null before reading it.
     */
    private TransportRideInvoicePojo rideInvoicePojo;

    /**
     * Built once in initialization, before the first fetch, and reused by checkInternetConn every
     * time the connection is missing.
     */
    private SimpleDialogUtil internetConnDialog;
    /**
     * Read from the intent extra "keyRideId", defaulting to 0 when the extra is absent; kept so
     * the retry dialog can request the same ride again.
     */
    private int rideId;
    private int serviceCatId;

    /**
     * ButterKnife.bind must run before initialization, because initialization writes to bound
     * views such as the toolbar title and the RecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_ride_details);

        ButterKnife.bind(this);

        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.ride_details));
        // The intent must be read before getRideDetail below, which uses the rideId field read
        // here.
        getIntentData();

        riderRidesAddressAdapter = new RiderRidesAddressAdapter();
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(riderRidesAddressAdapter);

        // This must exist before getRideDetail runs, since an offline check shows this dialog.
        internetConnDialog = new SimpleDialogUtil(this);

        getRideDetail(rideId);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        rideId = intent.getIntExtra("keyRideId", 0);
        serviceCatId = intent.getIntExtra("keyServiceCateId", 0);
    }

    /**
     * ButterKnife sends clicks on both the toolbar back icon and the chat button to this one
     * method, and it branches on the clicked view's id.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btn_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_chat:
                openChatActivity();
                break;
        }
    }

    /**
     * Does nothing while rideInvoicePojo is still null, so a tap before the invoice loads is
     * ignored. The driver's name is built as first name, a space, then last name, and the
     * customer's id, name, image and FCM token are taken from the invoice.
     */
    private void openChatActivity() {
        if (rideInvoicePojo != null) {
            Intent intent = new Intent(this, ChattingActivity.class);
            String driverName = MyApp.prefUtill.getFirstName() + " " + MyApp.prefUtill.getLastName();
            intent.putExtra("keyDriverId", MyApp.prefUtill.getDriverId());
            intent.putExtra("keyDriverName", driverName);
            intent.putExtra("keyIsFromChatHistory", false);
            intent.putExtra("keyChatWithFCMToken", rideInvoicePojo.getUserFcmToken());
            intent.putExtra("keyChatWithId", rideInvoicePojo.getUserId());
            intent.putExtra("keyChatWithName", rideInvoicePojo.getUserName());
            intent.putExtra("keyChatWithImage", rideInvoicePojo.getUserProfileImage());
            intent.putExtra("keyChatWithServicesName", getString(R.string.customer));
            startActivity(intent);
        }
    }

    /**
     * The parameter shadows the field; the retry path passes the field back in, so both always
     * hold the same id.
     */
    private void getRideDetail(final int rideId) {
        // When offline, checkInternetConn has already shown the retry dialog, so this method just
        // returns without sending a request.
        if (checkInternetConn()) {
            int driverId = MyApp.prefUtill.getDriverId();
            String accessToken = MyApp.prefUtill.getAccessToken();
            int driverServiceId = MyApp.prefUtill.getDriverServiceId();


            Log.d(TAG, "getRideDetail: " + " driverId " + driverId +
                    " driverServiceId " + driverServiceId + " rideId " + rideId);
            // The full-screen progress overlay is shown here and hidden in both onResponse and
            // onFailure, so every finished request removes it.
            rlProgressbarFull.setVisibility(View.VISIBLE);
            Call<TransportRideInvoicePojo> rideDetailModelCall = RetrofitClient.getApiInterface().callTransportRideInvoiceApi(driverId, accessToken, driverServiceId, rideId);
            rideDetailModelCall.enqueue(new Callback<TransportRideInvoicePojo>() {
                @Override
                public void onResponse(Call<TransportRideInvoicePojo> call, Response<TransportRideInvoicePojo> response) {
                    // A non-2xx response is only logged and a null body is skipped, so in those
                    // cases the screen stays unfilled and the chat button is not made visible.
                    if (response.isSuccessful()) {
                        rideInvoicePojo = response.body();
                        if (rideInvoicePojo != null) {
                            // The chat button is made visible before setRideDetails runs, so that
                            // changeRideStatus → finishChat can hide it again for statuses 4, 9
                            // and 10. The invoice field is already assigned by now, which
                            // finishChat depends on.
                            btnChat.setVisibility(View.VISIBLE);
                            String apiMsg = CommonUtil.getApiMsg(RideDetailsActivity.this, rideInvoicePojo.getMessageCode());
                            Log.d(TAG, "onResponse: " + rideInvoicePojo.toString());

                            int status = rideInvoicePojo.getStatus();
                            // When the API status check fails, the message resolved from the
                            // invoice's message code is shown as a toast and none of the detail
                            // views are filled.
                            boolean apiStatus = CommonUtil.isApiStatus(RideDetailsActivity.this, status, apiMsg, true);
                            if (apiStatus) {
                                setRideDetails(rideInvoicePojo);
                            } else {
                                CommonUtil.showToast(RideDetailsActivity.this, apiMsg);
                            }
                        }
                    } else {
                        // Logging the Response prints its HTTP status and message; the user sees
                        // nothing in this case.
                        Log.d(TAG, "onResponse: " + response);
                    }
                    rlProgressbarFull.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<TransportRideInvoicePojo> call, Throwable t) {
                    rlProgressbarFull.setVisibility(View.GONE);
                    Log.d(TAG, "onFailure: " + t.toString());
                }
            });
        }
    }

    /**
     * The parameter is the same object as the rideInvoicePojo field, which was assigned just
     * before this call.
     */
    private void setRideDetails(TransportRideInvoicePojo rideInvoicePojo) {

        // The status badge is set first; for some statuses this also triggers the Firebase chat
        // cleanup in finishChat.
        changeRideStatus(rideInvoicePojo.getRideStatus());
        riderRidesAddressAdapter.updateData(rideInvoicePojo.getAddressList());

        String profileImage = rideInvoicePojo.getUserProfileImage();
        String userName = rideInvoicePojo.getUserName();
        float userRating = rideInvoicePojo.getUserRating();
        String rideNo = rideInvoicePojo.getRideNo();
        String rideDate = rideInvoicePojo.getRideDate();
        String totalDistance = rideInvoicePojo.getTotalDistance();
        String etaTime = rideInvoicePojo.getEtaTime();
        double costPerKm = rideInvoicePojo.getCostPerKm();
        double baseFare = rideInvoicePojo.getBaseFare();
        double tax = rideInvoicePojo.getTax();
        double discount = rideInvoicePojo.getDiscount();
        double rideFare = rideInvoicePojo.getRideFare();
        double minAdjustmentAmount = rideInvoicePojo.getMinAdjustmentAmount();
        String promocodeName = rideInvoicePojo.getPromocodeName();
        double totalPay = rideInvoicePojo.getTotalPay();

        double tip = rideInvoicePojo.getTip();
        // The tip label is shown only for a positive tip. When the tip is zero or negative, only
        // the label is hidden and the value view keeps its layout visibility.
        if (tip > 0) {
            tvRideDetailTip.setVisibility(View.VISIBLE);
            tvRideDetailTipValue.setText(CommonUtil.getAmountWithCurrency(tip));
        } else {
            tvRideDetailTip.setVisibility(View.GONE);
        }
        String paymentType = CommonUtil.getPaymentTypeString(this, rideInvoicePojo.getPaymentType());

        // A blank or whitespace-only URL skips loading and leaves the image view as the layout
        // defines it. Picasso's resize with height 0 scales the image to 500 px wide and keeps its
        // aspect ratio, and it falls back to the avatar drawable if loading fails.
        if (profileImage.trim().length() > 0) {
            Picasso.get().load(profileImage).resize(500, 0)
                    .error(R.drawable.avatar_driver).into(ivRideDetailUserPic);
        }

        // The settle or unsettle line appears only for ride status 9, and the driver settle status
        // picks which text is shown: 1 gives "settle", any other value gives "unsettle".
        if (rideInvoicePojo.getRideStatus() == 9) {

            if (rideInvoicePojo.getDriverPaySettleStatus() == 1) {
                tvRideDetailPaymentSettlementValue.setText(getResources().getString(R.string.settle));
            } else {
                tvRideDetailPaymentSettlementValue.setText(getResources().getString(R.string.unsettle));
            }
            tvRideDetailPaymentSettlementTitle.setVisibility(View.VISIBLE);
            tvRideDetailPaymentSettlementValue.setVisibility(View.VISIBLE);
        } else {
            tvRideDetailPaymentSettlementTitle.setVisibility(View.GONE);
            tvRideDetailPaymentSettlementValue.setVisibility(View.GONE);
        }

        tvRideDetailUserName.setText(userName);
        ratingRideDetailUserRate.setRating(userRating);
        // For a rideNo of "123", this shows the booking_id string followed by " #123".
        tvRideDetailBookingId.setText(getString(R.string.booking_id) + " #" + rideNo);
        tvRideDetailDateAndTimeValue.setText(rideDate);
        tvRideDetailDistanceValue.setText(totalDistance);
        tvRideDetailTimeTakenValue.setText(etaTime);

        tvRideDetailCostPerKmValue.setText(CommonUtil.getAmountWithCurrency(costPerKm));
        tvRideDetailBaseFareValue.setText(CommonUtil.getAmountWithCurrency(baseFare));
        tvRideDetailBaseRideValue.setText(CommonUtil.getAmountWithCurrency(rideFare));

        // The tax views are made visible only for a positive tax; otherwise their visibility is
        // left as the layout sets it.
        if (tax > 0) {
            tvRideDetailTax.setVisibility(View.VISIBLE);
            tvRideDetailTaxValue.setVisibility(View.VISIBLE);
            tvRideDetailTaxValue.setText(CommonUtil.getAmountWithCurrency(tax));
        }

        tvRideDetailTotalValue.setText(CommonUtil.getAmountWithCurrency(totalPay));
        tvRideDetailPaymentTypeValue.setText(paymentType);


        // Discount and minimum adjustment are handled by helpers that hide or fill their label and
        // value pairs based on whether the amount is non-zero.
        setRideDiscount(discount, promocodeName);
        setMinAdjustAmount(minAdjustmentAmount);

        double timeFareAmount = rideInvoicePojo.getTimeFareAmount();

        // The time-fare line appears only for a positive amount. With a cost per minute of 2.0,
        // the label reads the timeFare string, then " (", the amount 2.0 formatted with currency,
        // then "/1 min)".
        if (timeFareAmount > 0) {

            double costPerMin = rideInvoicePojo.getCostPerMin();

            String timeFare = getString(R.string.timeFare) + " (" + CommonUtil.getAmountWithCurrency(costPerMin) + "/1 min)";
            tvRideDetailTimeFare.setText(timeFare);
            tvRideDetailTimeFareValue.setText(CommonUtil.getAmountWithCurrency(timeFareAmount));
            tvRideDetailTimeFare.setVisibility(View.VISIBLE);
        } else {
            tvRideDetailTimeFare.setVisibility(View.GONE);
        }

        CourierDetails courierDetails = rideInvoicePojo.getCourierDetails();
        // The courier card is shown only when the invoice carries courier details; otherwise it
        // keeps its layout visibility.
        if (courierDetails != null) {
            cardCourierDetail.setVisibility(View.VISIBLE);

            String recipientName = courierDetails.getRecipientName();
            String houseName = courierDetails.getHouseName();
            String recipientContactNumber = courierDetails.getRecipientContactNumber();
            // Height comes before width, so a height of 10 and a width of 20 show as "10 x 20".
            String goodsDimension = courierDetails.getGoodsHeight() + " x " + courierDetails.getGoodsWidth();
            int goodsWeight = courierDetails.getGoodsWeight();
            String description = courierDetails.getDescription();

            tvCourierDetailRecipientName.setText(recipientName);
            tvCourierDetailHouseLandmark.setText(houseName);
            tvCourierDetailRecipientCoNo.setText(recipientContactNumber);
            tvCourierDetailGoodsDimension.setText(goodsDimension);
            // Concatenating with an empty string turns the int into text, so setText(CharSequence)
            // is called instead of the overload that takes a resource id.
            tvCourierDetailGoodsWeight.setText("" + goodsWeight);
            tvCourierDetailGoodsItem.setText(description);
        }
    }

    /**
     * Each known status code gets its own RIDE_STATUS string and a colour style: yellow for 0–3
     * and 5–8, red for 4 and 10, green for 9. Any other code leaves the badge unchanged.
     */
    private void changeRideStatus(int status) {
        switch (status) {
            case 0:
                setYellowLayout(getString(R.string.RIDE_STATUS_0));
                break;
            case 1:
                setYellowLayout(getString(R.string.RIDE_STATUS_1));
                break;
            case 2:
                setYellowLayout(getString(R.string.RIDE_STATUS_2));
                break;
            case 3:
                setYellowLayout(getString(R.string.RIDE_STATUS_3));
                break;
            case 4:
                // Statuses 4, 9 and 10 also hide the chat button and delete the stored chat for
                // this driver and customer.
                finishChat();
                setRedLayout(getString(R.string.RIDE_STATUS_4));
                break;
            case 5:
                setYellowLayout(getString(R.string.RIDE_STATUS_5));
                break;
            case 6:
                setYellowLayout(getString(R.string.RIDE_STATUS_6));
                break;
            case 7:
                setYellowLayout(getString(R.string.RIDE_STATUS_7));
                break;
            case 8:
                setYellowLayout(getString(R.string.RIDE_STATUS_8));
                break;
            case 9:
                finishChat();
                setGreenLayout(getString(R.string.RIDE_STATUS_9));
                break;

            case 10:
                finishChat();
                setRedLayout(getString(R.string.RIDE_STATUS_10));
                break;
        }
    }

    /**
     * Each of the three layout helpers sets the badge's background, icon and text together, so one
     * call always leaves the badge consistent.
     */
    private void setGreenLayout(String status) {
        ll_rideDetailStatus.setBackground(getResources().getDrawable(R.drawable.main_right_side_round_corner_green_bg));
        ivRideDetailStatus.setImageResource(R.drawable.main_ic_successful);
        tvRideDetailStatus.setText(status);
    }

    private void setRedLayout(String status) {
        ll_rideDetailStatus.setBackground(getResources().getDrawable(R.drawable.main_right_side_round_corner_red_bg));
        ivRideDetailStatus.setImageResource(R.drawable.main_ic_cancel_circular);
        tvRideDetailStatus.setText(status);
    }

    private void setYellowLayout(String status) {
        ll_rideDetailStatus.setBackground(getResources().getDrawable(R.drawable.main_right_side_round_corner_yellow_bg));
        ivRideDetailStatus.setImageResource(R.drawable.main_ic_ongoing);
        tvRideDetailStatus.setText(status);
    }

    private void finishChat() {
        // The button is hidden before the null check, so it is hidden even when no invoice is
        // available for the cleanup.
        btnChat.setVisibility(View.GONE);

        if (rideInvoicePojo == null)
            return;

        // Chat ids use a "p_" prefix for the driver and a "u_" prefix for the customer, so driver
        // 5 and user 7 give the message key "p_5_u_7".
        String sender_id = "p_" + MyApp.prefUtill.getDriverId();
        final String receiver_id = "u_" + rideInvoicePojo.getUserId();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        // The whole message thread under chat/messages for this driver–customer pair is removed
        // without waiting for the result.
        DatabaseReference idReference = firebaseDatabase.getReference().child("chat").child("messages").child(sender_id + "_" + receiver_id);
        if (idReference != null)
            idReference.removeValue();

        // Under chat/users, the entries belong to the driver's id, and each child records the
        // receiver_id of one conversation.
        idReference = firebaseDatabase.getReference().child("chat").child("users").child(sender_id);
        if (idReference != null && rideInvoicePojo != null) {
            idReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The listener reads the data once. A missing receiver_id is compared as an
                    // empty string, so it never matches, and only the first child whose
                    // receiver_id equals this customer's id is removed.
                    for (DataSnapshot next : snapshot.getChildren()) {
                        Object receiverId = next.child("receiver_id").getValue();
                        if ((receiverId != null ? receiverId.toString() : "").equals(receiver_id)) {
                            next.getRef().removeValue();
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }

    /**
     * A non-zero discount, whether positive or negative, shows the amount with the promo code name
     * as its label. A zero discount hides both views.
     */
    private void setRideDiscount(double rideDiscount, String promocodeName) {
        if (rideDiscount != 0) {
            tvRideDetailDiscountValue.setText(CommonUtil.getAmountWithCurrency(rideDiscount));
            tvRideDetailDiscount.setText(promocodeName);

            tvRideDetailDiscountValue.setVisibility(View.VISIBLE);
            tvRideDetailDiscount.setVisibility(View.VISIBLE);
        } else {
            tvRideDetailDiscountValue.setVisibility(View.GONE);
            tvRideDetailDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * A zero amount hides both the label and the value. A non-zero amount only sets the value
     * text, so the views stay as visible as the layout makes them.
     */
    private void setMinAdjustAmount(double minAdjustmentAmount) {
        if (minAdjustmentAmount != 0) {
            tvRideDetailMinAdjustmentAmtValue.setText(CommonUtil.getAmountWithCurrency(minAdjustmentAmount));
        } else {
            tvRideDetailMinAdjustmentAmtValue.setVisibility(View.GONE);
            tvRideDetailMinAdjustmentAmt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true at once when connected. Otherwise it shows the reusable dialog and returns
     * false, so the caller skips its request.
     */
    private boolean checkInternetConn() {
        boolean internetConnected = CommonUtil.isInternetConnected(this);
        if (internetConnected)
            return true;
        else {
            internetConnDialog.setTitle(getString(R.string.internet_conn_lost_title))
                    .setRightBtn(true, getString(R.string.retry))
                    .setLeftBtn(true, getString(R.string.cancel))
                    .setCancelable(false)
                    .setOnDialogConnListener(new SimpleDialogUtil.ConnDialogListener() {
                        @Override
                        public void onDialogConnBtnClick(boolean retry, AlertDialog alertDialog) {
                            if (retry) {
                                // The dialog is dismissed first: the retry goes back through
                                // getRideDetail, which checks the connection again and can show
                                // this dialog once more.
                                internetConnDialog.dismiss();
                                getRideDetail(rideId);
                            } else {
                                // Cancel only dismisses the dialog, and the screen stays without
                                // ride data until it is opened again.
                                internetConnDialog.dismiss();
                            }
                        }
                    }).show();
        }
        return false;
    }
}
