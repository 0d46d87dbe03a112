/*
 * Chooses the first screen at launch. A driver who is not logged in, according to stored
 * preferences, is sent to LoginActivity with the back stack cleared, and this screen finishes. For
 * a logged-in driver with a connection, it requests the service status; a status the server
 * accepts is stored and passed to openNextActivity, which opens the next screen. Without a
 * connection a toast appears and the splash stays open.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.checkServiceStatus.CheckServiceStatusPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen after the language step and the target of the notifications: a logged-out
 * driver goes on to the login, a logged-in one where his service status leads.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Looked up by id rather than through annotations, and shown or hidden around the status
     * request.
     */
    private RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rlProgressbarFull = findViewById(R.id.rl_progressbar_full);
        // Login state comes from stored preferences, so the logged-out path needs no network.
        if (!MyApp.prefUtill.isDriverLogin()) {
            CommonUtil.openActivityWithClearPreviousActivity(this, new LoginActivity());
            finish();
        } else if (CommonUtil.isInternetConnected(this)) {
            checkServiceStatus();
        } else {
            CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
    }

    private void checkServiceStatus() {
        CommonUtil.loadingVisibility(rlProgressbarFull, true);
        RetrofitClient.getApiInterface().callServiceStatusApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                MyApp.prefUtill.getDriverServiceId()).enqueue(new Callback<CheckServiceStatusPojo>() {
            @Override
            public void onResponse(Call<CheckServiceStatusPojo> call, Response<CheckServiceStatusPojo> response) {
                // The overlay is hidden before any branch, so every reply, good or bad, clears it.
                CommonUtil.loadingVisibility(rlProgressbarFull, false);
                CheckServiceStatusPojo pojo = response.body();
                // An HTTP error and an empty body both end in the generic failure toast;
                // Retrofit's body() returns null for unsuccessful responses, so reading it before
                // the check is harmless.
                if (!response.isSuccessful() || pojo == null) {
                    CommonUtil.showToast(SplashActivity.this, getString(R.string.api_fail_msg));
                    return;
                }
                String msg = CommonUtil.getApiMsg(SplashActivity.this, pojo.getMessageCode());
                if (CommonUtil.isApiStatus(SplashActivity.this, pojo.getStatus(), msg, true)) {
                    // The status is stored first, and the same value then chooses the next screen.
                    MyApp.prefUtill.setServiceStatus(pojo.getServiceStatus());
                    CommonUtil.openNextActivity(SplashActivity.this, pojo.getServiceStatus());
                } else {
                    CommonUtil.showToast(SplashActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<CheckServiceStatusPojo> call, Throwable t) {
                CommonUtil.loadingVisibility(rlProgressbarFull, false);
                // Transport failures hide the overlay and show only the generic failure text.
                CommonUtil.showToast(SplashActivity.this, getString(R.string.api_fail_msg));
            }
        });
    }
}
