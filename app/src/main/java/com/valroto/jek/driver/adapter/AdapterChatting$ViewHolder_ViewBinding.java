/*
 * Binds the two message TextViews of an AdapterChatting.ViewHolder from its row view, and clears
 * them again in unbind.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class AdapterChatting$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChatting.ViewHolder target;

  public AdapterChatting$ViewHolder_ViewBinding(AdapterChatting.ViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view makes Utils throw, so both fields are non-null once construction
    // succeeds.
    target.tvChatWith = Utils.findRequiredViewAsType(source, R.id.tv_chat_with, "field 'tvChatWith'", TextView.class);
    target.tvUserChat = Utils.findRequiredViewAsType(source, R.id.tv_user_chat, "field 'tvUserChat'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterChatting.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatWith = null;
    target.tvUserChat = null;
  }
}
