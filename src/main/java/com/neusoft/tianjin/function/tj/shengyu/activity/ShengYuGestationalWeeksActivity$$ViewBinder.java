/*
 * Fills the activity's lv_list field. bind finds the required view R.id.lv_list in source, failing
 * if the layout lacks it, and casts it into target; unbind resets the field to null.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class ShengYuGestationalWeeksActivity$$ViewBinder<T extends ShengYuGestationalWeeksActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    }

    @Override public void unbind(T target) {
        target.lv_list = null;
    }
}
