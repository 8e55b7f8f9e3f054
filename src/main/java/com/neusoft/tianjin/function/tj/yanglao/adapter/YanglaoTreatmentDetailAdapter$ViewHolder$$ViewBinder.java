/*
 * Connects the four TextView fields of the treatment detail row holder to views found by id in the
 * row, and sets them back to null on unbind.
 */
package com.neusoft.tianjin.function.tj.yanglao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class YanglaoTreatmentDetailAdapter$ViewHolder$$ViewBinder<T extends YanglaoTreatmentDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view, failing with an error that names the field if the id
   * is absent, then casts the view to the field's type. The order of the four pairs has no effect
   * on the result.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_beginTime, "field 'tv_beginTime'");
    target.tv_beginTime = finder.castView(view, R.id.tv_beginTime, "field 'tv_beginTime'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_repayType, "field 'tv_repayType'");
    target.tv_repayType = finder.castView(view, R.id.tv_repayType, "field 'tv_repayType'");
  }

  @Override public void unbind(T target) {
    target.tv_amount = null;
    target.tv_beginTime = null;
    target.tv_endTime = null;
    target.tv_repayType = null;
  }
}
