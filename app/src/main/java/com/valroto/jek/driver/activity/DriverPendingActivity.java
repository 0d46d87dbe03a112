/*
 * Polls the server for the driver's service approval status and reacts to the returned code.
 * callServiceStatusApi sends the driver id, access token and service id from MyApp.prefUtill,
 * stores the returned status back into prefs, and either forwards to the approval screen or
 * updates the pending message. Every outcome other than an accepted reply, including offline, HTTP
 * failure and a rejected status, is reported as a snackbar on the main layout.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.checkServiceStatus.CheckServiceStatusPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown while the driver's registered service waits for approval. The service status is asked for
 * when the screen opens and on each tap of the check button: an approved service goes on to
 * the approval screen with the server's message, any other status keeps the driver here.
 */
public class DriverPendingActivity extends AppCompatActivity {
    private static final String TAG = "===driverPending";

    @BindView(R.id.ll_main_pending)
    LinearLayout llMainPending;
    @BindView(R.id.tv_pending_msg)
    TextView tvPendingMsg;
    @BindView(R.id.progress_pending)
    ProgressBar progressPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_pending);
        ButterKnife.bind(this);
        // The first check runs at once, so an already approved driver moves on without tapping.
        callServiceStatusApi();
    }

    @OnClick(R.id.btn_check_status)
    public void onClick(View view) {
        // A tap while a request is still in flight starts a second, independent request.
        callServiceStatusApi();
    }

    private void callServiceStatusApi() {
        if (CommonUtil.isInternetConnected(this)) {
            progressPending.setVisibility(View.VISIBLE);
            RetrofitClient.getApiInterface().callServiceStatusApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                    .enqueue(new Callback<CheckServiceStatusPojo>() {
                        @Override
                        public void onResponse(Call<CheckServiceStatusPojo> call, Response<CheckServiceStatusPojo> response) {
                            // The spinner is hidden before any branch, so every reply path leaves
                            // it gone.
                            progressPending.setVisibility(View.GONE);
                            CheckServiceStatusPojo pojo = response.body();
                            if (response.isSuccessful() && pojo != null) {
                                String apiMsg = CommonUtil.getApiMsg(DriverPendingActivity.this, pojo.getMessageCode());
                                if (CommonUtil.isApiStatus(DriverPendingActivity.this, pojo.getStatus(), apiMsg, true)) {
                                    // Saved before branching, so the stored status matches the
                                    // server even when the driver stays on this screen.
                                    MyApp.prefUtill.setServiceStatus(pojo.getServiceStatus());
                                    // 1 approved; 0 still waits and 3 has a rejected document.
                                    if (pojo.getServiceStatus() == 1) {
                                        // apiMsg becomes the statusMessage shown on the approval
                                        // screen, and true marks the account as verified.
                                        CommonUtil.goToApprovalActivity(DriverPendingActivity.this, apiMsg, true);
                                    } else if (pojo.getServiceStatus() == 3) {
                                        tvPendingMsg.setText(getString(R.string.pending_docs_rejected_msg));
                                    } else {
                                        // Any other code, such as 0 or 2, shows the default
                                        // pending text.
                                        tvPendingMsg.setText(getString(R.string.pending_msg));
                                    }
                                } else {
                                    // A rejected status shows the mapped message and leaves the
                                    // pending text unchanged.
                                    CommonUtil.snackbarToast(llMainPending, apiMsg);
                                }
                            } else {
                                // An HTTP error or empty body gets the generic failure text rather
                                // than a mapped message.
                                CommonUtil.snackbarToast(llMainPending, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckServiceStatusPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: serviceStatus::" + t.getMessage());
                            progressPending.setVisibility(View.GONE);
                            CommonUtil.snackbarToast(llMainPending, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            // Offline, the spinner is never shown and no request is made.
            CommonUtil.snackbarToast(llMainPending, getString(R.string.internet_conn_lost_title));
        }
    }
}
