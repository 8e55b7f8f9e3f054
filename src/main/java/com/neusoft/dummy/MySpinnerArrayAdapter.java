/*
 * Spinner adapter for any item type, which shows each item's toString() in spinner_array_item.
 */
package com.neusoft.dummy;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.neusoft.tianjin.R;

import java.util.List;

/**
 * 通用下拉框适配器，每项显示其toString()，选中项用spinner_array_item显示
 */
public class MySpinnerArrayAdapter<T> extends ArrayAdapter<T> {

    public MySpinnerArrayAdapter(Context context, List<T> objects) {
        // ArrayAdapter also uses this layout for the dropdown rows unless setDropDownViewResource
        // is called, and the layout's root must be a TextView.
        super(context, R.layout.spinner_array_item, objects);
    }
}
