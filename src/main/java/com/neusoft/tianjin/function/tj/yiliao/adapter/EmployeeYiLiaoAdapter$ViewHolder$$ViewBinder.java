/*
 * Binds the holder fields of EmployeeYiLiaoAdapter's row (three TextViews and the clickable
 * LinearLayout) to a row view, and nulls them on unbind.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class EmployeeYiLiaoAdapter$ViewHolder$$ViewBinder<T extends EmployeeYiLiaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_layout_item_time, "field 'llLayoutItemTime'");
        target.llLayoutItemTime = finder.castView(view, R.id.ll_layout_item_time, "field 'llLayoutItemTime'");
        view = finder.findRequiredView(source, R.id.ll_layout_hospital, "field 'llLayoutHospital'");
        target.llLayoutHospital = finder.castView(view, R.id.ll_layout_hospital, "field 'llLayoutHospital'");
        view = finder.findRequiredView(source, R.id.ll_layout_item_re_money, "field 'llLayoutItemReMoney'");
        target.llLayoutItemReMoney = finder.castView(view, R.id.ll_layout_item_re_money, "field 'llLayoutItemReMoney'");
        // The row's root container is cast to LinearLayout; if the view with this id is of another
        // type, the cast fails during binding.
        view = finder.findRequiredView(source, R.id.ll_layout_item, "field 'llLayoutItem'");
        target.llLayoutItem = finder.castView(view, R.id.ll_layout_item, "field 'llLayoutItem'");
    }

    /**
     * Drops all four view references held by the holder.
     */
    @Override
    public void unbind(T target) {
        target.llLayoutItemTime = null;
        target.llLayoutHospital = null;
        target.llLayoutItemReMoney = null;
        target.llLayoutItem = null;
    }
}
