/*
 * Connects each TextView field of the online-info row holder to its view in a row layout, found by
 * resource id, and clears those fields again. bind looks up seven views in order and casts each
 * one to its field's type. unbind sets the same seven fields to null.
 */
package com.neusoft.tianjin.function.tj.yanglao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class YanglaoOnlineInfoAdapter$ViewHolder$$ViewBinder<T extends YanglaoOnlineInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the holder's constructor passes to ButterKnife.bind, and finder
   * searches within it. Every lookup is required. If the layout lacks any of these ids, or holds a
   * different view type under one, binding stops with an error whose text names the field given
   * here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payYear, "field 'tv_payYear'");
    target.tv_payYear = finder.castView(view, R.id.tv_payYear, "field 'tv_payYear'");
    view = finder.findRequiredView(source, R.id.tv_payMonth, "field 'tv_payMonth'");
    target.tv_payMonth = finder.castView(view, R.id.tv_payMonth, "field 'tv_payMonth'");
    view = finder.findRequiredView(source, R.id.tv_payBase, "field 'tv_payBase'");
    target.tv_payBase = finder.castView(view, R.id.tv_payBase, "field 'tv_payBase'");
    view = finder.findRequiredView(source, R.id.tv_principal, "field 'tv_principal'");
    target.tv_principal = finder.castView(view, R.id.tv_principal, "field 'tv_principal'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tv_interest'");
    target.tv_interest = finder.castView(view, R.id.tv_interest, "field 'tv_interest'");
    view = finder.findRequiredView(source, R.id.tv_cumulativeMonth, "field 'tv_cumulativeMonth'");
    target.tv_cumulativeMonth = finder.castView(view, R.id.tv_cumulativeMonth, "field 'tv_cumulativeMonth'");
    view = finder.findRequiredView(source, R.id.tv_cumulativePrincipal, "field 'tv_cumulativePrincipal'");
    target.tv_cumulativePrincipal = finder.castView(view, R.id.tv_cumulativePrincipal, "field 'tv_cumulativePrincipal'");
  }

  @Override public void unbind(T target) {
    target.tv_payYear = null;
    target.tv_payMonth = null;
    target.tv_payBase = null;
    target.tv_principal = null;
    target.tv_interest = null;
    target.tv_cumulativeMonth = null;
    target.tv_cumulativePrincipal = null;
  }
}
