/*
 * Binds the RequiredInformationActivity views to its fields and sends taps on the back icon and
 * the submit text to its onViewClicked method. The constructor finds each view once in the given
 * root, or in the activity's decor view. It stores the two clickable views so that unbind can
 * remove their listeners. unbind then nulls every bound field and may run only once.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.link.driver.R;

public class RequiredInformationActivity_ViewBinding implements Unbinder {
  private RequiredInformationActivity target;

  /**
   * Neither clickable view has a field on the target, so these references are the only way to
   * reach them at unbind.
   */
  private View ivToolbarBackView;

  private View tvSubmitReqInfoView;

  public RequiredInformationActivity_ViewBinding(RequiredInformationActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public RequiredInformationActivity_ViewBinding(final RequiredInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtEmailReqInfo = Utils.findRequiredViewAsType(source, R.id.edt_email_req_info, "field 'edtEmailReqInfo'", EditText.class);
    target.edtContactNumReqInfo = Utils.findRequiredViewAsType(source, R.id.edt_contact_num_req_info, "field 'edtContactNumReqInfo'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // The declared type must match the layout's view, because a view of a different class makes
    // the lookup throw rather than return null.
    target.ccpReqInfo = Utils.findRequiredViewAsType(source, R.id.ccp_req_info, "field 'ccpReqInfo'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_req_info, "method 'onViewClicked'");
    tvSubmitReqInfoView = view;
    // Both listeners call the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequiredInformationActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.edtEmailReqInfo = null;
    target.edtContactNumReqInfo = null;
    target.rlProgressbarFull = null;
    target.ccpReqInfo = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvSubmitReqInfoView.setOnClickListener(null);
    tvSubmitReqInfoView = null;
  }
}
