/*
 * Binds the lv_list field of a YiLiaoYidiTransferActivity to the view with id lv_list in the given
 * source, cast to PullToRefreshListView; unbind clears the field again.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

// Generated code from Butter Knife. Do not modify!
public class YiLiaoYidiTransferActivity$$ViewBinder<T extends YiLiaoYidiTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
