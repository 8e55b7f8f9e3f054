/*
 * Binds the three views that the activity marks with @Bind. For each id it finds the required view
 * in the source, casts it to the field's type and stores it on the target. unbind sets the same
 * three fields back to null, so the activity keeps no view references after unbinding.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.neusoft.base.ui.NDSpinner;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class ResidentYiLiaoType03Activity$$ViewBinder<T extends ResidentYiLiaoType03Activity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.sp_time, "field 'spTime'");
		target.spTime = finder.castView(view, R.id.sp_time, "field 'spTime'");
		view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
		target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
		view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
		target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
	}

	@Override
	public void unbind(T target) {
		target.spTime = null;
		target.llTime = null;
		target.lv_list = null;
	}
}
