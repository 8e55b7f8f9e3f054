/*
 * Binds the five TextView fields of AllopatryPlaceAdapter's row holder to views in an inflated
 * row, and clears them again on unbind. Through ButterKnife.bind,
 * AllopatryPlaceAdapter.ViewHolder's constructor reaches this binder, so its field names and ids
 * must match the @Bind annotations there.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class AllopatryPlaceAdapter$ViewHolder$$ViewBinder<T extends AllopatryPlaceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required, so a row layout that lacks one of these ids fails at
        // bind time, with the quoted field name in the message, instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_registrationTime, "field 'tv_registrationTime'");
        target.tv_registrationTime = finder.castView(view, R.id.tv_registrationTime, "field 'tv_registrationTime'");
        view = finder.findRequiredView(source, R.id.tv_firstLevel, "field 'tv_firstLevel'");
        target.tv_firstLevel = finder.castView(view, R.id.tv_firstLevel, "field 'tv_firstLevel'");
        view = finder.findRequiredView(source, R.id.tv_twoLevel, "field 'tv_twoLevel'");
        target.tv_twoLevel = finder.castView(view, R.id.tv_twoLevel, "field 'tv_twoLevel'");
        view = finder.findRequiredView(source, R.id.tv_threeLevel, "field 'tv_threeLevel'");
        target.tv_threeLevel = finder.castView(view, R.id.tv_threeLevel, "field 'tv_threeLevel'");
        view = finder.findRequiredView(source, R.id.tv_specialHospital, "field 'tv_specialHospital'");
        target.tv_specialHospital = finder.castView(view, R.id.tv_specialHospital, "field 'tv_specialHospital'");
    }

    /**
     * Sets each field back to null so the holder stops referencing the row's views; the holder
     * needs a fresh bind before it is used again.
     */
    @Override
    public void unbind(T target) {
        target.tv_registrationTime = null;
        target.tv_firstLevel = null;
        target.tv_twoLevel = null;
        target.tv_threeLevel = null;
        target.tv_specialHospital = null;
    }
}
