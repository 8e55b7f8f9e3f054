/*
 * Binds three views for PaymentRecordActivity. bind looks each one up by id in the given source
 * and assigns it to the activity's package-visible field, casting the list and the spinner to
 * their types. unbind sets the same three fields back to null.
 */
package com.neusoft.tianjin.function.syyb.payment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.base.ui.NDSpinner;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentRecordActivity$$ViewBinder<T extends com.neusoft.tianjin.function.syyb.payment.activity.PaymentRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, reporting the quoted field, when an id is absent from the layout, so
   * all three views must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_payment_list, "field 'lv_payment_list'");
    target.lv_payment_list = (PullToRefreshListView) finder.castView(view, R.id.lv_payment_list, "field 'lv_payment_list'");
    view = (View) finder.findRequiredView(source, R.id.spinnerForQuery, "field 'mNDSpinner'");
    target.mNDSpinner = (NDSpinner) finder.castView(view, R.id.spinnerForQuery, "field 'mNDSpinner'");
    view = (View) finder.findRequiredView(source, R.id.viewPrompt, "field 'viewPrompt'");
    target.viewPrompt = view;
  }

  @Override public void unbind(T target) {
    target.lv_payment_list = null;
    target.mNDSpinner = null;
    target.viewPrompt = null;
  }
}
