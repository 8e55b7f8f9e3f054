/*
 * ButterKnife binder for EmployeeGSSCTreatmentActivity. bind finds the required lv_list view in
 * the source, casts it and stores it in the target's field, and it fails with the field
 * description if the view is missing. unbind clears that field.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class EmployeeGSSCTreatmentActivity$$ViewBinder<T extends EmployeeGSSCTreatmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the list view be released once the target is unbound.
    target.lv_list = null;
  }
}
