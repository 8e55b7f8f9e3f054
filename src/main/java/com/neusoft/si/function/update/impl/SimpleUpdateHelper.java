/*
 * Checks a REST service for a newer app version and builds the dialogs that the base update helper
 * works with. The constructor creates the UpdateInterface from the service URL. checkUpdate sends
 * the package name, the fixed string "a" and the version code. Its callback hands the result to
 * the base class's onCheckUpdateSuccess or onCheckUpdateFailure. buildCheckUpdateDialog turns an
 * UpdateInfo into a prompt whose negative button text and handler come from the base class and
 * whose positive button runs the base class's positive listener, and buildUpdateDialog supplies
 * the progress dialog.
 */
package com.neusoft.si.function.update.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

import com.neusoft.si.base.net.adapter.impl.SimpleRestApapter;
import com.neusoft.si.base.net.callback.impl.BaseCallbackImpl;
import com.neusoft.si.base.net.callback.impl.Passport50xCallback;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.BaseUpdateHelper;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.update.net.UpdateInterface;

public class SimpleUpdateHelper extends BaseUpdateHelper<Passport50xCallback<UpdateInfo>> {
    private static final String TXT_ALREADY_LATEST = "已经是最新版本";
    private static final String TXT_CHECK_UPDATE_FAILED = "检查更新失败，请检查您的网络连接";
    private static final String TXT_UPDATE_FAILED = "更新失败，请检查您的网络连接";
    private static final String TXT_ASK_TITLE = "应用更新";
    private static final String TXT_APP_QUIT = "退出应用";
    private static final String TXT_ASK_POSITIVE = "现在更新";
    private static final String TXT_UPDATE_CANCEL = "取消更新";

    private UpdateInterface updateInterface;
    private Context context;

    public SimpleUpdateHelper(Context context, String serviceUrl) {
        super(context);
        this.context = context;
        this.updateInterface = new SimpleRestApapter<>(context, serviceUrl, UpdateInterface.class).create();
    }

    @Override
    public void checkUpdate() {
        // If the adapter produced no interface, the check is skipped silently and neither callback
        // runs.
        if (updateInterface != null) {
            updateInterface.checkUpdate(getPkgname(),
                    "a",
                    getVcode(),
                    new BaseCallbackImpl<UpdateInfo>(context, UpdateInfo.class) {
                        @Override
                        public void onSuccess(int statusCode, UpdateInfo response) {
                            onCheckUpdateSuccess(response);
                        }

                        @Override
                        public void onFailure(NetErrorKind kind, String msg) {
                            onCheckUpdateFailure();
                        }
                    });
        }
    }

    @Override
    public AlertDialog buildCheckUpdateDialog(UpdateInfo updateInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The inflated layout must contain the title, content and two button ids looked up below;
        // a missing id leaves a null view that the following setText calls would fail on.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);

        builder.setView(dialogView);

        TextView textViewTitle = (TextView) dialogView.findViewById(R.id.textViewUpdateDialogTitle);
        textViewTitle.setText(TXT_ASK_TITLE);

        TextView textViewContent = (TextView) dialogView.findViewById(R.id.textViewUpdateDialogContent);
        // The comment text is rendered as HTML; a null comment shows an empty body instead of
        // failing.
        textViewContent.setText(Html.fromHtml(updateInfo.getComment() != null ? updateInfo.getComment() : ""));

        Button btnLeft = (Button) dialogView.findViewById(R.id.buttonUpdateDialogLeft);
        // The left button's label and action are both chosen by the base class from this
        // updateInfo.
        btnLeft.setText(genNegativeButtonText(updateInfo));
        btnLeft.setOnClickListener(genNegativeViewClickListener(updateInfo));

        Button btnRight = (Button) dialogView.findViewById(R.id.buttonUpdateDialogRight);
        btnRight.setText(TXT_ASK_POSITIVE);
        btnRight.setOnClickListener(genPositiveViewClickListener(updateInfo));
        // A forced update makes the dialog non-cancelable, so the back key cannot dismiss it; an
        // optional update can be dismissed.
        builder.setCancelable(!updateInfo.isForce());
        return builder.create();
    }

    @Override
    public ProgressDialog buildUpdateDialog() {
        // Returns a bare dialog; its message, style and progress are left to the caller.
        return new ProgressDialog(context);
    }
}
