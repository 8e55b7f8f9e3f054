/*
 * Connects PoliciesRegulationsActivity to its layout. bind finds each view by id in the source,
 * stores five of them in the activity's fields and wires events: every finished edit of et_content
 * goes to afterTextChanged, btn_search clicks go to onSearch, bt_search clicks to onSwitchLayout
 * and tv_del clicks to onGobackLayout. unbind clears the five fields. Because findRequiredView is
 * used for every id, bind throws if the layout lacks any of them.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

// Generated code from Butter Knife. Do not modify!
public class PoliciesRegulationsActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.activity.PoliciesRegulationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlayout_search, "field 'rlayout_search'");
    target.rlayout_search = finder.castView(view, R.id.rlayout_search, "field 'rlayout_search'");
    view = finder.findRequiredView(source, R.id.rlayout_actionbar_search, "field 'rlayout_actionbar_search'");
    target.rlayout_actionbar_search = finder.castView(view, R.id.rlayout_actionbar_search, "field 'rlayout_actionbar_search'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'afterTextChanged'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(
          Editable p0
      ) {
        target.afterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onSearch'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_list, "field 'rlv_list'");
    target.rlv_list = finder.castView(view, R.id.rlv_list, "field 'rlv_list'");
    // bt_search and tv_del get listeners but are not stored, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onSwitchLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onSwitchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onGobackLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onGobackLayout();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views; the listeners attached in
   * bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rlayout_search = null;
    target.rlayout_actionbar_search = null;
    target.et_content = null;
    target.btn_search = null;
    target.rlv_list = null;
  }
}
