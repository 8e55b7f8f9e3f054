/*
 * Binds the clinic, issue and amount TextViews of the injury expenses row onto an
 * InjuryExpensesAdapter.ViewHolder, and releases them in unbind.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class InjuryExpensesAdapter$ViewHolder$$ViewBinder<T extends InjuryExpensesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the row layout lacks the id,
    // and castView casts the found view to the field's TextView type.
    view = (View) finder.findRequiredView(source, R.id.tv_clinic, "field 'tv_clinic'");
    target.tv_clinic = finder.castView(view, R.id.tv_clinic, "field 'tv_clinic'");
    view = (View) finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
  }

  @Override public void unbind(T target) {
    target.tv_clinic = null;
    target.tv_issue = null;
    target.tv_amount = null;
  }
}
