/*
 * Finds the pull-to-refresh list by resource id and stores it in the activity's lv_list field on
 * bind, then clears that field on unbind.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class YangLaoYidiTransferActivity$$ViewBinder<T extends YangLaoYidiTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
