/*
 * Collects the email and contact number that a driver still has to supply after login, sends them
 * to the server, then stores the session in preferences and moves on. onCreate binds the views,
 * and initUI then reads a LoginPojo passed in the intent, prefilling and locking any field it
 * already holds. Submitting validates the form and calls the social-required API with the driver
 * id and access token taken from preferences. On success, setDataInPref saves the returned contact
 * data and the login data. The driver then goes either to the OTP screen or to a screen chosen by
 * the saved service status.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.RequirdInfo.RequiredInfoPojo;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.hbb20.CountryCodePicker;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequiredInformationActivity extends AppCompatActivity {

    private static final String TAG = "===required";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_email_req_info)
    EditText edtEmailReqInfo;
    @BindView(R.id.edt_contact_num_req_info)
    EditText edtContactNumReqInfo;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.ccp_req_info)
    CountryCodePicker ccpReqInfo;
    /**
     * Login response handed over by the previous screen; it stays null when the intent has no
     * extras, in which case nothing is prefilled and setDataInPref stores only the email and
     * number.
     */
    private LoginPojo loginPojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_information);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initUI reads them right after.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        setToolbarData();
        // Order matters here: setData reads loginPojo, which getIntentData fills.
        getIntentData();
        setData();
    }

    private void setData() {
        if (loginPojo != null) {
            String email = loginPojo.getEmail();
            String contactNum = loginPojo.getContactNumber();

            // A value the account already has is shown but made non-focusable and non-clickable,
            // so the driver can only fill in what is missing.
            if (!CommonUtil.isStringEmpty(email)) {
                edtEmailReqInfo.setText(email);
                edtEmailReqInfo.setFocusable(false);
                edtEmailReqInfo.setClickable(false);
            }

            if (!CommonUtil.isStringEmpty(contactNum)) {
                edtContactNumReqInfo.setText(contactNum);
                edtContactNumReqInfo.setFocusable(false);
                edtContactNumReqInfo.setClickable(false);
            }


        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // A missing extra leaves loginPojo null, while an extra of another type makes the cast
            // throw ClassCastException.
            loginPojo = (LoginPojo) intent.getSerializableExtra("keyLoginResPojo");
        }
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.required_information));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_submit_req_info})
    public void onViewClicked(View view) {
        // Any id other than these two falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_submit_req_info:

                // The request is sent only after validation passes, so an invalid form never shows
                // the overlay.
                if (isFieldNotNull()) {
                    callRequiredFieldApi();
                }
                break;
        }
    }

    private void callRequiredFieldApi() {
        loadingVisibility(true);
        // The picker's code is prefixed to the typed digits; for example, "+44" and "7700900000"
        // give "+447700900000".
        String fullContactNumber = ccpReqInfo.getSelectedCountryCodeWithPlus() + edtContactNumReqInfo.getText().toString();

        // The driver id and access token come from preferences, not from loginPojo, so they must
        // already be stored when submit is tapped.
        RetrofitClient.getApiInterface().callSocialReqApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), edtEmailReqInfo.getText().toString(), fullContactNumber).enqueue(new Callback<RequiredInfoPojo>() {
            @Override
            public void onResponse(Call<RequiredInfoPojo> call, Response<RequiredInfoPojo> response) {
                if (response.isSuccessful()) {
                    RequiredInfoPojo requiredInfoPojo = response.body();
                    if (requiredInfoPojo != null) {
                        String apiMsg = CommonUtil.getApiMsg(RequiredInformationActivity.this,
                                requiredInfoPojo.getMessageCode());
                        // Only a status accepted by isApiStatus saves the data and leaves this
                        // screen; otherwise the overlay is hidden and the mapped message is shown
                        // as a toast.
                        if (CommonUtil.isApiStatus(RequiredInformationActivity.this, requiredInfoPojo.getStatus(), apiMsg, true)) {
                            setDataInPref(requiredInfoPojo.getEmail(), requiredInfoPojo.getContactNumber());
                            // A driverVerified value of 1 skips OTP and routes by service status;
                            // any other value, including 0, opens the OTP screen.
                            if (requiredInfoPojo.getDriverVerified() == 1) {
                                openNextActivity();
                            } else {
                                CommonUtil.goToOTPActivity(RequiredInformationActivity.this);
                            }
                        } else {
                            loadingVisibility(false);
                            CommonUtil.showToast(RequiredInformationActivity.this, apiMsg);
                        }
                    }
                } else {
                    loadingVisibility(false);
                    // A non-2xx response shows the HTTP reason text instead of a mapped message.
                    CommonUtil.showToast(RequiredInformationActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<RequiredInfoPojo> call, Throwable t) {
                // A network failure only hides the overlay, and the form keeps its input for
                // another try.
                loadingVisibility(false);
            }
        });
    }

    /**
     * Routes by the stored service status: 0 and 3 open DriverPendingActivity, 1 opens
     * HomeActivity, 4 opens SelectServiceType and 2 logs out. Any other value leaves the driver on
     * this screen. Because setDataInPref runs first, the status read here is loginPojo's whenever
     * one was passed in.
     */
    private void openNextActivity() {
        int serviceStatus = MyApp.prefUtill.getServiceStatus();
        switch (serviceStatus) {
            case 0:
                CommonUtil.openActivityWithClearPreviousActivity(RequiredInformationActivity.this, new DriverPendingActivity());
                break;
            case 1:
                CommonUtil.openActivityWithClearPreviousActivity(RequiredInformationActivity.this, new HomeActivity());
                break;
            case 2:
                CommonUtil.logout(RequiredInformationActivity.this);
                break;
            case 3:
                CommonUtil.openActivityWithClearPreviousActivity(RequiredInformationActivity.this, new DriverPendingActivity());
                break;
            case 4:
                CommonUtil.openActivityWithClearPreviousActivity(RequiredInformationActivity.this, new SelectServiceType());
                break;
        }
    }

    /**
     * GONE, rather than INVISIBLE, means the hidden overlay takes no layout space.
     */
    private void loadingVisibility(boolean show) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order and stop at the first problem, so each tap marks at most one field:
     * an empty email, then the email format, then an empty number. The number is checked only for
     * emptiness, not for format.
     */
    private boolean isFieldNotNull() {
        String email = edtEmailReqInfo.getText().toString();
        if (TextUtils.isEmpty(email)) {
            edtEmailReqInfo.setError(getString(R.string.enter_email));
            return false;
        } else if (!CommonUtil.isValidEmail(email)) {
            edtEmailReqInfo.setError(getString(R.string.invalid_email));
            return false;
        } else if (TextUtils.isEmpty(edtContactNumReqInfo.getText().toString())) {
            edtContactNumReqInfo.setError(getString(R.string.enter_mobile_num));
            return false;
        }
        return true;
    }

    /**
     * The email and number from the server's reply are always saved; the other session fields are
     * saved only when a loginPojo came in with the intent.
     */
    private void setDataInPref(String email, String contactNumber) {
        MyApp.prefUtill.setEmail(email);
        MyApp.prefUtill.setContactNum(contactNumber);

        if (loginPojo == null) {
            return;
        }

        // Copies the login response into preferences, including the service status that
        // openNextActivity reads right after this returns.
        MyApp.prefUtill.setDriverId(loginPojo.getDriverId());
        MyApp.prefUtill.setDriverServiceId(loginPojo.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(loginPojo.getServiceStatus());
        MyApp.prefUtill.setName(loginPojo.getName());

        MyApp.prefUtill.setAccessToken(loginPojo.getAccessToken());
        MyApp.prefUtill.setLoginType(loginPojo.getLoginType());
        MyApp.prefUtill.setProfileImg(loginPojo.getProfileImage());
        MyApp.prefUtill.setGender(loginPojo.getGender());

        MyApp.prefUtill.setDriverCurrentStatus(loginPojo.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverService(loginPojo.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(loginPojo.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(loginPojo.getVehicleTypeName());
        MyApp.prefUtill.setSelectedServiceCateId(loginPojo.getServiceCategoryId());
        MyApp.prefUtill.setSelectedCity(loginPojo.getSelectCity());

        MyApp.prefUtill.setCityId(loginPojo.getCityId());
        MyApp.prefUtill.setCityName(loginPojo.getCityName());
    }

}
