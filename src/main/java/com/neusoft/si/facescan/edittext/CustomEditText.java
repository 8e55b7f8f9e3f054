/*
 * AutoCompleteTextView for an 18-character ID number that rewrites its own text after every edit.
 * The watcher strips spaces, upper-cases, cuts to 18 characters and inserts spaces after the 6th
 * and 14th characters. The formatting flag stops its own replacement from re-running the watcher.
 * After each pass, the optional CustomEditTextCtrl learns whether exactly 18 characters are
 * present.
 */
package com.neusoft.si.facescan.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 身份证号输入框：按6-8-4位分段显示，输满18位时通知按钮可用，可从登录记录里选择
 */
public class CustomEditText extends AutoCompleteTextView {

    /** 身份证号长度 */
    private static final int ID_LENGTH = 18;

    private CustomEditTextCtrl editTextCtrl;

    /**
     * True while afterTextChanged rewrites the text; s.replace fires the watcher again, and this
     * flag makes that nested call return at once.
     */
    private boolean formatting = false;

    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String raw = getTextWithoutTypeAndUpperCase();
                // Extra characters are dropped, so pasting 20 characters keeps the first 18.
                if (raw.length() > ID_LENGTH) {
                    raw = raw.substring(0, ID_LENGTH);
                }
                String formatted = format(raw);
                // Replacing only on a difference avoids an extra edit when the text is already
                // formatted.
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
                formatting = false;
                if (editTextCtrl != null) {
                    // Runs after the flag is cleared and only in the outer call, so the control is
                    // told once per user edit.
                    editTextCtrl.setButton(raw.length() == ID_LENGTH);
                }
            }
        });
    }

    /**
     * "120101198001011234" → "120101 19800101 1234"
     */
    private static String format(String raw) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // A space goes before indexes 6 and 14: "1201011980" becomes "120101 1980".
            if (i == 6 || i == 14) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        return sb.toString();
    }

    public void setEditTextCtrl(CustomEditTextCtrl editTextCtrl) {
        this.editTextCtrl = editTextCtrl;
        // Syncs the button with the current text at once; the argument must be non-null here,
        // while the watcher null-checks the field.
        editTextCtrl.setButton(getTextWithoutTypeAndUpperCase().length() == ID_LENGTH);
    }

    /**
     * 去掉分段空格并转成大写(末位x)的号码
     */
    public String getTextWithoutTypeAndUpperCase() {
        return getText().toString().replace(" ", "").toUpperCase();
    }

    /**
     * 号码是否输完，决定按钮是否可用
     */
    public interface CustomEditTextCtrl {
        void setButton(boolean isEnable);
    }
}
