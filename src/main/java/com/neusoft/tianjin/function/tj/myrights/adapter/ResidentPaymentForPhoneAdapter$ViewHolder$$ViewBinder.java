/*
 * Binds the four text views of a ResidentPaymentForPhoneAdapter.ViewHolder for ButterKnife. Each
 * required view is found by id in the source and cast to its field type. unbind sets all four
 * fields back to null.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ResidentPaymentForPhoneAdapter$ViewHolder$$ViewBinder<T extends ResidentPaymentForPhoneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The findRequiredView/castView pairs run in field order. Each one reuses the single local view
   * variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payPTime, "field 'payPTime'");
    target.payPTime = finder.castView(view, R.id.payPTime, "field 'payPTime'");
    view = finder.findRequiredView(source, R.id.payPBase, "field 'payPBase'");
    target.payPBase = finder.castView(view, R.id.payPBase, "field 'payPBase'");
    view = finder.findRequiredView(source, R.id.payStyleName, "field 'payStyleName'");
    target.payStyleName = finder.castView(view, R.id.payStyleName, "field 'payStyleName'");
    view = finder.findRequiredView(source, R.id.payStyle, "field 'payStyle'");
    target.payStyle = finder.castView(view, R.id.payStyle, "field 'payStyle'");
  }

  @Override public void unbind(T target) {
    target.payPTime = null;
    target.payPBase = null;
    target.payStyleName = null;
    target.payStyle = null;
  }
}
