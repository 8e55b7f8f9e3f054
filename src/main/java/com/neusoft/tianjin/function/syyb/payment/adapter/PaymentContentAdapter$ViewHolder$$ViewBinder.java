/*
 * Binds the views of one payment list row to the fields of PaymentContentAdapter.ViewHolder and
 * releases them again. ButterKnife.bind(this, view) in the holder's constructor reaches this
 * class, whose name is the holder's binary name followed by $$ViewBinder, and passes the row's
 * root view as source. bind looks up nineteen ids, eleven TextViews and eight LinearLayouts, each
 * through findRequiredView and castView; unbind sets the same nineteen fields back to null. The
 * fields must keep package access and their ViewHolder types for these direct assignments to
 * compile.
 */
package com.neusoft.tianjin.function.syyb.payment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

/**
 * T is bounded by the holder type so the direct field assignments below compile for the holder and
 * any subclass of it.
 */
public class PaymentContentAdapter$ViewHolder$$ViewBinder<T extends PaymentContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how a view is looked up inside source, here a row View. findRequiredView throws,
   * with a message naming the field, instead of returning null, so a row layout missing any of
   * these ids fails at bind time rather than later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title_paytime, "field 'txt_title_paytime'");
    target.txt_title_paytime = finder.castView(view, R.id.txt_title_paytime, "field 'txt_title_paytime'");
    // The id txt_year is bound to the field txt_payTime, and the description string names the
    // field, so error messages mention txt_payTime while the layout uses txt_year.
    view = finder.findRequiredView(source, R.id.txt_year, "field 'txt_payTime'");
    target.txt_payTime = finder.castView(view, R.id.txt_year, "field 'txt_payTime'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_payTotalAmount'");
    target.txt_payTotalAmount = finder.castView(view, R.id.txt_total, "field 'txt_payTotalAmount'");
    view = finder.findRequiredView(source, R.id.txt_payPerAmount, "field 'txt_payPerAmount'");
    target.txt_payPerAmount = finder.castView(view, R.id.txt_payPerAmount, "field 'txt_payPerAmount'");
    view = finder.findRequiredView(source, R.id.txt_payComAmount, "field 'txt_payComAmount'");
    target.txt_payComAmount = finder.castView(view, R.id.txt_payComAmount, "field 'txt_payComAmount'");
    view = finder.findRequiredView(source, R.id.txt_payPerBigAmount, "field 'txt_payPerBigAmount'");
    target.txt_payPerBigAmount = finder.castView(view, R.id.txt_payPerBigAmount, "field 'txt_payPerBigAmount'");
    view = finder.findRequiredView(source, R.id.txt_payComBigAmount, "field 'txt_payComBigAmount'");
    target.txt_payComBigAmount = finder.castView(view, R.id.txt_payComBigAmount, "field 'txt_payComBigAmount'");
    view = finder.findRequiredView(source, R.id.txt_payBaseAmount, "field 'txt_payBaseAmount'");
    target.txt_payBaseAmount = finder.castView(view, R.id.txt_payBaseAmount, "field 'txt_payBaseAmount'");
    view = finder.findRequiredView(source, R.id.txt_payAddtionAmount, "field 'txt_payAddtionAmount'");
    target.txt_payAddtionAmount = finder.castView(view, R.id.txt_payAddtionAmount, "field 'txt_payAddtionAmount'");
    view = finder.findRequiredView(source, R.id.txt_payGovAmount, "field 'txt_payGovAmount'");
    target.txt_payGovAmount = finder.castView(view, R.id.txt_payGovAmount, "field 'txt_payGovAmount'");
    view = finder.findRequiredView(source, R.id.txt_identity, "field 'txt_identity'");
    target.txt_identity = finder.castView(view, R.id.txt_identity, "field 'txt_identity'");
    // These containers wrap the amount TextViews bound above; PaymentContentAdapter.hideOrShowView
    // collapses them one by one depending on each amount.
    view = finder.findRequiredView(source, R.id.layout_payPerAmount, "field 'layout_payPerAmount'");
    target.layout_payPerAmount = finder.castView(view, R.id.layout_payPerAmount, "field 'layout_payPerAmount'");
    view = finder.findRequiredView(source, R.id.layout_payComAmount, "field 'layout_payComAmount'");
    target.layout_payComAmount = finder.castView(view, R.id.layout_payComAmount, "field 'layout_payComAmount'");
    view = finder.findRequiredView(source, R.id.layout_payPerBigAmount, "field 'layout_payPerBigAmount'");
    target.layout_payPerBigAmount = finder.castView(view, R.id.layout_payPerBigAmount, "field 'layout_payPerBigAmount'");
    view = finder.findRequiredView(source, R.id.layout_payComBigAmount, "field 'layout_payComBigAmount'");
    target.layout_payComBigAmount = finder.castView(view, R.id.layout_payComBigAmount, "field 'layout_payComBigAmount'");
    view = finder.findRequiredView(source, R.id.layout_payBaseAmount, "field 'layout_payBaseAmount'");
    target.layout_payBaseAmount = finder.castView(view, R.id.layout_payBaseAmount, "field 'layout_payBaseAmount'");
    view = finder.findRequiredView(source, R.id.layout_payAddtionAmount, "field 'layout_payAddtionAmount'");
    target.layout_payAddtionAmount = finder.castView(view, R.id.layout_payAddtionAmount, "field 'layout_payAddtionAmount'");
    view = finder.findRequiredView(source, R.id.layout_payGovAmount, "field 'layout_payGovAmount'");
    target.layout_payGovAmount = finder.castView(view, R.id.layout_payGovAmount, "field 'layout_payGovAmount'");
    view = finder.findRequiredView(source, R.id.layout_identity, "field 'layout_identity'");
    target.layout_identity = finder.castView(view, R.id.layout_identity, "field 'layout_identity'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views; any access to them
   * after this throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txt_title_paytime = null;
    target.txt_payTime = null;
    target.txt_payTotalAmount = null;
    target.txt_payPerAmount = null;
    target.txt_payComAmount = null;
    target.txt_payPerBigAmount = null;
    target.txt_payComBigAmount = null;
    target.txt_payBaseAmount = null;
    target.txt_payAddtionAmount = null;
    target.txt_payGovAmount = null;
    target.txt_identity = null;
    target.layout_payPerAmount = null;
    target.layout_payComAmount = null;
    target.layout_payPerBigAmount = null;
    target.layout_payComBigAmount = null;
    target.layout_payBaseAmount = null;
    target.layout_payAddtionAmount = null;
    target.layout_payGovAmount = null;
    target.layout_identity = null;
  }
}
