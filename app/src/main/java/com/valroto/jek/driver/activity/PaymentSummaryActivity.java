/*
 * Shows the fare summary of a finished trip and steps the driver through the last ride statuses.
 * onCreate binds the views and reads the ride from the launching Intent. The service category then
 * sets one of the ride, courier or delivery flags, which picks the invoice request that fills
 * either an itemised breakdown or a single delivery total. The next button and the rating and
 * completion dialogs each work out the next status from the current one, send it, and store the
 * status the server returns. changeRideStatusWiseLayout then opens the next dialog or closes the
 * screen, so fields such as rideStatus, apiRideStatus, totalPay, rating and comment carry state
 * across these callbacks.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.RiderRidesAddressAdapter;
import com.valroto.jek.driver.pojo.acceptReq.RideDetails;
import com.valroto.jek.driver.pojo.deliveryRideInvoice.DeliveryRideInvoicePojo;
import com.valroto.jek.driver.pojo.transportRideInvoice.AddressListItem;
import com.valroto.jek.driver.pojo.transportRideInvoice.TransportRideInvoicePojo;
import com.valroto.jek.driver.pojo.updateRideStatus.UpdateRideStatusPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.dialogUtil.DialogRideCompleted;
import com.valroto.jek.driver.util.dialogUtil.DialogRideRatingUtil;
import com.valroto.jek.driver.util.dialogUtil.SimpleDialogUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.link.driver.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSummaryActivity extends AppCompatActivity { 
    private static final String TAG = "===paymentSummary";
    /**
     * Tag for the log lines that trace each computed status value as it moves toward the update
     * request.
     */
    private static final String STATUS_TAG = "===status";
    @BindView(R.id.progress_payment)
    ProgressBar progressBarPayment;
    @BindView(R.id.cl_full_layout_paymentSummary)
    ConstraintLayout clFullLayout;
    @BindView(R.id.cl_main_payment_summary)
    ConstraintLayout clMain;
    @BindView(R.id.tv_ride_fare)
    TextView tvRideFare;
    @BindView(R.id.tv_paymentSummaryBookingID)
    TextView tvPaymentSummaryBookingID;
    @BindView(R.id.tv_paymentSummaryDateTime)
    TextView tvPaymentSummaryDateTime;
    @BindView(R.id.tv_paymentSummery_BaseFareValue)
    TextView tvPaymentSummeryBaseFareValue;
    @BindView(R.id.tv_payment_type_value_paymentSummary)
    TextView tvPaymentTypeValue;
    @BindView(R.id.tv_paymentSummery_subTotalValue)
    TextView tvPaymentSummerySubTotalValue;
    @BindView(R.id.tv_paymentSummery_tax)
    TextView tvPaymentSummeryTax;
    @BindView(R.id.tv_paymentSummery_DistanceFareValue)
    TextView tvPaymentSummeryDistanceFareValue;
    @BindView(R.id.tv_paymentSummery_TimeTakenValue)
    TextView tvPaymentSummeryTimeTakenValue;
    @BindView(R.id.tv_paymentSummery_cost_per_kmValue)
    TextView tvPaymentSummeryCostPerKmValue;
    @BindView(R.id.tv_paymentSummery_tipValue)
    TextView tvPaymentSummeryTipValue;
    @BindView(R.id.tv_paymentSummery_discount)
    TextView tvPaymentSummeryDiscount;
    @BindView(R.id.tv_paymentSummery_discountValue)
    TextView tvPaymentSummeryDiscountValue;
    @BindView(R.id.tv_paymentSummery_taxValue)
    TextView tvPaymentSummeryTaxValue;
    @BindView(R.id.tv_paymentSummery_totalValue)
    TextView tvPaymentSummeryTotalValue;
    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;
    @BindView(R.id.tv_ride_fare_amount_PS)
    TextView tvRideFareAmount;
    @BindView(R.id.tv_paymentSummery_MinAdjustmentAmt)
    TextView tvPaymentSummeryMinAdjustmentAmt;
    @BindView(R.id.tv_paymentSummery_MinAdjustmentAmtValue)
    TextView tvPaymentSummeryMinAdjustmentAmtValue;
    /**
     * Shared by the ride and delivery paths; it is attached in initUI before any invoice arrives,
     * so either response only needs to push its address list into it.
     */
    RiderRidesAddressAdapter riderRidesAddressAdapter;
    @BindView(R.id.cl_payment_detail)
    ConstraintLayout clPaymentDetail;
    @BindView(R.id.cl_total_DS_paymentSummary)
    ConstraintLayout clTotalDS;
    @BindView(R.id.tv_paymentSummery_tip)
    TextView tvPaymentSummeryTip;
    @BindView(R.id.tv_paymentSummery_rideFareValue)
    TextView tvPaymentSummeryRideFareValue;
    @BindView(R.id.tv_paymentSummery_timeFare)
    TextView tvPaymentSummeryTimeFare;
    @BindView(R.id.tv_paymentSummery_timeFareValue)
    TextView tvPaymentSummeryTimeFareValue;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_total_DS_paymentSummary)
    TextView tvTotalDS;
    /**
     * Taken from the "keyRideDetails" extra; it supplies the ride id, service category, payment
     * type and the user id used for the chat paths.
     */
    private RideDetails rideDetails;
    /**
     * Last known ride status: it starts from the Intent extra and is replaced by the server's
     * reply after each update, and both getRideStatusForApi and changeRideStatusWiseLayout branch
     * on it.
     */
    private int rideStatus;
    /**
     * Status value sent in the next update request; it is recomputed from rideStatus just before
     * each send.
     */
    private int apiRideStatus;
    private int rideId;
    /**
     * Category from the ride details: 1 or 2 set isRide, 4 sets isCourier, and 5 to 10 set
     * isDelivery.
     */
    private int serviceCateId;
    /**
     * Set from whichever invoice loaded; it is shown in the collect-amount prompt and sent with
     * every status update, and stays 0 if no invoice was stored.
     */
    private double totalPay;
    /**
     * Together with isAppFromNotification, this decides whether status 9 opens HomeActivity with a
     * cleared stack or just finishes.
     */
    private boolean isRideRunningOrSchedule;
    private boolean isAppFromNotification;
    /**
     * Only one of these three flags can be set by setServiceCateWiseRide, and none is set for
     * categories outside 1, 2 and 4 to 10.
     */
    private boolean isRide;
    private boolean isCourier;
    private boolean isDelivery;
    private String cancelReason;
    /**
     * Filled by the rating dialog and sent with every later update, including the final one from
     * the completion dialog; until then they hold 0 and null.
     */
    private float rating;
    private String comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_summary);
        // Binding has to happen before initUI, because initUI and the invoice callbacks write to
        // the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Must run first so that rideId and the category flags exist before an invoice request is
        // chosen.
        getIntentData();
        riderRidesAddressAdapter = new RiderRidesAddressAdapter();
        rvLocations.setLayoutManager(new LinearLayoutManager(PaymentSummaryActivity.this));
        rvLocations.setAdapter(riderRidesAddressAdapter);
        // Categories 1, 2 and 4 use the transport invoice and 5 to 10 use the delivery invoice;
        // any other category requests nothing, so the layout stays as inflated.
        if (isRide || isCourier){
            callTransportRideInvoiceApi();
        }else {
            if (isDelivery){
                callDeliveryRideInvoiceApi();
            }
        }
    }

    /**
     * Fetches the delivery invoice using the driver id, access token, driver service id and
     * rideId. While waiting it shows the page spinner and hides the content. On an accepted reply
     * it stores totalPay, fills the delivery view and reveals the content. Every failure path
     * hides the spinner with a message, so the content stays hidden and only a snackbar appears.
     * When offline, only a snackbar is shown and no request is made.
     */
    private void callDeliveryRideInvoiceApi() {
        if (CommonUtil.isInternetConnected(PaymentSummaryActivity.this)) {
            loadingVisibility(false,true,"");
            Log.d(TAG, "callDeliveryRideInvoiceApi: dId::"+MyApp.prefUtill.getDriverId()+" dServiceId::"+MyApp.prefUtill.getDriverServiceId()+" rideId::"+rideId);
            RetrofitClient.getApiInterface().callDeliveryRideInvoiceApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), rideId).enqueue(new Callback<DeliveryRideInvoicePojo>() {
                @Override
                public void onResponse(Call<DeliveryRideInvoicePojo> call, Response<DeliveryRideInvoicePojo> response) {
                    if (response.isSuccessful()) {
                        DeliveryRideInvoicePojo deliveryRideInvoicePojo = response.body();
                        if (deliveryRideInvoicePojo != null) {
                            String msg = CommonUtil.getApiMsg(PaymentSummaryActivity.this, deliveryRideInvoicePojo.getMessageCode());
                            // Data is used only when CommonUtil.isApiStatus accepts the returned
                            // status; otherwise the mapped message is passed on to be shown.
                            if (CommonUtil.isApiStatus(PaymentSummaryActivity.this, deliveryRideInvoicePojo.getStatus(), msg, true)) {
                                Log.d(TAG, "onResponse: subTotal===="+deliveryRideInvoicePojo.getTotalPay());
                                // Here totalPay is stored only after the status check passes; the
                                // transport path stores it before that check.
                                totalPay = deliveryRideInvoicePojo.getTotalPay();
                                setDeliveryData(deliveryRideInvoicePojo); 
                                loadingVisibility(false,false,"");
                            } else {
                                loadingVisibility(false,false,msg);
                            }
                        } else {
                            loadingVisibility(false,false,getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false,false,getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<DeliveryRideInvoicePojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.getMessage());
                    loadingVisibility(false,false,getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(clMain,getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Example: category 4 sets isCourier, 7 sets isDelivery, and 3 or 11 set no flag, which later
     * makes getRideStatusForApi return 8 for status 6.
     */
    private void setServiceCateWiseRide() {
        if (serviceCateId == 1 || serviceCateId == 2){
            isRide = true;
        }else if (serviceCateId == 4){
            Log.d(TAG, "setServiceCateWiseRide: 4");
            isCourier = true;
        }else {
            if (serviceCateId >=5 && serviceCateId <= 10){
                Log.d(TAG, "setServiceCateWiseRide: 5");
                isDelivery = true;
            }
        }
    }

    /**
     * Same flow as the delivery request, but the reply is an itemised transport invoice. totalPay
     * is taken from any non-null body, even one whose status is then rejected.
     */
    private void callTransportRideInvoiceApi() { 
        if (CommonUtil.isInternetConnected(PaymentSummaryActivity.this)) { 
            loadingVisibility(false,true,""); 
            Call<TransportRideInvoicePojo> call = RetrofitClient.getApiInterface().
                    callTransportRideInvoiceApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), rideId);
            Log.d(TAG, "callTransportRideInvoiceApi: "+call.request().toString());
            call.enqueue(new Callback<TransportRideInvoicePojo>() {
                @Override
                public void onResponse(Call<TransportRideInvoicePojo> call, Response<TransportRideInvoicePojo> response) {
                    if (response.isSuccessful()) {
                        TransportRideInvoicePojo transportRideInvoicePojo = response.body();
                        if (transportRideInvoicePojo != null) {
                            String msg = CommonUtil.getApiMsg(PaymentSummaryActivity.this, transportRideInvoicePojo.getMessageCode());
                            totalPay = transportRideInvoicePojo.getTotalPay();
                            if (CommonUtil.isApiStatus(PaymentSummaryActivity.this, transportRideInvoicePojo.getStatus(), msg, true)) {
                                setRideData(transportRideInvoicePojo); 
                                loadingVisibility(false,false,"");
                            } else {
                                loadingVisibility(false,false,msg);
                            }
                        } else {
                            loadingVisibility(false,false,getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false,false,getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<TransportRideInvoicePojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: transport::"+t.getMessage());
                    loadingVisibility(false,false,getString(R.string.api_fail_msg));
                }
                 
            });
        } else {
            CommonUtil.snackbarToast(clMain,getString(R.string.internet_conn_lost_title));
        } 
    } 

    /**
     * Fills the itemised breakdown: the address list, amounts formatted with the currency, and
     * ride number, date, distance and time as returned. Optional rows are toggled by their
     * amounts. It ends by checking the status, so a screen opened at status 7, 8 or 9 moves
     * straight to the matching step.
     */
    private void setRideData(TransportRideInvoicePojo transportRideInvoicePojo) {
        Log.d(TAG, "setDataRideData: tDistance::"+transportRideInvoicePojo.getTotalDistance()+" timeTaken::"+transportRideInvoicePojo.getEtaTime());
        List<AddressListItem> addressList = transportRideInvoicePojo.getAddressList();
        riderRidesAddressAdapter.updateData(addressList);
        tvRideFareAmount.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getTotalPay()));
        tvPaymentSummeryCostPerKmValue.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getCostPerKm()));
        tvPaymentSummaryBookingID.setText(transportRideInvoicePojo.getRideNo());
        tvPaymentSummaryDateTime.setText(transportRideInvoicePojo.getRideDate());
        tvPaymentSummeryDistanceFareValue.setText(transportRideInvoicePojo.getTotalDistance());
        tvPaymentSummeryTimeTakenValue.setText(transportRideInvoicePojo.getEtaTime());
        tvPaymentSummeryBaseFareValue.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getBaseFare()));
        // The tax row is only made visible here; when tax is 0 or less, both views keep the
        // visibility they had in the layout.
        if (transportRideInvoicePojo.getTax() > 0){
            tvPaymentSummeryTaxValue.setVisibility(View.VISIBLE);
            tvPaymentSummeryTax.setVisibility(View.VISIBLE);
            tvPaymentSummeryTaxValue.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getTax()));
        }
        tvPaymentSummerySubTotalValue.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getSubTotal()));
        tvPaymentSummeryTotalValue.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getTotalPay()));
        double timeFareAmount = transportRideInvoicePojo.getTimeFareAmount();
        // Example: a per-minute cost of 2 gives the label text, then " (", the formatted 2, and
        // "/1 min)". Only the label's visibility is toggled here; the value view is not changed.
        if (timeFareAmount > 0){
            double costPerMin = transportRideInvoicePojo.getCostPerMin();
            String timeFare = getString(R.string.timeFare)+" "+"("+CommonUtil.getAmountWithCurrency(costPerMin)+"/1 min)";
            tvPaymentSummeryTimeFare.setText(timeFare);
            tvPaymentSummeryTimeFareValue.setText(CommonUtil.getAmountWithCurrency(timeFareAmount));
            tvPaymentSummeryTimeFare.setVisibility(View.VISIBLE);
        }else {
            tvPaymentSummeryTimeFare.setVisibility(View.GONE);
        }
        double tip = transportRideInvoicePojo.getTip();
        if (tip > 0){
            tvPaymentSummeryTip.setVisibility(View.VISIBLE);
            tvPaymentSummeryTipValue.setText(CommonUtil.getAmountWithCurrency(tip));
        }else {
            tvPaymentSummeryTip.setVisibility(View.GONE);
        }
        // Payment type code is turned into display text by CommonUtil; the same code in
        // rideDetails later decides whether a collect-amount step happens.
        String paymentTypeString = CommonUtil.getPaymentTypeString(PaymentSummaryActivity.this, transportRideInvoicePojo.getPaymentType());
        tvPaymentTypeValue.setText(paymentTypeString);
        tvPaymentSummeryRideFareValue.setText(CommonUtil.getAmountWithCurrency(transportRideInvoicePojo.getRideFare()));
        setRideDiscount(transportRideInvoicePojo.getDiscount(),transportRideInvoicePojo.getPromocodeName());
        setMinAdjustAmount(transportRideInvoicePojo.getMinAdjustmentAmount());
        // Runs after the views are filled, so a dialog opened for status 7 or 8 sits over a
        // complete summary.
        changeRideStatusWiseLayout();
    }

    /**
     * Any non-zero discount, negative included, shows both views, and the promocode name becomes
     * the row's label.
     */
    private void setRideDiscount(double discount, String promocodeName) {
        if (discount != 0){
            tvPaymentSummeryDiscountValue.setText(CommonUtil.getAmountWithCurrency(discount));
            tvPaymentSummeryDiscount.setText(promocodeName);
            tvPaymentSummeryDiscountValue.setVisibility(View.VISIBLE);
            tvPaymentSummeryDiscount.setVisibility(View.VISIBLE);
        }else {
            tvPaymentSummeryDiscountValue.setVisibility(View.GONE);
            tvPaymentSummeryDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * A zero adjustment hides both the label and the value. A non-zero one only updates the
     * value's text, leaving visibility as the layout set it.
     */
    private void setMinAdjustAmount(double minAdjustmentAmount) {
        if (minAdjustmentAmount != 0){
            tvPaymentSummeryMinAdjustmentAmtValue.setText(CommonUtil.getAmountWithCurrency(minAdjustmentAmount));
        }else {
            tvPaymentSummeryMinAdjustmentAmtValue.setVisibility(View.GONE);
            tvPaymentSummeryMinAdjustmentAmt.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the itemised breakdown for a single total row and relabels the header as the order
     * amount. The same total fills both the header and the total row.
     */
    private void setDeliveryData(DeliveryRideInvoicePojo deliveryRideInvoicePojo) {
        // Built as on the ride screen: flat number, then landmark, each followed by a comma, e.g.
        // "12" and "Park" give "12,Park,". Empty or missing parts are left out.
        String address = "";
        if (!TextUtils.isEmpty(deliveryRideInvoicePojo.getFlatNo())) {
            address = deliveryRideInvoicePojo.getFlatNo() + ",";
        }
        if (!TextUtils.isEmpty(deliveryRideInvoicePojo.getLandmark())) {
            address = address + deliveryRideInvoicePojo.getLandmark() + ",";
        }
        // The built flat/landmark prefix goes to the adapter together with the address list,
        // unlike the ride path, which passes the list alone.
        riderRidesAddressAdapter.updateData(deliveryRideInvoicePojo.getAddressList(),address);
        clPaymentDetail.setVisibility(View.GONE);
        clTotalDS.setVisibility(View.VISIBLE);
        tvRideFare.setText(getString(R.string.order_amount));
        tvRideFareAmount.setText(CommonUtil.getAmountWithCurrency(deliveryRideInvoicePojo.getTotalPay()));
        tvPaymentSummaryBookingID.setText(deliveryRideInvoicePojo.getRideNo());
        tvPaymentSummaryDateTime.setText(deliveryRideInvoicePojo.getRideDate());
        String paymentTypeString = CommonUtil.getPaymentTypeString(PaymentSummaryActivity.this, deliveryRideInvoicePojo.getPaymentType());
        tvPaymentTypeValue.setText(paymentTypeString);
        tvTotalDS.setText(CommonUtil.getAmountWithCurrency(deliveryRideInvoicePojo.getTotalPay()));
        changeRideStatusWiseLayout();
    }

    /**
     * Reads the extras that describe the ride and its state. apiRideStatus starts equal to
     * rideStatus, and the category flags are derived at the end. Nothing is set when there is no
     * Intent.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            rideDetails = (RideDetails) intent.getSerializableExtra("keyRideDetails");
            rideStatus = intent.getIntExtra("keyRideStatus",0);
            isRideRunningOrSchedule = intent.getBooleanExtra("keyIsRideScheduleOrRunning",false);
            isAppFromNotification = intent.getBooleanExtra("keyIsOpenNewReqFromNotification",false);
            apiRideStatus = rideStatus;
            serviceCateId = rideDetails.getServiceCategoryId();
            rideId = rideDetails.getRideId();
            // Must follow the serviceCateId assignment, since the flags are derived from it.
            setServiceCateWiseRide();
            Log.d(TAG, "getIntentData: rideId::"+rideId+" rStatus::"+rideStatus+" pType::"+rideDetails.getPaymentType()+" sCateId::"+serviceCateId);
        }
    }

    /**
     * Without a call to super, back presses are ignored. The screen closes only through finish()
     * once the status reaches 9.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @OnClick(R.id.btn_payment_next)
    void onClick(View view) {
        btnClickAction();
    }

    /**
     * Computes the next status and acts on it. 7 asks for confirmation that totalPay was
     * collected, and 8 opens the rating dialog directly; 0 or 9 does nothing. Example: status 6
     * with payment type 1 gives 7 and the collect prompt, while any other payment type gives 8 and
     * skips the prompt.
     */
    private void btnClickAction() { 
        Log.d(TAG, "btnClickAction: rSTatus:::"+apiRideStatus);
        apiRideStatus = getRideStatusForApi();
        Log.d(STATUS_TAG, "btnClickAction: rSTatus======"+apiRideStatus);
        if (apiRideStatus == 7){
            // The prompt text is the first message string, the formatted total, then the second
            // message string, separated by spaces.
            showSimpleDialog(getString(R.string.collect_amount),getString(R.string.collect_amount_msg_1)+" "+CommonUtil.getAmountWithCurrency(totalPay)+" "+getString(R.string.collect_amount_msg_2));
        }else if (apiRideStatus == 8){
            showRatingDialog();
        }  
    }

    /**
     * Sends apiRideStatus with totalPay, rating and comment, plus the running ride's service
     * category from preferences. Chat cleanup runs before the request, so it happens even if the
     * update later fails. It uses the overlay progress, which keeps the summary visible. On
     * success it saves the driver's current status, adopts the server's ride status and moves to
     * the next step. Offline, it only shows a snackbar on the overlay container.
     */
    private void callUpdateRideStatusApi() {
        if (CommonUtil.isInternetConnected(this)) {
            finishChat();
            loadingVisibility(true,true,"");
            Log.d(TAG, "callUpdateRideStatusApi: dId::"+MyApp.prefUtill.getDriverId()+" dServiceId::"+MyApp.prefUtill.getDriverServiceId()
                    +" rideId::"+rideId+" rideStatus::"+apiRideStatus+" cancelReason::pending totalAmount::"+totalPay+" rating:: pending comment::pending");
            Call<UpdateRideStatusPojo> call = RetrofitClient.getApiInterface().callUpdateRideStatusApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId(),MyApp.prefUtill.getRunningRideServiceCateId(), rideId, apiRideStatus, cancelReason, totalPay, rating, comment,"",0);
            Log.d(STATUS_TAG, "callUpdateRideStatusApi: rSTatus======"+apiRideStatus);
            call.enqueue(new Callback<UpdateRideStatusPojo>() {
                @Override
                public void onResponse(Call<UpdateRideStatusPojo> call, Response<UpdateRideStatusPojo> response) {
                    if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: updateStatus::"+String.valueOf(response.body()));
                            UpdateRideStatusPojo updateRideStatusPojo = response.body();
                            if (updateRideStatusPojo != null) {
                                String msg = CommonUtil.getApiMsg(PaymentSummaryActivity.this, updateRideStatusPojo.getMessageCode());
                                if (CommonUtil.isApiStatus(PaymentSummaryActivity.this, updateRideStatusPojo.getStatus(), msg, true)) {
                                    // An empty message means the overlay is simply hidden, with no
                                    // snackbar.
                                    loadingVisibility(true,false,"");
                                    MyApp.prefUtill.setDriverCurrentStatus(updateRideStatusPojo.getDriverCurrentStatus());
                                    Log.d(TAG, "onResponse: rideStatus==="+updateRideStatusPojo.getRideStatus());
                                    // The next step follows the status the server reports, not the
                                    // value that was sent, so the flow advances only as far as the
                                    // server confirms.
                                    rideStatus = updateRideStatusPojo.getRideStatus();
                                    changeRideStatusWiseLayout();
                                } else {
                                    loadingVisibility(true,false,msg);
                                }
                            } else {
                                loadingVisibility(true,false,getString(R.string.api_fail_msg));
                            }
                    } else {
                        Log.d(TAG, "onResponse: fail::"+response.message());
                        loadingVisibility(true,false,getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<UpdateRideStatusPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.getMessage());
                    loadingVisibility(true,false,getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull,getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Update UI according to current ride status
     */
    private void changeRideStatusWiseLayout() {
        // Together these branches form a loop with the update request. Example: 6 leads through
        // the button to 7, which the server confirms, and the rating dialog opens. Sending 8 and
        // getting it back opens the completion dialog. Sending 9 and getting it back closes the
        // screen. Any other status leaves the screen as it is.
        if (rideStatus == 7) {
            showRatingDialog();
        }  else if (rideStatus == 8){ 
            showOrderCompletedDialog();
        } else if (rideStatus == 9) {
            // Only a screen reached from the running or scheduled flow, or from a notification,
            // rebuilds HomeActivity as a new stack. Otherwise finish() returns to whatever is
            // beneath.
            if (isRideRunningOrSchedule || isAppFromNotification){
                CommonUtil.openActivityWithClearPreviousActivity(this,new HomeActivity());
            } 
            finish();
        }
    }

    /**
     * Clears the chat between this driver and the ride's user, with "p_" prefixed to the driver id
     * and "u_" to the user id. Example: driver 12 and user 34 remove messages under "p_12_u_34",
     * then the entry under users/p_12 whose receiver_id is "u_34". Both removals are fired without
     * waiting for their results.
     */
    private void finishChat() {
        if (rideDetails == null){
            return;
        }
        String senderId = "p_"+MyApp.prefUtill.getDriverId();
        String receiverId = "u_"+rideDetails.getUserId();

        FirebaseDatabase database= FirebaseDatabase.getInstance();
        // 1. Delete chat history between sender and receiver.
        DatabaseReference databaseReference = database.getReference().child("chat").child("messages").
                child(senderId+"_"+receiverId);
        if (databaseReference != null){
            databaseReference.removeValue();
        }
        // 2. Remove the receiver's entry from the sender's chat user list
        DatabaseReference usersDatabaseRef = database.getReference().child("chat").child("users").child(senderId);
        if (usersDatabaseRef != null && rideDetails != null){
            // A one-shot read is needed because the user list is keyed by child ids rather than by
            // receiver, so the matching entry must be found by scanning.
            usersDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        DataSnapshot receiverIdRef = ds.child("receiver_id");
                        // A missing receiver_id becomes an empty string, so that entry never
                        // matches.
                        String storedReceiverId= receiverIdRef.getValue()!=null?receiverIdRef.getValue().toString():"";
                        if (storedReceiverId.equals(receiverId)) {
                            ds.getRef().removeValue();
                            // Stops after the first match, so at most one entry is removed per
                            // call.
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
     * Yes sends the update with the apiRideStatus already set by btnClickAction, and no only
     * closes the dialog. The dialog is dismissed in both cases.
     */
    private void showSimpleDialog(String title,String msg) {
        new SimpleDialogUtil(PaymentSummaryActivity.this)
                .setTitle(title)
                .setText(msg)
                .setButtonStyle(true)
                .setRightBtn(true, getString(R.string.yes))
                .setLeftBtn(true, getString(R.string.no))
                .setOnDialogConnListener(new SimpleDialogUtil.ConnDialogListener() {
                    @Override
                    public void onDialogConnBtnClick(boolean isPositiveBtnPress, AlertDialog alertDialog) {
                        if (isPositiveBtnPress) {
                            callUpdateRideStatusApi();
                        }
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The lambda's rating and comment shadow the fields, which is why this. is used to store them
     * before the status is recomputed and sent. Example: from status 7 the recomputed value is 8;
     * opened by the button at status 6 with a non-cash payment type, it is also 8.
     */
    private void showRatingDialog() {
        new DialogRideRatingUtil(PaymentSummaryActivity.this).setOnRideRatingListener((rating, comment, dialogRideRatingUtil) -> {
            dialogRideRatingUtil.dismiss();
            this.rating = rating;
            this.comment = comment;
            apiRideStatus = getRideStatusForApi();
            Log.d(STATUS_TAG, "showRatingDialog:: status======"+apiRideStatus);
            callUpdateRideStatusApi();
        }).show();
    }

    /**
     * Takes no new input and sends the recomputed status, which is 9 from status 8. The rating and
     * comment stored earlier are sent again with it.
     */
    private void showOrderCompletedDialog() {
        new DialogRideCompleted(PaymentSummaryActivity.this).setOnRideCompleteListener(dialogRideCompleted -> {
            dialogRideCompleted.dismiss();
            apiRideStatus = getRideStatusForApi();
            callUpdateRideStatusApi();
        }).show();

    }

    /**
     * Maps the current status to the next one to send. Status 6 goes to 7 when the Intent's
     * payment type is 1 and to 8 otherwise, for ride, courier and delivery alike. A category with
     * no flag also goes to 8. Status 7 goes to 8, 8 goes to 9, and anything else returns 0, which
     * no caller acts on.
     */
    private int getRideStatusForApi() {
        if (rideStatus == 6){
            if (isRide || isCourier){
                if (rideDetails.getPaymentType() == 1) {
                    return 7;
                } else {
                    return 8;
                } 
            }else {
                if (isDelivery){
                    if (rideDetails.getPaymentType() == 1){
                        return 7;
                    }else {
                        return 8;
                    } 
                }else {
                    return 8;
                } 
            } 
        }else if (rideStatus == 7){
            return 8;
        }else if (rideStatus == 8){
            return 9;
        }else {
            return 0;
        }
    }

    /**
     * Status updates use the full overlay and leave the content alone. Invoice loads toggle the
     * page spinner and the content together, and the content reappears only when the load ends
     * without a message. Any non-empty message on hide is shown as a snackbar. Example: (false,
     * false, "") hides the spinner and shows the content silently, while (false, false, msg) hides
     * the spinner, keeps the content hidden and shows msg.
     */
    private void loadingVisibility(boolean isRideUpdate, boolean isShow, String msg) {
        if (isShow) {
            if (isRideUpdate){
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }else {
                progressBarPayment.setVisibility(View.VISIBLE);
                clFullLayout.setVisibility(View.GONE);
            }
        } else {
            if (isRideUpdate){
                rlProgressbarFull.setVisibility(View.GONE);
            }else {
                progressBarPayment.setVisibility(View.GONE);
                if (CommonUtil.isStringEmpty(msg)) {
                    clFullLayout.setVisibility(View.VISIBLE);
                }
            }
            if (!CommonUtil.isStringEmpty(msg)){
                CommonUtil.snackbarToast(clMain,msg);
            }
        }
    }
}
