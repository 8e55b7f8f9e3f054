/*
 * Connects each view field of YiliaoZhuanYiAdapter's row holder to its view inside an inflated row
 * layout, and clears those fields again. bind looks up ten ids in the source through the finder
 * and casts each view to its field's type. unbind sets the same ten fields back to null. The
 * holder reaches this class through ButterKnife.bind in its constructor, once per newly inflated
 * row.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class YiliaoZhuanYiAdapter$ViewHolder$$ViewBinder<T extends com.neusoft.tianjin.function.tj.adapter.YiliaoZhuanYiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView call raises an error naming the field when its id is absent from the
	 * source. A layout missing any of these ten ids therefore fails here, at inflate time, rather
	 * than with a null later in getView. The quoted description only feeds that error message.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_contactNoteNumber, "field 'tv_contactNoteNumber'");
		target.tv_contactNoteNumber = finder.castView(view, R.id.tv_contactNoteNumber, "field 'tv_contactNoteNumber'");
		view = finder.findRequiredView(source, R.id.tv_operator, "field 'tv_operator'");
		target.tv_operator = finder.castView(view, R.id.tv_operator, "field 'tv_operator'");
		view = finder.findRequiredView(source, R.id.tv_operateTime, "field 'tv_operateTime'");
		target.tv_operateTime = finder.castView(view, R.id.tv_operateTime, "field 'tv_operateTime'");
		view = finder.findRequiredView(source, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
		target.tv_socialEnsureNumber = finder.castView(view, R.id.tv_socialEnsureNumber, "field 'tv_socialEnsureNumber'");
		view = finder.findRequiredView(source, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
		target.tv_srcAgencyState = finder.castView(view, R.id.tv_srcAgencyState, "field 'tv_srcAgencyState'");
		view = finder.findRequiredView(source, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
		target.tv_tgtAgencyState = finder.castView(view, R.id.tv_tgtAgencyState, "field 'tv_tgtAgencyState'");
		view = finder.findRequiredView(source, R.id.tv_transferInAgencyName, "field 'tv_transferInAgencyName'");
		target.tv_transferInAgencyName = finder.castView(view, R.id.tv_transferInAgencyName, "field 'tv_transferInAgencyName'");
		view = finder.findRequiredView(source, R.id.tv_transferOutAgencyName, "field 'tv_transferOutAgencyName'");
		target.tv_transferOutAgencyName = finder.castView(view, R.id.tv_transferOutAgencyName, "field 'tv_transferOutAgencyName'");
		view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
		target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
	}

	/**
	 * Drops every reference the holder keeps to the row views. Any later use of these fields on
	 * this holder, such as a getView call that reuses it, would meet null.
	 */
	@Override public void unbind(T target) {
		target.tv_name = null;
		target.tv_contactNoteNumber = null;
		target.tv_operator = null;
		target.tv_operateTime = null;
		target.tv_socialEnsureNumber = null;
		target.tv_srcAgencyState = null;
		target.tv_tgtAgencyState = null;
		target.tv_transferInAgencyName = null;
		target.tv_transferOutAgencyName = null;
		target.ll_content = null;
	}
}
