/*
 * Connects the activity's layout views to its fields and click handlers. bind looks up each id in
 * the given source, casts the view to the field's declared type and stores it on the target. It
 * then attaches debounced click listeners that call the target's handler methods. unbind later
 * clears the same fields. Each field must be declared with a view type that matches what the
 * layout contains, or the cast fails with a message that names the field.
 */
package com.neusoft.tianjin.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * The type parameter lets this binder serve TJMainActivity or any subclass of it, since it only
 * touches fields and methods declared on that class.
 */
public class TJMainActivity$$ViewBinder<T extends TJMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener below is attached to whichever
        // view was found just before it.
        View view;
        // findRequiredView fails when the id is absent from source and puts the quoted description
        // in its error, so every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_sbkh_value, "field 'tv_sbkh_value'");
        target.tv_sbkh_value = finder.castView(view, R.id.tv_sbkh_value, "field 'tv_sbkh_value'");
        view = finder.findRequiredView(source, R.id.tv_yiliao, "field 'tv_yiliao'");
        target.tv_yiliao = finder.castView(view, R.id.tv_yiliao, "field 'tv_yiliao'");
        view = finder.findRequiredView(source, R.id.tv_qiye, "field 'tv_qiye'");
        target.tv_qiye = finder.castView(view, R.id.tv_qiye, "field 'tv_qiye'");
        // This view backs both a field and a click handler, so its description names both.
        view = finder.findRequiredView(source, R.id.llayout_sbk, "field 'llayoutSbk' and method 'clickSBK'");
        target.llayoutSbk = finder.castView(view, R.id.llayout_sbk, "field 'llayoutSbk'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a rapid double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSBK();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_more_01, "field 'tvMore01'");
        target.tvMore01 = finder.castView(view, R.id.tv_more_01, "field 'tvMore01'");
        view = finder.findRequiredView(source, R.id.tv_more_02, "field 'tvMore02'");
        target.tvMore02 = finder.castView(view, R.id.tv_more_02, "field 'tvMore02'");
        view = finder.findRequiredView(source, R.id.tv_more_03, "field 'tvMore03'");
        target.tvMore03 = finder.castView(view, R.id.tv_more_03, "field 'tvMore03'");
        view = finder.findRequiredView(source, R.id.shebaoka_01, "field 'shebaoka01'");
        target.shebaoka01 = finder.castView(view, R.id.shebaoka_01, "field 'shebaoka01'");
        view = finder.findRequiredView(source, R.id.shebaoka_02, "field 'shebaoka02'");
        target.shebaoka02 = finder.castView(view, R.id.shebaoka_02, "field 'shebaoka02'");
        view = finder.findRequiredView(source, R.id.shebaoka_03, "field 'shebaoka03'");
        target.shebaoka03 = finder.castView(view, R.id.shebaoka_03, "field 'shebaoka03'");
        view = finder.findRequiredView(source, R.id.llayout_zggrjf, "field 'llayoutZggrjf'");
        target.llayoutZggrjf = finder.castView(view, R.id.llayout_zggrjf, "field 'llayoutZggrjf'");
        view = finder.findRequiredView(source, R.id.tjllayout_grqyd, "field 'tjllayoutGrqyd'");
        target.tjllayoutGrqyd = finder.castView(view, R.id.tjllayout_grqyd, "field 'tjllayoutGrqyd'");
        // Same pattern as the card row: the pension tile is kept as a field and also routes its
        // clicks to onClickYangLao.
        view = finder.findRequiredView(source, R.id.tjllayout_yanglao, "field 'tjllayoutYanglao' and method 'onClickYangLao'");
        target.tjllayoutYanglao = finder.castView(view, R.id.tjllayout_yanglao, "field 'tjllayoutYanglao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickYangLao();
            }
        });
        view = finder.findRequiredView(source, R.id.tjllayout_yiliao, "field 'tjllayoutYiliao' and method 'onClickYiLiao'");
        target.tjllayoutYiliao = finder.castView(view, R.id.tjllayout_yiliao, "field 'tjllayoutYiliao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickYiLiao();
            }
        });
        // The views from here on get only a click handler and no field, which is why unbind does
        // not touch them.
        view = finder.findRequiredView(source, R.id.tjllayout_shengyu, "method 'onClickShengYu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShengYu();
            }
        });
        view = finder.findRequiredView(source, R.id.llayout_nianjin, "method 'onClickZhiyeNianjin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickZhiyeNianjin();
            }
        });
        // The tv_wdsb view only forwards clicks to clickMysb.
        view = finder.findRequiredView(source, R.id.tv_wdsb, "method 'clickMysb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMysb();
            }
        });
    }

    /**
     * Nulls exactly the fourteen fields that bind assigned, so the target stops referencing those
     * views; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_sbkh_value = null;
        target.tv_yiliao = null;
        target.tv_qiye = null;
        target.llayoutSbk = null;
        target.tvMore01 = null;
        target.tvMore02 = null;
        target.tvMore03 = null;
        target.shebaoka01 = null;
        target.shebaoka02 = null;
        target.shebaoka03 = null;
        target.llayoutZggrjf = null;
        target.tjllayoutGrqyd = null;
        target.tjllayoutYanglao = null;
        target.tjllayoutYiliao = null;
    }
}
