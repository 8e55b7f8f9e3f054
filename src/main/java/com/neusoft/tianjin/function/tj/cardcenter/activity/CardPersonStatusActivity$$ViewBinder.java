/*
 * Connects the thirteen text views and the photo view of the card status screen to the activity's
 * fields; it sets no listeners. bind looks up each view by id in the source and casts it to the
 * field's type, and unbind clears all fourteen fields.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class CardPersonStatusActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.cardcenter.activity.CardPersonStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The numbered ids bound here are 01 to 09, 12, 13, 15 and 18. A field added to the activity
   * needs a matching lookup here and a matching null in unbind.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id. castView casts the found view to the declared type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.tv_card_center_01, "field 'tvCardCenter01'");
    target.tvCardCenter01 = finder.castView(view, R.id.tv_card_center_01, "field 'tvCardCenter01'");
    view = finder.findRequiredView(source, R.id.tv_card_center_02, "field 'tvCardCenter02'");
    target.tvCardCenter02 = finder.castView(view, R.id.tv_card_center_02, "field 'tvCardCenter02'");
    view = finder.findRequiredView(source, R.id.tv_card_center_03, "field 'tvCardCenter03'");
    target.tvCardCenter03 = finder.castView(view, R.id.tv_card_center_03, "field 'tvCardCenter03'");
    view = finder.findRequiredView(source, R.id.tv_card_center_04, "field 'tvCardCenter04'");
    target.tvCardCenter04 = finder.castView(view, R.id.tv_card_center_04, "field 'tvCardCenter04'");
    view = finder.findRequiredView(source, R.id.tv_card_center_05, "field 'tvCardCenter05'");
    target.tvCardCenter05 = finder.castView(view, R.id.tv_card_center_05, "field 'tvCardCenter05'");
    view = finder.findRequiredView(source, R.id.tv_card_center_06, "field 'tvCardCenter06'");
    target.tvCardCenter06 = finder.castView(view, R.id.tv_card_center_06, "field 'tvCardCenter06'");
    view = finder.findRequiredView(source, R.id.tv_card_center_07, "field 'tvCardCenter07'");
    target.tvCardCenter07 = finder.castView(view, R.id.tv_card_center_07, "field 'tvCardCenter07'");
    view = finder.findRequiredView(source, R.id.tv_card_center_08, "field 'tvCardCenter08'");
    target.tvCardCenter08 = finder.castView(view, R.id.tv_card_center_08, "field 'tvCardCenter08'");
    view = finder.findRequiredView(source, R.id.tv_card_center_09, "field 'tvCardCenter09'");
    target.tvCardCenter09 = finder.castView(view, R.id.tv_card_center_09, "field 'tvCardCenter09'");
    view = finder.findRequiredView(source, R.id.tv_card_center_12, "field 'tvCardCenter12'");
    target.tvCardCenter12 = finder.castView(view, R.id.tv_card_center_12, "field 'tvCardCenter12'");
    view = finder.findRequiredView(source, R.id.tv_card_center_13, "field 'tvCardCenter13'");
    target.tvCardCenter13 = finder.castView(view, R.id.tv_card_center_13, "field 'tvCardCenter13'");
    view = finder.findRequiredView(source, R.id.tv_card_center_15, "field 'tvCardCenter15'");
    target.tvCardCenter15 = finder.castView(view, R.id.tv_card_center_15, "field 'tvCardCenter15'");
    view = finder.findRequiredView(source, R.id.tv_card_center_18, "field 'tvCardCenter18'");
    target.tvCardCenter18 = finder.castView(view, R.id.tv_card_center_18, "field 'tvCardCenter18'");
    // The photo view is bound the same way and is cast to ImageView by the type of the target
    // field.
    view = finder.findRequiredView(source, R.id.image_person_photo, "field 'imagePersonPhoto'");
    target.imagePersonPhoto = finder.castView(view, R.id.image_person_photo, "field 'imagePersonPhoto'");
  }

  /**
   * Nulls every bound field so the activity keeps no references to the views after unbinding. The
   * order does not matter, but each field bound above must appear here.
   */
  @Override public void unbind(T target) {
    target.tvCardCenter01 = null;
    target.tvCardCenter02 = null;
    target.tvCardCenter03 = null;
    target.tvCardCenter04 = null;
    target.tvCardCenter05 = null;
    target.tvCardCenter06 = null;
    target.tvCardCenter07 = null;
    target.tvCardCenter08 = null;
    target.tvCardCenter09 = null;
    target.tvCardCenter12 = null;
    target.tvCardCenter13 = null;
    target.tvCardCenter15 = null;
    target.tvCardCenter18 = null;
    target.imagePersonPhoto = null;
  }
}
