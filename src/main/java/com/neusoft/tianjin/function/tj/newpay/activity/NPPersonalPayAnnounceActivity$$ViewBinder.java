/*
 * Binds NPPersonalPayAnnounceActivity's four view fields to layout views by id and sends clicks on
 * the checkbox and the pay button to the activity's handler methods. unbind clears the same four
 * fields.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * 个人缴费声明页面的视图绑定
 */
public class NPPersonalPayAnnounceActivity$$ViewBinder<T extends NPPersonalPayAnnounceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, so the error raised when this id is
        // missing from the layout says which binding failed.
        view = finder.findRequiredView(source, R.id.payCheck, "field 'mCheckPay' and method 'doProcessCheckPay'");
        target.mCheckPay = finder.castView(view, R.id.payCheck, "field 'mCheckPay'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doProcessCheckPay();
            }
        });
        view = finder.findRequiredView(source, R.id.btnGotoPay, "field 'mBtnGotoPay' and method 'doProcessGotoPay'");
        target.mBtnGotoPay = finder.castView(view, R.id.btnGotoPay, "field 'mBtnGotoPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doProcessGotoPay();
            }
        });
        view = finder.findRequiredView(source, R.id.viewPrompt, "field 'mViewPrompt'");
        target.mViewPrompt = view;
        view = finder.findRequiredView(source, R.id.rlayout_content, "field 'mViewContent'");
        target.mViewContent = view;
    }

    @Override public void unbind(T target) {
        // Nulling the fields releases the activity's references to the views once binding ends.
        target.mCheckPay = null;
        target.mBtnGotoPay = null;
        target.mViewPrompt = null;
        target.mViewContent = null;
    }
}
