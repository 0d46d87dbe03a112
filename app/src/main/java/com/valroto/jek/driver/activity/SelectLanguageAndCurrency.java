/*
 * Lets the driver pick the app language and applies it, both on first launch and when the screen
 * is opened from settings. onCreate reads the "isTrue" extra into isFromSettings. On a first
 * launch with a driver already logged in, it goes straight to SplashActivity; otherwise it fills
 * the language spinner and labels the button. A button press runs updateSetting, which stores the
 * currency and maps the spinner position to a language code. From settings it calls the server
 * first; otherwise it applies the locale at once. setLocale then switches the locale, saves the
 * code and moves on to HomeActivity or SplashActivity.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.BaseModel;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageAndCurrency extends AppCompatActivity {


    private static final String TAG = "SelectLanguageAndCurren";
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.spn_selectCountry)
    AppCompatSpinner spnSelectCountry;
    @BindView(R.id.spn_selectLanguage)
    AppCompatSpinner spnSelectLanguage;
    @BindView(R.id.spn_selectCurrency)
    AppCompatSpinner spnSelectCurrency;
    @BindView(R.id.btn_selectLanAndCountry)
    Button btnSelectLanAndCountry;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Parallel to language_code: the spinner shows these names, and the selected index picks the
     * code at the same index. Both arrays must keep the same length and order.
     */
    private String[] language = {"English", "Spanish"};
    private String[] language_code = {"en", "es"};

    /**
     * True when the screen was opened with the "isTrue" extra set. It decides whether the change
     * goes through the server and where setLocale navigates.
     */
    private boolean isFromSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Binding must follow setContentView, because the lookups search the window's content.
        ButterKnife.bind(this);
        isFromSettings = getIntent().getBooleanExtra("isTrue", false);
        Log.d(TAG, "onCreate:driverLogin " + MyApp.prefUtill.isDriverLogin());
        // On a first launch this screen is skipped when a driver is already logged in. From
        // settings it always shows.
        if (!isFromSettings && MyApp.prefUtill.isDriverLogin()) {
            openSplashActivity();

        } else {
            initialization();
        }
    }

    private void openSplashActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP removes any activities above an existing splash in the task. finish drops this
        // screen so that back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setLanguages(String[] languages) {
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, languages);
        spnSelectLanguage.setAdapter(languageAdapter);
        // Preselects the saved language: a saved code of "es" matches index 1 and selects
        // "Spanish". A code not in language_code leaves the spinner at its default selection.
        String langCode = MyApp.prefUtill.getLanguageCode();
        for (int i = 0; i < language_code.length; i++) {

            if (language_code[i].equals(langCode)) {
                spnSelectLanguage.setSelection(i);
                break;
            }

        }

    }

    private void initialization() {
        setLanguages(language);

        tvToolbarTitle.setText(getString(R.string.navPreference));
        // A first launch hides the back icon, centres the title and labels the button with "next".
        // From settings the button reads "update".
        if (!isFromSettings) {
            ivToolbarBack.setVisibility(View.INVISIBLE);
            tvToolbarTitle.setGravity(Gravity.CENTER);
            btnSelectLanAndCountry.setText(getString(R.string.next));
        } else {
            btnSelectLanAndCountry.setText(getString(R.string.update));
        }


    }


    @OnClick({R.id.iv_toolbar_back, R.id.btn_selectLanAndCountry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_selectLanAndCountry:

                updateSetting();

                break;
        }
    }

    private void updateCountryAndLanguage(String langCode, String currency) {

        // Without a connection, only a snackbar appears and the language stays unchanged. The
        // currency, however, was already saved in updateSetting.
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, "");

            // The request carries the driver id, access token, service id and country code from
            // preferences, plus the chosen language and currency.
            Call<BaseModel> call = RetrofitClient.getApiInterface().updateCountryAndCurrency(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(),
                    langCode, MyApp.prefUtill.getCountryCode(), currency);

            call.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    String errorMsg = "";
                    if (response.isSuccessful()) {
                        BaseModel baseModel = response.body();
                        if (baseModel != null) {
                            String msg = baseModel.getMessage();
                            int status = baseModel.getStatus();

                            // The locale is applied and saved only after the server accepts the
                            // change; a failed status leaves the current language in place.
                            // setLocale shows the success message itself.
                            if (CommonUtil.isApiStatus(SelectLanguageAndCurrency.this, status, msg, true)) {
                                setLocale(langCode);
                            } else
                                errorMsg = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, baseModel.getMessageCode());


                        }

                    } else {
                        errorMsg = getString(R.string.api_fail_msg);
                    }
                    // A successful HTTP response with a null body leaves errorMsg empty, so the
                    // overlay hides without any message.
                    showProgress(false, errorMsg);

                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    // A network or parsing failure hides the overlay, shows the generic failure
                    // text and leaves the language as it was.
                    showProgress(false, getString(R.string.api_fail_msg));

                }
            });
        } else {
            showSnackbar(getString(R.string.internet_conn_lost_title));
        }

    }

    private void updateSetting() {

        // Maps the spinner position to a code: position 1 gives "es", while a position of 2 or
        // more falls back to language_code[0], "en".
        int position = spnSelectLanguage.getSelectedItemPosition();
        String currencyCode = "Bs";
        String currency = "Bs";
        // The currency preference is written before either branch, so it is kept even when the
        // server update later fails.
        MyApp.prefUtill.setSelectedCurrency(currency);
        String langCode = language_code[0];
        if (language_code.length > position) {
            langCode = language_code[position];
        }

        // From settings, the locale is applied only after the server accepts it. On first launch,
        // it is applied locally with no request.
        if (isFromSettings) {
            updateCountryAndLanguage(langCode, currencyCode);
        } else {
            setLocale(langCode);
        }
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Updating this configuration changes the locale of this app's Resources, so strings
        // loaded afterwards, including in the next activity, use the new language. The code is
        // also saved to preferences.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        MyApp.prefUtill.setLanguageCode(lang);
        // From settings it returns to HomeActivity and clears the activities above it. Otherwise
        // it continues to the splash screen.
        if (isFromSettings) {
            Toast.makeText(SelectLanguageAndCurrency.this, getString(R.string.update_preferences), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(SelectLanguageAndCurrency.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            openSplashActivity();
        }

    }


    private void showProgress(boolean isShow, String msg) {

        // A message is shown only when hiding the overlay and only if it is non-empty, so an empty
        // msg means hide silently.
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg))
                showSnackbar(msg);
        }

    }

    private void showSnackbar(String msg) {
        // The toolbar title serves as the anchor view for the snackbar.
        CommonUtil.snackbarToast(tvToolbarTitle, msg);
    }
}
