/*
 * Wires the eleven text views of one medical transfer list row to the matching fields of a
 * MedicalAdapter.ViewHolder, and clears them again. ButterKnife.bind, called from the holder's
 * constructor, finds this class by its name and calls bind with the holder as the target and the
 * inflated row as the source; ButterKnife.unbind reaches unbind. The field names, the view ids and
 * the holder's @Bind annotations must stay in step, because an id missing from the row layout
 * makes binding throw.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class MedicalAdapter$ViewHolder$$ViewBinder<T extends MedicalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id inside source and throws if it is
   * absent, naming the field from the quoted description. castView then converts the View to the
   * field's TextView type and fails with the same description if the view has another class. The
   * single view local is reused for every pair, so each cast must come directly after its own
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_changeDate, "field 'tv_changeDate'");
    target.tv_changeDate = finder.castView(view, R.id.tv_changeDate, "field 'tv_changeDate'");
    view = finder.findRequiredView(source, R.id.tv_medicalTransferFundSum, "field 'tv_medicalTransferFundSum'");
    target.tv_medicalTransferFundSum = finder.castView(view, R.id.tv_medicalTransferFundSum, "field 'tv_medicalTransferFundSum'");
    view = finder.findRequiredView(source, R.id.tv_operator, "field 'tv_operator'");
    target.tv_operator = finder.castView(view, R.id.tv_operator, "field 'tv_operator'");
    view = finder.findRequiredView(source, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
    target.tv_socialEnsureNumber = finder.castView(view, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
    view = finder.findRequiredView(source, R.id.tv_srcAgencyName, "field 'tv_srcAgencyName'");
    target.tv_srcAgencyName = finder.castView(view, R.id.tv_srcAgencyName, "field 'tv_srcAgencyName'");
    view = finder.findRequiredView(source, R.id.tv_srcAgencyPhone, "field 'tv_srcAgencyPhone'");
    target.tv_srcAgencyPhone = finder.castView(view, R.id.tv_srcAgencyPhone, "field 'tv_srcAgencyPhone'");
    view = finder.findRequiredView(source, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
    target.tv_srcAgencyState = finder.castView(view, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
    view = finder.findRequiredView(source, R.id.tv_tgtAgencyName, "field 'tv_tgtAgencyName'");
    target.tv_tgtAgencyName = finder.castView(view, R.id.tv_tgtAgencyName, "field 'tv_tgtAgencyName'");
    view = finder.findRequiredView(source, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
    target.tv_tgtAgencyState = finder.castView(view, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
    view = finder.findRequiredView(source, R.id.tv_transDirection, "field 'tv_transDirection'");
    target.tv_transDirection = finder.castView(view, R.id.tv_transDirection, "field 'tv_transDirection'");
  }

  /**
   * Sets each bound field back to null so the holder no longer references the row views; bind must
   * run again before any field is read.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_changeDate = null;
    target.tv_medicalTransferFundSum = null;
    target.tv_operator = null;
    target.tv_socialEnsureNumber = null;
    target.tv_srcAgencyName = null;
    target.tv_srcAgencyPhone = null;
    target.tv_srcAgencyState = null;
    target.tv_tgtAgencyName = null;
    target.tv_tgtAgencyState = null;
    target.tv_transDirection = null;
  }
}
