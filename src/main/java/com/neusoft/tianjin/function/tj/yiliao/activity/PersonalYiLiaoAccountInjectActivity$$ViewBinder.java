/*
 * Binds the year spinner and the result list of the account screen by resource ID as required
 * views, casting each to its field type; unbind clears both fields again.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.neusoft.base.ui.NDSpinner;
import com.neusoft.tianjin.R;

public class PersonalYiLiaoAccountInjectActivity$$ViewBinder<T extends PersonalYiLiaoAccountInjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerForQuery, "field 'spinnerForQuery'");
    target.spinnerForQuery = finder.castView(view, R.id.spinnerForQuery, "field 'spinnerForQuery'");
    view = finder.findRequiredView(source, R.id.listViewChar, "field 'listViewChar'");
    target.listViewChar = finder.castView(view, R.id.listViewChar, "field 'listViewChar'");
  }

  /**
   * Clears the two references that bind set.
   */
  @Override public void unbind(T target) {
    target.spinnerForQuery = null;
    target.listViewChar = null;
  }
}
