/*
 * Connects the new-phone screen's views to its fields and click handlers. The phone and captcha
 * inputs are only stored in fields. The send-code label and the submit label both call
 * onClick(View), which tells them apart by view id. The back label calls onClickBack. All
 * listeners are ButterKnife debounced listeners. unbind clears all five fields.
 */
package com.neusoft.tianjin.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJNextPhoneNumActivity$$ViewBinder<T extends TJNextPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newPhone, "field 'newPhone'");
    target.newPhone = finder.castView(view, R.id.newPhone, "field 'newPhone'");
    view = finder.findRequiredView(source, R.id.captchaN_view, "field 'captchaNView'");
    target.captchaNView = finder.castView(view, R.id.captchaN_view, "field 'captchaNView'");
    // This is the send-code trigger, and the same view is later handed to VerifyUtils by the
    // activity.
    view = finder.findRequiredView(source, R.id.getPhoneVerN_view, "field 'getPhoneVerNView' and method 'onClick'");
    target.getPhoneVerNView = finder.castView(view, R.id.getPhoneVerN_view, "field 'getPhoneVerNView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named txtNextRegister, but it is bound to the submit view txt_comp_cPhone.
    view = finder.findRequiredView(source, R.id.txt_comp_cPhone, "field 'txtNextRegister' and method 'onClick'");
    target.txtNextRegister = finder.castView(view, R.id.txt_comp_cPhone, "field 'txtNextRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClickBack takes no argument because it only closes the screen.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClickBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.newPhone = null;
    target.captchaNView = null;
    target.getPhoneVerNView = null;
    target.txtNextRegister = null;
    target.tvBack = null;
  }
}
