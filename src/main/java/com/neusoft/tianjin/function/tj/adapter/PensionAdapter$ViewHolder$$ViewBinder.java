/*
 * Wires the seventeen text views of one pension transfer list row to the fields of a
 * PensionAdapter.ViewHolder, and later releases them. ButterKnife.bind, called from the holder's
 * constructor, finds this class by name and calls bind with the holder as the target and the
 * inflated row as the source. Each lookup throws if the row layout lacks the id, so the layout,
 * the holder's @Bind annotations and the ids used here must change together.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PensionAdapter$ViewHolder$$ViewBinder<T extends PensionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For every field, findRequiredView searches source for the id and castView casts the result to
   * TextView. The quoted description names the field in the exception raised when the id is
   * missing or the view has another type. Fields are set in order, so a failure part way through
   * leaves the earlier fields assigned and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_actualPaymentMonths, "field 'tv_actualPaymentMonths'");
    target.tv_actualPaymentMonths = finder.castView(view, R.id.tv_actualPaymentMonths, "field 'tv_actualPaymentMonths'");
    view = finder.findRequiredView(source, R.id.tv_firstPersonalPaytime, "field 'tv_firstPersonalPaytime'");
    target.tv_firstPersonalPaytime = finder.castView(view, R.id.tv_firstPersonalPaytime, "field 'tv_firstPersonalPaytime'");
    view = finder.findRequiredView(source, R.id.tv_paymentBeginTime, "field 'tv_paymentBeginTime'");
    target.tv_paymentBeginTime = finder.castView(view, R.id.tv_paymentBeginTime, "field 'tv_paymentBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_paymentEndTime, "field 'tv_paymentEndTime'");
    target.tv_paymentEndTime = finder.castView(view, R.id.tv_paymentEndTime, "field 'tv_paymentEndTime'");
    view = finder.findRequiredView(source, R.id.tv_personActCreateTime, "field 'tv_personActCreateTime'");
    target.tv_personActCreateTime = finder.castView(view, R.id.tv_personActCreateTime, "field 'tv_personActCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_personalActTransSum, "field 'tv_personalActTransSum'");
    target.tv_personalActTransSum = finder.castView(view, R.id.tv_personalActTransSum, "field 'tv_personalActTransSum'");
    view = finder.findRequiredView(source, R.id.tv_regionFundTransferSum, "field 'tv_regionFundTransferSum'");
    target.tv_regionFundTransferSum = finder.castView(view, R.id.tv_regionFundTransferSum, "field 'tv_regionFundTransferSum'");
    // tv_socialEnsureNumber, tv_srcAgencyState, tv_tgtAgencyState and tv_transDirection use the
    // same id names as the medical row binder, so each row layout must define these ids itself for
    // both adapters to bind.
    view = finder.findRequiredView(source, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
    target.tv_socialEnsureNumber = finder.castView(view, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
    view = finder.findRequiredView(source, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
    target.tv_srcAgencyState = finder.castView(view, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
    view = finder.findRequiredView(source, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
    target.tv_tgtAgencyState = finder.castView(view, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
    view = finder.findRequiredView(source, R.id.tv_transDirection, "field 'tv_transDirection'");
    target.tv_transDirection = finder.castView(view, R.id.tv_transDirection, "field 'tv_transDirection'");
    view = finder.findRequiredView(source, R.id.tv_transferDate, "field 'tv_transferDate'");
    target.tv_transferDate = finder.castView(view, R.id.tv_transferDate, "field 'tv_transferDate'");
    view = finder.findRequiredView(source, R.id.tv_transferFundSum, "field 'tv_transferFundSum'");
    target.tv_transferFundSum = finder.castView(view, R.id.tv_transferFundSum, "field 'tv_transferFundSum'");
    view = finder.findRequiredView(source, R.id.tv_transferInAgencyName, "field 'tv_transferInAgencyName'");
    target.tv_transferInAgencyName = finder.castView(view, R.id.tv_transferInAgencyName, "field 'tv_transferInAgencyName'");
    view = finder.findRequiredView(source, R.id.tv_transferOutAgencyName, "field 'tv_transferOutAgencyName'");
    target.tv_transferOutAgencyName = finder.castView(view, R.id.tv_transferOutAgencyName, "field 'tv_transferOutAgencyName'");
    // tv_workDate is the last lookup. A new field added to the holder needs its own lookup and
    // cast here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.tv_workDate, "field 'tv_workDate'");
    target.tv_workDate = finder.castView(view, R.id.tv_workDate, "field 'tv_workDate'");
  }

  /**
   * Nulls all seventeen fields in the same order that bind assigned them, dropping the holder's
   * references to the row views; the fields must not be read again until bind has run.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_actualPaymentMonths = null;
    target.tv_firstPersonalPaytime = null;
    target.tv_paymentBeginTime = null;
    target.tv_paymentEndTime = null;
    target.tv_personActCreateTime = null;
    target.tv_personalActTransSum = null;
    target.tv_regionFundTransferSum = null;
    target.tv_socialEnsureNumber = null;
    target.tv_srcAgencyState = null;
    target.tv_tgtAgencyState = null;
    target.tv_transDirection = null;
    target.tv_transferDate = null;
    target.tv_transferFundSum = null;
    target.tv_transferInAgencyName = null;
    target.tv_transferOutAgencyName = null;
    target.tv_workDate = null;
  }
}
