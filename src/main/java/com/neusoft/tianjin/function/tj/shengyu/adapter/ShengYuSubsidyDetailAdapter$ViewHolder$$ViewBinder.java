/*
 * Connects the five TextView fields of the subsidy detail row holder to their views. bind finds
 * each required view by id in the row, casts it and assigns it, and unbind sets the five fields
 * back to null. ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ShengYuSubsidyDetailAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuSubsidyDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each quoted description names the field in the error raised if the view is missing from the
    // detail item layout or is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_yearMonth, "field 'tv_yearMonth'");
    target.tv_yearMonth = (TextView) finder.castView(view, R.id.tv_yearMonth, "field 'tv_yearMonth'");
    view = finder.findRequiredView(source, R.id.tv_monthOfPayments, "field 'tv_monthOfPayments'");
    target.tv_monthOfPayments = (TextView) finder.castView(view, R.id.tv_monthOfPayments, "field 'tv_monthOfPayments'");
    view = finder.findRequiredView(source, R.id.tv_monthOfDays, "field 'tv_monthOfDays'");
    target.tv_monthOfDays = (TextView) finder.castView(view, R.id.tv_monthOfDays, "field 'tv_monthOfDays'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = (TextView) finder.castView(view, R.id.tv_result, "field 'tv_result'");
  }

  @Override
  public void unbind(T target) {
    target.tv_yearMonth = null;
    target.tv_monthOfPayments = null;
    target.tv_monthOfDays = null;
    target.tv_progress = null;
    target.tv_result = null;
  }
}
