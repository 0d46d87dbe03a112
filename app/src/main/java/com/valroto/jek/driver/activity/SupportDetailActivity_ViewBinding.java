/*
 * Binds SupportDetailActivity's toolbar back icon, title, detail text and web view from a source
 * view into the activity's fields, and sends back-icon clicks to onViewClicked. unbind reverses
 * this once, nulling the fields and detaching the click listener; a second call throws.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class SupportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and a null value is how a repeated unbind is detected.
   */
  private SupportDetailActivity target;

  private View ivToolbarBackView;

  public SupportDetailActivity_ViewBinding(SupportDetailActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SupportDetailActivity_ViewBinding(final SupportDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'btnHeaderBack' and method 'onViewClicked'");
    target.btnHeaderBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'btnHeaderBack'", ImageView.class);
    // Kept so unbind can remove the click listener without looking the view up again.
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvHeaderLayout'", TextView.class);
    target.tvSupportDetail = Utils.findRequiredViewAsType(source, R.id.tv_supportDetail, "field 'tvSupportDetail'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SupportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderBack = null;
    target.tvHeaderLayout = null;
    target.tvSupportDetail = null;
    target.webView = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
