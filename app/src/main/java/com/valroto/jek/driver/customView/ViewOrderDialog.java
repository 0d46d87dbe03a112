/*
 * Shows one delivery order's details in a dialog and fetches them itself. The constructor inflates
 * dialog_order_detail, binds its views, builds the dialog and then starts the order-details
 * request for the given rideId. The request is asynchronous, so show() may come before or after
 * the reply, and the callback fills the views either way. On success, setOrderData fills the
 * header, charge rows and product list, and loadingVisibility reveals the content container. Every
 * failure path only sets an error text.
 */
package com.valroto.jek.driver.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.ViewOrderAdapter;
import com.valroto.jek.driver.pojo.deliveryOrderDetails.DeliveryOrderDetailsPojo;
import com.valroto.jek.driver.pojo.deliveryOrderDetails.ProductDetailsItem;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOrderDialog {
    private static final String TAG = "===viewOrderDialog";
    @BindView(R.id.iv_orderDetailDialog_close)
    ImageButton ivOrderDetailDialogClose;
    @BindView(R.id.rv_orderDetailDialog)
    RecyclerView rvOrderDetailDialog;
    /**
     * Receives the failure text. This class sets only its text, never its visibility.
     */
    @BindView(R.id.tv_error_msg_orderDetailDialog)
    TextView tvErrorMsg;
    @BindView(R.id.tv_order_storeName_orderDetailDialog)
    TextView tvOrderStoreName;
    @BindView(R.id.tv_order_id_orderDetailDialog)
    TextView tvOrderId;
    @BindView(R.id.tv_orderDetail_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_orderDetail_totalOrder)
    TextView tvOrderDetailTotalOrder;
    @BindView(R.id.tv_orderDetail_amount)
    TextView tvOrderDetailAmount;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * The whole content container. loadingVisibility makes it VISIBLE only when loading ends with
     * an empty error string.
     */
    @BindView(R.id.cl_full_orderDetailDialog)
    ConstraintLayout clFullOrderDetailDialog;
    @BindView(R.id.tvInvoiceInstruct)
    TextView tvInvoiceInstruct;
    @BindView(R.id.tvInvoiceInstructValue)
    TextView tvInvoiceInstructValue;
    @BindView(R.id.tv_viewOrderDeliveryChargesText)
    TextView tvViewOrderDeliveryChargesText;
    @BindView(R.id.tv_viewOrderDeliveryChargesValue)
    TextView tvViewOrderDeliveryChargesValue;
    @BindView(R.id.tv_viewOrderDiscountText)
    TextView tvViewOrderDiscountText;
    @BindView(R.id.tv_viewOrderDiscountValue)
    TextView tvViewOrderDiscountValue;
    @BindView(R.id.tv_viewOrderNitText)
    TextView tvViewOrderNitText;
    @BindView(R.id.tv_viewOrderNitValue)
    TextView tvViewOrderNitValue;
    @BindView(R.id.tv_viewOrderPromocodeText)
    TextView tvViewOrderPromocodeText;
    @BindView(R.id.tv_viewOrderPromocodeValue)
    TextView tvViewOrderPromocodeValue;
    @BindView(R.id.tv_viewOrderTaxText)
    TextView tvViewOrderTaxText;
    @BindView(R.id.tv_viewOrderTaxValue)
    TextView tvViewOrderTaxValue;
    private Activity activity;
    /**
     * Sent with the single request made in the constructor. Showing another order therefore needs
     * a new ViewOrderDialog.
     */
    private int rideId;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    public ViewOrderDialog(Activity activity, int rideId) {
        this.activity = activity;
        this.rideId = rideId;
        createDialog();
    }

    /**
     * The return value is not used by the constructor. ButterKnife binding runs before the request
     * starts, because the progress bar, error text and data views touched by the callback are
     * bound fields.
     */
    private ViewOrderDialog createDialog() {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_order_detail, null);

        ButterKnife.bind(this, dialogView);

        // The close icon is tinted with colorPrimary, and tapping it only dismisses the dialog.
        ivOrderDetailDialogClose.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        ivOrderDetailDialogClose.setOnClickListener(v -> dismiss());

        builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        callDeliveryOrderDetailsApi();
        return this;
    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Without a connection, no request is made and the connection-lost title becomes the error
     * text. With a connection, the progress bar appears first and the request is sent with the
     * driver id, access token and service id read from MyApp.prefUtill at that moment.
     */
    private void callDeliveryOrderDetailsApi() {
        if (CommonUtil.isInternetConnected(activity)) {
            loadingVisibility(true, "");

            Log.d(TAG, "doInBackground: dId::" + MyApp.prefUtill.getDriverId() +
                    " rId::" + rideId +
                    " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            Call<DeliveryOrderDetailsPojo> call = RetrofitClient.getApiInterface()
                    .callDeliveryOrderDetailsApi(MyApp.prefUtill.getDriverId(),
                            MyApp.prefUtill.getAccessToken(),
                            MyApp.prefUtill.getDriverServiceId(),
                            rideId);
            call.enqueue(new Callback<DeliveryOrderDetailsPojo>() {
                @Override
                public void onResponse(Call<DeliveryOrderDetailsPojo> call, Response<DeliveryOrderDetailsPojo> response) {
                    Log.d(TAG, "onResponse: " + response);
                    // A non-2xx response, a null body, a failed status without a message and a
                    // transport failure all show the same api_fail_msg.
                    if (response.isSuccessful()) {
                        DeliveryOrderDetailsPojo deliveryOrderDetailsPojo = response.body();
                        if (deliveryOrderDetailsPojo != null) {
                            Log.d(TAG, "onResponse: " + deliveryOrderDetailsPojo.toString());

                            /**
                             * api message
                             */
                            String apiMsg = CommonUtil.getApiMsg(activity, deliveryOrderDetailsPojo.getMessageCode());

                            // Status 1 is the only branch that fills data. The views are filled
                            // before loadingVisibility(false, "") reveals the container, so the
                            // container appears already populated.
                            if (deliveryOrderDetailsPojo.getStatus() == 1) {
                                setOrderData(deliveryOrderDetailsPojo);
                                loadingVisibility(false, "");
                            } else if (!CommonUtil.isStringEmpty(deliveryOrderDetailsPojo.getMessage())) {
                                loadingVisibility(false, apiMsg);
                            } else {
                                loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                            }
                        } else {
                            loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<DeliveryOrderDetailsPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    loadingVisibility(false, activity.getString(R.string.api_fail_msg));
                }
            });
        } else {
            loadingVisibility(false, activity.getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Each optional row is hidden when its value is zero or negative, or empty. Otherwise only the
     * value is set and the row keeps the layout's own visibility; only the invoice-instruction
     * rows are made VISIBLE here.
     */
    private void setOrderData(DeliveryOrderDetailsPojo deliveryOrderDetailsPojo) {
        // The invoice rows are the only optional rows set both ways here, VISIBLE when text exists
        // and GONE otherwise.
        if (!TextUtils.isEmpty(deliveryOrderDetailsPojo.getInvoiceInstruction())) {
            tvInvoiceInstruct.setVisibility(View.VISIBLE);
            tvInvoiceInstructValue.setVisibility(View.VISIBLE);
            tvInvoiceInstructValue.setText(deliveryOrderDetailsPojo.getInvoiceInstruction());
        } else {
            tvInvoiceInstruct.setVisibility(View.GONE);
            tvInvoiceInstructValue.setVisibility(View.GONE);
        }
        // The label and " : " always show. A null store name leaves just the label followed by " :
        // ".
        String storeName = activity.getString(R.string.store_name) + " : ";
        if (deliveryOrderDetailsPojo.getStoreName() != null) {
            storeName = storeName + deliveryOrderDetailsPojo.getStoreName();
        }
        String orderId = activity.getString(R.string.order_id) + " : " + deliveryOrderDetailsPojo.getBookingNo();
        // The count is the size of the product list. For example, three entries give the
        // total-items label followed by " ( 3 )".
        String totalItem = activity.getString(R.string.total_items) + " ( " + deliveryOrderDetailsPojo.getProductDetails().size() + " )";

        double tax = deliveryOrderDetailsPojo.getTax();
        double deliveryCharges = deliveryOrderDetailsPojo.getDeliveryCost();
        double discount = deliveryOrderDetailsPojo.getDiscount();
        String promoCodeName = deliveryOrderDetailsPojo.getPromocodeName();
        double promoCodeAmount = deliveryOrderDetailsPojo.getPromocodeAmount();
        String nit = deliveryOrderDetailsPojo.getNit();

        // Rows hidden here are never made visible again. That works only because setOrderData runs
        // once per dialog, from the single request's success branch.
        if (discount <= 0) {
            tvViewOrderDiscountValue.setVisibility(View.GONE);
            tvViewOrderDiscountText.setVisibility(View.GONE);
        } else {
            tvViewOrderDiscountValue.setText(CommonUtil.getAmountWithCurrency(discount));
        }

        if (deliveryCharges <= 0) {
            tvViewOrderDeliveryChargesText.setVisibility(View.GONE);
            tvViewOrderDeliveryChargesValue.setVisibility(View.GONE);
        } else {
            tvViewOrderDeliveryChargesValue.setText(CommonUtil.getAmountWithCurrency(deliveryCharges));
        }

        if (TextUtils.isEmpty(nit)) {
            tvViewOrderNitText.setVisibility(View.GONE);
            tvViewOrderNitValue.setVisibility(View.GONE);
        } else {
            tvViewOrderNitValue.setText(nit);
        }

        if (tax <= 0) {
            tvViewOrderTaxText.setVisibility(View.GONE);
            tvViewOrderTaxValue.setVisibility(View.GONE);
        } else {
            tvViewOrderTaxValue.setText(CommonUtil.getAmountWithCurrency(tax));
        }

        // The promo row is hidden only when the name is empty and the amount is also zero or
        // negative. A name with an amount of 0 still shows, with 0 passed to
        // getAmountWithCurrency.
        if (TextUtils.isEmpty(promoCodeName) && promoCodeAmount <= 0) {
            tvViewOrderPromocodeText.setVisibility(View.GONE);
            tvViewOrderPromocodeValue.setVisibility(View.GONE);
        } else {
            tvViewOrderPromocodeText.setText(promoCodeName);
            tvViewOrderPromocodeValue.setText(CommonUtil.getAmountWithCurrency(promoCodeAmount));
        }

        tvOrderStoreName.setText(storeName);
        tvOrderId.setText(orderId);
        tvOrderDetailDate.setText(deliveryOrderDetailsPojo.getOrderDateTime());
        tvOrderDetailTotalOrder.setText(totalItem);
        // The total goes through the same getAmountWithCurrency formatting as the charge rows.
        tvOrderDetailAmount.setText(CommonUtil.getAmountWithCurrency(deliveryOrderDetailsPojo.getTotalPay()));

        setList(deliveryOrderDetailsPojo.getProductDetails());
    }

    /**
     * A fresh LinearLayoutManager and ViewOrderAdapter are set on each call, so the list shows
     * exactly the products passed in.
     */
    private void setList(List<ProductDetailsItem> productDetails) {
        rvOrderDetailDialog.setLayoutManager(new LinearLayoutManager(activity));
        rvOrderDetailDialog.setAdapter(new ViewOrderAdapter(activity, productDetails));
    }

    /**
     * With isProgress true, only the progress bar is shown and errorString is ignored. With false,
     * the bar hides. A non-empty errorString goes to tvErrorMsg while the container keeps its
     * current visibility, and an empty one makes the container VISIBLE. Callers therefore pass ""
     * to mean success.
     */
    public void loadingVisibility(boolean isProgress, String errorString) {
        if (isProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(errorString)) {
                tvErrorMsg.setText(errorString);
            } else {
                clFullOrderDetailDialog.setVisibility(View.VISIBLE);
            }
        }
    }
}
