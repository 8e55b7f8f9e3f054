/*
 * Connects the pension treatment row holder to its views: seven TextViews and one LinearLayout,
 * each found by resource id in the row. bind fills all eight fields and unbind resets all eight to
 * null.
 */
package com.neusoft.tianjin.function.tj.yanglao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class YanglaoTreatmentInfoAdapter$ViewHolder$$ViewBinder<T extends YanglaoTreatmentInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. The row layout has to hold every one of these ids with a view of the
   * matching type, or binding ends with an error naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_realGrantDate, "field 'tv_realGrantDate'");
    target.tv_realGrantDate = finder.castView(view, R.id.tv_realGrantDate, "field 'tv_realGrantDate'");
    view = finder.findRequiredView(source, R.id.tv_pension, "field 'tv_pension'");
    target.tv_pension = finder.castView(view, R.id.tv_pension, "field 'tv_pension'");
    view = finder.findRequiredView(source, R.id.tv_subtractLargeMedical, "field 'tv_subtractLargeMedical'");
    target.tv_subtractLargeMedical = finder.castView(view, R.id.tv_subtractLargeMedical, "field 'tv_subtractLargeMedical'");
    view = finder.findRequiredView(source, R.id.tv_heatingFee, "field 'tv_heatingFee'");
    target.tv_heatingFee = finder.castView(view, R.id.tv_heatingFee, "field 'tv_heatingFee'");
    view = finder.findRequiredView(source, R.id.tv_realGrantSum, "field 'tv_realGrantSum'");
    target.tv_realGrantSum = finder.castView(view, R.id.tv_realGrantSum, "field 'tv_realGrantSum'");
    view = finder.findRequiredView(source, R.id.tv_repayAmount, "field 'tv_repayAmount'");
    target.tv_repayAmount = finder.castView(view, R.id.tv_repayAmount, "field 'tv_repayAmount'");
    view = finder.findRequiredView(source, R.id.tv_repayNumber, "field 'tv_repayNumber'");
    target.tv_repayNumber = finder.castView(view, R.id.tv_repayNumber, "field 'tv_repayNumber'");
    // ll_content is cast to LinearLayout, not TextView. The adapter toggles its visibility and
    // attaches the click that opens the detail screen.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_realGrantDate = null;
    target.tv_pension = null;
    target.tv_subtractLargeMedical = null;
    target.tv_heatingFee = null;
    target.tv_realGrantSum = null;
    target.tv_repayAmount = null;
    target.tv_repayNumber = null;
    target.ll_content = null;
  }
}
