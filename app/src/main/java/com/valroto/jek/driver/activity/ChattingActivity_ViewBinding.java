/*
 * Connects ChattingActivity's annotated fields and click handler to its layout in ButterKnife's
 * style. The constructor looks up each view by id in the source view and assigns it to the
 * matching field on the target. It also routes the back and send views to the target's onClick.
 * unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class ChattingActivity_ViewBinding implements Unbinder {
    private ChattingActivity target;

    private View ivToolbarBackView;
    private View ivSendMsgBtnView;

    public ChattingActivity_ViewBinding(ChattingActivity target) {
        // With no source given, lookups run against the activity window's decor view, which
        // contains the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_notDataMessage, "field 'tvNotDataMessage'", TextView.class);
        target.tvChatWithName = Utils.findRequiredViewAsType(source, R.id.tv_chat_with_name_chatting, "field 'tvChatWithName'", TextView.class);
        target.tvChatWithServicesName = Utils.findRequiredViewAsType(source, R.id.tv_chat_with_services_name, "field 'tvChatWithServicesName'", TextView.class);
        target.rvMainChatting = Utils.findRequiredViewAsType(source, R.id.rv_main_chatting, "field 'rvMainChatting'", RecyclerView.class);
        target.ivChattingUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_chattingUserProfile, "field 'ivChattingUserProfile'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg_chatting, "field 'edtMsg'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
        ivToolbarBackView = view;
        // DebouncingOnClickListener drops clicks that arrive before an earlier debounced click has
        // been handled, which keeps a rapid double tap on send from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_msg_btn, "method 'onClick'");
        ivSendMsgBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChattingActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvNotDataMessage = null;
        target.tvChatWithName = null;
        target.tvChatWithServicesName = null;
        target.rvMainChatting = null;
        target.ivChattingUserProfile = null;
        target.llNoData = null;
        target.edtMsg = null;
        target.progressBar = null;

        // Clearing the click listeners stops the views from keeping a reference to the activity
        // after unbinding.
        ivToolbarBackView.setOnClickListener(null);
        ivToolbarBackView = null;
        ivSendMsgBtnView.setOnClickListener(null);
        ivSendMsgBtnView = null;
    }
}
