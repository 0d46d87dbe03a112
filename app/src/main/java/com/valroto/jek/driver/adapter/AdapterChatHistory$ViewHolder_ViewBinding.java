/*
 * Fills the six view fields of an AdapterChatHistory.ViewHolder from a row view, and clears them
 * again later. The constructor looks up each id in source and casts the view to the field's type.
 * unbind then sets those same fields to null. Only the first unbind on an instance works, because
 * that call drops the target reference.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class AdapterChatHistory$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChatHistory.ViewHolder target;

  public AdapterChatHistory$ViewHolder_ViewBinding(AdapterChatHistory.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view has another type,
    // Utils throws instead of leaving the field null. The quoted string names the field in that
    // error.
    target.rlMainChatHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_main_chat_history_list, "field 'rlMainChatHistoryList'", RelativeLayout.class);
    target.ivChatHistoryUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_chatHistory_userProfile, "field 'ivChatHistoryUserProfile'", ImageView.class);
    target.tvChatHistoryUserName = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_userName, "field 'tvChatHistoryUserName'", TextView.class);
    target.tvChatHistoryLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_lastMessage, "field 'tvChatHistoryLastMessage'", TextView.class);
    target.tvChatHistoryActivateTime = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_activateTime, "field 'tvChatHistoryActivateTime'", TextView.class);
    target.tvChatHistoryUnReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_unReadMessage, "field 'tvChatHistoryUnReadMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterChatHistory.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder.
    this.target = null;

    target.rlMainChatHistoryList = null;
    target.ivChatHistoryUserProfile = null;
    target.tvChatHistoryUserName = null;
    target.tvChatHistoryLastMessage = null;
    target.tvChatHistoryActivateTime = null;
    target.tvChatHistoryUnReadMessage = null;
  }
}
