/*
 * Wires the detail screen's single pull-to-refresh list: bind looks up the required lv_list view
 * in source, casts it and stores it on the activity, and unbind clears that reference again.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class ShengYuSubsidyDetailActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuSubsidyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override
  public void unbind(T target) {
    target.lv_list = null;
  }
}
