/*
 * Wires an OfflineCertificateActivity's layout views and click handlers into the activity. bind
 * looks up each view by id in the source and stores it in the target's package-visible fields. It
 * also attaches debounced click listeners that call the target's bank-type and submit handlers.
 * unbind clears the stored view fields but leaves the listeners attached. bind must run after the
 * target's layout is set, so that every lookup finds its view.
 */
package com.neusoft.tianjin.account.certification;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * Typed to the activity so that bind can assign its fields and call its handlers directly, with no
 * reflection.
 */
public class OfflineCertificateActivity$$ViewBinder<T extends com.neusoft.tianjin.account.certification.OfflineCertificateActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and uses the quoted
        // description in the error so the broken field can be identified.
        view = finder.findRequiredView(source, R.id.viewPrompt, "field 'mViewPrompt'");
        target.mViewPrompt = view;
        view = finder.findRequiredView(source, R.id.rlayout_content, "field 'mViewContent'");
        target.mViewContent = view;
        view = finder.findRequiredView(source, R.id.txtBankType, "field 'mTxtBankType'");
        // castView converts the plain View to the field's declared type, here a TextView.
        target.mTxtBankType = finder.castView(view, R.id.txtBankType, "field 'mTxtBankType'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'mTxtName'");
        target.mTxtName = finder.castView(view, R.id.txtName, "field 'mTxtName'");
        view = finder.findRequiredView(source, R.id.txtIdCardNo, "field 'mTxtIdCardNo'");
        target.mTxtIdCardNo = finder.castView(view, R.id.txtIdCardNo, "field 'mTxtIdCardNo'");
        view = finder.findRequiredView(source, R.id.txtBindPhone, "field 'mTxtBindPhone'");
        target.mTxtBindPhone = finder.castView(view, R.id.txtBindPhone, "field 'mTxtBindPhone'");
        view = finder.findRequiredView(source, R.id.etBankCardId, "field 'mEtBankCardId'");
        target.mEtBankCardId = finder.castView(view, R.id.etBankCardId, "field 'mEtBankCardId'");
        // This view is looked up only to attach a click handler and is not stored in any field.
        view = finder.findRequiredView(source, R.id.linearBankType, "method 'processBankType'");
        // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
        // bank dialogs or send two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.processBankType();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'processSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.processSubmit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored view fields are cleared here.
        target.mViewPrompt = null;
        target.mViewContent = null;
        target.mTxtBankType = null;
        target.mTxtName = null;
        target.mTxtIdCardNo = null;
        target.mTxtBindPhone = null;
        target.mEtBankCardId = null;
    }
}
