/*
 * Builds AlertDialogs with a custom title layout and an optional content layout, with zero, one or
 * two buttons. Before adding them, the builder methods check their arguments and throw a plain
 * Exception after logging when the title is empty or a required button label or listener is
 * missing. Empty content is left out, so the dialog then shows only its title. The dialogs are
 * created but not shown; callers show them.
 */
package com.neusoft.base.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;

public class BaseAlertDialog {

    /**
     * No-button variant: only the title and optional text are set, so with mCancelable false the
     * dialog can only be closed from code.
     */
    @SuppressLint("InflateParams")
    public static Dialog genNoBtnAlertDialog(Context mContext, String dailogTitle, String dailogContent,
                                             boolean mCancelable) throws Exception {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (StrUtil.isEmpty(dailogTitle)) {
            LogUtil.e(BaseAlertDialog.class, "No Title!");
            throw new Exception("No Title!");
        }

        // Inflated with a null parent because the builder attaches the view itself; the
        // InflateParams lint warning is suppressed for this.
        View titleView = inflater.inflate(R.layout.view_dialog_title, null);
        TextView textViewDialogTitle = (TextView) titleView.findViewById(R.id.textViewDialogTitle);
        textViewDialogTitle.setText(dailogTitle);
        builder.setCustomTitle(titleView);

        // An empty body skips the content view rather than showing an empty text area.
        if (StrUtil.isNotEmpty(dailogContent)) {
            View contentView = inflater.inflate(R.layout.view_dialog_content, null);
            TextView textViewDialogContent = (TextView) contentView.findViewById(R.id.textViewDialogContent);
            textViewDialogContent.setText(dailogContent);
            builder.setView(contentView);
        }

        builder.setCancelable(mCancelable);

        return builder.create();
    }

    /**
     * One-button variant: label and listener are both required and become the positive button; an
     * empty label with a listener still throws "No Btn!".
     */
    @SuppressLint("InflateParams")
    public static Dialog gen1BtnAlertDialog(Context mContext, String dailogTitle, String dailogContent,
                                            String mButtonShowlefButton, DialogInterface.OnClickListener mlefOnClickListener, boolean mCancelable)
            throws Exception {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (StrUtil.isEmpty(dailogTitle)) {
            LogUtil.e(BaseAlertDialog.class, "No Title!");
            throw new Exception("No Title!");
        }

        View titleView = inflater.inflate(R.layout.view_dialog_title, null);
        TextView textViewDialogTitle = (TextView) titleView.findViewById(R.id.textViewDialogTitle);
        textViewDialogTitle.setText(dailogTitle);
        builder.setCustomTitle(titleView);

        if (StrUtil.isNotEmpty(dailogContent)) {
            View contentView = inflater.inflate(R.layout.view_dialog_content, null);
            TextView textViewDialogContent = (TextView) contentView.findViewById(R.id.textViewDialogContent);
            textViewDialogContent.setText(dailogContent);
            builder.setView(contentView);
        }

        if (StrUtil.isNotEmpty(mButtonShowlefButton) && (mlefOnClickListener != null)) {
            builder.setPositiveButton(mButtonShowlefButton, mlefOnClickListener);
        } else {
            LogUtil.e(BaseAlertDialog.class, "No Btn!");
            throw new Exception("No Btn!");
        }

        builder.setCancelable(mCancelable);

        return builder.create();
    }

    /**
     * Two-button variant: the left pair goes on the negative button and the right pair on the
     * positive one, so their on-screen order follows the platform's placement of those slots. The
     * left pair is checked first, so it decides the exception when both are missing.
     */
    @SuppressLint("InflateParams")
    public static Dialog gen2BtnAlertDialog(Context mContext, String dailogTitle, String dailogContent,
                                            String mButtonShowlefButton, DialogInterface.OnClickListener mlefOnClickListener, String mButtonShowRightButton,
                                            DialogInterface.OnClickListener mRightOnClickListener, boolean mCancelable) throws Exception {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (StrUtil.isEmpty(dailogTitle)) {
            LogUtil.e(BaseAlertDialog.class, "No Title!");
            throw new Exception("No Title!");
        }

        View titleView = inflater.inflate(R.layout.view_dialog_title, null);
        TextView textViewDialogTitle = (TextView) titleView.findViewById(R.id.textViewDialogTitle);
        textViewDialogTitle.setText(dailogTitle);
        builder.setCustomTitle(titleView);

        if (StrUtil.isNotEmpty(dailogContent)) {
            View contentView = inflater.inflate(R.layout.view_dialog_content, null);
            TextView textViewDialogContent = (TextView) contentView.findViewById(R.id.textViewDialogContent);
            textViewDialogContent.setText(dailogContent);
            builder.setView(contentView);
        }

        if (StrUtil.isNotEmpty(mButtonShowlefButton) && (mlefOnClickListener != null)) {
            builder.setNegativeButton(mButtonShowlefButton, mlefOnClickListener);
        } else {
            LogUtil.e(BaseAlertDialog.class, "No Btn!");
            throw new Exception("No Btn!");
        }

        if (StrUtil.isNotEmpty(mButtonShowRightButton) && (mRightOnClickListener != null)) {
            builder.setPositiveButton(mButtonShowRightButton, mRightOnClickListener);
        } else {
            LogUtil.e(BaseAlertDialog.class, "No Btn!");
            throw new Exception("No Btn!");
        }

        builder.setCancelable(mCancelable);

        return builder.create();
    }

