/*
 * Renders an approval outcome screen and routes the driver onward from it. onCreate reads both
 * extras once, sets the icon and title from the verified flag, and keeps that flag in isApproved
 * for the button handler. ButterKnife.bind has to run after setContentView and before any bound
 * view is used, since the fields stay null until then.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

/**
 * Shows what CommonUtil.goToApprovalActivity hands over: the "statusMessage" text and whether the
 * account is verified ("storeVerified"). Continue opens HomeActivity once verified, otherwise the
 * pending screen, which asks for the status again.
 */
public class ApprovalActivity extends AppCompatActivity {

    @BindView(R.id.iv_approval_state)
    ImageView ivApprovalState;
    @BindView(R.id.tv_approval_state)
    TextView tvApprovalState;
    @BindView(R.id.tv_approval_msg)
    TextView tvApprovalMsg;

    /**
     * Kept past onCreate so the continue click decides with the same value the screen showed.
     */
    private boolean isApproved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        ButterKnife.bind(this);

        // A missing extra counts as not verified, so the pending branch is shown.
        isApproved = getIntent().getBooleanExtra("storeVerified", false);
        // Without a message extra the TextView shows empty text.
        tvApprovalMsg.setText(getIntent().getStringExtra("statusMessage"));
        if (isApproved) {
            ivApprovalState.setImageResource(R.drawable.ic_successful);
            tvApprovalState.setText(getString(R.string.approval_verified));
        } else {
            ivApprovalState.setImageResource(R.drawable.ic_on_going);
            tvApprovalState.setText(getString(R.string.approval_not_verified));
        }
    }

    @OnClick(R.id.btn_approval_continue)
    public void onClick(View view) {
        if (isApproved) {
            CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
        } else {
            CommonUtil.openActivityWithClearPreviousActivity(this, new DriverPendingActivity());
        }
    }
}
