/*
 * A loading dialog with an animated image and a message, tracked through one static instance
 * shared by all callers. createProgrssDialog builds and stores that instance, showLoading reuses
 * it or creates one, and hideLoading dismisses and clears it, so only one loading dialog is
 * tracked at a time.
 */
package com.neusoft.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

public class MyLoadingDialog extends Dialog {

    private Context context;

    public MyLoadingDialog(Context context, int theme) {

        super(context, theme);
        this.context = context;
    }

    /**
     * Shared by every MyLoadingDialog; the instance methods below act on this field, not on this.
     */
    private static MyLoadingDialog dialog;

    /**
     * Each call replaces the static instance, so a dialog created earlier can no longer be reached
     * through hideLoading.
     */
    public static MyLoadingDialog createProgrssDialog(Context context) {

        dialog = new MyLoadingDialog(context, R.style.progress_dialog_custom_style);

        dialog.setContentView(R.layout.view_loading_dialog);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the frame animation once the window has focus, using the image of the static
        // dialog, which is this dialog when it came from createProgrssDialog.
        if (dialog == null)
            return;

        imageViewLoadingDialog = (ImageView) dialog.findViewById(R.id.imageViewLoadingDialog);

        AnimationDrawable animationDrawable = (AnimationDrawable) imageViewLoadingDialog.getBackground();

        animationDrawable.start();
    }

    private TextView textViewLoadingDialog;

    private ImageView imageViewLoadingDialog;

    /**
     * Requires the static dialog to exist; an empty or null msg falls back to the default loading
     * string.
     */
    public MyLoadingDialog setMessage(String msg) {
        textViewLoadingDialog = (TextView) dialog.findViewById(R.id.textViewLoadingDialog);
        if (!TextUtils.isEmpty(msg)) {
            textViewLoadingDialog.setText(msg);
        } else {
            textViewLoadingDialog.setText(context.getResources().getString(R.string.dialog_loading_default));
        }

        return dialog;
    }

    public boolean isShow() {
        boolean ret = false;

        if (dialog != null) {
            ret = dialog.isShowing();
        }

        return ret;
    }

    /**
     * Builds the shared dialog from this instance's context when none exists. If setting the
     * message or showing throws, the dialog is dismissed and cleared, so the next call starts
     * fresh.
     */
    public final void showLoading(String msg) {

        if (dialog == null) {
            dialog = createProgrssDialog(context);
        }

        if (dialog != null) {
            try {
                dialog.setMessage(msg);
                dialog.show();
                dialog.setCancelable(false);
            } catch (Exception ex) {
                dialog.dismiss();
                dialog = null;
                ex.printStackTrace();
            }
        }
    }

    public final void hideLoading() {

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides and clears the shared dialog even though it is not cancelable; the key event
        // is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideLoading();
        }

        return super.onKeyDown(keyCode, event);
    }

}
