/*
 * Shows the support pages in a list. After binding, it attaches a SupportAdapter with itself as
 * click listener and requests the pages with the stored driver id and access token. A successful
 * reply sets the pagesItems field and passes the same list to the adapter, so the rows and the
 * lookup in itemClick index the same data. Failures, rejected statuses and lost connectivity end
 * in a snackbar through showProgress. A tapped row's name, title and description go to
 * SupportDetailActivity as intent extras.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.SupportAdapter;
import com.valroto.jek.driver.interfaces.RecyclerViewClick;
import com.valroto.jek.driver.pojo.support.PagesItem;
import com.valroto.jek.driver.pojo.support.SupportPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the support pages by name. A tap opens the page in SupportDetailActivity.
 */
public class SupportActivity extends AppCompatActivity implements RecyclerViewClick {

    private static final String TAG = "SupportActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_support)
    RecyclerView rvSupport;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    private SupportAdapter supportAdapter;
    /**
     * Null until the first accepted reply, then the list the server returned; itemClick reads
     * positions from it.
     */
    private List<PagesItem> pagesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        tvToolbarTitle.setText(getString(R.string.history_support));
        // pagesItems is still null at this point; the adapter receives the real list later through
        // updateData.
        supportAdapter = new SupportAdapter(pagesItems, this);
        rvSupport.setLayoutManager(new LinearLayoutManager(this));
        rvSupport.setAdapter(supportAdapter);
        callSupportPagesApi();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    private void callSupportPagesApi() {
        // Without a connection no request is sent, and the connection-lost text goes straight to
        // the snackbar.
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, null);
            Call<SupportPojo> call = RetrofitClient.getApiInterface().
                    callSupportPagesApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken());
            call.enqueue(new Callback<SupportPojo>() {
                @Override
                public void onResponse(Call<SupportPojo> call, Response<SupportPojo> response) {
                    // The generic failure text covers both an unsuccessful HTTP code and a null
                    // body.
                    String msg = getString(R.string.api_fail_msg);
                    if (response.isSuccessful()) {
                        SupportPojo body = response.body();
                        if (body != null) {
                            msg = CommonUtil.getApiMsg(SupportActivity.this, body.getMessageCode());
                            if (CommonUtil.isApiStatus(SupportActivity.this, body.getStatus(), msg, true)) {
                                // The field and the adapter receive the same list reference, which
                                // keeps itemClick positions aligned with the rows shown.
                                pagesItems = body.getPages();
                                supportAdapter.updateData(pagesItems);
                                // A null message makes showProgress only hide the overlay, with no
                                // snackbar.
                                msg = null;
                            }
                        }
                    }
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<SupportPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // Network or processing failures log the throwable's message and show the
                    // generic text.
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            showProgress(false, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * A snackbar appears only when hiding and only if msg is non-empty.
     */
    private void showProgress(boolean show, String msg) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                CommonUtil.snackbarToast(rvSupport, msg);
            }
        }
    }

    @Override
    public void itemClick(int position, View view) {
        // position is the adapter's row index, and it is looked up in the same list that was
        // passed to updateData.
        PagesItem pagesItem = pagesItems.get(position);
        Intent intent = new Intent(this, SupportDetailActivity.class);
        intent.putExtra("keyPageName", pagesItem.getPageName());
        intent.putExtra("keyPageTitle", pagesItem.getPageTitle());
        intent.putExtra("keyPageDescription", pagesItem.getDescription());
        startActivity(intent);
    }
}
