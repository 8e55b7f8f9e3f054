/*
 * Copies the activity's layout views into its fields and wires the commit button, then clears
 * those fields again on unbind. bind looks up each view by id as a required view, so a missing id
 * fails during binding, and casts it to the field's declared type. Only the commit button gets a
 * listener, which forwards to onClickCommit. unbind nulls the same thirteen fields that bind
 * assigns.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * 补卡界面的 ButterKnife 视图绑定
 */
public class CardFillActivity$$ViewBinder<T extends CardFillActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings only name the field in the error raised when a view is missing or
     * has the wrong type. Changing the layout type of any of these ids therefore fails here, not
     * later in the activity.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_card_center_01, "field 'tvCardCenter01'");
        // The cast is to LinearLayout, matching the field. The activity uses this row as the tap
        // target for its photo source dialog, not as text.
        target.tvCardCenter01 = (LinearLayout) finder.castView(view, R.id.tv_card_center_01, "field 'tvCardCenter01'");
        view = finder.findRequiredView(source, R.id.tv_card_center_02, "field 'tvCardCenter02'");
        target.tvCardCenter02 = (TextView) finder.castView(view, R.id.tv_card_center_02, "field 'tvCardCenter02'");
        view = finder.findRequiredView(source, R.id.tv_card_center_03, "field 'tvCardCenter03'");
        // This is an EditText because the phone number is edited here and read back from it when
        // the form is submitted.
        target.tvCardCenter03 = (EditText) finder.castView(view, R.id.tv_card_center_03, "field 'tvCardCenter03'");
        view = finder.findRequiredView(source, R.id.tv_card_center_04, "field 'tvCardCenter04'");
        target.tvCardCenter04 = (TextView) finder.castView(view, R.id.tv_card_center_04, "field 'tvCardCenter04'");
        view = finder.findRequiredView(source, R.id.tv_card_center_05, "field 'tvCardCenter05'");
        target.tvCardCenter05 = (TextView) finder.castView(view, R.id.tv_card_center_05, "field 'tvCardCenter05'");
        view = finder.findRequiredView(source, R.id.tv_card_center_06, "field 'tvCardCenter06'");
        target.tvCardCenter06 = (TextView) finder.castView(view, R.id.tv_card_center_06, "field 'tvCardCenter06'");
        view = finder.findRequiredView(source, R.id.tv_card_center_07, "field 'tvCardCenter07'");
        target.tvCardCenter07 = (TextView) finder.castView(view, R.id.tv_card_center_07, "field 'tvCardCenter07'");
        view = finder.findRequiredView(source, R.id.tv_card_center_08, "field 'tvCardCenter08'");
        target.tvCardCenter08 = (TextView) finder.castView(view, R.id.tv_card_center_08, "field 'tvCardCenter08'");
        // The description names both the field and onClickCommit because this one lookup serves
        // the field assignment and the listener below.
        view = finder.findRequiredView(source, R.id.fillButtonCommit, "field 'fillButtonCommit' and method 'onClickCommit'");
        target.fillButtonCommit = (Button) finder.castView(view, R.id.fillButtonCommit, "field 'fillButtonCommit'");
        // The listener goes on the looked-up view itself. The debouncing wrapper ignores clicks
        // arriving in quick succession after one has been handled, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickCommit();
            }
        });
        view = finder.findRequiredView(source, R.id.image_person_photo, "field 'imagePersonPhoto'");
        target.imagePersonPhoto = (ImageView) finder.castView(view, R.id.image_person_photo, "field 'imagePersonPhoto'");
        view = finder.findRequiredView(source, R.id.buttonBank, "field 'buttonBank'");
        target.buttonBank = (LinearLayout) finder.castView(view, R.id.buttonBank, "field 'buttonBank'");
        view = finder.findRequiredView(source, R.id.mCardBtnTip, "field 'mCardBtnTip'");
        target.mCardBtnTip = (ImageView) finder.castView(view, R.id.mCardBtnTip, "field 'mCardBtnTip'");
        view = finder.findRequiredView(source, R.id.fill_btnCardType, "field 'fill_btnCardType'");
        target.fill_btnCardType = (LinearLayout) finder.castView(view, R.id.fill_btnCardType, "field 'fill_btnCardType'");
    }

    /**
     * Every field that bind assigned is set back to null here, so the activity no longer holds
     * these views. Any code reading them after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.tvCardCenter01 = null;
        target.tvCardCenter02 = null;
        target.tvCardCenter03 = null;
        target.tvCardCenter04 = null;
        target.tvCardCenter05 = null;
        target.tvCardCenter06 = null;
        target.tvCardCenter07 = null;
        target.tvCardCenter08 = null;
        target.fillButtonCommit = null;
        target.imagePersonPhoto = null;
        target.buttonBank = null;
        target.mCardBtnTip = null;
        target.fill_btnCardType = null;
    }
}
