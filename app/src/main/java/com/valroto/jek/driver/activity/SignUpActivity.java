/*
 * Registers a new driver account. On creation it titles the toolbar, builds the Google and
 * Facebook sign-in helpers, and fetches the city list into a spinner whose first entry is a
 * placeholder. The sign-up button validates every field in order, then posts the details with the
 * city id taken from the spinner. A successful response is copied into the shared prefUtill store,
 * and the verified flag decides whether the driver goes to service selection or to OTP
 * verification. Activity results are routed to the Google or Facebook helper by request code.
 */
package com.valroto.jek.driver.activity;

import static com.valroto.jek.driver.MyApp.prefUtill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.valroto.jek.driver.pojo.cityList.CityItem;
import com.valroto.jek.driver.pojo.cityList.CityListPojo;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.authentication.FacebookAuthUtill;
import com.valroto.jek.driver.util.authentication.GoogleSignInUtill;
import com.hbb20.CountryCodePicker;
import com.link.driver.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity {

  private static final String TAG = "===signUp";

  @BindView(R.id.btn_fb_login_sign_up)
  LoginButton btnFbLoginSignUp;
  @BindView(R.id.checkbox_terms_condi_sign_up)
  CheckBox checkboxTermsCondiSignUp;
  @BindView(R.id.edt_contact_num)
  EditText edtContactNum;
  @BindView(R.id.edt_confirm_pass)
  EditText edtConfirmPass;
  @BindView(R.id.edt_email)
  EditText edtEmail;
  @BindView(R.id.edt_first_name)
  EditText edtFirstName;
  @BindView(R.id.edt_last_name)
  EditText edtLastName;
  @BindView(R.id.edt_password)
  EditText edtPassword;
  @BindView(R.id.rl_main_sign_up)
  RelativeLayout rlMain;
  @BindView(R.id.tv_terms_condi_sign_up)
  TextView tvTermsCondiSignUp;
  @BindView(R.id.ccp_signup)
  CountryCodePicker ccpSignUp;
  @BindView(R.id.spCitySu)
  AppCompatSpinner spCitySu;
  @BindView(R.id.rl_progressbar_full)
  RelativeLayout rlProgressbarFull;
  @BindView(R.id.radio_male)
  RadioButton radioMale;
  @BindView(R.id.radio_female)
  RadioButton radioFemale;
  @BindView(R.id.iv_toolbar_back)
  ImageView btnHeaderBack;
  @BindView(R.id.tv_toolbar_title)
  TextView tvHeaderLayout;

  /**
   * Both helpers are created in initialize and receive button clicks and activity results from
   * this class. Nothing here null-checks them.
   */
  private GoogleSignInUtill googleSignInUtill;
  private FacebookAuthUtill fbAuthUtill;
  /**
   * Backing list for the spinner. Once cities load, index 0 is always the placeholder with city id
   * 0, so real cities start at position 1.
   */
  private ArrayList<CityItem> cityArrayList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);
    ButterKnife.bind(this);
    initUI();
  }

  private void initUI() {
    setToolbarData();
    initialize();
  }

  /**
   * initialize utills and terms and condition TextView
   */
  private void initialize() {
//Make link clickable
    tvTermsCondiSignUp.setMovementMethod(LinkMovementMethod.getInstance());

    // Both helpers get the full-screen progress view along with the activity. The Facebook helper
    // also gets the hidden LoginButton.
    googleSignInUtill = new GoogleSignInUtill(this, rlProgressbarFull);
    fbAuthUtill = new FacebookAuthUtill(this, btnFbLoginSignUp, rlProgressbarFull);
    //call cityListApi here...
    callCityListApi();
  }

  private void setToolbarData() {
    tvHeaderLayout.setText(getString(R.string.sign_up));
  }

  @OnClick({R.id.rl_fb_btn_sign_up, R.id.ll_google_login_sign_up, R.id.tv_sign_up, R.id.iv_toolbar_back,
      R.id.tv_login_here_signup, R.id.rl_progressbar_full})
  public void onViewClicked(View view) {
    // Social sign-in starts only with a network connection and otherwise shows a toast. Sign-up
    // checks the connection itself in signUpProcess and shows a snackbar instead.
    switch (view.getId()) {
      case R.id.iv_toolbar_back:
        onBackPressed();
        break;
      case R.id.tv_login_here_signup:
        CommonUtil.openActivity(this, new LoginActivity());
        break;
      case R.id.ll_google_login_sign_up:
        if (CommonUtil.isInternetConnected(this)) {
          googleSignInUtill.googleSignInClick(this);
        } else {
          CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
        break;
      case R.id.tv_sign_up:
        //call api for driver sign up
        signUpProcess();
        break;
      case R.id.rl_fb_btn_sign_up:
        if (CommonUtil.isInternetConnected(this)) {
          fbAuthUtill.facebookAuthSetup();
        } else {
          CommonUtil.showToast(this, getString(R.string.internet_conn_lost_title));
        }
        break;
      default:
        break;
    }
  }


  /**
   * call api for driver sign up
   */
  private void signUpProcess() {
    // The API is called only when isAllFieldComplete passes. The phone number is the country code
    // plus the typed digits, for example "+44" and "7700900123" give "+447700900123". Gender is 1
    // when the male button is checked and 2 otherwise, including when neither button is checked.
    if (CommonUtil.isInternetConnected(this)) {
      String firstName = edtFirstName.getText().toString();
      String lastName = edtLastName.getText().toString();
      String email = edtEmail.getText().toString();
      String pass = edtPassword.getText().toString();
      String contactNumber = edtContactNum.getText().toString();

      if (isAllFieldComplete()) {
        callRegisterApi(email, pass, firstName, lastName, ccpSignUp.getSelectedCountryCodeWithPlus() + contactNumber, radioMale.isChecked() ? 1 : 2);
      }

    } else {
      CommonUtil.snackbarToast(rlMain, getString(R.string.internet_conn_lost_title));
    }
  }

  private void callRegisterApi(String email, String pass, String firstName, String lastName, String contactNumber, int gender) {
    // The full name is first and last name joined by one space, for example "Ana" and "Lee" give
    // "Ana Lee".
    String name = firstName + " " + lastName;
    // The loading view stays up until a callback hides it, except on the OTP path below.
    loadingVisibility(true, "");

    Log.d(TAG, "callRegisterApi: email::" + email + " name::" + name + " gender::" + gender
        + " num::" + contactNumber);

    String languageCode = prefUtill.getLanguageCode();
    String selectedCurrencyToServer = prefUtill.getSelectedCurrency();

    //get city id
    int cityId = cityArrayList != null && cityArrayList.size() > 0 ? cityArrayList.get(spCitySu.getSelectedItemPosition()).getCityId() : 0;

    // cityId comes from the spinner position. Validation has already rejected positions 0 and
    // below, so this is a real city's id: position 3 gives the third city after the placeholder.
    RetrofitClient.getApiInterface()
        .callRegisterApi(email, pass, name, gender, contactNumber, prefUtill.getFirebaseDeviceToken(), 1, cityId,
            languageCode, "0", selectedCurrencyToServer).enqueue(new Callback<RegisterPojo>() {
      @Override
      public void onResponse(@NonNull Call<RegisterPojo> call, @NonNull Response<RegisterPojo> response) {
        // A non-success HTTP code, a null body or a false status from isApiStatus each end with
        // the loading view hidden and a message shown. Only a true status stores the driver
        // session.
        if (response.isSuccessful()) {
          RegisterPojo registerPojo = response.body();

          if (registerPojo != null) {
            String msg = CommonUtil.getApiMsg(SignUpActivity.this, registerPojo.getMessageCode());
            boolean status = CommonUtil.isApiStatus(SignUpActivity.this, registerPojo.getStatus(), msg, false);

            if (status) {
              // The driver id, the access token and the selected city are saved before the
              // verified flag is read.
              prefUtill.setDriverId(registerPojo.getDriverId());
              prefUtill.setAccessToken(registerPojo.getAccessToken());
              prefUtill.setSelectedCity(registerPojo.getSelectCity());

              // A value of 1 opens SelectServiceType and clears earlier activities. Any other
              // value leads to OTP verification.
              int driverVerified = registerPojo.getDriverVerified();

              // setDataInPref also writes the driver id and access token, so those values are
              // saved again here.
              setDataInPref(registerPojo);

              if (driverVerified == 1) {
                setDataInPref(registerPojo);
                loadingVisibility(false, "");
                CommonUtil.openActivityWithClearPreviousActivity(SignUpActivity.this, new SelectServiceType());
              } else {
                //goto otp activity
                CommonUtil.goToOTPActivity(SignUpActivity.this);
              }

            } else {
              loadingVisibility(false, msg);
            }
          } else {
            loadingVisibility(false, getString(R.string.api_fail_msg));
          }

        } else {
          loadingVisibility(false, getString(R.string.api_fail_msg));
        }
      }

      @Override
      public void onFailure(@NonNull Call<RegisterPojo> call, @NonNull Throwable t) {
        Log.d(TAG, "onFailure: " + t.getMessage());
        loadingVisibility(false, getString(R.string.api_fail_msg));
      }
    });

  }

  /**
   * Copies the register response into prefUtill one field at a time. The language and currency
   * written here are the server's returned values, which replace those read from prefUtill for the
   * request.
   */
  private void setDataInPref(RegisterPojo registerPojo) {
    //set prefferance data here..
    prefUtill.setDriverId(registerPojo.getDriverId());
    prefUtill.setAccessToken(registerPojo.getAccessToken());
    prefUtill.setDriverServiceId(registerPojo.getDriverServiceId());
    prefUtill.setServiceStatus(registerPojo.getServiceStatus());
    prefUtill.setName(registerPojo.getName());
    prefUtill.setEmail(registerPojo.getEmail());
    prefUtill.setLoginType(registerPojo.getLoginType());
    prefUtill.setProfileImg(registerPojo.getProfileImage());
    prefUtill.setGender(registerPojo.getGender());
    prefUtill.setContactNum(registerPojo.getContactNumber());
    prefUtill.setDriverCurrentStatus(registerPojo.getDriverCurrentStatus());
    prefUtill.setDriverService(registerPojo.getDriverService());
    prefUtill.setVehicleTypeIcon(registerPojo.getVehicleTypeIcon());
    prefUtill.setVehicleTypeName(registerPojo.getVehicleTypeName());
    prefUtill.setSelectedServiceCateId(registerPojo.getServiceCategoryId());
    prefUtill.setSelectedCurrency(registerPojo.getSelectCurrency());
    prefUtill.setLanguageCode(registerPojo.getSelectLanguage());
    prefUtill.setCityId(registerPojo.getCityId());
    prefUtill.setCityName(registerPojo.getCityName());
  }

  /**
   * call city list api...
   */
  private void callCityListApi() {
    if (CommonUtil.isInternetConnected(this)) {
      loadingVisibility(true, "");
      // onResponse always hides the loading view without a message. It fills and shows the spinner
      // only when the body exists and has status 1; otherwise the spinner is left as it was.
      RetrofitClient.getApiInterface().getCityList().enqueue(new Callback<CityListPojo>() {
        @Override
        public void onResponse(@NonNull Call<CityListPojo> call, @NonNull Response<CityListPojo> response) {
          if (response.isSuccessful()) {
            CityListPojo cityListPojo = response.body();
            if (cityListPojo != null && cityListPojo.getStatus() == 1) {
              spCitySu.setVisibility(View.VISIBLE);
              // Clearing first keeps exactly one placeholder at index 0, even if this callback
              // runs more than once.
              cityArrayList.clear();
              CityItem selectCityItem = new CityItem();
              selectCityItem.setCityId(0);
              selectCityItem.setCityName(getString(R.string.select_city));
              cityArrayList.add(selectCityItem);
              cityArrayList.addAll(cityListPojo.getCityList());

              // ArrayAdapter shows each item's toString(), so the text of each spinner row depends
              // on CityItem.
              ArrayAdapter<CityItem> cityAdapter = new ArrayAdapter<>(SignUpActivity.this, android.R.layout.simple_spinner_dropdown_item, cityArrayList);
              cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
              //set city adapter... data
              spCitySu.setAdapter(cityAdapter);
            }
          }
          loadingVisibility(false, "");
        }

        @Override
        public void onFailure(@NonNull Call<CityListPojo> call, @NonNull Throwable t) {
          loadingVisibility(false, getResources().getString(R.string.api_fail_msg));
        }
      });
    } else {
      // Without a connection no request is made, and the spinner stays without an adapter. The
      // city check in isAllFieldComplete will then fail.
      CommonUtil.snackbarToast(rlProgressbarFull, getResources().getString(R.string.internet_conn_lost_title));
    }
  }

  /**
   * manage loading view...
   *
   * @param isVisible true if loading view need to visible else false
   */
  private void loadingVisibility(boolean isVisible, String msg) {
    // Showing the view never displays a message. Hiding it shows msg as a snackbar on rlMain
    // unless msg is empty, so callers pass "" when nothing should be shown.
    if (isVisible) {
      rlProgressbarFull.setVisibility(View.VISIBLE);
    } else {
      rlProgressbarFull.setVisibility(View.GONE);

      if (!CommonUtil.isStringEmpty(msg)) {
        CommonUtil.snackbarToast(rlMain, msg);
      }
    }
  }

  /**
   * Checks run top to bottom and return at the first failure, so the user sees one problem at a
   * time. CommonUtil.getText gets a message for each field, and an empty result stops validation.
   */
  private boolean isAllFieldComplete() {
    //check if all field have some data

    //check first name
    if (TextUtils.isEmpty(CommonUtil.getText(edtFirstName, getString(R.string.enter_first_name), true))) {
      return false;
    }

    //check last name
    if (TextUtils.isEmpty(CommonUtil.getText(edtLastName, getString(R.string.enter_last_name), true))) {
      return false;
    }

    //check email
    String email = CommonUtil.getText(edtEmail, getString(R.string.enter_email), true);
    if (TextUtils.isEmpty(email)) {
      return false;
    } else if (!CommonUtil.isValidEmail(email)) {
      edtEmail.setError(getString(R.string.email_not_valid));
      return false;
    }

    //check password
    String pass = CommonUtil.getText(edtPassword, getString(R.string.enter_pass), true);
    if (TextUtils.isEmpty(pass)) {
      return false;
    } else if (pass.length() < 6) {
      edtPassword.setError(getString(R.string.pass_short_msg));
      return false;
    }

    //check confirm password
    String confirmPass = CommonUtil.getText(edtConfirmPass, getString(R.string.enter_conf_pass), true);
    if (TextUtils.isEmpty(confirmPass)) {
      return false;
    } else if (!confirmPass.equals(pass)) {
      edtConfirmPass.setError(getString(R.string.conf_pass_not_match));
      return false;
    }

    //check contact number
    String number = CommonUtil.getText(edtContactNum, getString(R.string.enter_phone_num), true);
    if (TextUtils.isEmpty(number)) {
      return false;
    } else if (number.startsWith("0")) {
      edtContactNum.setError(getString(R.string.invalidContactNumber));
      return false;
    }

    // Position 0 is the placeholder, and -1 means nothing is selected because no adapter was set.
    // Only a real city passes.
    if (spCitySu.getSelectedItemPosition() <= 0) {
      CommonUtil.snackbarToast(rlMain, getResources().getString(R.string.select_city));
      return false;
    }

    // The terms check comes last, so field errors appear before the terms message.
    if (!checkboxTermsCondiSignUp.isChecked()) {
      CommonUtil.snackbarToast(checkboxTermsCondiSignUp, getString(R.string.accept_terms_condi_msg));
      return false;
    }

    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult: " + requestCode);
    // Google's request code goes to the Google helper. Every other code is handed to the Facebook
    // helper.
    if (requestCode == GoogleSignInUtill.RC_GOOGLE_SIGN_IN) {
      //google button clicked
      googleSignInUtill.onActivityResult(requestCode, resultCode, data);
    } else {
      //fb button clicked
      fbAuthUtill.onActivityResult(requestCode, resultCode, data);
    }
  }
}
