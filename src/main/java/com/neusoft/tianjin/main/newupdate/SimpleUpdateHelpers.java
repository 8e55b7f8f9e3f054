/*
 * Concrete update helper. It builds a REST client for TJUpdateInterface against the given server
 * URL, and checkUpdate sends this app's package name, OS code "a" and installed version code. The
 * result is routed back into the base class's success or failure handler. It also inflates the
 * custom update layout for the prompt, wiring its two buttons to the base class's listeners, and
 * supplies a plain ProgressDialog that the base class styles.
 */
package com.neusoft.tianjin.main.newupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.si.base.net.adapter.impl.SimpleRestApapter;
import com.neusoft.si.base.net.callback.impl.BaseCallbackImpl;
import com.neusoft.si.base.net.callback.impl.Passport50xCallback;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.main.data.NewUpdateInfo;
import com.neusoft.tianjin.main.net.TJUpdateInterface;

/**
 * 简单的应用升级实现
 */
public class SimpleUpdateHelpers extends BaseUpdateHelpers<Passport50xCallback<NewUpdateInfo>> {

    private static final String TXT_ASK_TITLE = "应用更新";
    private static final String TXT_ASK_POSITIVE = "现在更新";
    private static final String TXT_APP_QUIT = "退出应用";
    private static final String TXT_UPDATE_CANCEL = "取消更新";
    private static final String TXT_ALREADY_LATEST = "已经是最新版本";
    private static final String TXT_UPDATE_FAILED = "更新失败，请检查您的网络连接";
    private static final String TXT_CHECK_UPDATE_FAILED = "检查更新失败，请检查您的网络连接";
    /**
     * Kept here because the base class's context field is private.
     */
    private Context context;

    private TJUpdateInterface updateInterface;

    public SimpleUpdateHelpers(Context context, String serverUrl) {
        super(context);
        this.context = context;
        // The client is created once, and every checkUpdate call reuses it.
        updateInterface = new SimpleRestApapter<>(context, serverUrl, TJUpdateInterface.class)
                .create();
    }

    @Override
    public void checkUpdate(final boolean isShow) {
        // When no client exists, checkUpdate does nothing, and the user gets no toast.
        if (updateInterface != null) {
            updateInterface.checkUpdate(getPkgname(), "a", getVcode(), new BaseCallbackImpl<NewUpdateInfo>(context, NewUpdateInfo.class) {
                @Override
                public void onSuccess(int i, NewUpdateInfo newUpdateInfo) {
                    // isShow is captured from the call, so a silent check shows nothing when the
                    // app is already current.
                    onCheckUpdateSuccess(newUpdateInfo, isShow);
                }

                @Override
                public void onFailure(NetErrorKind kind, String error) {
                    onCheckUpdateFailure();
                }
            });
        }
    }

    @Override
    public AlertDialog buildCheckUpdateDialog(NewUpdateInfo newUpdateInfo) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setView(view);
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewUpdateDialogTitle);
        textViewTitle.setText(TXT_ASK_TITLE);
        TextView textViewContent = (TextView) view.findViewById(R.id.textViewUpdateDialogContent);
        // The server comment is rendered as HTML, and a null comment becomes empty text instead of
        // failing.
        textViewContent.setText(Html.fromHtml(newUpdateInfo.getComment() != null ? newUpdateInfo.getComment() : ""));
        Button buttonLeft = (Button) view.findViewById(R.id.buttonUpdateDialogLeft);
        buttonLeft.setText(genNegativeButtonText(newUpdateInfo));
        // The left button quits or cancels, and the right button starts the download, both through
        // the base class listeners.
        buttonLeft.setOnClickListener(genNegativeViewClickListener(newUpdateInfo));
        Button buttonRight = (Button) view.findViewById(R.id.buttonUpdateDialogRight);
        buttonRight.setText(TXT_ASK_POSITIVE);
        buttonRight.setOnClickListener(genPositiveViewClickListener(newUpdateInfo));
        // onCheckUpdateSuccess later calls setCancelable(false) on the created dialog whatever is
        // set here.
        dialog.setCancelable(!newUpdateInfo.isForce());
        return dialog.create();
    }

    @Override
    public ProgressDialog buildUpdateDialog() {
        // Style, title and the Cancel button are applied afterwards by updateAPK.
        return new ProgressDialog(context);
    }
}
