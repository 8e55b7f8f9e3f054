/*
 * Connects each field of the subsidy row holder to its view. bind looks up ten TextViews and the
 * ll_content LinearLayout by id in the row, casts each to its field type and assigns it; unbind
 * sets all eleven fields back to null. ButterKnife.bind in the holder's constructor reaches this
 * class, so every id here must be present in the subsidy item layout.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ShengYuSubsidyAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuSubsidyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing view fails at its lookup and a view of the wrong type fails at its cast; in both
    // cases the quoted text names the field.
    view = finder.findRequiredView(source, R.id.tv_applyId, "field 'tv_applyId'");
    target.tv_applyId = (TextView) finder.castView(view, R.id.tv_applyId, "field 'tv_applyId'");
    view = finder.findRequiredView(source, R.id.tv_beginTime, "field 'tv_beginTime'");
    target.tv_beginTime = (TextView) finder.castView(view, R.id.tv_beginTime, "field 'tv_beginTime'");
    view = finder.findRequiredView(source, R.id.tv_checkDays, "field 'tv_checkDays'");
    target.tv_checkDays = (TextView) finder.castView(view, R.id.tv_checkDays, "field 'tv_checkDays'");
    view = finder.findRequiredView(source, R.id.tv_checkRadix, "field 'tv_checkRadix'");
    target.tv_checkRadix = (TextView) finder.castView(view, R.id.tv_checkRadix, "field 'tv_checkRadix'");
    view = finder.findRequiredView(source, R.id.tv_dateStandard, "field 'tv_dateStandard'");
    target.tv_dateStandard = (TextView) finder.castView(view, R.id.tv_dateStandard, "field 'tv_dateStandard'");
    view = finder.findRequiredView(source, R.id.tv_dateTime, "field 'tv_dateTime'");
    target.tv_dateTime = (TextView) finder.castView(view, R.id.tv_dateTime, "field 'tv_dateTime'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = (TextView) finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_grantChannel, "field 'tv_grantChannel'");
    target.tv_grantChannel = (TextView) finder.castView(view, R.id.tv_grantChannel, "field 'tv_grantChannel'");
    view = finder.findRequiredView(source, R.id.tv_issueAmount, "field 'tv_issueAmount'");
    target.tv_issueAmount = (TextView) finder.castView(view, R.id.tv_issueAmount, "field 'tv_issueAmount'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // ll_content is cast to LinearLayout rather than TextView, because the adapter toggles its
    // visibility and click listener for each row.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder cannot set row text until it is bound again.
    target.tv_applyId = null;
    target.tv_beginTime = null;
    target.tv_checkDays = null;
    target.tv_checkRadix = null;
    target.tv_dateStandard = null;
    target.tv_dateTime = null;
    target.tv_endTime = null;
    target.tv_grantChannel = null;
    target.tv_issueAmount = null;
    target.tv_type = null;
    target.ll_content = null;
  }
}
