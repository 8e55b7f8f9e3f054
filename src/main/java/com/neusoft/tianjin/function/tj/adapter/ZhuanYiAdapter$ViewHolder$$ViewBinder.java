/*
 * Connects the six TextView fields of ZhuanYiAdapter's row holder to their views in an inflated
 * row layout, and clears them again. bind finds each id in the source through the finder and casts
 * the view to the field's type. unbind sets the same six fields to null. The holder's constructor
 * reaches this through ButterKnife.bind.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class ZhuanYiAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.tj.adapter.ZhuanYiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails with an error naming the field when an id is missing from the source.
	 * A row layout lacking any of these six ids therefore breaks at bind time, not later in
	 * getView.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_changeDate, "field 'tv_changeDate'");
		target.tv_changeDate = finder.castView(view, R.id.tv_changeDate, "field 'tv_changeDate'");
		view = finder.findRequiredView(source, R.id.tv_contactNoteNumber, "field 'tv_contactNoteNumber'");
		target.tv_contactNoteNumber = finder.castView(view, R.id.tv_contactNoteNumber, "field 'tv_contactNoteNumber'");
		view = finder.findRequiredView(source, R.id.tv_operator, "field 'tv_operator'");
		target.tv_operator = finder.castView(view, R.id.tv_operator, "field 'tv_operator'");
		view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tv_insurance'");
		target.tv_insurance = finder.castView(view, R.id.tv_insurance, "field 'tv_insurance'");
		view = finder.findRequiredView(source, R.id.tv_transBusStep, "field 'tv_transBusStep'");
		target.tv_transBusStep = finder.castView(view, R.id.tv_transBusStep, "field 'tv_transBusStep'");
		view = finder.findRequiredView(source, R.id.tv_transDirection, "field 'tv_transDirection'");
		target.tv_transDirection = finder.castView(view, R.id.tv_transDirection, "field 'tv_transDirection'");
	}

	/**
	 * Clears exactly the fields bind set. After this, getView would hit null if it reused the
	 * holder.
	 */
	@Override public void unbind(T target) {
		target.tv_changeDate = null;
		target.tv_contactNoteNumber = null;
		target.tv_operator = null;
		target.tv_insurance = null;
		target.tv_transBusStep = null;
		target.tv_transDirection = null;
	}
}
