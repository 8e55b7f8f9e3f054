/*
 * Maps the three row TextViews of the auxiliary appliance item layout onto an
 * AuxiliaryApplianceAdapter.ViewHolder when ButterKnife.bind is called from the holder's
 * constructor, and clears them in unbind.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class AuxiliaryApplianceAdapter$ViewHolder$$ViewBinder<T extends AuxiliaryApplianceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row, so a layout that lacks any of
    // these ids fails at bind rather than later.
    view = (View) finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    view = (View) finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
    view = (View) finder.findRequiredView(source, R.id.tv_serviceLife, "field 'tv_serviceLife'");
    target.tv_serviceLife = finder.castView(view, R.id.tv_serviceLife, "field 'tv_serviceLife'");
  }

  @Override public void unbind(T target) {
    target.tv_projectName = null;
    target.tv_data = null;
    target.tv_serviceLife = null;
  }
}
