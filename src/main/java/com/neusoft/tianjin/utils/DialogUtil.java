package com.neusoft.tianjin.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框工具类
 */
public class DialogUtil {

    /**
     * 创建只有“确定”按钮的提示对话框。对话框只创建不显示，由调用方调用show()；点击“确定”后关闭。
     *
     * @param context 所在界面
     * @param title   标题
     * @param message 提示内容
     * @return 未显示的对话框
     */
    public static AlertDialog showDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener still closes the dialog when the button is pressed.
        builder.setPositiveButton("确定", null);
        return builder.create();
    }
}
