/*
 * Connects the balance activity's tv_yanglao field to the text view with that id in its layout,
 * and nulls it on unbind.
 */
package com.neusoft.tianjin.function.tj.yanglao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class YanglaoYueActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoYueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing view fails with an error naming tv_yanglao.
    view = (View) finder.findRequiredView(source, R.id.tv_yanglao, "field 'tv_yanglao'");
    target.tv_yanglao = (TextView) finder.castView(view, R.id.tv_yanglao, "field 'tv_yanglao'");
  }

  @Override
  public void unbind(T target) {
    target.tv_yanglao = null;
  }
}
