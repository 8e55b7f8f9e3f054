/*
 * Connects the four view fields of AccInputDetailActivity to views found in a source by resource
 * id, and clears them again. bind looks each view up and then casts it to the field's type, while
 * unbind sets the same fields to null, so any read of a field after unbind sees null.
 */
package com.neusoft.tianjin.function.syyb.accinput.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class AccInputDetailActivity$$ViewBinder<T extends com.neusoft.tianjin.function.syyb.accinput.activity.AccInputDetailActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so a
		// layout used with this activity must hold all four ids.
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
		view = finder.findRequiredView(source, R.id.lv_accinput_detail_list,
				"field 'lv_accinput_detail_list'");
		target.lv_accinput_detail_list = finder.castView(view,
				R.id.lv_accinput_detail_list, "field 'lv_accinput_detail_list'");
	}

	@Override
	public void unbind(T target) {
		target.txt_change_type = null;
		target.txt_change_time = null;
		target.txt_change_amount_sum = null;
		target.lv_accinput_detail_list = null;
	}

}
