/*
 * Connects each field of the payment treatment row holder to its view. bind finds every required
 * view by id in the row, casts it to TextView and assigns it to the matching holder field, eight
 * fields in all; unbind sets the same eight fields back to null. ButterKnife.bind in the holder's
 * constructor reaches this class, so the ids here must exist in the row layout the adapter
 * inflates.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ShengYuPaymentTreatmentAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuPaymentTreatmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the view is
    // missing or is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_grantChannel, "field 'tv_grantChannel'");
    target.tv_grantChannel = (TextView) finder.castView(view, R.id.tv_grantChannel, "field 'tv_grantChannel'");
    view = finder.findRequiredView(source, R.id.tv_grantResult, "field 'tv_grantResult'");
    target.tv_grantResult = (TextView) finder.castView(view, R.id.tv_grantResult, "field 'tv_grantResult'");
    view = finder.findRequiredView(source, R.id.tv_method, "field 'tv_method'");
    target.tv_method = (TextView) finder.castView(view, R.id.tv_method, "field 'tv_method'");
    view = finder.findRequiredView(source, R.id.tv_occurAmount, "field 'tv_occurAmount'");
    target.tv_occurAmount = (TextView) finder.castView(view, R.id.tv_occurAmount, "field 'tv_occurAmount'");
    view = finder.findRequiredView(source, R.id.tv_paymentAmount, "field 'tv_paymentAmount'");
    target.tv_paymentAmount = (TextView) finder.castView(view, R.id.tv_paymentAmount, "field 'tv_paymentAmount'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_selfAmount, "field 'tv_selfAmount'");
    target.tv_selfAmount = (TextView) finder.castView(view, R.id.tv_selfAmount, "field 'tv_selfAmount'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.tv_grantChannel = null;
    target.tv_grantResult = null;
    target.tv_method = null;
    target.tv_occurAmount = null;
    target.tv_paymentAmount = null;
    target.tv_progress = null;
    target.tv_selfAmount = null;
    target.tv_type = null;
  }
}
