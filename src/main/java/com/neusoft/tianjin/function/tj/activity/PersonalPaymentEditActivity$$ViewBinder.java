/*
 * Binds six text views of the payment-edit screen to the activity's fields by resource id, and
 * routes clicks on seven layout views to the activity's single myClick handler, which then
 * switches on the clicked view's id. bind looks the views up in the given source, so it needs the
 * content view to be inflated first. unbind clears only the six field references and leaves the
 * click listeners attached to their views.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class PersonalPaymentEditActivity$$ViewBinder<T extends PersonalPaymentEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted description
        // names the field in that error. castView then casts the found view to the field's
        // declared type, TextView.
        view = finder.findRequiredView(source, R.id.txtStartYm, "field 'mTxtStartYm'");
        target.mTxtStartYm = finder.castView(view, R.id.txtStartYm, "field 'mTxtStartYm'");
        view = finder.findRequiredView(source, R.id.txtEndYm, "field 'mTxtEndYm'");
        target.mTxtEndYm = finder.castView(view, R.id.txtEndYm, "field 'mTxtEndYm'");
        view = finder.findRequiredView(source, R.id.txtPayTime, "field 'mTxtPayTime'");
        target.mTxtPayTime = finder.castView(view, R.id.txtPayTime, "field 'mTxtPayTime'");
        view = finder.findRequiredView(source, R.id.txtPayPlan, "field 'mTxtPayPlan'");
        target.mTxtPayPlan = finder.castView(view, R.id.txtPayPlan, "field 'mTxtPayPlan'");
        view = finder.findRequiredView(source, R.id.txtPayBase, "field 'mTxtPayBase'");
        target.mTxtPayBase = finder.castView(view, R.id.txtPayBase, "field 'mTxtPayBase'");
        // The id txtPayInsurance fills the field mTxtInsurance, so the description string names
        // the field and not the id.
        view = finder.findRequiredView(source, R.id.txtPayInsurance, "field 'mTxtInsurance'");
        target.mTxtInsurance = finder.castView(view, R.id.txtPayInsurance, "field 'mTxtInsurance'");
        view = finder.findRequiredView(source, R.id.linearPayBase, "method 'myClick'");
        // Each listener is a DebouncingOnClickListener, so a second click that arrives before the
        // first has been handled is dropped. All seven listeners pass the clicked view along so
        // that myClick can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearStartYm, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearEndYm, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.payTimeSelect, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearPayPlan, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearInsurance, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnPreview, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared, which lets the views be collected together with
        // the activity. The listeners set in bind are not removed here.
        target.mTxtStartYm = null;
        target.mTxtEndYm = null;
        target.mTxtPayTime = null;
        target.mTxtPayPlan = null;
        target.mTxtPayBase = null;
        target.mTxtInsurance = null;
    }
}
