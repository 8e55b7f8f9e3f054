/*
 * Connects the activity's lv_list field to the view with id lv_list during binding, failing if
 * that view is missing, and sets the field back to null when unbinding.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class YiliaoTransferJinduDetailActivity$$ViewBinder<T extends YiliaoTransferJinduDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    }

    @Override
    public void unbind(T target) {
        target.lv_list = null;
    }
}
