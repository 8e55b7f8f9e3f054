/*
 * Binds the activity's lv_list field to the required view with id lv_list, casting it to
 * PullToRefreshListView, and unbind resets the field to null.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class ShengYuOutpatientNetworkActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuOutpatientNetworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
