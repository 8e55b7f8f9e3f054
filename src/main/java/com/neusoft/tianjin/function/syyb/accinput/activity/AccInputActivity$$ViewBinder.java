/*
 * Fills AccInputActivity's three bound fields from the source view hierarchy. findRequiredView
 * throws, naming the field, if an id is absent, and castView converts the view to the field's
 * declared type. unbind nulls the same fields.
 */
package com.neusoft.tianjin.function.syyb.accinput.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.base.ui.NDSpinner;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

public class AccInputActivity$$ViewBinder<T extends AccInputActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_accinput_list, "field 'lv_accinput_list'");
		target.lv_accinput_list = finder.castView(view, R.id.lv_accinput_list, "field 'lv_accinput_list'");
		view = finder.findRequiredView(source, R.id.viewPrompt, "field 'viewPrompt'");
		// viewPrompt is declared as a plain View, so it is assigned without castView.
		target.viewPrompt = view;
		view = finder.findRequiredView(source, R.id.spinnerForQuery, "field 'mNDSpinner'");
		target.mNDSpinner = finder.castView(view, R.id.spinnerForQuery, "field 'mNDSpinner'");
	}

	@Override public void unbind(T target) {
		target.lv_accinput_list = null;
		target.viewPrompt = null;
		target.mNDSpinner = null;
	}
}
