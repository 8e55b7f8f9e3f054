/*
 * Attaches the activity's lv_list field to the R.id.lv_list view when bind runs and sets it back
 * to null when unbind runs, so the field holds a view only between those two calls.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class FuZhuQiConfigActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.gongshang.activity.FuZhuQiConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(final T target) {
    target.lv_list = null;
  }
}
