/*
 * Binds the activity's lv_list field to the lv_list view on bind and sets the field back to null
 * on unbind.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class GongShangPaymentTreatmentActivity$$ViewBinder<T extends GongShangPaymentTreatmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text if the layout has no lv_list view, so
        // the layout must keep this id.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    }

    @Override public void unbind(T target) {
        target.lv_list = null;
    }
}
