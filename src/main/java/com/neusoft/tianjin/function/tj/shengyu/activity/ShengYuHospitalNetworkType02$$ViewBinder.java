/*
 * Connects the lv_list field of a ShengYuHospitalNetworkType02 screen to its view with id lv_list
 * when ButterKnife.bind runs. The binding fails if the layout lacks that view, and unbind sets the
 * field back to null.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class ShengYuHospitalNetworkType02$$ViewBinder<T extends ShengYuHospitalNetworkType02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
