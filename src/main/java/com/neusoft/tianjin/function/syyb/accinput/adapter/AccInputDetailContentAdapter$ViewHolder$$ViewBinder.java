/*
 * Binds the two TextView fields of AccInputDetailContentAdapter.ViewHolder, for belong time and
 * change amount, to views in a detail row by id, and sets both back to null on unbind.
 * findRequiredView makes bind fail, naming the field, when the row layout lacks either id.
 */
package com.neusoft.tianjin.function.syyb.accinput.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class AccInputDetailContentAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.syyb.accinput.adapter.AccInputDetailContentAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txt_belong_time,
				"field 'txt_belong_time'");
		target.txt_belong_time = finder.castView(view, R.id.txt_belong_time,
				"field 'txt_belong_time'");
		view = finder.findRequiredView(source, R.id.txt_change_amount,
				"field 'txt_change_amount'");
		target.txt_change_amount = finder.castView(view,
				R.id.txt_change_amount, "field 'txt_change_amount'");
	}

	@Override
	public void unbind(T target) {
		target.txt_belong_time = null;
		target.txt_change_amount = null;
	}

}
