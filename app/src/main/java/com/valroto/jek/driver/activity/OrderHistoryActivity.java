/*
 * Shows the driver's ride history. On creation it binds its views, sets the toolbar title and
 * attaches an adapter to an empty list that this activity owns, then requests the history once.
 * The request carries the stored driver id, access token and service id. The callback refills that
 * same list in place and notifies the adapter, so the adapter keeps its original reference. Every
 * path ends in showProgress: a null message only hides the spinner, while any other text appears
 * in the no-data panel, whether it comes from a failed call, a rejected status, an empty history
 * or lost connectivity.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.AdapterOrderHistory;
import com.valroto.jek.driver.pojo.rideHistory.RideHistoryItem;
import com.valroto.jek.driver.pojo.rideHistory.RideHistoryPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the driver's rides and orders, newest first. A row opens the live ride or its details
 * (AdapterOrderHistory).
 */
public class OrderHistoryActivity extends AppCompatActivity {

    private static final String TAG = "OrderHistoryActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_orderHistory)
    RecyclerView rvOrderHistory;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * The list handed to the adapter; it is cleared and refilled but never replaced, so the
     * adapter's reference stays valid.
     */
    private List<RideHistoryItem> listRideHistory;
    private AdapterOrderHistory adapterOrderHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Must come after setContentView, because binding looks up the annotated fields in the
        // inflated layout.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        tvToolbarTitle.setText(getString(R.string.history_order_history));
        listRideHistory = new ArrayList<>();
        // The rows open their screens themselves, so no click listener is handed in.
        adapterOrderHistory = new AdapterOrderHistory(this, listRideHistory, null);
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(this));
        rvOrderHistory.setAdapter(adapterOrderHistory);
        callRideHistoryApi();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        // The back arrow is the only view bound to this method, so this id check is its single
        // case.
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    private void callRideHistoryApi() {
        // Without a connection no request is made, and the no-data panel shows the connection-lost
        // text at once.
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, null);
            Call<RideHistoryPojo> call = RetrofitClient.getApiInterface().
                    callRideHistoryApi(MyApp.prefUtill.getDriverId(),
                            MyApp.prefUtill.getAccessToken(),
                            MyApp.prefUtill.getDriverServiceId());
            call.enqueue(new Callback<RideHistoryPojo>() {
                @Override
                public void onResponse(Call<RideHistoryPojo> call, Response<RideHistoryPojo> response) {
                    // Starts as the generic failure text, so an unsuccessful HTTP code or a null
                    // body falls through to it unchanged.
                    String msg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        RideHistoryPojo body = response.body();
                        if (body != null) {
                            // From here msg is the server's text for its message code; the list is
                            // touched only when isApiStatus accepts the status, and otherwise this
                            // text is shown.
                            msg = CommonUtil.getApiMsg(OrderHistoryActivity.this, body.getMessageCode());
                            if (CommonUtil.isApiStatus(OrderHistoryActivity.this, body.getStatus(), msg, true)) {
                                List<RideHistoryItem> rideHistory = body.getRideHistory();
                                // An empty history keeps msg, which then shows as the no-data
                                // message.
                                if (rideHistory != null && rideHistory.size() > 0) {
                                    listRideHistory.clear();
                                    listRideHistory.addAll(rideHistory);
                                    adapterOrderHistory.notifyDataSetChanged();
                                    // Clearing msg makes showProgress only hide the spinner and
                                    // leave the filled list in view.
                                    msg = null;
                                }
                            }
                        }
                    }
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<RideHistoryPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // Reached on network errors or when the response cannot be processed; the
                    // throwable's message goes only to the log, and the user sees the generic
                    // text.
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            showProgress(false, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * A non-empty msg replaces the list with the no-data panel showing it.
     */
    private void showProgress(boolean show, String msg) {
        // Example: showProgress(true, null) only shows the spinner; showProgress(false, null)
        // hides it and leaves the no-data panel as it was, since only this method makes the panel
        // visible.
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                tvNotDataMessage.setText(msg);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
