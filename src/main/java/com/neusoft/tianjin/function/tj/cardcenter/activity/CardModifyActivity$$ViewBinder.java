/*
 * Connects the three views of the photo-change screen to the activity's fields and sends clicks on
 * both buttons to the activity's single onClick. bind looks up each view by id in the source,
 * casts it to the field's type and stores it. unbind clears the same three fields.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class CardModifyActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.cardcenter.activity.CardModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a renamed id shows up on the first bind.
    view = finder.findRequiredView(source, R.id.image_modify_photo, "field 'imagePersonPhoto'");
    target.imagePersonPhoto = finder.castView(view, R.id.image_modify_photo, "field 'imagePersonPhoto'");
    view = finder.findRequiredView(source, R.id.selectButton, "field 'selectButton' and method 'onClick'");
    target.selectButton = finder.castView(view, R.id.selectButton, "field 'selectButton'");
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.applyButton, "field 'applyButton' and method 'onClick'");
    target.applyButton = finder.castView(view, R.id.applyButton, "field 'applyButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fields so the activity keeps no references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imagePersonPhoto = null;
    target.selectButton = null;
    target.applyButton = null;
  }
}
