/*
 * Connects PersonalPaymentStateActivity to its layout. bind finds the pay button, the check box
 * and the row around it in the given source, stores the first two in the activity's fields, and
 * routes clicks on the button and on the row to myClick; unbind clears the two stored fields.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalPaymentStateActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.activity.PersonalPaymentStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnGotoPay, "field 'mBtnGotoPay' and method 'myClick'");
    target.mBtnGotoPay = finder.castView(view, R.id.btnGotoPay, "field 'mBtnGotoPay'");
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // so a quick double tap on the button starts only one eligibility query.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payCheck, "field 'mCheckPay'");
    target.mCheckPay = finder.castView(view, R.id.payCheck, "field 'mCheckPay'");
    // The row only gets a listener and is not stored in a field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.relCheck, "method 'myClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnGotoPay = null;
    target.mCheckPay = null;
  }
}
