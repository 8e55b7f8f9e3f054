/*
 * Wires the phone-change screen to its views. bind looks up each required view by id in source and
 * casts it into the matching target field. For three of those views it also attaches a debouncing
 * click listener that calls the target's handler. unbind nulls the same five fields.
 */
package com.neusoft.tianjin.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJPhoneNumActivity$$ViewBinder<T extends TJPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.oldPhone, "field 'oldPhone'");
    target.oldPhone = finder.castView(view, R.id.oldPhone, "field 'oldPhone'");
    // The ChangeVer id fills the field named phoneVer.
    view = finder.findRequiredView(source, R.id.ChangeVer, "field 'phoneVer'");
    target.phoneVer = finder.castView(view, R.id.ChangeVer, "field 'phoneVer'");
    view = finder.findRequiredView(source, R.id.getPhoneVer_view, "field 'getPhoneVerView' and method 'onClickVer'");
    target.getPhoneVerView = finder.castView(view, R.id.getPhoneVer_view, "field 'getPhoneVerView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickVer();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_next_cPhone, "field 'txtNextRegister' and method 'onClick'");
    target.txtNextRegister = finder.castView(view, R.id.txt_next_cPhone, "field 'txtNextRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClickBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.oldPhone = null;
    target.phoneVer = null;
    target.getPhoneVerView = null;
    target.txtNextRegister = null;
    target.tvBack = null;
  }
}
