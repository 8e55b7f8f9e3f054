/*
 * Wires the registration screen to its nine views. bind looks up each required view by id, casts
 * it into the matching TJRegisterActivity field, and gives the next, get-captcha and back views
 * debouncing click listeners. Those listeners call onNextRegister, onClick and onClickBack. unbind
 * nulls all nine fields again.
 */
package com.neusoft.tianjin.account.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJRegisterActivity$$ViewBinder<T extends TJRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description if the id is missing, so every id
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.txt_next_register, "field 'txt_next_register' and method 'onNextRegister'");
    target.txt_next_register = finder.castView(view, R.id.txt_next_register, "field 'txt_next_register'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // onNextRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.getCaptcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = finder.castView(view, R.id.getCaptcha, "field 'getCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    // The checkbox is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.readTxtContent, "field 'readTxtContent'");
    target.readTxtContent = finder.castView(view, R.id.readTxtContent, "field 'readTxtContent'");
    view = finder.findRequiredView(source, R.id.regCaptcha, "field 'regCaptcha'");
    target.regCaptcha = finder.castView(view, R.id.regCaptcha, "field 'regCaptcha'");
    view = finder.findRequiredView(source, R.id.txtRegName, "field 'txtRegName'");
    target.txtRegName = finder.castView(view, R.id.txtRegName, "field 'txtRegName'");
    view = finder.findRequiredView(source, R.id.txtIDCard, "field 'txtIDCard'");
    target.txtIDCard = finder.castView(view, R.id.txtIDCard, "field 'txtIDCard'");
    // The txtNum id fills the field named txtSBNum.
    view = finder.findRequiredView(source, R.id.txtNum, "field 'txtSBNum'");
    target.txtSBNum = finder.castView(view, R.id.txtNum, "field 'txtSBNum'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClickBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.txt_next_register = null;
    target.txtPhone = null;
    target.getCaptcha = null;
    target.readTxtContent = null;
    target.regCaptcha = null;
    target.txtRegName = null;
    target.txtIDCard = null;
    target.txtSBNum = null;
    target.tvBack = null;
  }
}