    public static Dialog genSelfDefAlertDialog(Context mContext, int titleResId, int contentResId, int buttonResId,
                                               String dailogTitle, String dailogContent, String mButtonShowlefButton,
                                               DialogInterface.OnClickListener mlefOnClickListener, String mButtonShowRightButton,
                                               DialogInterface.OnClickListener mRightOnClickListener, boolean mCancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        return builder.create();
    }

    /**
     * Fills a caller-supplied layout: every id must exist in dailogResId, or a cast or setText
     * fails. These buttons take View.OnClickListener and are plain views, not dialog buttons, so a
     * click does not dismiss the dialog; the listeners must do that.
     */
    public static AlertDialog genSelfDefAlertDialog(Context mContext, int dailogResId, int titleResId,
                                                    int contentResId, int buttonlefResId, int buttonRightResId, String dailogTitle,
                                                    String dailogContent, String mButtonShowlefButton, View.OnClickListener mlefOnClickListener,
                                                    String mButtonShowRightButton, View.OnClickListener mRightOnClickListener, boolean mCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(dailogResId, null);
        builder.setView(dialogView);
        TextView textViewTitle = (TextView) dialogView.findViewById(titleResId);
        textViewTitle.setText(dailogTitle);
        TextView textViewContent = (TextView) dialogView.findViewById(contentResId);
        // Content is parsed as HTML, so markup such as <b>text</b> is shown as styled text.
        textViewContent.setText(Html.fromHtml(dailogContent));
        Button btnLeft = (Button) dialogView.findViewById(buttonlefResId);
        btnLeft.setText(mButtonShowlefButton);
        btnLeft.setOnClickListener(mlefOnClickListener);
        Button btnRight = (Button) dialogView.findViewById(buttonRightResId);
        btnRight.setText(mButtonShowRightButton);
        btnRight.setOnClickListener(mRightOnClickListener);
        builder.setCancelable(mCancelable);
        return builder.create();
    }

    /**
     * Same as the String two-button variant, except the body is a Spanned, so its styling is kept
     * in the TextView.
     */
    @SuppressLint("InflateParams")
    public static Dialog gen2BtnAlertDialog(Context mContext, String dailogTitle, Spanned dailogContent,
                                            String mButtonShowlefButton, DialogInterface.OnClickListener mlefOnClickListener, String mButtonShowRightButton,
                                            DialogInterface.OnClickListener mRightOnClickListener, boolean mCancelable) throws Exception {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (StrUtil.isEmpty(dailogTitle)) {
            LogUtil.e(BaseAlertDialog.class, "No Title!");
            throw new Exception("No Title!");
        }

        View titleView = inflater.inflate(R.layout.view_dialog_title, null);
        TextView textViewDialogTitle = (TextView) titleView.findViewById(R.id.textViewDialogTitle);
        textViewDialogTitle.setText(dailogTitle);
        builder.setCustomTitle(titleView);

        // dailogContent must be non-null, because toString is called on it before the emptiness
        // check.
        if (StrUtil.isNotEmpty(dailogContent.toString())) {
            View contentView = inflater.inflate(R.layout.view_dialog_content, null);
            TextView textViewDialogContent = (TextView) contentView.findViewById(R.id.textViewDialogContent);
            textViewDialogContent.setText(dailogContent);
            builder.setView(contentView);
        }

        if (StrUtil.isNotEmpty(mButtonShowlefButton) && (mlefOnClickListener != null)) {
            builder.setNegativeButton(mButtonShowlefButton, mlefOnClickListener);
        } else {
            LogUtil.e(BaseAlertDialog.class, "No Btn!");
            throw new Exception("No Btn!");
        }

        if (StrUtil.isNotEmpty(mButtonShowRightButton) && (mRightOnClickListener != null)) {
            builder.setPositiveButton(mButtonShowRightButton, mRightOnClickListener);
        } else {
            LogUtil.e(BaseAlertDialog.class, "No Btn!");
            throw new Exception("No Btn!");
        }

        builder.setCancelable(mCancelable);

        return builder.create();
    }

}
