/*
 * Connects the activity's lv_list field to the pull-to-refresh list in its layout, and nulls the
 * field on unbind.
 */
package com.neusoft.tianjin.function.tj.yanglao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class YanglaoTreatmentInfoActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoTreatmentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing id or a view of the wrong type fails with an error naming the
    // field.
    view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override
  public void unbind(T target) {
    target.lv_list = null;
  }
}
