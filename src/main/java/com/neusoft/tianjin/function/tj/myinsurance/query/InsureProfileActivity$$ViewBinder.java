/*
 * Wires the two list views of InsureProfileActivity from its layout when ButterKnife.bind runs.
 * Either missing id fails with the quoted field name. Both references are cleared again on unbind.
 */
package com.neusoft.tianjin.function.tj.myinsurance.query;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.base.view.ListViewForScrollView;
import com.neusoft.tianjin.R;

public class InsureProfileActivity$$ViewBinder<T extends InsureProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.canBaoCompany, "field 'canBaoCompany'");
      target.canBaoCompany = finder.castView(view, R.id.canBaoCompany, "field 'canBaoCompany'");
      view = finder.findRequiredView(source, R.id.canBaoInfo, "field 'canBaoInfo'");
      target.canBaoInfo = finder.castView(view, R.id.canBaoInfo, "field 'canBaoInfo'");
    }

    @Override public void unbind(T target) {
      target.canBaoCompany = null;
      target.canBaoInfo = null;
    }
  }
