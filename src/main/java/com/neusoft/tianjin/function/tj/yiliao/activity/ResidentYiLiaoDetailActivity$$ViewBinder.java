/*
 * Connects the detail screen's thirteen text fields to views in its inflated layout, and later
 * releases them. bind pairs each field with the view of the same resource id and casts it to the
 * field's type. unbind clears the same thirteen fields. The two methods must list the same fields,
 * or a field bound here would keep its view reachable after unbinding.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ResidentYiLiaoDetailActivity$$ViewBinder<T extends ResidentYiLiaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the view up by id in source, then casts it into the target's
   * field. The quoted string names the field in the exception ButterKnife raises when a required
   * view is absent or has the wrong type. Every lookup is required, so removing one of these ids
   * from the layout makes binding fail at once instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused as a holder for each lookup before its cast; only the cast result is stored
    // on the target.
    view = finder.findRequiredView(source, R.id.tv_addloss, "field 'tv_addloss'");
    target.tv_addloss = finder.castView(view, R.id.tv_addloss, "field 'tv_addloss'");
    view = finder.findRequiredView(source, R.id.tv_begintime, "field 'tv_begintime'");
    target.tv_begintime = finder.castView(view, R.id.tv_begintime, "field 'tv_begintime'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
    target.tv_endtime = finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
    view = finder.findRequiredView(source, R.id.tv_expense, "field 'tv_expense'");
    target.tv_expense = finder.castView(view, R.id.tv_expense, "field 'tv_expense'");
    view = finder.findRequiredView(source, R.id.tv_hospitallevel, "field 'tv_hospitallevel'");
    target.tv_hospitallevel = finder.castView(view, R.id.tv_hospitallevel, "field 'tv_hospitallevel'");
    view = finder.findRequiredView(source, R.id.tv_hospitalname, "field 'tv_hospitalname'");
    target.tv_hospitalname = finder.castView(view, R.id.tv_hospitalname, "field 'tv_hospitalname'");
    view = finder.findRequiredView(source, R.id.tv_incurred, "field 'tv_incurred'");
    target.tv_incurred = finder.castView(view, R.id.tv_incurred, "field 'tv_incurred'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_overallpayment, "field 'tv_overallpayment'");
    target.tv_overallpayment = finder.castView(view, R.id.tv_overallpayment, "field 'tv_overallpayment'");
    view = finder.findRequiredView(source, R.id.tv_paymentlimit, "field 'tv_paymentlimit'");
    target.tv_paymentlimit = finder.castView(view, R.id.tv_paymentlimit, "field 'tv_paymentlimit'");
    view = finder.findRequiredView(source, R.id.tv_personalaccount, "field 'tv_personalaccount'");
    target.tv_personalaccount = finder.castView(view, R.id.tv_personalaccount, "field 'tv_personalaccount'");
    view = finder.findRequiredView(source, R.id.tv_realstandard, "field 'tv_realstandard'");
    target.tv_realstandard = finder.castView(view, R.id.tv_realstandard, "field 'tv_realstandard'");
    view = finder.findRequiredView(source, R.id.tv_subsidypayment, "field 'tv_subsidypayment'");
    target.tv_subsidypayment = finder.castView(view, R.id.tv_subsidypayment, "field 'tv_subsidypayment'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to the views. The
   * views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.tv_addloss = null;
    target.tv_begintime = null;
    target.tv_endtime = null;
    target.tv_expense = null;
    target.tv_hospitallevel = null;
    target.tv_hospitalname = null;
    target.tv_incurred = null;
    target.tv_number = null;
    target.tv_overallpayment = null;
    target.tv_paymentlimit = null;
    target.tv_personalaccount = null;
    target.tv_realstandard = null;
    target.tv_subsidypayment = null;
  }
}
