/*
 * Connects the hospital, begin time, end time and diseases TextViews of the injury register row to
 * an InjuryHospitalAdapter.ViewHolder when ButterKnife.bind runs, and sets all four back to null
 * in unbind.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class InjuryHospitalAdapter$ViewHolder$$ViewBinder<T extends InjuryHospitalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the row layout lacks any of these ids, bind throws an exception
    // that names the field, so the ids here and in the layout must match.
    view = (View) finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = (View) finder.findRequiredView(source, R.id.tv_beginTime, "field 'tv_beginTime'");
    target.tv_beginTime = finder.castView(view, R.id.tv_beginTime, "field 'tv_beginTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_diseases, "field 'tv_diseases'");
    target.tv_diseases = finder.castView(view, R.id.tv_diseases, "field 'tv_diseases'");
  }

  @Override public void unbind(T target) {
    target.tv_hospital = null;
    target.tv_beginTime = null;
    target.tv_endTime = null;
    target.tv_diseases = null;
  }
}
