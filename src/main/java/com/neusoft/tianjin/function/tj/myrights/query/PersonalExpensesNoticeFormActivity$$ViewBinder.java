/*
 * Connects a PersonalExpensesNoticeFormActivity to its layout. bind looks up each view by id in
 * source and stores it in the matching target field. For the clickable rows it attaches a
 * DebouncingOnClickListener that forwards to the target's onClickNN handler, so rapid repeat taps
 * are not all delivered. unbind only nulls the fields and leaves the listeners on the views.
 * findRequiredView fails when an id is absent from the layout, and the description string names
 * the field or method in that failure.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class PersonalExpensesNoticeFormActivity$$ViewBinder<T extends PersonalExpensesNoticeFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click method, so the same view reference is cast
    // into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.llayout_01, "field 'llayout_01' and method 'onClick01'");
    target.llayout_01 = finder.castView(view, R.id.llayout_01, "field 'llayout_01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick01();
      }
    });
    // Plain display fields get only the lookup and cast, with no listener.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.llayout_03, "field 'llayout_03' and method 'onClick03'");
    target.llayout_03 = finder.castView(view, R.id.llayout_03, "field 'llayout_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick03();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_06, "field 'llayout_06' and method 'onClick06'");
    target.llayout_06 = finder.castView(view, R.id.llayout_06, "field 'llayout_06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick06();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_07, "field 'llayout_07' and method 'onClick07'");
    target.llayout_07 = finder.castView(view, R.id.llayout_07, "field 'llayout_07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick07();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv_05'");
    target.tv_05 = finder.castView(view, R.id.tv_05, "field 'tv_05'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv_07'");
    target.tv_07 = finder.castView(view, R.id.tv_07, "field 'tv_07'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    // llayout_02 and llayout_05 have no field on the target, so they are looked up only to attach
    // a listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llayout_02, "method 'onClick02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick02();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_05, "method 'onClick05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick05();
      }
    });
  }

  /**
   * Nulls the nine bound fields so the target stops holding its views; the click listeners set in
   * bind stay in place.
   */
  @Override public void unbind(T target) {
    target.llayout_01 = null;
    target.tv_01 = null;
    target.llayout_03 = null;
    target.llayout_06 = null;
    target.llayout_07 = null;
    target.tv_05 = null;
    target.tv_07 = null;
    target.tv_start = null;
    target.tv_end = null;
  }
}
