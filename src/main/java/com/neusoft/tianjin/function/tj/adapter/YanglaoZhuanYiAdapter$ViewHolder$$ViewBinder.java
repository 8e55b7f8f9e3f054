/*
 * Fills the nine text view fields and the clickable LinearLayout of a
 * YanglaoZhuanYiAdapter.ViewHolder from a row view, then clears them in unbind. For each field,
 * findRequiredView looks the id up in the source view and throws with the quoted field name if it
 * is missing. castView then converts the view to the field's declared type and throws if the view
 * is of another kind.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class YanglaoZhuanYiAdapter$ViewHolder$$ViewBinder<T extends YanglaoZhuanYiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in field order, so a failure at one id leaves the earlier fields assigned and the
   * later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_contactNoteNumber, "field 'tv_contactNoteNumber'");
    target.tv_contactNoteNumber = finder.castView(view, R.id.tv_contactNoteNumber, "field 'tv_contactNoteNumber'");
    view = finder.findRequiredView(source, R.id.tv_operator, "field 'tv_operator'");
    target.tv_operator = finder.castView(view, R.id.tv_operator, "field 'tv_operator'");
    view = finder.findRequiredView(source, R.id.tv_operateTime, "field 'tv_operateTime'");
    target.tv_operateTime = finder.castView(view, R.id.tv_operateTime, "field 'tv_operateTime'");
    view = finder.findRequiredView(source, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
    target.tv_socialEnsureNumber = finder.castView(view, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
    view = finder.findRequiredView(source, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
    target.tv_srcAgencyState = finder.castView(view, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
    view = finder.findRequiredView(source, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
    target.tv_tgtAgencyState = finder.castView(view, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
    view = finder.findRequiredView(source, R.id.tv_transferInAgencyName, "field 'tv_transferInAgencyName'");
    target.tv_transferInAgencyName = finder.castView(view, R.id.tv_transferInAgencyName, "field 'tv_transferInAgencyName'");
    view = finder.findRequiredView(source, R.id.tv_transferOutAgencyName, "field 'tv_transferOutAgencyName'");
    target.tv_transferOutAgencyName = finder.castView(view, R.id.tv_transferOutAgencyName, "field 'tv_transferOutAgencyName'");
    // ll_content is cast to LinearLayout, so the row layout's element with this id must be a
    // LinearLayout or one of its subclasses.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  /**
   * Nulls the same ten fields that bind set, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_contactNoteNumber = null;
    target.tv_operator = null;
    target.tv_operateTime = null;
    target.tv_socialEnsureNumber = null;
    target.tv_srcAgencyState = null;
    target.tv_tgtAgencyState = null;
    target.tv_transferInAgencyName = null;
    target.tv_transferOutAgencyName = null;
    target.ll_content = null;
  }
}
