/*
 * Runs the driver's home screen. onCreate binds the views, asks for location permission if it is
 * missing, starts a SendDriverCurrentLocationContinuously loop and enqueues the running-ride
 * lookup. The loop's listener compares a version code it passes back with the installed one. The
 * online switch and the status text are always redrawn from the status saved in MyApp.prefUtill,
 * in onResume and after every status update answer, so the saved value wins over the switch's own
 * position. The loop is stopped in onDestroy, and each network call answers on the main thread,
 * where its callback updates the views.
 */
package com.valroto.jek.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.background.SendDriverCurrentLocationContinuously;
import com.valroto.jek.driver.pojo.getRunningService.GetRunningServicePojo;
import com.valroto.jek.driver.pojo.logout.LogoutPojo;
import com.valroto.jek.driver.pojo.updateCurrentLocation.UpdtaeCurrentLocationPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's home: goes online or offline, sends the position to the server while it is there,
 * brings back a running ride and opens the account screens.
 */
public class HomeActivity extends AppCompatActivity {

    private static final String TAG = "HomeActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_home_status)
    TextView tvHomeStatus;
    @BindView(R.id.switch_home_status)
    SwitchCompat switchHomeStatus;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Set in onCreate through startSendingLocation and stopped in onDestroy, which relies on it
     * never being null between the two.
     */
    private SendDriverCurrentLocationContinuously sendDriverLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.home_title));
        // The position is read from the last known fix, which needs the location permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission dialog is asynchronous, so the lines after it run before the driver
            // answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // Both calls only start work and return, so onCreate does not wait for the loop or for the
        // ride lookup.
        startSendingLocation();
        callGetRunningServiceApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens (a request, a ride, a push message) change the saved status meanwhile.
        setDriverStatus(MyApp.prefUtill.getDriverCurrentStatus());
    }

    @Override
    protected void onDestroy() {
        // Home is created again after a ride or a language change, and each one starts its own loop.
        sendDriverLocation.stopSendingLocationOnServer();
        super.onDestroy();
    }

    private void startSendingLocation() {
        sendDriverLocation = new SendDriverCurrentLocationContinuously(this);
        // Example: a code of 12 against an installed 11 opens the store; an equal or lower code
        // does nothing.
        sendDriverLocation.setSendListener(androidVersionCode -> {
            try {
                // A newer version on the server sends the driver to the store to update the app.
                if (androidVersionCode > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                    CommonUtil.openPlayStore(this);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Only logs; no store page opens and the driver stays on this screen.
                Log.d(TAG, "onSendResponse: " + e.getMessage());
            }
        });
        sendDriverLocation.startSendingLocationOnServer();
    }

    @OnClick({R.id.switch_home_status, R.id.btn_home_profile, R.id.btn_home_wallet, R.id.btn_home_ride_history,
            R.id.btn_home_customer_feedback, R.id.btn_home_chat_history, R.id.btn_home_support, R.id.btn_home_vehicle,
            R.id.btn_home_documents, R.id.btn_home_preference, R.id.btn_home_logout})
    public void onClick(View view) {
        // One handler serves all eleven bound views and the id picks the action; every button
        // except logout and the switch only starts another activity.
        switch (view.getId()) {
            case R.id.switch_home_status:
                // The switch has already flipped: 1 asks to go online, 0 offline.
                callUpdateCurrentStatusApi(switchHomeStatus.isChecked() ? 1 : 0);
                break;
            case R.id.btn_home_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.btn_home_wallet:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.btn_home_ride_history:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                break;
            case R.id.btn_home_customer_feedback:
                startActivity(new Intent(this, CustomerFeedbackActivity.class));
                break;
            case R.id.btn_home_chat_history:
                startActivity(new Intent(this, ChatHistoryActivity.class));
                break;
            case R.id.btn_home_support:
                startActivity(new Intent(this, SupportActivity.class));
                break;
            case R.id.btn_home_vehicle:
                // The vehicle and document screens get keyIsUserFromHomeScreen set to true, and
                // the preferences screen below gets isTrue set to true.
                startActivity(new Intent(this, ManageVehicleActivity.class).putExtra("keyIsUserFromHomeScreen", true));
                break;
            case R.id.btn_home_documents:
                startActivity(new Intent(this, RequiredDocumentActivity.class).putExtra("keyIsUserFromHomeScreen", true));
                break;
            case R.id.btn_home_preference:
                startActivity(new Intent(this, SelectLanguageAndCurrency.class).putExtra("isTrue", true));
                break;
            case R.id.btn_home_logout:
                callLogoutApi();
                break;
        }
    }

    /**
     * 0 is offline, 1 online and 2 online on a ride.
     */
    private void setDriverStatus(int driverCurrentStatus) {
        // Any status but 0 checks the switch, so 2 shows as on. Values other than 0 and 2, for
        // example 3, fall through to the online text.
        switchHomeStatus.setChecked(driverCurrentStatus != 0);
        if (driverCurrentStatus == 0) {
            tvHomeStatus.setText(getString(R.string.home_offline));
        } else if (driverCurrentStatus == 2) {
            tvHomeStatus.setText(getString(R.string.home_on_ride));
        } else {
            tvHomeStatus.setText(getString(R.string.home_online));
        }
    }

    private void callUpdateCurrentStatusApi(int updateStatus) {
        // The overlay covers the screen until onResponse or onFailure hides it through
        // showProgress(false, ...).
        showProgress(true, null);
        RetrofitClient.getApiInterface().callUpdateCurrentStatusApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), updateStatus)
                .enqueue(new Callback<UpdtaeCurrentLocationPojo>() {
                    @Override
                    public void onResponse(Call<UpdtaeCurrentLocationPojo> call, Response<UpdtaeCurrentLocationPojo> response) {
                        // msg starts as the generic failure text and becomes the server's message
                        // once a body arrives. It is cleared only when isApiStatus accepts the
                        // status, and whatever is left is shown as a snackbar.
                        String msg = getString(R.string.api_fail_msg);
                        if (response.isSuccessful()) {
                            UpdtaeCurrentLocationPojo updateStatusPojo = response.body();
                            if (updateStatusPojo != null) {
                                Log.d(TAG, "onResponse: " + updateStatusPojo.toString());
                                msg = CommonUtil.getApiMsg(HomeActivity.this, updateStatusPojo.getMessageCode());
                                if (CommonUtil.isApiStatus(HomeActivity.this, updateStatusPojo.getStatus(), msg, true)) {
                                    // The value stored is the one the server returns, which may
                                    // differ from the requested updateStatus.
                                    MyApp.prefUtill.setDriverCurrentStatus(updateStatusPojo.getDriverCurrentStatus());
                                    msg = null;
                                }
                            }
                        }
                        // A refused change puts the switch back to the saved status.
                        setDriverStatus(MyApp.prefUtill.getDriverCurrentStatus());
                        // Example: the switch is turned on, the server refuses, and prefs still
                        // hold 0, so the switch goes back off, the text reads offline and the
                        // refusal message appears.
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<UpdtaeCurrentLocationPojo> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        // A network error also redraws from the saved status, which undoes the
                        // switch's own flip.
                        setDriverStatus(MyApp.prefUtill.getDriverCurrentStatus());
                        showProgress(false, getString(R.string.api_fail_msg));
                    }
                });
    }

    /**
     * A ride that is still running opens again, the same way a push message of a running ride
     * opens it.
     */
    private void callGetRunningServiceApi() {
        // No overlay and no message: this lookup runs quietly at start-up and acts only when a
        // ride is found.
        RetrofitClient.getApiInterface().callGetRunningServiceApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                .enqueue(new Callback<GetRunningServicePojo>() {
                    @Override
                    public void onResponse(Call<GetRunningServicePojo> call, Response<GetRunningServicePojo> response) {
                        GetRunningServicePojo runningServicePojo = response.body();
                        // Retrofit gives a null body for a non-2xx answer, so both checks must
                        // pass before any field is read.
                        if (response.isSuccessful() && runningServicePojo != null) {
                            Log.d(TAG, "onResponse: " + runningServicePojo.toString());
                            String msg = CommonUtil.getApiMsg(HomeActivity.this, runningServicePojo.getMessageCode());
                            // ride_id 0 means no running ride.
                            if (CommonUtil.isApiStatus(HomeActivity.this, runningServicePojo.getStatus(), msg, true)
                                    && runningServicePojo.getRideId() != 0) {
                                // RideActivity reads the category from preferences.
                                MyApp.prefUtill.setRunningRideServiceCateId(runningServicePojo.getRideServiceCatId());
                                Intent intent = new Intent(HomeActivity.this, RideActivity.class);
                                intent.putExtra("keyServiceCateId", runningServicePojo.getRideServiceCatId());
                                intent.putExtra("keyRideId", runningServicePojo.getRideId());
                                // Home is not finished here, so it stays below RideActivity on the
                                // back stack.
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRunningServicePojo> call, Throwable t) {
                        // A failed lookup is only logged; the driver stays on home and no ride
                        // reopens.
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * The server ends the session; the app logs out whatever it answers.
     */
    private void callLogoutApi() {
        // The overlay is shown here and not hidden; both callbacks hand over to CommonUtil.logout.
        showProgress(true, null);
        RetrofitClient.getApiInterface().callLogoutApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken())
                .enqueue(new Callback<LogoutPojo>() {
                    @Override
                    public void onResponse(Call<LogoutPojo> call, Response<LogoutPojo> response) {
                        // The body is only logged and its status is not checked, so a refused
                        // logout still ends the local session.
                        Log.d(TAG, "onResponse: " + response.body());
                        CommonUtil.logout(HomeActivity.this);
                    }

                    @Override
                    public void onFailure(Call<LogoutPojo> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        CommonUtil.logout(HomeActivity.this);
                    }
                });
    }

    /**
     * A snackbar appears only when hiding and only if msg is non-empty.
     */
    private void showProgress(boolean show, String msg) {
        // When show is true, msg is ignored, so callers pass null.
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                CommonUtil.snackbarToast(rlProgressbarFull, msg);
            }
        }
    }
}
