/*
 * Connects the views of NPPersonInfoActivity's layout to that activity's fields and routes clicks
 * on its two pay buttons to its handler methods. bind looks up each view by id in source, casts it
 * to the field's type where needed, and attaches debounced click listeners. unbind sets each bound
 * field back to null. Because bind assigns the fields directly, ButterKnife.bind in onCreate has
 * to run after setContentView, once the views exist.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * T is restricted to NPPersonInfoActivity and its subclasses so that this class can assign the
 * activity's package-private fields directly; making those fields private would stop it from
 * compiling.
 */
public class NPPersonInfoActivity$$ViewBinder<T extends NPPersonInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.viewPrompt, "field 'mViewPrompt'");
        // mViewPrompt and mViewContent are typed as plain View, so no cast is needed for them.
        target.mViewPrompt = view;
        view = finder.findRequiredView(source, R.id.rlayout_content, "field 'mViewContent'");
        target.mViewContent = view;
        view = finder.findRequiredView(source, R.id.tv_person_name_val, "field 'tvPersonNameVal'");
        // castView converts the found view to the field's TextView type and uses the description
        // when reporting a failed conversion.
        target.tvPersonNameVal = finder.castView(view, R.id.tv_person_name_val, "field 'tvPersonNameVal'");
        view = finder.findRequiredView(source, R.id.tv_person_sex_val, "field 'tvPersonSexVal'");
        target.tvPersonSexVal = finder.castView(view, R.id.tv_person_sex_val, "field 'tvPersonSexVal'");
        view = finder.findRequiredView(source, R.id.tv_person_birth_val, "field 'tvPersonBirthVal'");
        target.tvPersonBirthVal = finder.castView(view, R.id.tv_person_birth_val, "field 'tvPersonBirthVal'");
        view = finder.findRequiredView(source, R.id.tv_person_idcard_val, "field 'tvPersonIdcardVal'");
        target.tvPersonIdcardVal = finder.castView(view, R.id.tv_person_idcard_val, "field 'tvPersonIdcardVal'");
        view = finder.findRequiredView(source, R.id.tv_last_pay_month_val, "field 'tvLastPayMonthVal'");
        target.tvLastPayMonthVal = finder.castView(view, R.id.tv_last_pay_month_val, "field 'tvLastPayMonthVal'");
        view = finder.findRequiredView(source, R.id.tv_last_pay_basement_val, "field 'tvLastPayBasementVal'");
        target.tvLastPayBasementVal = finder.castView(view, R.id.tv_last_pay_basement_val, "field 'tvLastPayBasementVal'");
        view = finder.findRequiredView(source, R.id.tv_noti_1, "field 'tvNoti_1'");
        target.tvNoti_1 = finder.castView(view, R.id.tv_noti_1, "field 'tvNoti_1'");
        view = finder.findRequiredView(source, R.id.tv_noti_2, "field 'tvNoti_2'");
        target.tvNoti_2 = finder.castView(view, R.id.tv_noti_2, "field 'tvNoti_2'");
        // One lookup serves both the button field and its click handler, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.btn_pay_this_month, "field 'btnPayThisMonth' and method 'onProcessBtnPayThisMonth'");
        target.btnPayThisMonth = finder.castView(view, R.id.btn_pay_this_month, "field 'btnPayThisMonth'");
        // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so one
        // quick double tap does not open the payment screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Calls the activity method directly, so it must stay visible to this package.
                target.onProcessBtnPayThisMonth();
            }
        });
        // Same pattern as the month button: bind the field, then route debounced clicks to the
        // year handler.
        view = finder.findRequiredView(source, R.id.btn_pay_this_year, "field 'btnPayThisYear' and method 'onProcessBtnPayThisYear'");
        target.btnPayThisYear = finder.castView(view, R.id.btn_pay_this_year, "field 'btnPayThisYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onProcessBtnPayThisYear();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind assigned so the activity no longer references its views;
        // every field added to bind needs a matching line here.
        target.mViewPrompt = null;
        target.mViewContent = null;
        target.tvPersonNameVal = null;
        target.tvPersonSexVal = null;
        target.tvPersonBirthVal = null;
        target.tvPersonIdcardVal = null;
        target.tvLastPayMonthVal = null;
        target.tvLastPayBasementVal = null;
        target.tvNoti_1 = null;
        target.tvNoti_2 = null;
        target.btnPayThisMonth = null;
        target.btnPayThisYear = null;
    }
}
