/*
 * ButterKnife binder that finds the spinner and list by id in the source and assigns them to the
 * activity's package-visible fields. findRequiredView fails when a view is absent, and unbind
 * nulls both fields.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.neusoft.base.ui.NDSpinner;
import com.neusoft.tianjin.R;

public class ResidentPaymentForPhoneActivity$$ViewBinder<T extends ResidentPaymentForPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.spinnerForQuery, "field 'spinnerForQuery'");
    // castView checks that the found view is the declared type.
    target.spinnerForQuery = (NDSpinner) finder.castView(view, R.id.spinnerForQuery, "field 'spinnerForQuery'");
    view = (View) finder.findRequiredView(source, R.id.listViewChar, "field 'listViewChar'");
    target.listViewChar = (ListView) finder.castView(view, R.id.listViewChar, "field 'listViewChar'");
  }

  @Override
  public void unbind(T target) {
    target.spinnerForQuery = null;
    target.listViewChar = null;
  }
}
