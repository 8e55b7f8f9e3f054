/*
 * Copies the fourteen text views of one annuity list row into the fields of a
 * PersonalAnnuityAdapter.ViewHolder, and clears them again. ButterKnife.bind, called from the
 * holder's constructor, hands this binder a Finder and the row view as source. bind looks up each
 * id in that view and casts the result into the matching TextView field. unbind sets the same
 * fields back to null, so the two methods must keep listing the same fields.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PersonalAnnuityAdapter$ViewHolder$$ViewBinder<T extends PersonalAnnuityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws with the quoted field name when the id is
   * absent from the row layout, and castView throws if the found view is not of the field's type.
   * So a layout lacking one of these ids makes binding fail at that field instead of leaving it
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Steps run in field order, so a failure at one id leaves the earlier fields assigned and the
    // later ones untouched.
    view = finder.findRequiredView(source, R.id.tv_dwbj, "field 'tv_dwbj'");
    target.tv_dwbj = finder.castView(view, R.id.tv_dwbj, "field 'tv_dwbj'");
    view = finder.findRequiredView(source, R.id.tv_dwhzcce, "field 'tv_dwhzcce'");
    target.tv_dwhzcce = finder.castView(view, R.id.tv_dwhzcce, "field 'tv_dwhzcce'");
    view = finder.findRequiredView(source, R.id.tv_dwhzlx, "field 'tv_dwhzlx'");
    target.tv_dwhzlx = finder.castView(view, R.id.tv_dwhzlx, "field 'tv_dwhzlx'");
    view = finder.findRequiredView(source, R.id.tv_gejfcce, "field 'tv_gejfcce'");
    target.tv_gejfcce = finder.castView(view, R.id.tv_gejfcce, "field 'tv_gejfcce'");
    view = finder.findRequiredView(source, R.id.tv_grbj, "field 'tv_grbj'");
    target.tv_grbj = finder.castView(view, R.id.tv_grbj, "field 'tv_grbj'");
    view = finder.findRequiredView(source, R.id.tv_grjflx, "field 'tv_grjflx'");
    target.tv_grjflx = finder.castView(view, R.id.tv_grjflx, "field 'tv_grjflx'");
    view = finder.findRequiredView(source, R.id.tv_grzhbjhj, "field 'tv_grzhbjhj'");
    target.tv_grzhbjhj = finder.castView(view, R.id.tv_grzhbjhj, "field 'tv_grzhbjhj'");
    view = finder.findRequiredView(source, R.id.tv_grzhlxhj, "field 'tv_grzhlxhj'");
    target.tv_grzhlxhj = finder.castView(view, R.id.tv_grzhlxhj, "field 'tv_grzhlxhj'");
    view = finder.findRequiredView(source, R.id.tv_jfind, "field 'tv_jfind'");
    target.tv_jfind = finder.castView(view, R.id.tv_jfind, "field 'tv_jfind'");
    view = finder.findRequiredView(source, R.id.tv_jfys, "field 'tv_jfys'");
    target.tv_jfys = finder.castView(view, R.id.tv_jfys, "field 'tv_jfys'");
    view = finder.findRequiredView(source, R.id.tv_ljccehj, "field 'tv_ljccehj'");
    target.tv_ljccehj = finder.castView(view, R.id.tv_ljccehj, "field 'tv_ljccehj'");
    view = finder.findRequiredView(source, R.id.tv_ycxnjbj, "field 'tv_ycxnjbj'");
    target.tv_ycxnjbj = finder.castView(view, R.id.tv_ycxnjbj, "field 'tv_ycxnjbj'");
    view = finder.findRequiredView(source, R.id.tv_ycxnjlx, "field 'tv_ycxnjlx'");
    target.tv_ycxnjlx = finder.castView(view, R.id.tv_ycxnjlx, "field 'tv_ycxnjlx'");
    view = finder.findRequiredView(source, R.id.tv_ycxzynjhj, "field 'tv_ycxzynjhj'");
    target.tv_ycxzynjhj = finder.castView(view, R.id.tv_ycxzynjhj, "field 'tv_ycxzynjhj'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views; the views
   * themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.tv_dwbj = null;
    target.tv_dwhzcce = null;
    target.tv_dwhzlx = null;
    target.tv_gejfcce = null;
    target.tv_grbj = null;
    target.tv_grjflx = null;
    target.tv_grzhbjhj = null;
    target.tv_grzhlxhj = null;
    target.tv_jfind = null;
    target.tv_jfys = null;
    target.tv_ljccehj = null;
    target.tv_ycxnjbj = null;
    target.tv_ycxnjlx = null;
    target.tv_ycxzynjhj = null;
  }
}
