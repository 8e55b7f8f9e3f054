/*
 * Drives the in-app update flow. A subclass fetches update info and hands it to
 * onCheckUpdateSuccess, which compares version codes and shows the prompt dialog the subclass
 * builds. The prompt's button listeners either start updateAPK or, for a forced update, broadcast
 * an exit action and finish the Activity. updateAPK shows a progress dialog, downloads the APK on
 * a new thread, then launches the installer and exits, or reopens the prompt on failure. The
 * prompt and progress dialogs are shared fields, so checkUpdateDialog must exist before any
 * listener or download step runs, and the context must be an Activity because every exit path
 * casts it.
 */
package com.neusoft.tianjin.main.newupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.tianjin.main.data.NewUpdateInfo;
import com.neusoft.tianjin.utils.FileUtil24;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用的应用更新封装基本类
 */
public abstract class BaseUpdateHelpers<T extends BaseCallback<NewUpdateInfo>> {

    /**
     * Becomes true only when the read loop ends without a cancel. It chooses between starting the
     * installer and reporting failure.
     */
    private boolean downloadSuccess = false;
    /**
     * Volatile because the Cancel button writes it on the UI thread while the download thread
     * reads it on each chunk.
     */
    private volatile boolean downloadCanceled = false;
    private Context context;
    private String pkgname;
    /**
     * Installed version code, read once in the constructor and compared against the server's code.
     */
    private int vcode;
    /**
     * The prompt built in onCheckUpdateSuccess. Listeners and the download thread dismiss it or
     * show it again.
     */
    private AlertDialog checkUpdateDialog;
    private ProgressDialog updateDialog;

