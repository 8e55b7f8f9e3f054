/*
 * Attaches the nine view fields of CardLoseActivity to views found by resource id, and detaches
 * them again. The activity calls ButterKnife.bind(this) after setContentView, which leads to bind
 * here, so every id must exist in the layout the activity has already set. unbind sets the same
 * nine fields back to null, so the activity no longer holds its views after teardown.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class CardLoseActivity$$ViewBinder<T extends CardLoseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source and reports the quoted
   * field name if it is missing. castView then checks the view against the field's declared type
   * and uses the same name in its error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.userName, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.shbzhm, "field 'shbzhm'");
    target.shbzhm = (TextView) finder.castView(view, R.id.shbzhm, "field 'shbzhm'");
    view = (View) finder.findRequiredView(source, R.id.sbkStatus, "field 'sbkStatus'");
    target.sbkStatus = (TextView) finder.castView(view, R.id.sbkStatus, "field 'sbkStatus'");
    view = (View) finder.findRequiredView(source, R.id.guaS_reason, "field 'guaSReason'");
    target.guaSReason = (TextView) finder.castView(view, R.id.guaS_reason, "field 'guaSReason'");
    view = (View) finder.findRequiredView(source, R.id.buttonReason, "field 'buttonReason'");
    target.buttonReason = (LinearLayout) finder.castView(view, R.id.buttonReason, "field 'buttonReason'");
    view = (View) finder.findRequiredView(source, R.id.cardOperation, "field 'cardOperation'");
    target.cardOperation = (Button) finder.castView(view, R.id.cardOperation, "field 'cardOperation'");
    view = (View) finder.findRequiredView(source, R.id.layout_card_reason, "field 'layoutCardReason'");
    target.layoutCardReason = (RelativeLayout) finder.castView(view, R.id.layout_card_reason, "field 'layoutCardReason'");
    view = (View) finder.findRequiredView(source, R.id.guaS_type, "field 'guaSType'");
    target.guaSType = (TextView) finder.castView(view, R.id.guaS_type, "field 'guaSType'");
    view = (View) finder.findRequiredView(source, R.id.buttonType, "field 'buttonType'");
    target.buttonType = (LinearLayout) finder.castView(view, R.id.buttonType, "field 'buttonType'");
  }

  /**
   * Clears exactly the nine fields that bind sets. Any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.shbzhm = null;
    target.sbkStatus = null;
    target.guaSReason = null;
    target.buttonReason = null;
    target.cardOperation = null;
    target.layoutCardReason = null;
    target.guaSType = null;
    target.buttonType = null;
  }
}
