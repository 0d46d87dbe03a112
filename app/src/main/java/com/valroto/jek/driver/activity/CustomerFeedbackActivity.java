/*
 * Fetches the driver's customer feedback once, when the screen is created, and shows it in a
 * RecyclerView. initUI sets the adapter over listFeedback and starts callCustomerFeedbackApi,
 * whose reply either fills that list or leaves a message for showProgress to show in the no-data
 * panel. The request carries the driver id, access token and service id from MyApp.prefUtill, and
 * the full-screen overlay stays up until a reply or failure arrives.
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
import com.valroto.jek.driver.adapter.AdapterFeedback;
import com.valroto.jek.driver.pojo.customerFeedback.CustomerFeedback;
import com.valroto.jek.driver.pojo.customerFeedback.FeedbackListItem;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the ratings and comments customers gave the driver. A row's calendar icon opens that
 * ride's details (AdapterFeedback).
 */
public class CustomerFeedbackActivity extends AppCompatActivity {

    private static final String TAG = "CustomerFeedbackAct";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * The adapter holds this same list, so data is copied into it instead of swapping the
     * reference.
     */
    private List<FeedbackListItem> listFeedback;
    private AdapterFeedback adapterFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_feedback);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        tvToolbarTitle.setText(getString(R.string.history_customer_feedback));
        listFeedback = new ArrayList<>();
        adapterFeedback = new AdapterFeedback(this, listFeedback);
        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(adapterFeedback);
        // Called from onCreate only, so the list is not refreshed on return from a ride's details.
        callCustomerFeedbackApi();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    private void callCustomerFeedbackApi() {
        // Without a connection no request is sent and the lost-connection text fills the no-data
        // panel.
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, null);
            Call<CustomerFeedback> call = RetrofitClient.getApiInterface().
                    callCustomerFeedback(MyApp.prefUtill.getDriverId(),
                            MyApp.prefUtill.getAccessToken(),
                            MyApp.prefUtill.getDriverServiceId());
            call.enqueue(new Callback<CustomerFeedback>() {
                @Override
                public void onResponse(Call<CustomerFeedback> call, Response<CustomerFeedback> response) {
                    // Defaults to the generic failure text, which stays for an HTTP error or a
                    // null body.
                    String msg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        CustomerFeedback body = response.body();
                        if (body != null) {
                            // From here msg is the server's mapped message, used both for a
                            // rejected status and for an empty list.
                            msg = CommonUtil.getApiMsg(CustomerFeedbackActivity.this, body.getMessageCode());
                            if (CommonUtil.isApiStatus(CustomerFeedbackActivity.this, body.getStatus(), msg, true)) {
                                List<FeedbackListItem> feedbackList = body.getFeedbackList();
                                // No feedback keeps msg, which then shows as the no-data message.
                                if (feedbackList != null && feedbackList.size() > 0) {
                                    listFeedback.clear();
                                    listFeedback.addAll(feedbackList);
                                    adapterFeedback.notifyDataSetChanged();
                                    // Clearing msg keeps the no-data panel hidden once rows are
                                    // shown.
                                    msg = null;
                                }
                            }
                        }
                    }
                    // Worked cases: two items give msg null and just hide the overlay; an empty
                    // list with an accepted status shows the mapped message in the panel.
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<CustomerFeedback> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // A transport failure also lands in the panel, with the generic text.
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
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            // With a null or empty msg the panel is left as it is, so a filled list is not
            // covered.
            if (!TextUtils.isEmpty(msg)) {
                tvNotDataMessage.setText(msg);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
