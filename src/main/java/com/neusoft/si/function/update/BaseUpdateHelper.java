/*
 * Drives an app update in steps: a subclass's checkUpdate reports to onCheckUpdateSuccess or
 * onCheckUpdateFailure, a newer version code opens the subclass-built prompt, and its positive
 * button runs updateAPK, which downloads the package on a worker thread while a progress dialog
 * shows kilobytes, then opens the system installer on the main thread. checkUpdateDialog is shared
 * state: the button listeners and the forced-update retry reuse the dialog stored by
 * onCheckUpdateSuccess, so they only work after it has run. A forced update cannot be skipped,
 * since declining exits and a failed download shows the prompt again.
 */
package com.neusoft.si.function.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.tianjin.utils.FileUtil24;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用更新的基本类：子类检查新版本并构造对话框；有新版本时询问用户，下载安装包后打开安装界面
 *
 * @param <T> 检查更新所用的回调类型
 */
public abstract class BaseUpdateHelper<T extends BaseCallback<UpdateInfo>> {

    private Context context;
    private String pkgname;
    private int vcode;
    private AlertDialog checkUpdateDialog;
    private ProgressDialog updateDialog;

    public BaseUpdateHelper(Context context) {
        this.context = context;
        this.pkgname = context.getPackageName();
        // Captured once; every later comparison is against this installed version code.
        this.vcode = AppSystem.getVersionCode(context);
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getVcode() {
        return vcode;
    }

    /**
     * 检查应用更新，结果交给onCheckUpdateSuccess/onCheckUpdateFailure
     */
    public abstract void checkUpdate();

    /**
     * 构造询问是否更新的对话框
     */
    public abstract AlertDialog buildCheckUpdateDialog(UpdateInfo updateInfo);

    /**
     * 构造下载进度对话框
     */
    public abstract ProgressDialog buildUpdateDialog();

    /**
     * 否定按钮的文本：强制更新时退出应用，否则取消更新
     */
    public String genNegativeButtonText(UpdateInfo updateInfo) {
        return updateInfo.isForce() ? "退出应用" : "取消更新";
    }

    /**
     * 肯定按钮：关闭对话框并下载安装包
     */
    public View.OnClickListener genPositiveViewClickListener(final UpdateInfo updateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                updateAPK(updateInfo);
            }
        };
    }

    /**
     * 否定按钮：关闭对话框；强制更新时退出应用
     */
    public View.OnClickListener genNegativeViewClickListener(final UpdateInfo updateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                if (updateInfo.isForce()) {
                    exitApp();
                }
            }
        };
    }

    /**
     * 检查更新成功：有更高版本时询问用户，否则提示已是最新版本
     */
    public void onCheckUpdateSuccess(UpdateInfo updateInfo) {
        // Strictly greater: an equal server version code counts as up to date.
        if (updateInfo.getVcode() > vcode) {
            checkUpdateDialog = buildCheckUpdateDialog(updateInfo);
            checkUpdateDialog.show();
        } else {
            Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查更新失败
     */
    public void onCheckUpdateFailure() {
        Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }

    /**
     * 下载安装包到更新目录，完成后打开安装界面；失败时提示，强制更新时再次询问
     */
    public void updateAPK(final UpdateInfo updateInfo) {
        updateDialog = buildUpdateDialog();
        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updateDialog.setTitle("下载更新包(KB)");
        updateDialog.setCancelable(false);
        if (updateInfo.getSize() != null) {
            // Bytes become whole kilobytes to match the KB progress, e.g. 3,145,728 bytes gives a
            // max of 3072; with no size the dialog keeps its existing max.
            updateDialog.setMax((int) (updateInfo.getSize() / 1024));
        }
        updateDialog.show();

        // The same file name is reused, so each download overwrites the previous package.
        final File file = new File(AppSystem.getAppUpdatePath(context), "update.apk");
        // The handler on the main looper moves the result back to the UI thread, where the dialogs
        // and the install intent are used.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, which is why it runs on this new thread rather than the
                // caller's.
                boolean downloaded = download(updateInfo.getUrl(), file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDialog.dismiss();
                        if (downloaded) {
                            install(file);
                        } else {
                            Toast.makeText(context, "更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                            if (updateInfo.isForce()) {
                                // Reopens the stored prompt so a forced update offers retry or
                                // exit again.
                                checkUpdateDialog.show();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private boolean download(String url, File file) {
        Response response = null;
        FileOutputStream out = null;
        try {
            // Synchronous execute; a malformed URL surfaces as the IllegalArgumentException caught
            // below.
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                // Any non-2xx status fails before the file is opened, so an earlier package is
                // left untouched.
                return false;
            }
            InputStream in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            long total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
                // Progress is reported in kilobytes, e.g. 1,536,000 bytes read shows 1500.
                updateDialog.setProgress((int) (total / 1024));
            }
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        } finally {
            // The finally block also covers early returns and exceptions; closing an already
            // closed file stream again has no effect.
            closeQuietly(out);
            if (response != null) {
                closeQuietly(response.body());
            }
        }
    }

    /**
     * Closes when non-null and swallows IOException, for cleanup paths that must not throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private void install(File file) {
        Intent intent = FileUtil24.getIntent24(new Intent(Intent.ACTION_VIEW));
        // Needed because the context is not necessarily an activity, and starting an activity from
        // a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MIME type marks the file as an Android package so the system installer handles it.
        intent.setDataAndType(FileUtil24.getUri24(context, file, context.getPackageName()),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void exitApp() {
        Intent intent = new Intent();
        // Components listening for this action can close themselves; the cast below requires the
        // helper's context to be an Activity.
        intent.setAction("com.neusoft.si.action.EXIT");
        context.sendBroadcast(intent);
        ((Activity) context).finish();
    }
}
