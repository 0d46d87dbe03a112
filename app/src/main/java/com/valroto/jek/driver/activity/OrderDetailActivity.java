/*
 * Loads one delivery invoice by ride id and fills the screen from it. onCreate binds the views and
 * calls initialization, which reads the extras, attaches an empty address adapter and starts
 * getOrderDetail. That call shows the overlay, and on an accepted answer setOrderDetails fills the
 * adapter and the text views. The rideId field is shared with the order button, which opens
 * ViewOrderDialog for the same ride. A refused or failed answer ends with a toast and leaves the
 * fields as laid out.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.RiderRidesAddressAdapter;
import com.valroto.jek.driver.customView.ViewOrderDialog;
import com.valroto.jek.driver.pojo.deliveryRideInvoice.DeliveryRideInvoicePojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the invoice of one store delivery (categories 5 and above): booking id, date, addresses,
 * delivery charges, order amount and payment type. The order itself opens in ViewOrderDialog.
 */
public class OrderDetailActivity extends AppCompatActivity {

    private static final String TAG = "OrderDetailActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_orderDetailBookingId)
    TextView tvOrderDetailBookingId;
    @BindView(R.id.tv_orderDetailDateAndTimeValue)
    TextView tvOrderDetailDateAndTimeValue;
    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;
    @BindView(R.id.tv_orderDetailDeliveryChargesValue)
    TextView tvOrderDetailDeliveryChargesValue;
    @BindView(R.id.tv_orderDetailTotalValue)
    TextView tvOrderDetailTotalValue;
    @BindView(R.id.tv_orderDetailPaymentTypeValue)
    TextView tvOrderDetailPaymentTypeValue;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Created empty in initialization; it receives the address list only after an accepted answer.
     */
    RiderRidesAddressAdapter riderRidesAddressAdapter;
    /**
     * Read once from keyRideId. A missing extra gives 0, which is still sent to the server and to
     * ViewOrderDialog.
     */
    private int rideId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        Intent intent = getIntent();
        rideId = intent.getIntExtra("keyRideId", 0);
        // The category name, e.g. "Food", is the title.
        tvToolbarTitle.setText(intent.getStringExtra("serviceType"));

        riderRidesAddressAdapter = new RiderRidesAddressAdapter();
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(riderRidesAddressAdapter);

        getOrderDetail();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_viewOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_viewOrder:
                // A new dialog is built on each tap, for the same rideId as the invoice.
                new ViewOrderDialog(this, rideId).show();
                break;
        }
    }

    private void getOrderDetail() {
        // When offline, no request is made and the overlay never shows; only a snackbar anchored
        // on the list appears.
        if (CommonUtil.isInternetConnected(this)) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
            Call<DeliveryRideInvoicePojo> call = RetrofitClient.getApiInterface().callDeliveryRideInvoiceApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), rideId);
            call.enqueue(new Callback<DeliveryRideInvoicePojo>() {
                @Override
                public void onResponse(Call<DeliveryRideInvoicePojo> call, Response<DeliveryRideInvoicePojo> response) {
                    // msg starts as the generic text, is replaced by the server's message once a
                    // body arrives, and is cleared on an accepted status. A non-null msg becomes a
                    // toast after the overlay hides.
                    String msg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        DeliveryRideInvoicePojo deliveryRideInvoicePojo = response.body();
                        if (deliveryRideInvoicePojo != null) {
                            msg = CommonUtil.getApiMsg(OrderDetailActivity.this, deliveryRideInvoicePojo.getMessageCode());
                            if (CommonUtil.isApiStatus(OrderDetailActivity.this, deliveryRideInvoicePojo.getStatus(), msg, true)) {
                                setOrderDetails(deliveryRideInvoicePojo);
                                msg = null;
                            }
                        }
                    }
                    rlProgressbarFull.setVisibility(View.GONE);
                    if (msg != null) {
                        CommonUtil.showToast(OrderDetailActivity.this, msg);
                    }
                }

                @Override
                public void onFailure(Call<DeliveryRideInvoicePojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // A network failure also hides the overlay before the toast.
                    rlProgressbarFull.setVisibility(View.GONE);
                    CommonUtil.showToast(OrderDetailActivity.this, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rvLocations, getString(R.string.internet_conn_lost_title));
        }
    }

    private void setOrderDetails(DeliveryRideInvoicePojo deliveryRideInvoicePojo) {
        // The address list goes to the adapter first, then the text fields are filled.
        riderRidesAddressAdapter.updateData(deliveryRideInvoicePojo.getAddressList());
        // Example: ride number 57 shows the booking_id string followed by " #57".
        tvOrderDetailBookingId.setText(getString(R.string.booking_id) + " #" + deliveryRideInvoicePojo.getRideNo());
        tvOrderDetailDateAndTimeValue.setText(deliveryRideInvoicePojo.getRideDate());
        // Both amounts are formatted by getAmountWithCurrency, and the payment type goes through
        // getPaymentTypeString with this activity as context.
        tvOrderDetailDeliveryChargesValue.setText(CommonUtil.getAmountWithCurrency(deliveryRideInvoicePojo.getDeliveryCost()));
        tvOrderDetailTotalValue.setText(CommonUtil.getAmountWithCurrency(deliveryRideInvoicePojo.getTotalPay()));
        tvOrderDetailPaymentTypeValue.setText(CommonUtil.getPaymentTypeString(this, deliveryRideInvoicePojo.getPaymentType()));
    }
}
