/*
 * Shows a list of chat conversations in a RecyclerView, one row per ModelChatList, and opens
 * ChattingActivity for the row that is tapped. onCreateViewHolder inflates the row with the
 * activity's inflater. ViewHolder binds its views through ButterKnife and installs the click
 * listener. onBindViewHolder copies the name, last message, time and picture into the row. Every
 * bind and count reads listUsers directly, so whoever changes that list must notify the adapter.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.activity.ChattingActivity;
import com.valroto.jek.driver.model.chat.ModelChatList;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterChatHistory extends RecyclerView.Adapter<AdapterChatHistory.ViewHolder> {
    private static final String TAG = "===adapterChatHistory";
    /**
     * Public and stored as passed: callers may replace or mutate it, and getItemCount and every
     * bind read it directly.
     */
    public List<ModelChatList> listUsers;
    private Activity activity;

    public AdapterChatHistory(Activity activity, List<ModelChatList> listUsers) {
        this.activity = activity;
        this.listUsers = listUsers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.main_custom_chat_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and must lie within listUsers; a list changed without
        // notifying the adapter can make this get throw.
        ModelChatList modelChatList = listUsers.get(position);
        Log.d(TAG, "onBindViewHolder: uName::" + modelChatList.userName);
        holder.tvChatHistoryUserName.setText(modelChatList.userName);

        holder.tvChatHistoryLastMessage.setText(modelChatList.lastMsg);
        holder.tvChatHistoryActivateTime.setText(modelChatList.lastMsgTime);
        // The image is loaded only for a non-empty URL; for null or "" a recycled row's pending
        // load is cancelled and the default picture shown.
        if (!TextUtils.isEmpty(modelChatList.userProfile)) {
            Picasso.get().load(modelChatList.userProfile).into(holder.ivChatHistoryUserProfile);
        } else {
            Picasso.get().load((String) null).placeholder(R.drawable.avatar_driver).into(holder.ivChatHistoryUserProfile);
        }
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    /**
     * Inner (non-static) class, so the click listener can reach listUsers and activity of the
     * enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_main_chat_history_list)
        RelativeLayout rlMainChatHistoryList;
        @BindView(R.id.iv_chatHistory_userProfile)
        ImageView ivChatHistoryUserProfile;
        @BindView(R.id.tv_chatHistory_userName)
        TextView tvChatHistoryUserName;
        @BindView(R.id.tv_chatHistory_lastMessage)
        TextView tvChatHistoryLastMessage;
        @BindView(R.id.tv_chatHistory_activateTime)
        TextView tvChatHistoryActivateTime;
        @BindView(R.id.tv_chatHistory_unReadMessage)
        TextView tvChatHistoryUnReadMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the listener setup, because rlMainChatHistoryList stays
            // null until ButterKnife.bind fills it.
            ButterKnife.bind(this, itemView);
            rlMainChatHistoryList.setOnClickListener(v -> {
                // The position is read at click time, not captured here, because this holder is
                // later rebound to other rows.
                ModelChatList chatList = listUsers.get(getAdapterPosition());
                Intent intent = new Intent(activity, ChattingActivity.class);
                // The five extras carry the row's user id, name, picture URL and service name,
                // plus a true flag under keyIsFromChatHistory.
                intent.putExtra("keyChatWithId", chatList.userId);
                intent.putExtra("keyChatWithName", chatList.userName);
                intent.putExtra("keyChatWithImage", chatList.userProfile);
                intent.putExtra("keyIsFromChatHistory", true);
                intent.putExtra("keyChatWithServicesName", chatList.userServicesName);
                activity.startActivity(intent);
            });

        }
    }
}
