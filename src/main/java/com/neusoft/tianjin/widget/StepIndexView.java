/*
 * Horizontal step indicator for up to four steps, built from an inflated layout whose first four
 * children are StepIndexViewItem instances. The constructor stores the step count and the text
 * resource ids, and init sets each item's connector lines, labels and visibility. setCurrent then
 * gives the chosen step its highlighted image and every other visible step its plain image.
 */
package com.neusoft.tianjin.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.neusoft.tianjin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepIndexView extends LinearLayout {

    private Context context;
    private int count;

    private LinearLayout mView;

    /**
     * Number of item slots the inflated layout is expected to hold.
     */
    private static final int BASE_COUNT = 4;

    /**
     * Needs at least count entries, because init reads one label per visible step.
     */
    private List<Integer> textIdList;

    /**
     * Highlighted images, indexed by step, so count should not exceed these four entries.
     */
    private List<Integer> imageIdListSelect = new ArrayList<>(Arrays.asList(
            R.drawable.reg_step_1h
            , R.drawable.reg_step_2h
            , R.drawable.reg_step_3h
            , R.drawable.reg_step_4h));
    private List<Integer> imageIdListBackground = new ArrayList<>(Arrays.asList(
            R.drawable.reg_step_1n
            , R.drawable.reg_step_2n
            , R.drawable.reg_step_3n
            , R.drawable.reg_step_4n));

    public StepIndexView(Context context, int count, List<Integer> textIdList) {
        super(context);
        this.context = context;
        this.count = count;
        this.textIdList = textIdList;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as the single child of this layout.
        mView = (LinearLayout) inflater.inflate(R.layout.view_step_index, null);

        if (mView != null) {
            this.addView(mView);
            for (int i = 0; i < BASE_COUNT; i++) {
                StepIndexViewItem item = (StepIndexViewItem) ((LinearLayout) mView).getChildAt(i);
                // The first item never has a left line. When count is 1 it is also the last, so
                // its right line is hidden then.
                if (i == 0) {
                    item.setLineVisibility(View.INVISIBLE, count > 1 ? View.VISIBLE : View.INVISIBLE);
                } else if (i == count - 1) {
                    item.setLineVisibility(View.VISIBLE, View.INVISIBLE);
                } else {
                    item.setLineVisibility(View.VISIBLE, View.VISIBLE);
                }

                // Slots at or beyond count are hidden with GONE, so they take no space; their
                // lines were still set above.
                if (i >= count) {
                    item.setVisibility(View.GONE);
                } else {
                    item.setText(context.getResources().getString(textIdList.get(i)));
                }
            }
            // Starts with the first step highlighted.
            setCurrent(0);
        }
    }

    /**
     * A value of cur outside 0 to count - 1 leaves every step with its plain image.
     */
    public void setCurrent(int cur) {
        for (int i = 0; i < count; i++) {
            StepIndexViewItem item = (StepIndexViewItem) ((LinearLayout) mView).getChildAt(i);
            if (i == cur) {
                item.setImageResource(imageIdListSelect.get(i));
            } else {
                item.setImageResource(imageIdListBackground.get(i));
            }
        }
    }
}
