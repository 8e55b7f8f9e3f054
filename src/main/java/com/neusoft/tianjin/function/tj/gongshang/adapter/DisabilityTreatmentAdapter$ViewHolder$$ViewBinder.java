/*
 * Binds the treatment name, year-month, payment amount and reduction amount TextViews of the
 * disability item row onto a DisabilityTreatmentAdapter.ViewHolder, and sets the same four fields
 * back to null in unbind.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class DisabilityTreatmentAdapter$ViewHolder$$ViewBinder<T extends DisabilityTreatmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout without one of these ids makes bind throw an exception
    // naming the field, and castView then casts the found view to the TextView field type.
    view = (View) finder.findRequiredView(source, R.id.tv_treatmrntName, "field 'tv_treatmrntName'");
    target.tv_treatmrntName = finder.castView(view, R.id.tv_treatmrntName, "field 'tv_treatmrntName'");
    view = (View) finder.findRequiredView(source, R.id.tv_yearMonth, "field 'tv_yearMonth'");
    target.tv_yearMonth = finder.castView(view, R.id.tv_yearMonth, "field 'tv_yearMonth'");
    view = (View) finder.findRequiredView(source, R.id.tv_paymentAmount, "field 'tv_paymentAmount'");
    target.tv_paymentAmount = finder.castView(view, R.id.tv_paymentAmount, "field 'tv_paymentAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_reductionAmount, "field 'tv_reductionAmount'");
    target.tv_reductionAmount = finder.castView(view, R.id.tv_reductionAmount, "field 'tv_reductionAmount'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_treatmrntName = null;
    target.tv_yearMonth = null;
    target.tv_paymentAmount = null;
    target.tv_reductionAmount = null;
  }
}
