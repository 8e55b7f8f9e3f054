/*
 * Implements ButterKnife's ViewBinder for the bank row holder. bind looks up the three required
 * views in the source and casts each into the matching holder field, and unbind clears those same
 * fields back to null.
 */
package com.neusoft.tianjin.function.tj.cardcenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class CardBankAdapter$ViewHolder$$ViewBinder<T extends CardBankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text naming the field is what findRequiredView reports if the id is missing from the
        // inflated layout, so a renamed id fails with a message that points to the field.
        view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
        target.bankName = finder.castView(view, R.id.bankName, "field 'bankName'");
        view = finder.findRequiredView(source, R.id.bankStress, "field 'bankStress'");
        target.bankStress = finder.castView(view, R.id.bankStress, "field 'bankStress'");
        view = finder.findRequiredView(source, R.id.bankTell, "field 'bankTell'");
        target.bankTell = finder.castView(view, R.id.bankTell, "field 'bankTell'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references means the holder no longer points at the row's views, so bind
        // must run again before these fields are read.
        target.bankName = null;
        target.bankStress = null;
        target.bankTell = null;
    }
}
