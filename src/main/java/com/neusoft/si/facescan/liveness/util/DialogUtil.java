/*
 * Shows a non-cancelable alert whose only button finishes the owning activity; onDestroy closes
 * any alert still showing.
 */
package com.neusoft.si.facescan.liveness.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 检测页面出错时的提示框，确认后关闭页面
 */
public class DialogUtil {

    private Activity activity;

    private AlertDialog dialog;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String title, String message) {
        // Back and outside touches cannot close it, so the only way out is the button, which ends
        // the activity; the field keeps just the latest dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
    }

    public void onDestroy() {
        // Dismissing before the activity goes away keeps its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
