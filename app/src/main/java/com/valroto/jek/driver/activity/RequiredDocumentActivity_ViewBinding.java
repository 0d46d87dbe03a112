/*
 * Binds the views of a RequiredDocumentActivity to its fields and sends taps on the submit button
 * and the toolbar back icon to its onClick method. The constructor looks up each view once, either
 * in a given root or in the activity window's decor view. It keeps the two clickable views so that
 * unbind can detach their listeners. After unbind the instance can't be reused, and a second call
 * throws.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class RequiredDocumentActivity_ViewBinding implements Unbinder {
  private RequiredDocumentActivity target;

  /**
   * Kept only so unbind can remove its listener, because the back icon has no field on the target.
   */
  private View ivToolbarBackView;

  private View btnSubmitReqDocView;

  public RequiredDocumentActivity_ViewBinding(RequiredDocumentActivity target) {
    // The lookup starts from the decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RequiredDocumentActivity_ViewBinding(final RequiredDocumentActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvRequiredDoc = Utils.findRequiredViewAsType(source, R.id.rv_requiredDoc, "field 'rvRequiredDoc'", RecyclerView.class);
    target.clMainReqDoc = Utils.findRequiredViewAsType(source, R.id.cl_main_req_doc, "field 'clMainReqDoc'", ConstraintLayout.class);
    // The view is looked up untyped first because it serves both as a field and as a click source;
    // a missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.btn_submit_req_doc, "field 'btnSubmitReqDoc' and method 'onClick'");
    target.btnSubmitReqDoc = Utils.castView(view, R.id.btn_submit_req_doc, "field 'btnSubmitReqDoc'", Button.class);
    btnSubmitReqDocView = view;
    // Debounced, so rapid repeat taps don't each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequiredDocumentActivity target = this.target;
    // Unbinding twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvRequiredDoc = null;
    target.clMainReqDoc = null;
    target.btnSubmitReqDoc = null;
    target.rlProgressbarFull = null;
    target.progressBar = null;

    // Clearing the listeners stops the views from holding a reference back to the activity through
    // the anonymous classes.
    btnSubmitReqDocView.setOnClickListener(null);
    btnSubmitReqDocView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
