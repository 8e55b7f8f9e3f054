/*
 * Attaches the item, issue and amount TextViews of the injury books row to an
 * InjuryBooksAdapter.ViewHolder during ButterKnife.bind, and nulls them in unbind.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class InjuryBooksAdapter$ViewHolder$$ViewBinder<T extends InjuryBooksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row, or findRequiredView throws an exception naming the missing
    // field.
    view = (View) finder.findRequiredView(source, R.id.tv_item, "field 'tv_item'");
    target.tv_item = finder.castView(view, R.id.tv_item, "field 'tv_item'");
    view = (View) finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
  }

  @Override public void unbind(T target) {
    target.tv_item = null;
    target.tv_issue = null;
    target.tv_amount = null;
  }
}
