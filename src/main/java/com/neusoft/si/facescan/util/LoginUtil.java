/*
 * Keeps up to five recently entered ID numbers per key in private shared preferences as one
 * comma-joined string, and offers them as suggestions in a CustomEditText. saveHistory moves the
 * entered text to the front; initAutoComplete reads the stored list once, when it builds the
 * adapter.
 */
package com.neusoft.si.facescan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.neusoft.si.facescan.edittext.CustomEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录过的身份证号：保存在设置里，输入时列出供选择
 */
public class LoginUtil {

    private static final String PREF_NAME = "module_fs_login";

    /** 最多记几条 */
    private static final int MAX_HISTORY = 5;

    private static final String SEPARATOR = ",";

    /**
     * 把key下记的号码设为输入框的候选
     */
    public static void initAutoComplete(Context context, String key, CustomEditText editText) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line,
                readHistory(context, key));
        editText.setAdapter(adapter);
        editText.setThreshold(1);
    }

    /**
     * 把输入框里的号码记到key下，最新的在前
     */
    public static void saveHistory(Context context, String key, CustomEditText editText) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> history = readHistory(context, key);
        // Dropping any existing copy first keeps entries unique, e.g. A,B,C,D,E plus C becomes
        // C,A,B,D,E, while adding F gives F,A,B,C,D.
        history.remove(text);
        history.add(0, text);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        // commit writes synchronously before returning.
        getPref(context).edit().putString(key, TextUtils.join(SEPARATOR, history)).commit();
    }

    private static List<String> readHistory(Context context, String key) {
        String saved = getPref(context).getString(key, "");
        List<String> history = new ArrayList<>();
        // Without this check an empty preference would split into one empty entry.
        if (!TextUtils.isEmpty(saved)) {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // saveHistory removes and inserts.
            history.addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
        return history;
    }

    private static SharedPreferences getPref(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
