/*
 * Binds the seven TextView fields of ShengyuHospitalNetworkAdapter's row holder to views found by
 * id in a source, and releases them again. bind handles each field in two steps: ButterKnife's
 * findRequiredView finds the view by id, failing with an error that names the field if the id is
 * missing, and castView then converts it to the field's TextView type. unbind nulls the same seven
 * fields.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ShengyuHospitalNetworkAdapter$ViewHolder$$ViewBinder<T extends ShengyuHospitalNetworkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text is only the field description used in the error message; the id is what
    // decides which view is found.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.tv_leaveDate, "field 'tv_leaveDate'");
    target.tv_leaveDate = finder.castView(view, R.id.tv_leaveDate, "field 'tv_leaveDate'");
    view = finder.findRequiredView(source, R.id.tv_occurAmount, "field 'tv_occurAmount'");
    target.tv_occurAmount = finder.castView(view, R.id.tv_occurAmount, "field 'tv_occurAmount'");
    view = finder.findRequiredView(source, R.id.tv_paymentAmount, "field 'tv_paymentAmount'");
    target.tv_paymentAmount = finder.castView(view, R.id.tv_paymentAmount, "field 'tv_paymentAmount'");
    view = finder.findRequiredView(source, R.id.tv_selfAmount, "field 'tv_selfAmount'");
    target.tv_selfAmount = finder.castView(view, R.id.tv_selfAmount, "field 'tv_selfAmount'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
  }

  /**
   * Must null exactly the fields that bind fills, so adding a field to the holder means adding it
   * to both methods.
   */
  @Override
  public void unbind(T target) {
    target.tv_date = null;
    target.tv_hospital = null;
    target.tv_leaveDate = null;
    target.tv_occurAmount = null;
    target.tv_paymentAmount = null;
    target.tv_selfAmount = null;
    target.tv_type = null;
  }
}
