/*
 * Binds the language screen's toolbar, spinners, button and progress overlay to fields of a
 * SelectLanguageAndCurrency activity using ButterKnife. Clicks on the button and on the back icon
 * are routed to the activity's onViewClicked. unbind nulls those fields, detaches both listeners
 * and throws if it is called a second time.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

public class SelectLanguageAndCurrency_ViewBinding implements Unbinder {
  /**
   * Unbind sets this to null, so a null here means the bindings were already cleared.
   */
  private SelectLanguageAndCurrency target;

  private View ivToolbarBackView;

  private View btnSelectLanAndCountryView;

  public SelectLanguageAndCurrency_ViewBinding(SelectLanguageAndCurrency target) {
    // Roots the lookups at the decor view, so the activity's content view must be set first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLanguageAndCurrency_ViewBinding(final SelectLanguageAndCurrency target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.spnSelectCountry = Utils.findRequiredViewAsType(source, R.id.spn_selectCountry, "field 'spnSelectCountry'", AppCompatSpinner.class);
    target.spnSelectLanguage = Utils.findRequiredViewAsType(source, R.id.spn_selectLanguage, "field 'spnSelectLanguage'", AppCompatSpinner.class);
    target.spnSelectCurrency = Utils.findRequiredViewAsType(source, R.id.spn_selectCurrency, "field 'spnSelectCurrency'", AppCompatSpinner.class);
    // Both clickable views are bound as fields and as click sources. Both call the same
    // onViewClicked, which chooses the action from the view's id.
    view = Utils.findRequiredView(source, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry' and method 'onViewClicked'");
    target.btnSelectLanAndCountry = Utils.castView(view, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry'", Button.class);
    btnSelectLanAndCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageAndCurrency target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.spnSelectCountry = null;
    target.spnSelectLanguage = null;
    target.spnSelectCurrency = null;
    target.btnSelectLanAndCountry = null;
    target.rlProgressbarFull = null;
    target.ivToolbarBack = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled just above.
    btnSelectLanAndCountryView.setOnClickListener(null);
    btnSelectLanAndCountryView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
