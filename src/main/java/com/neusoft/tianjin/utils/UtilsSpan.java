/*
 * Builds styled text that shows a whole string in the app's gray info color.
 */
package com.neusoft.tianjin.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.neusoft.tianjin.R;

public class UtilsSpan {
    public static SpannableStringBuilder TextContentGray(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.mi_base_info_text_gray));
        // The span covers index 0 to the full length; SPAN_EXCLUSIVE_EXCLUSIVE keeps text later
        // inserted at either edge uncolored.
        builder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
