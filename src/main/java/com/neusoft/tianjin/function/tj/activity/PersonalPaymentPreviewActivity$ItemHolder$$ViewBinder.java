/*
 * Fills a row holder's title and content TextViews from the single row view passed as source and
 * clears both on unbind. A missing id, or a view that is not a TextView, fails with the quoted
 * field name.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PersonalPaymentPreviewActivity$ItemHolder$$ViewBinder<T extends PersonalPaymentPreviewActivity.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids are looked up inside one row view, so every included row can reuse the same txtTitle
    // and txtContent ids.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'mTxtContent'");
    target.mTxtContent = (TextView) finder.castView(view, R.id.txtContent, "field 'mTxtContent'");
  }

  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mTxtContent = null;
  }
}
