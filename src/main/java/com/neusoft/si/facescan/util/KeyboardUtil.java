/*
 * Binds a custom key layout to the page's keyboard view and feeds key presses into one EditText at
 * its cursor. The constructor must run after the activity's layout is set, because it looks the
 * view up by id. showKeyboard and hideKeyboard only toggle visibility, and the done key hides the
 * keyboard too.
 */
package com.neusoft.si.facescan.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.neusoft.si.facescan.R;

/**
 * 输入身份证号的数字键盘(0-9、X、删除)，显示在页面的module_fs_keyboard_view里
 */
public class KeyboardUtil {

    private KeyboardView keyboardView;

    private EditText editText;

    public KeyboardUtil(Activity activity, Context context, EditText editText) {
        this.editText = editText;
        keyboardView = (KeyboardView) activity.findViewById(R.id.module_fs_keyboard_view);
        keyboardView.setKeyboard(new Keyboard(context, R.xml.module_fs_keyboard_idcard));
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // Field initializers run before the constructor body, so listener is already set when it
        // is attached here.
        keyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // getSelectionStart can be -1 when the field has no selection, which is why both
            // branches below guard the index.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start > 0) {
                    // Removes the character just before the cursor, e.g. cursor 3 in 1234 leaves
                    // 124.
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // Any other key code is inserted as the single character with that code, so the
                // layout's codes must be character values.
                editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 键盘的可见性：0(View.VISIBLE)为显示中
     */
    public int getKeyboardStatus() {
        return keyboardView.getVisibility();
    }
}
