/*
 * Fills the seven text view fields of a PersonalIncomeAdapter.ViewHolder from a row view and
 * clears them again. bind looks each id up in the source view with findRequiredView, which throws
 * with the quoted field name if the id is missing. It then converts the view with castView, which
 * throws if the view is of another type.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PersonalIncomeAdapter$ViewHolder$$ViewBinder<T extends PersonalIncomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aab003, "field 'tv_aab003'");
    target.tv_aab003 = finder.castView(view, R.id.tv_aab003, "field 'tv_aab003'");
    view = finder.findRequiredView(source, R.id.tv_aab069, "field 'tv_aab069'");
    target.tv_aab069 = finder.castView(view, R.id.tv_aab069, "field 'tv_aab069'");
    view = finder.findRequiredView(source, R.id.tv_aae003, "field 'tv_aae003'");
    target.tv_aae003 = finder.castView(view, R.id.tv_aae003, "field 'tv_aae003'");
    view = finder.findRequiredView(source, R.id.tv_aae150_gr, "field 'tv_aae150_gr'");
    target.tv_aae150_gr = finder.castView(view, R.id.tv_aae150_gr, "field 'tv_aae150_gr'");
    view = finder.findRequiredView(source, R.id.tv_aae180_gr, "field 'tv_aae180_gr'");
    target.tv_aae180_gr = finder.castView(view, R.id.tv_aae180_gr, "field 'tv_aae180_gr'");
    view = finder.findRequiredView(source, R.id.tv_aae254_dw, "field 'tv_aae254_dw'");
    target.tv_aae254_dw = finder.castView(view, R.id.tv_aae254_dw, "field 'tv_aae254_dw'");
    view = finder.findRequiredView(source, R.id.tv_aae254_gr, "field 'tv_aae254_gr'");
    target.tv_aae254_gr = finder.castView(view, R.id.tv_aae254_gr, "field 'tv_aae254_gr'");
  }

  /**
   * Clears exactly the seven fields that bind assigns, leaving the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.tv_aab003 = null;
    target.tv_aab069 = null;
    target.tv_aae003 = null;
    target.tv_aae150_gr = null;
    target.tv_aae180_gr = null;
    target.tv_aae254_dw = null;
    target.tv_aae254_gr = null;
  }
}
