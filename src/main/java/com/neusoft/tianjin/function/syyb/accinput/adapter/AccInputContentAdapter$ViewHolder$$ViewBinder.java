/*
 * Binds the three TextView fields of AccInputContentAdapter.ViewHolder to views inside a list row
 * by resource id, and nulls them on unbind. Each lookup uses findRequiredView, so a row layout
 * lacking any of the three ids makes bind fail with the quoted field name.
 */
package com.neusoft.tianjin.function.syyb.accinput.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class AccInputContentAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.syyb.accinput.adapter.AccInputContentAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txt_change_type,
				"field 'txt_change_type'");
		target.txt_change_type = finder.castView(view, R.id.txt_change_type,
				"field 'txt_change_type'");
		view = finder.findRequiredView(source, R.id.txt_change_time,
				"field 'txt_change_time'");
		target.txt_change_time = finder.castView(view, R.id.txt_change_time,
				"field 'txt_change_time'");
		view = finder.findRequiredView(source, R.id.txt_change_amount_sum,
				"field 'txt_change_amount_sum'");
		target.txt_change_amount_sum = finder.castView(view,
				R.id.txt_change_amount_sum, "field 'txt_change_amount_sum'");
	}

	/**
	 * Clears the same three fields bind set, leaving them null for any later read.
	 */
	@Override
	public void unbind(T target) {
		target.txt_change_type = null;
		target.txt_change_time = null;
		target.txt_change_amount_sum = null;
	}

}
