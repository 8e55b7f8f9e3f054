/*
 * Binds the lv_list view of the source into PersonalIncomeActivity's lv_list field, and sets that
 * field back to null in unbind.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class PersonalIncomeActivity$$ViewBinder<T extends PersonalIncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  /**
   * After unbind the field is null, so the activity must not touch lv_list until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
