/*
 * Lists chat messages as a conversation, one ModelChatting per row. A row shows its text in
 * tvUserChat when its sender_id equals the driverId given to the constructor, and in tvChatWith
 * otherwise. Each row layout holds both TextViews. onBindViewHolder shows one and hides the other
 * with GONE, so a recycled row never keeps a stale bubble. Only the first message gets a top
 * margin, set through CommonUtil.setMargins.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.model.chat.ModelChatting;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.List;

public class AdapterChatting extends RecyclerView.Adapter<AdapterChatting.ViewHolder> {
    private static final String TAG = "===adapterChatting";
    public List<ModelChatting> listChat;
    private Activity activity;
    /**
     * Taken once from the activity, so each bind can read the margin dimension without looking it
     * up again.
     */
    private Resources resources;
    private String driverId;

    /**
     * driverId must not be null, because equals is called on it for every row.
     */
    public AdapterChatting(Activity activity, List<ModelChatting> listChat, String driverId) {
        this.activity = activity;
        resources = activity.getResources();
        this.listChat = listChat;
        this.driverId = driverId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_main_chattings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelChatting chatting = listChat.get(position);
        Log.d(TAG, "onBindViewHolder:driver id " + driverId);
        Log.d(TAG, "onBindViewHolder:sender id " + chatting.sender_id);
        // driverId is the receiver of equals, so a null sender_id simply falls to the other
        // branch.
        if (driverId.equals(chatting.sender_id)) {
            // Only the row at position 0 gets a top margin of _10sdp from the sdp dimensions; other
            // rows get 0, since a recycled holder may come from position 0.
            CommonUtil.setMargins(holder.tvUserChat, 0, position == 0 ? resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp) : 0, 0, 0);
            holder.tvUserChat.setVisibility(View.VISIBLE);
            holder.tvChatWith.setVisibility(View.GONE);

            holder.tvUserChat.setText(chatting.message);
        } else {
            // Same margin rule as the other branch, applied to tvChatWith; tvUserChat's margin is
            // left as it was while it is hidden.
            CommonUtil.setMargins(holder.tvChatWith, 0, position == 0 ? resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp) : 0, 0, 0);
            holder.tvChatWith.setVisibility(View.VISIBLE);
            holder.tvUserChat.setVisibility(View.GONE);
            holder.tvChatWith.setText(chatting.message);
        }

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: size===" + listChat.size());
        return listChat.size();
    }

    /**
     * Inner class that uses nothing from the adapter; it only holds the two views bound by
     * ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chat_with)
        TextView tvChatWith;
        @BindView(R.id.tv_user_chat)
        TextView tvUserChat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
