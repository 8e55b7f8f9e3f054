/*
 * Connects TJPassWordActivity's views to its fields and sends clicks on three of them to its
 * handlers: the next view to OnNextPwd, the captcha view to onClick and the back view to
 * onClickBack. Each id must exist in the source, and unbind nulls the same six fields.
 */
package com.neusoft.tianjin.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJPassWordActivity$$ViewBinder<T extends TJPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails and quotes this description in the error.
    view = finder.findRequiredView(source, R.id.txt_next_fPwd, "field 'txt_next_fPwd' and method 'OnNextPwd'");
    target.txt_next_fPwd = finder.castView(view, R.id.txt_next_fPwd, "field 'txt_next_fPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNextPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.fWd_Captcha, "field 'fWdCaptcha'");
    target.fWdCaptcha = finder.castView(view, R.id.fWd_Captcha, "field 'fWdCaptcha'");
    // Clicks on the captcha view go to onClick, which validates the phone and ID numbers and then
    // requests a verification code.
    view = finder.findRequiredView(source, R.id.fWd_Captcha_view, "field 'fWdCaptchaView' and method 'onClick'");
    target.fWdCaptchaView = finder.castView(view, R.id.fWd_Captcha_view, "field 'fWdCaptchaView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fWd_IDCard, "field 'fWdIDCard'");
    target.fWdIDCard = finder.castView(view, R.id.fWd_IDCard, "field 'fWdIDCard'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClickBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the activity's references are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.txt_next_fPwd = null;
    target.phone = null;
    target.fWdCaptcha = null;
    target.fWdCaptchaView = null;
    target.fWdIDCard = null;
    target.tvBack = null;
  }
}
