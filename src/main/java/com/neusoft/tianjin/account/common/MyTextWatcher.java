/*
 * Formats an ID-card EditText while the user types. It caps the text at 20 characters, inserts "-"
 * when the text grows to 7 or 16 characters, and drops a trailing "-" when text is deleted.
 */
package com.neusoft.tianjin.account.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 文本监听
 */
public class MyTextWatcher implements TextWatcher {

    /**
     * Length captured in beforeTextChanged; afterTextChanged compares against it to tell typing
     * from deleting.
     */
    private int beforeLen = 0;
    private final EditText txtIDCard;

    public MyTextWatcher(EditText txtIDCard) {
        this.txtIDCard = txtIDCard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // 记录输入前的长度
        beforeLen = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入过程中，文本改变时被调用
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = txtIDCard.getText().toString();
        int afterLen = str.length();

        // One character over the cap is trimmed from the end, and str is re-read so the later
        // checks see the trimmed text.
        int cardLength = 20;
        // 删除多余的部分
        if (str.length() > cardLength) {
            txtIDCard.setText(new StringBuffer(str)
                    .delete(afterLen - 1, afterLen).toString());
            str = txtIDCard.getText().toString();
            txtIDCard.setSelection(txtIDCard.getText().length());
        }

        String blank = "-";
        // 长度为7或16时，在最后一个字符前插入“-”
        if (afterLen > beforeLen) {
            // Example: typing "abcdefg" gives length 7, and inserting at index 6 yields
            // "abcdef-g". At length 16 the dash goes in at index 15.
            if (str.length() == 7 || str.length() == 16) {
                txtIDCard.setText(new StringBuffer(str).insert(str.length() - 1,
                        blank).toString());
                txtIDCard.setSelection(txtIDCard.getText().length());
            }
        }
        // 删除过程中，截掉多余的“-”部分
        else {
            // Backspacing so that a dash becomes the last character removes that dash as well, so
            // separators never dangle.
            if (str.endsWith(blank)) {
                txtIDCard.setText(new StringBuffer(str)
                        .delete(afterLen - 1, afterLen).toString());
                txtIDCard.setSelection(txtIDCard.getText().length());
            }
        }
    }
}
