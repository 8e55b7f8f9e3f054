/*
 * Attaches CardBankSearchActivity's list view and search box fields to their views once the layout
 * is set. bind finds both ids in the source, failing with the field name when one is missing, and
 * casts them to their field types. unbind sets both fields back to null.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class CardBankSearchActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.cardcenter.activity.CardBankSearchActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.card_bank_list, "field 'cardBankList'");
		target.cardBankList = finder.castView(view, R.id.card_bank_list, "field 'cardBankList'");
		view = finder.findRequiredView(source, R.id.search_bank, "field 'searchBank'");
		target.searchBank = finder.castView(view, R.id.search_bank, "field 'searchBank'");
	}

	@Override public void unbind(T target) {
		target.cardBankList = null;
		target.searchBank = null;
	}
}
