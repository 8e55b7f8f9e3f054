/*
 * Connects the password-reset screen's views to its fields and click handlers. bind finds each
 * required view in source, casts it into the matching field on target, and gives the back label
 * and the submit label debounced click listeners. unbind clears the same four fields.
 */
package com.neusoft.tianjin.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJNextPassWordActivity$$ViewBinder<T extends TJNextPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back label goes to onClick(View), which gets the clicked view so it can switch on its
    // id.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two password inputs are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.passWd_find, "field 'passWdFind'");
    target.passWdFind = finder.castView(view, R.id.passWd_find, "field 'passWdFind'");
    view = finder.findRequiredView(source, R.id.passWd2_find, "field 'passWd2Find'");
    target.passWd2Find = finder.castView(view, R.id.passWd2_find, "field 'passWd2Find'");
    view = finder.findRequiredView(source, R.id.txt_comp_find, "field 'txtCompFind' and method 'onClick'");
    target.txtCompFind = finder.castView(view, R.id.txt_comp_find, "field 'txtCompFind'");
    // The submit label calls the no-argument onClick overload, so the clicked view is not passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.passWdFind = null;
    target.passWd2Find = null;
    target.txtCompFind = null;
  }
}
