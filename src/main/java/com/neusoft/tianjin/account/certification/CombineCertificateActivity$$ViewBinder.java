/*
 * Connects the activity's fields and click handlers to views in its layout. bind looks up each
 * view by resource id and stores the two plain views directly. It casts the others to their field
 * types, then attaches click listeners that forward taps on the bank-type row and the submit
 * button to the activity's handlers. unbind clears the field references again.
 */
package com.neusoft.tianjin.account.certification;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class CombineCertificateActivity$$ViewBinder<T extends CombineCertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails during bind with an error whose
    // quoted text names the missing field.
    view = finder.findRequiredView(source, R.id.viewPrompt, "field 'mViewPrompt'");
    target.mViewPrompt = view;
    view = finder.findRequiredView(source, R.id.rlayout_content, "field 'mViewContent'");
    target.mViewContent = view;
    view = finder.findRequiredView(source, R.id.txtBankType, "field 'mTxtBankType'");
    target.mTxtBankType = finder.castView(view, R.id.txtBankType, "field 'mTxtBankType'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txtName, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.txtIdCardNo, "field 'mTxtIdCardNo'");
    target.mTxtIdCardNo = finder.castView(view, R.id.txtIdCardNo, "field 'mTxtIdCardNo'");
    view = finder.findRequiredView(source, R.id.txtBindPhone, "field 'mTxtBindPhone'");
    target.mTxtBindPhone = finder.castView(view, R.id.txtBindPhone, "field 'mTxtBindPhone'");
    view = finder.findRequiredView(source, R.id.etBankCardId, "field 'mEtBankCardId'");
    target.mEtBankCardId = finder.castView(view, R.id.etBankCardId, "field 'mEtBankCardId'");
    view = finder.findRequiredView(source, R.id.linearBankType, "method 'processBankType'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.processBankType();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'processSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.processSubmit();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mViewPrompt = null;
    target.mViewContent = null;
    target.mTxtBankType = null;
    target.mTxtName = null;
    target.mTxtIdCardNo = null;
    target.mTxtBindPhone = null;
    target.mEtBankCardId = null;
  }
}
