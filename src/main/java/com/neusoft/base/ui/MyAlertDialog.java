/*
 * Styled dialog loaded from a layout with a title, a message and up to two buttons. The
 * constructors find the views once and hide the cancel button for a one-button dialog. Setters
 * then fill in text and listeners; button setters return the dialog so they can chain, while the
 * two text setters return nothing.
 */
package com.neusoft.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

/**
 * 应用样式的提示对话框：标题、正文和一个或两个按钮。
 * 按钮只调用传入的监听器，对话框由监听器自己关闭。
 */
public class MyAlertDialog extends Dialog {

    private TextView textViewTitle;

    private TextView textViewMessage;

    private Button btnPositive;

    private Button btnNegative;

    /**
     * 两个按钮的对话框。
     */
    public MyAlertDialog(Context context) {
        // Defaults to two buttons.
        this(context, 2);
    }

    /**
     * @param buttonCount 1 只显示确定按钮，2 同时显示取消按钮
     */
    public MyAlertDialog(Context context, int buttonCount) {
        super(context, R.style.my_alert_dialog_style);
        setContentView(R.layout.view_my_alert_dialog);
        textViewTitle = (TextView) findViewById(R.id.textViewMyAlertTitle);
        textViewMessage = (TextView) findViewById(R.id.textViewMyAlertMessage);
        btnPositive = (Button) findViewById(R.id.btnMyAlertPositive);
        btnNegative = (Button) findViewById(R.id.btnMyAlertNegative);
        // Any count below 2, including 0 or a negative number, leaves only the confirm button; the
        // confirm button is always shown.
        if (buttonCount < 2) {
            btnNegative.setVisibility(View.GONE);
        }
    }

    public void setTitleTxt(String title) {
        textViewTitle.setText(title);
    }

    public void setCustomMessage(String message) {
        textViewMessage.setText(message);
    }

    public MyAlertDialog setPositiveButton(int resId, View.OnClickListener listener) {
        // The resource id is resolved through the dialog's own context.
        return setPositiveButton(getContext().getString(resId), listener);
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        // Replaces any earlier listener; without one, a click does nothing.
        btnPositive.setOnClickListener(listener);
        return this;
    }

    public MyAlertDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(getContext().getString(resId), listener);
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        // On a one-button dialog the hidden cancel button still gets its text and listener but
        // stays gone.
        btnNegative.setText(text);
        btnNegative.setOnClickListener(listener);
        return this;
    }
}