    public BaseUpdateHelpers(Context context) {
        this.context = context;
        this.pkgname = context.getPackageName();
        this.vcode = AppSystem.getVersionCode(context);
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getVcode() {
        return vcode;
    }

    /**
     * 检查应用更新
     *
     * @param isShow true 已是最新版本时提示用户，否则不提示用户
     */
    public abstract void checkUpdate(boolean isShow);

    /**
     * 构造检查更新对话框
     *
     * @param newUpdateInfo 新版本更新信息
     * @return 构造好的控制更新对话框
     */
    public abstract AlertDialog buildCheckUpdateDialog(NewUpdateInfo newUpdateInfo);

    /**
     * 构造更新进度对话框
     *
     * @return 更新进度对话框
     */
    public abstract ProgressDialog buildUpdateDialog();

    /**
     * 生成否定按钮文本
     *
     * @return 否定按钮的文本
     */
    public String genNegativeButtonText(final NewUpdateInfo newUpdateInfo) {
        // A forced update cannot be skipped, so declining it is labelled as quitting the app.
        return newUpdateInfo.isForce() ? "退出应用" : "取消更新";
    }

    /**
     * 生成肯定按钮回调
     *
     * @return 构造肯定按钮回调
     */
    public View.OnClickListener genPositiveViewClickListener(final NewUpdateInfo newUpdateInfo) {
        // Dismisses the prompt first, so only the progress dialog is visible while updateAPK
        // downloads.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                updateAPK(newUpdateInfo);
            }
        };
    }

    /**
     * 生成否定按钮回调
     *
     * @return 否定按钮回调
     */
    public View.OnClickListener genNegativeViewClickListener(final NewUpdateInfo newUpdateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced update means leaving the app: the exit action is broadcast to
                // its other receivers and this Activity is finished.
                if (newUpdateInfo.isForce()) {
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
    }

    /**
     * 生成肯定按钮回调
     *
     * @return 构造肯定按钮回调
     */
    public DialogInterface.OnClickListener genPositiveDialogClickListener(final NewUpdateInfo newUpdateInfo) {
        // Same behaviour as the View listeners, but for the AlertDialog's built-in buttons.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkUpdateDialog.dismiss();
                updateAPK(newUpdateInfo);
            }
        };
    }

    /**
     * 生成否定按钮回调
     *
     * @return 否定按钮回调
     */
    public DialogInterface.OnClickListener genNegativeDialogClickListener(final NewUpdateInfo newUpdateInfo) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (newUpdateInfo.isForce()) {
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
    }

    /**
     * 检查更新成功回调
     */
    public void onCheckUpdateSuccess(NewUpdateInfo newUpdateInfo, boolean isShow) {
        // Strictly greater only: server 12 against installed 11 shows the prompt, while 11 against
        // 11 only shows a toast, and only when isShow is true.
        if (newUpdateInfo.getVcode() > vcode) {
            checkUpdateDialog = buildCheckUpdateDialog(newUpdateInfo);
            // Overrides any cancelable setting from the builder, so the Back key cannot dismiss
            // the prompt.
            checkUpdateDialog.setCancelable(false);
            checkUpdateDialog.show();
        } else {
            if (isShow) {
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 检查更新失败回调
     */
    public void onCheckUpdateFailure() {
        Toast.makeText(context,
                "检查更新失败，请检查您的网络连接",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 下载升级APK
     */
    public void updateAPK(final NewUpdateInfo newUpdateInfo) {
        // 下载更新包
        downloadCanceled = false;
        // downloadCanceled was reset just above, so a retry after an earlier cancel can run. The
        // dialog is rebuilt on each call and is not cancelable, so only its Cancel button stops
        // the download.
        updateDialog = buildUpdateDialog();
        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updateDialog.setTitle("下载更新包(KB)");
        updateDialog.setCancelable(false);
        updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The download loop sees this flag at its next chunk and stops. For a
                        // forced update, cancelling also exits the app.
                        downloadCanceled = true;
                        if (newUpdateInfo.isForce()) {
                            checkUpdateDialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction("com.neusoft.si.action.EXIT");
                            context.sendBroadcast(intent);
                            ((Activity) context).finish();
                        } else {
                            checkUpdateDialog.dismiss();
                        }
                    }
                });
        updateDialog.show();

        // The download runs off the main thread, because Android rejects network I/O on the main
        // thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A Looper is needed on this thread because the Toasts below are created here.
                Looper.prepare();
                File file = new File(AppSystem
                        .getAppUpdatePath(context)
                        + File.separator + "update.apk");
                // Removes any file left by an earlier download, so the download starts from an
                // empty file.
                if (file.exists()) {
                    file.delete();
                }

                Response response = null;
                FileOutputStream fos = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    response = client.newCall(new Request.Builder().url(newUpdateInfo.getUrl()).addHeader("Content-Type", "application/json").build()).execute();
                    // A non-2xx status takes the same failure path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    InputStream is = response.body().byteStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    fos = new FileOutputStream(file);
                    long getFileSize = 0;
                    byte[] data = new byte[1024];
                    int count;
                    // Reads 1 KB chunks until end of stream, writing each chunk and updating
                    // progress. A cancel breaks out early and leaves a partial file.
                    while ((count = bis.read(data)) != -1) {
                        if (downloadCanceled) {
                            break;
                        }
                        getFileSize += count;
                        fos.write(data, 0, count);
                        // Progress is shown in KB: a declared size of 5,242,880 bytes gives a
                        // maximum of 5120, and after 2,560,000 bytes have been read the progress
                        // is 2500.
                        updateDialog.setMax(Long.valueOf(newUpdateInfo.getSize().longValue() / 1024).intValue());
                        updateDialog.setProgress(Long.valueOf(getFileSize / 1024).intValue());
                    }
                    fos.flush();
                    fos.close();
                    bis.close();
                    is.close();
                    // A cancelled loop leaves downloadSuccess false, so neither the installer nor
                    // the failure toast follows.
                    downloadSuccess = !downloadCanceled;
                } catch (IOException e) {
                    // downloadSuccess stays false, so the step after finally also reopens the
                    // prompt, unless the user cancelled.
                    Toast.makeText(context,
                            "更新失败，请检查您的网络连接",
                            Toast.LENGTH_SHORT).show();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (response != null) {
                        try {
                            response.body().close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Closes the progress dialog whatever the outcome, before the install or retry
                    // step.
                    if (updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                }

                try {
                    if (downloadSuccess) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW);
                        // The intent and the file URI come from FileUtil24 using the package name.
                        // The APK MIME type lets the system installer handle the intent.
                        intent = FileUtil24.getIntent24(intent);
                        // The context may not be an Activity task root from this thread's
                        // viewpoint, so the intent starts in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(FileUtil24.getUri24(context, file,
                                context.getPackageName()), "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }
                    // Once the installer is launched, the app broadcasts the exit action and
                    // closes, leaving the installer in front.
                    if (downloadSuccess) {
                        Intent intent = new Intent();
                        intent.setAction("com.neusoft.si.action.EXIT");
                        context.sendBroadcast(intent);
                        ((Activity) context).finish();
                    } else if (!downloadCanceled) {
                        Toast.makeText(context,
                                "更新失败，请检查您的网络连接",
                                Toast.LENGTH_SHORT).show();
                        checkUpdateDialog.show();
                    }
                } catch (Exception e) {
                    // For example, if starting the installer fails, the error is logged, and a
                    // completed download reports failure and reopens the prompt.
                    e.printStackTrace();
                    if (downloadSuccess) {
                        Toast.makeText(context,
                                "更新失败",
                                Toast.LENGTH_SHORT).show();
                        checkUpdateDialog.show();
                    }
                }

                // Runs this thread's message queue, so the Toasts queued on it are handled.
                Looper.loop();
            }
        }
        ).

                start();

    }
}
