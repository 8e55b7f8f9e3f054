/*
 * Binds the first-page fragment's grid and ad layout from the inflated view. It routes grid item
 * clicks to the fragment by position and clears both fields on unbind.
 */
package com.neusoft.tianjin.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.neusoft.base.ads.view.AdViewLayout;
import com.neusoft.tianjin.R;

public class TPFirstPageFragment$$ViewBinder<T extends TPFirstPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gview_first_page, "field 'gview' and method 'doClickProcess'");
    target.gview = finder.castView(view, R.id.gview_first_page, "field 'gview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position p2 is passed on, and doClickProcess maps it to a destination screen.
          target.doClickProcess(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
  }

  /**
   * Nulls both view references so the fragment no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.gview = null;
    target.layoutAd = null;
  }
}
