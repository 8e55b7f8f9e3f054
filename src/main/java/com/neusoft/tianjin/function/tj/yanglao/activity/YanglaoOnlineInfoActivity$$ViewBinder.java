/*
 * Connects YanglaoOnlineInfoActivity's lv_list field to its view. ButterKnife.bind(this) in the
 * activity reaches bind, which finds R.id.lv_list and casts it. unbind sets the field back to
 * null.
 */
package com.neusoft.tianjin.function.tj.yanglao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class YanglaoOnlineInfoActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoOnlineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no lv_list view, so the activity's layout must
    // contain that id.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
