/*
 * Shows the driver's wallet balance, passed in as the "walletBalance" extra, and a list of wallet
 * transactions loaded once from the server. onCreate binds views, then initUI fills the header,
 * attaches the adapter to the RecyclerView and starts the request. The callback either hands the
 * list to the adapter or, when there is nothing to show, reveals the no-data layout through
 * showShimmer. The transactions field starts as an empty list, so the failure branch can test it
 * before any response has arrived.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.AdapterTransactions;
import com.valroto.jek.driver.pojo.walletTransaction.TransactionsItem;
import com.valroto.jek.driver.pojo.walletTransaction.WalletTransactionPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsActivity extends AppCompatActivity {
    private static final String TAG = "TransactionsActivity";
    private AdapterTransactions adapterTransactions;
    /**
     * Starts empty and is replaced by the response's list; the adapter gets the starting list in
     * initUI and later lists through updateTransaction.
     */
    private List<TransactionsItem> transactions;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_current_balance_wallet)
    TextView tvCurrentBalanceWallet;
    @BindView(R.id.rv_main_transactions)
    RecyclerView rvMainTransactions;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        transactions = new ArrayList<>();
        adapterTransactions = new AdapterTransactions(this, transactions);
        // Defaults to 0.00 when the caller sent no extra, so the header then shows a zero amount
        // formatted by getAmountWithCurrency.
        double balance = getIntent().getDoubleExtra("walletBalance", 0.00);
        Log.d(TAG, "initUI: " + balance);
        String amountWithCurrency = CommonUtil.getAmountWithCurrency(balance);
        tvCurrentBalanceWallet.setText(amountWithCurrency);
        setToolbarData();
        // The layout manager and adapter are set before the request is sent, so the list is in
        // place when results arrive.
        setTransactionDataInRv();
        getWalletTransactions();
    }

    private void setTransactionDataInRv() {
        rvMainTransactions.setLayoutManager(new LinearLayoutManager(this));
        rvMainTransactions.setAdapter(adapterTransactions);
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.transactions));
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    private void getWalletTransactions() {
        Call<WalletTransactionPojo> call = RetrofitClient.getApiInterface().
                getWalletTransactions(MyApp.prefUtill.getDriverId(),
                        MyApp.prefUtill.getAccessToken(),
                        MyApp.prefUtill.getDriverServiceId()
                );
        // An empty message only starts the shimmer and writes nothing to the no-data text.
        showShimmer(true, "");
        call.enqueue(new Callback<WalletTransactionPojo>() {
            @Override
            public void onResponse(Call<WalletTransactionPojo> call, Response<WalletTransactionPojo> response) {

                if (response.isSuccessful()) {
                    WalletTransactionPojo body = response.body();
                    // A null body on a successful response shows no message; only the final
                    // showShimmer call below hides the shimmer.
                    if (body != null) {
                        Log.d(TAG, "onResponse: " + body.toString());
                        String apiMsg = CommonUtil.getApiMsg(getApplicationContext(), body.getMessageCode());
                        // isApiStatus gets apiMsg and true as well; its result decides between
                        // filling the list and showing apiMsg in the no-data layout plus a toast.
                        if (CommonUtil.isApiStatus(TransactionsActivity.this, body.getStatus(), apiMsg, true)) {
                            // A null list from the server falls through to the else branch just
                            // like an empty one.
                            transactions = body.getTransactions();
                            if (transactions != null && transactions.size() > 0) {
                                adapterTransactions.updateTransaction(transactions);
                            } else {
                                showShimmer(false, apiMsg);
                            }
                        } else {
                            showShimmer(false, apiMsg);
                            Toast.makeText(TransactionsActivity.this, apiMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // transactions is still the empty list from initUI unless an earlier response
                    // filled it, so a failed first load shows the no-data layout.
                    if (transactions == null || transactions.size() <= 0) {
                        showShimmer(false, response.message());
                    }
                    Log.d(TAG, "onResponse: " + response);
                }
                // Runs after every onResponse branch, so the shimmer is always hidden; its empty
                // message leaves any no-data text set above in place.
                showShimmer(false, "");
            }

            @Override
            public void onFailure(Call<WalletTransactionPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
                // A network or parsing failure shows the fixed api_fail_msg string in the no-data
                // layout.
                showShimmer(false, getResources().getString(R.string.api_fail_msg));
            }
        });
    }

    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.smView)
    RelativeLayout smView;

    /**
     * A non-empty msg makes llNoData visible with msg as its text. Hiding never sets llNoData back
     * to gone.
     */
    private void showShimmer(boolean show, String msg) {
        // Showing does not touch llNoData, so text and visibility from an earlier hide stay as
        // they were.
        if (show) {
            shimmerView.startShimmerAnimation();
            shimmerView.setVisibility(View.VISIBLE);
            smView.setVisibility(View.VISIBLE);
        } else {
            shimmerView.stopShimmerAnimation();
            shimmerView.setVisibility(View.GONE);
            smView.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(msg)) {
                tvNotDataMessage.setText(msg);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
