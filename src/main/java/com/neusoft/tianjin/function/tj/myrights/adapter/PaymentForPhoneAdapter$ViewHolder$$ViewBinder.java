/*
 * Binds the three views of a PaymentForPhoneAdapter.ViewHolder for ButterKnife. bind looks up each
 * id in the source view, casts it to the field's type and stores it on the holder. unbind sets the
 * same three fields back to null.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PaymentForPhoneAdapter$ViewHolder$$ViewBinder<T extends PaymentForPhoneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a layout that lacks this id produces an error
    // message pointing at payPTime.
    view = finder.findRequiredView(source, R.id.payPTime, "field 'payPTime'");
    target.payPTime = finder.castView(view, R.id.payPTime, "field 'payPTime'");
    view = finder.findRequiredView(source, R.id.payPBase, "field 'payPBase'");
    target.payPBase = finder.castView(view, R.id.payPBase, "field 'payPBase'");
    view = finder.findRequiredView(source, R.id.payStyleLayout, "field 'payStyleLayout'");
    target.payStyleLayout = finder.castView(view, R.id.payStyleLayout, "field 'payStyleLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.payPTime = null;
    target.payPBase = null;
    target.payStyleLayout = null;
  }
}
