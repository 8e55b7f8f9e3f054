/*
 * Connects the payment preview activity's fields to its layout. bind finds eleven row containers
 * and the rgType radio group by id inside source and stores each on the target. unbind sets the
 * same twelve fields back to null. ButterKnife.bind(this) in the activity runs this binder, so the
 * fields are usable only after that call.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PersonalPaymentPreviewActivity$$ViewBinder<T extends PersonalPaymentPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description in its message, when the id is
    // not in source. Every row must therefore exist in activity_personal_payment_preview.
    view = finder.findRequiredView(source, R.id.viewStartYm, "field 'viewStartYm'");
    target.viewStartYm = view;
    view = finder.findRequiredView(source, R.id.viewEndYm, "field 'viewEndYm'");
    target.viewEndYm = view;
    view = finder.findRequiredView(source, R.id.viewInsuranceType, "field 'viewInsuranceType'");
    target.viewInsuranceType = view;
    view = finder.findRequiredView(source, R.id.viewBase, "field 'viewBase'");
    target.viewBase = view;
    view = finder.findRequiredView(source, R.id.viewRatio, "field 'viewRatio'");
    target.viewRatio = view;
    view = finder.findRequiredView(source, R.id.viewMonths, "field 'viewMonths'");
    target.viewMonths = view;
    view = finder.findRequiredView(source, R.id.viewEndowmentMoney, "field 'viewEndowmentMoney'");
    target.viewEndowmentMoney = view;
    view = finder.findRequiredView(source, R.id.viewSubsidy, "field 'viewSubsidy'");
    target.viewSubsidy = view;
    view = finder.findRequiredView(source, R.id.viewPenalty, "field 'viewPenalty'");
    target.viewPenalty = view;
    view = finder.findRequiredView(source, R.id.viewAccrual, "field 'viewAccrual'");
    target.viewAccrual = view;
    view = finder.findRequiredView(source, R.id.viewTotal, "field 'viewTotal'");
    target.viewTotal = view;
    view = finder.findRequiredView(source, R.id.rgType, "field 'mGroupType'");
    // castView also checks that rgType really is a RadioGroup and reports the field description if
    // it is some other view type.
    target.mGroupType = (RadioGroup) finder.castView(view, R.id.rgType, "field 'mGroupType'");
  }

  @Override public void unbind(T target) {
    // unbind releases the references. After this the target must not read these fields until it is
    // bound again.
    target.viewStartYm = null;
    target.viewEndYm = null;
    target.viewInsuranceType = null;
    target.viewBase = null;
    target.viewRatio = null;
    target.viewMonths = null;
    target.viewEndowmentMoney = null;
    target.viewSubsidy = null;
    target.viewPenalty = null;
    target.viewAccrual = null;
    target.viewTotal = null;
    target.mGroupType = null;
  }
}
