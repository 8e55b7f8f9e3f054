/*
 * Spinner adapter for a fixed String array, shown in spinner_array_item.
 */
package com.neusoft.dummy;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.neusoft.tianjin.R;

/**
 * 字符串下拉框适配器，选中项用spinner_array_item显示
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, String[] objects) {
        // The same layout is used for the closed spinner and its dropdown rows, and its root must
        // be a TextView.
        super(context, R.layout.spinner_array_item, objects);
    }
}
