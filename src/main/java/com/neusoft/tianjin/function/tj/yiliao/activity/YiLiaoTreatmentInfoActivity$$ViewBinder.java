/*
 * Attaches the activity's three tab TextViews and its pull-to-refresh list to their layout views,
 * and routes each tab's clicks to its own handler method. After bind the activity can use these
 * fields; unbind clears them again.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class YiLiaoTreatmentInfoActivity$$ViewBinder<T extends YiLiaoTreatmentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each bound field is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01' and method 'onClickType01'");
    target.tv_01 = finder.<TextView>castView(view, R.id.tv_01, "field 'tv_01'");
    // The debouncing listener drops further clicks that arrive before the main thread has run
    // again, so one tap starts only one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType01();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02' and method 'onClickType02'");
    target.tv_02 = finder.<TextView>castView(view, R.id.tv_02, "field 'tv_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType02();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03' and method 'onClickType03'");
    target.tv_03 = finder.<TextView>castView(view, R.id.tv_03, "field 'tv_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType03();
      }
    });
    // The list is only assigned; it gets no click handler here.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.<PullToRefreshListView>castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override
  public void unbind(T target) {
    // Unbind only nulls the fields; the click listeners stay attached to the views.
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.lv_list = null;
  }
}
