/*
 * Shows the driver's wallet balance fetched from the server and opens the transactions screen with
 * that balance. onCreate binds views and initUI sets the title, then schedules the balance request
 * half a second later. The request shows a full-screen progress layout; the response either stores
 * the balance in walletAmount and writes it to the header, or leaves a message that showProgress
 * shows as a snackbar. goToTransaction passes walletAmount on, so a tap before a successful
 * response sends 0.0.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.walletTransaction.WalletModel;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends AppCompatActivity {

    private static final String TAG = "WalletActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_current_balance_wallet)
    TextView tvCurrentBalanceWallet;
    @BindView(R.id.edt_amount_wallet)
    EditText edtAmountWallet;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Written only when getWalletBalance succeeds; goToTransaction sends whatever value it holds.
     */
    private double walletAmount;
    private Bundle bundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        bundle = new Bundle();
        setToolbarData();
        // The Handler is created on the main thread in onCreate, so the posted runnable already
        // runs there and runOnUiThread calls getWalletBalance at once.
        new Handler().postDelayed(() -> {
            runOnUiThread(this::getWalletBalance);
        }, 500);
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.my_wallet));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_view_transaction_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_view_transaction_wallet:
                goToTransaction();
                break;
        }
    }

    private void goToTransaction() {
        Intent in = new Intent(this, TransactionsActivity.class);
        in.putExtra("walletBalance", walletAmount);
        startActivity(in);
    }

    /**
     * Returns 0.0f both for an empty field and for a value equal to zero, but only the zero case
     * sets an error on the field; text such as "1.5" gives 1.5f.
     */
    private float amountValidation() {
        String amountWallet = edtAmountWallet.getText().toString();
        float amount = 0.0f;
        if (amountWallet.length() > 0) {
            amount = Float.valueOf(amountWallet);
            if (amount == 0.0f) {
                edtAmountWallet.setError(getString(R.string.invalid_amount));
                return 0.0f;
            }
        }
        return amount;
    }

    private void getWalletBalance() {
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, null);
            Call<WalletModel> call = RetrofitClient.getApiInterface().
                    getWalletBalance(MyApp.prefUtill.getDriverId(),
                            MyApp.prefUtill.getAccessToken(),
                            MyApp.prefUtill.getDriverServiceId()
                    );
            call.enqueue(new Callback<WalletModel>() {
                @Override
                public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                    // msg starts as the generic failure text, so an unsuccessful HTTP response or
                    // a null body still ends with that snackbar.
                    String msg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        WalletModel walletModel = response.body();
                        if (walletModel != null) {
                            int status = walletModel.getStatus();
                            msg = CommonUtil.getApiMsg(WalletActivity.this, walletModel.getMessageCode());
                            if (CommonUtil.isApiStatus(WalletActivity.this, status, msg, true)) {
                                walletAmount = walletModel.getWalletBalance();
                                setWalletBalance(walletAmount);
                                // Clearing msg on success keeps the final showProgress call from
                                // showing a snackbar.
                                msg = null;
                            }
                        }
                    }
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<WalletModel> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            // Without a connection no request is sent, and the lost-connection title is shown as a
            // snackbar.
            showProgress(false, getString(R.string.internet_conn_lost_title));
        }
    }

    private void showProgress(boolean show, String msg) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            // A null or empty msg just hides the layout.
            if (!TextUtils.isEmpty(msg)) {
                CommonUtil.snackbarToast(rlProgressbarFull, msg);
            }
        }
    }

    private void setWalletBalance(double walletAmount) {
        // Hides the progress layout with no message; onResponse calls showProgress again
        // afterwards with msg already null.
        showProgress(false, null);
        // The amount field is emptied on each balance update.
        edtAmountWallet.setText("");
        String amountWithCurrency = CommonUtil.getAmountWithCurrency(walletAmount);
        tvCurrentBalanceWallet.setText(amountWithCurrency);
    }
}
