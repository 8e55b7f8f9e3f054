/*
 * Connects MyInsuranceMenuActivity's annotated fields and click methods to its layout views. bind
 * looks up each view by id, stores it in the matching field, and attaches debounced click
 * listeners for the four rows. unbind clears the fields again. It must run after the activity's
 * content view is set, because each lookup needs the inflated views.
 */
package com.neusoft.tianjin.function.tj.myinsurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class MyInsuranceMenuActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.myinsurance.MyInsuranceMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if the id is missing from the layout, so
   * a layout change that drops one of these ids breaks binding at once rather than leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view instance is reused, first for the field assignment and then for the listener.
    // A DebouncingOnClickListener ignores a second click that arrives before the first one has
    // finished dispatching.
    view = (View) finder.findRequiredView(source, R.id.llayout_grbh, "field 'llayout_grbh' and method 'processClickGrbh'");
    target.llayout_grbh = (LinearLayout) finder.castView(view, R.id.llayout_grbh, "field 'llayout_grbh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.processClickGrbh();
      }
    });
    // The number label is bound as a field only; it gets no click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_grbh, "field 'tv_grbh'");
    target.tv_grbh = (TextView) finder.castView(view, R.id.tv_grbh, "field 'tv_grbh'");
    view = (View) finder.findRequiredView(source, R.id.llayout_jbxx, "field 'llayout_jbxx' and method 'processClickJbxx'");
    target.llayout_jbxx = (LinearLayout) finder.castView(view, R.id.llayout_jbxx, "field 'llayout_jbxx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.processClickJbxx();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llayout_cbzt, "field 'llayout_cbzt' and method 'processClickCbzt'");
    target.llayout_cbzt = (LinearLayout) finder.castView(view, R.id.llayout_cbzt, "field 'llayout_cbzt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.processClickCbzt();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llayout_cbqk, "field 'llayout_cbqk' and method 'processClickCbqk'");
    target.llayout_cbqk = (LinearLayout) finder.castView(view, R.id.llayout_cbqk, "field 'llayout_cbqk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.processClickCbqk();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.llayout_grbh = null;
    target.tv_grbh = null;
    target.llayout_jbxx = null;
    target.llayout_cbzt = null;
    target.llayout_cbqk = null;
  }
}
