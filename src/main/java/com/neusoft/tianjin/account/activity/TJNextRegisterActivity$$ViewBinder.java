/*
 * Wires TJNextRegisterActivity's layout views into its fields and sends clicks on four of them to
 * its handlers. bind looks up each id in the source, casts the view to the field's type, and
 * attaches a click listener where there is a handler. unbind clears the same fields. bind must run
 * after the layout is set, because every lookup is required.
 */
package com.neusoft.tianjin.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJNextRegisterActivity$$ViewBinder<T extends TJNextRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted description names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onClick'");
    target.txtOk = finder.castView(view, R.id.txt_ok, "field 'txtOk'");
    // DebouncingOnClickListener collapses rapid repeat clicks before it calls the target's
    // handler, so a quick double tap does not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClickBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_captcha, "field 'regCaptcha'");
    target.regCaptcha = finder.castView(view, R.id.reg_captcha, "field 'regCaptcha'");
    view = finder.findRequiredView(source, R.id.reg_captcha_view, "field 'captchaView' and method 'onClickCaptcha'");
    target.captchaView = finder.castView(view, R.id.reg_captcha_view, "field 'captchaView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.txtPassword, "field 'txtPassword'");
    target.txtPassword = finder.castView(view, R.id.txtPassword, "field 'txtPassword'");
    view = finder.findRequiredView(source, R.id.pwV, "field 'pwV'");
    target.pwV = finder.castView(view, R.id.pwV, "field 'pwV'");
    view = finder.findRequiredView(source, R.id.v_pw1, "field 'vPw1'");
    // There is no cast here because the field is declared as a plain View.
    target.vPw1 = view;
    view = finder.findRequiredView(source, R.id.txtConfirmPwd, "field 'txtConfirmPwd'");
    target.txtConfirmPwd = finder.castView(view, R.id.txtConfirmPwd, "field 'txtConfirmPwd'");
    view = finder.findRequiredView(source, R.id.pwV2, "field 'pwV2'");
    target.pwV2 = finder.castView(view, R.id.pwV2, "field 'pwV2'");
    view = finder.findRequiredView(source, R.id.v_pw2, "field 'vPw2'");
    target.vPw2 = view;
    view = finder.findRequiredView(source, R.id.notEqual, "field 'notEqual'");
    target.notEqual = finder.castView(view, R.id.notEqual, "field 'notEqual'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClickHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.txtOk = null;
    target.tvBack = null;
    target.regCaptcha = null;
    target.captchaView = null;
    target.txtPassword = null;
    target.pwV = null;
    target.vPw1 = null;
    target.txtConfirmPwd = null;
    target.pwV2 = null;
    target.vPw2 = null;
    target.notEqual = null;
    target.tvHome = null;
  }
}
