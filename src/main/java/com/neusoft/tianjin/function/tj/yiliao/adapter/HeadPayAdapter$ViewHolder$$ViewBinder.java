/*
 * Binds the five TextView fields of HeadPayAdapter's row holder to views in an inflated row, and
 * nulls them on unbind. Binding order is independent of the declaration order in the holder; only
 * the ids and field names have to match.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class HeadPayAdapter$ViewHolder$$ViewBinder<T extends HeadPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookup: a row layout without this id makes binding fail with an error naming
        // the field, instead of leaving it null.
        view = finder.findRequiredView(source, R.id.tv_beginTime, "field 'tv_beginTime'");
        target.tv_beginTime = finder.castView(view, R.id.tv_beginTime, "field 'tv_beginTime'");
        view = finder.findRequiredView(source, R.id.tv_contractedDiseases, "field 'tv_contractedDiseases'");
        target.tv_contractedDiseases = finder.castView(view, R.id.tv_contractedDiseases, "field 'tv_contractedDiseases'");
        view = finder.findRequiredView(source, R.id.tv_contractedHospital, "field 'tv_contractedHospital'");
        target.tv_contractedHospital = finder.castView(view, R.id.tv_contractedHospital, "field 'tv_contractedHospital'");
        view = finder.findRequiredView(source, R.id.tv_contractedTime, "field 'tv_contractedTime'");
        target.tv_contractedTime = finder.castView(view, R.id.tv_contractedTime, "field 'tv_contractedTime'");
        view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
        target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    }

    /**
     * Releases every bound view so the holder does not keep the row's views alive.
     */
    @Override
    public void unbind(T target) {
        target.tv_beginTime = null;
        target.tv_contractedDiseases = null;
        target.tv_contractedHospital = null;
        target.tv_contractedTime = null;
        target.tv_endTime = null;
    }
}
