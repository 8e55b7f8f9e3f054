/*
 * Looks up the eight text views of a TownWorkersActivity by resource id and stores them in its
 * fields on bind, then clears the same fields on unbind. The two methods cover the same fields, so
 * after unbind the activity holds none of these views.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class TownWorkersActivity$$ViewBinder<T extends TownWorkersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view for one id in source, then casts it to TextView. The quoted string
   * names the field in the error ButterKnife raises when the view is absent or of another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gs, "field 'tv_gs'");
    target.tv_gs = (TextView) finder.castView(view, R.id.tv_gs, "field 'tv_gs'");
    view = finder.findRequiredView(source, R.id.tv_shy, "field 'tv_shy'");
    target.tv_shy = (TextView) finder.castView(view, R.id.tv_shy, "field 'tv_shy'");
    view = finder.findRequiredView(source, R.id.tv_sy, "field 'tv_sy'");
    target.tv_sy = (TextView) finder.castView(view, R.id.tv_sy, "field 'tv_sy'");
    view = finder.findRequiredView(source, R.id.tv_yil, "field 'tv_yil'");
    target.tv_yil = (TextView) finder.castView(view, R.id.tv_yil, "field 'tv_yil'");
    view = finder.findRequiredView(source, R.id.tv_yilJm, "field 'tv_yilJm'");
    target.tv_yilJm = (TextView) finder.castView(view, R.id.tv_yilJm, "field 'tv_yilJm'");
    view = finder.findRequiredView(source, R.id.tv_yl, "field 'tv_yl'");
    target.tv_yl = (TextView) finder.castView(view, R.id.tv_yl, "field 'tv_yl'");
    view = finder.findRequiredView(source, R.id.tv_ylJgsy, "field 'tv_ylJgsy'");
    target.tv_ylJgsy = (TextView) finder.castView(view, R.id.tv_ylJgsy, "field 'tv_ylJgsy'");
    view = finder.findRequiredView(source, R.id.tv_ylJm, "field 'tv_ylJm'");
    target.tv_ylJm = (TextView) finder.castView(view, R.id.tv_ylJm, "field 'tv_ylJm'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.tv_gs = null;
    target.tv_shy = null;
    target.tv_sy = null;
    target.tv_yil = null;
    target.tv_yilJm = null;
    target.tv_yl = null;
    target.tv_ylJgsy = null;
    target.tv_ylJm = null;
  }
}
