/*
 * Downloads a file from the server into the app's "download" directory and passes it to a
 * subclass's openFile. A progress dialog is shown while it works. Each download method builds a
 * Retrofit service that carries the auth token as an "access" cookie, then enqueues the call from
 * an AsyncTask. The response callback either shows an error toast or streams the body to disk
 * through writeResponseBodyToDisk. That method sets the shared file field, which the callback then
 * opens or deletes. The dialog and file fields are overwritten by each call, so downloads running
 * at the same time share them.
 */
package com.neusoft.si.dl.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.global.ISRestAdapter2;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.si.singleton.RipSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Subclasses decide how a finished file is opened. The base class owns the dialog, the request and
 * the disk write.
 */
public abstract class AbsDownloadManager {
    private Context context;
    private File file;
    private RipSingleton ripSingleton;
    private ProgressDialog dlDialog;
    private boolean downloadSuccess = false;
    /**
     * Decides whether a freshly written file is passed to openFile. A file already on disk in
     * downloadFile is opened whatever this flag says.
     */
    private boolean isOpen = false;

    /**
     * @param c
     * @param rConfig
     * @param isOpen
     */
    public AbsDownloadManager(Context c, RipRunConfig rConfig, boolean isOpen) {
        context = c;
        this.isOpen = isOpen;
        // The singleton supplies the auth token that each download method puts into the request
        // cookie.
        ripSingleton = rConfig.getStorageFactory().getSingleton(c, RipSingleton.class);
    }

    /**
     * region, type and sn become the three path segments of DownloadService.download. fileName is
     * only the local name of the file.
     */
    public void downloadFile(final String fileName, String region, String type, String sn) {
        // 显示下载进度对话框
        dlDialog = buildDlDialog();
        dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlDialog.setTitle(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_title));
        dlDialog.setMessage(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_message));
        // Back presses cannot close the dialog; only the negative button or the download outcome
        // dismisses it.
        dlDialog.setCancelable(false);
        dlDialog.setIndeterminate(false);
        dlDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,
                context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_negative_txt),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only the dialog. The enqueued request keeps running and its
                        // callback still writes or opens the file.
                        dlDialog.dismiss();
                    }
                });

        dlDialog.show();

        // 检查存储器中是否已存在
        File checkExistFile = new File(getDownloadPath(context) + File.separator + fileName);
        if (checkExistFile.exists()) {
            if (dlDialog.isShowing()) {
                dlDialog.dismiss();
            }
            openFile(context, checkExistFile);
        } else {
            // The token is read from ripSingleton at this point, so the cookie carries whatever
            // token is current when the download starts.
            final DownloadService downloadService =
                    new ISRestAdapter2<DownloadService>(context, "download-host.example", DownloadService.class)
                            .setCookie(AuthTokenHelper.loadHttpCookie("access", ripSingleton.getAuthToken().getToken(), "download-host.example")).create();

            // doInBackground only enqueues the call, which runs on Retrofit's own executor, so the
            // task finishes before the download does.
            AsyncTask<Void, Long, Void> downloadTask = new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... params) {

                    Call<ResponseBody> call = downloadService.download(
                            region,
                            type,
                            sn);
                    call.enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The toast text is chosen in order: the default failure string, then
                            // the decoded "Error" header if present, and for code 858 the
                            // refresh-token-failed string over both.
                            if (!response.isSuccessful() || (response.code() == 858)) {
                                String tip = context.getString(R.string.module_lvrip_msg_error_absdownload_dialog_download_failed);

                                String errorString = response.headers().get("Error");

                                if (null != errorString) {
                                    try {
                                        // The header is URL-encoded UTF-8; for example
                                        // "file%20missing" becomes "file missing".
                                        tip = URLDecoder.decode(errorString, "UTF-8");
                                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }

                                }

                                if (response.code() == 858) {
                                    tip = context.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip);
                                }
                                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                                if (dlDialog.isShowing()) {
                                    dlDialog.dismiss();
                                }

                            } else {
                                // writeResponseBodyToDisk sets the file field, and the lines below
                                // depend on that being done first.
                                boolean writtenToDisk = writeResponseBodyToDisk(response.body(), fileName);
                                if (writtenToDisk) {
                                    if (isOpen) {
                                        openFile(context, file);
                                    }
                                } else {
                                    // Removes a partly written file so that a later existence
                                    // check does not take it for a finished download.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                            if (dlDialog.isShowing()) {
                                dlDialog.dismiss();
                            }
                        }
                    });
                    return null;
                }

            };
            downloadTask.execute();
        }
    }
    /**
     * @param fileName
     * @param region
     */
    public void downloadFile_checkpdf(final String fileName, String region) {
// 显示下载进度对话框
        dlDialog = buildDlDialog();
        dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlDialog.setTitle(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_title));
        dlDialog.setMessage(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_message));
        dlDialog.setCancelable(false);
        dlDialog.setIndeterminate(false);
        dlDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,
                context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_negative_txt),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dlDialog.dismiss();
                    }
                });

        dlDialog.show();


            // Same cookie setup as downloadFile, but on the service that fetches the latest file
            // for a region.
            final DownloadService_checkpdf downloadService =
                    new ISRestAdapter2<DownloadService_checkpdf>(context, "download-host.example", DownloadService_checkpdf.class)
                            .setCookie(AuthTokenHelper.loadHttpCookie("access", ripSingleton.getAuthToken().getToken(), "download-host.example")).create();

            AsyncTask<Void, Long, Void> downloadTask = new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... params) {

                    // Only the region is sent. The callback below handles errors, disk writes and
                    // opening in the same way as downloadFile.
                    Call<ResponseBody> call = downloadService.download(
                            region);
                    call.enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (!response.isSuccessful() || (response.code() == 858)) {
                                String tip = context.getString(R.string.module_lvrip_msg_error_absdownload_dialog_download_failed);

                                String errorString = response.headers().get("Error");

                                if (null != errorString) {
                                    try {
                                        tip = URLDecoder.decode(errorString, "UTF-8");
                                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }

                                }

                                if (response.code() == 858) {
                                    tip = context.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip);
                                }
                                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                                if (dlDialog.isShowing()) {
                                    dlDialog.dismiss();
                                }

                            } else {
                                // As in downloadFile, this sets the file field that the next lines
                                // open or delete.
                                boolean writtenToDisk = writeResponseBodyToDisk(response.body(), fileName);
                                if (writtenToDisk) {
                                    if (isOpen) {
                                        openFile(context, file);
                                    }
                                } else {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                            if (dlDialog.isShowing()) {
                                dlDialog.dismiss();
                            }
                        }
                    });
                    return null;
                }

            };
            downloadTask.execute();
        }



    /**
     * 得到下载路径
     *
     * @param c
     * @return
     */
    private File getDownloadPath(Context c) {
        // mkdirs is called on every lookup; when the directory already exists it does nothing and
        // the path is still returned.
        File f = new File(AppSystem.getAppPath(c), "download");
        f.mkdirs();
        return f;
    }

    /**
     * 创建下载进度对话框
     *
     * @return
     */
    private ProgressDialog buildDlDialog() {
        // A new dialog is made for each download, replacing the dlDialog field that the earlier
        // callbacks still refer to.
        return new ProgressDialog(context);
    }

    /**
     * 文件流写入目标文件
     *
     * @param body
     * @return
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {

        try {
            // Written to the field, not a local, because the callbacks in both download methods
            // read it after this returns.
            file = new File(getDownloadPath(context) + File.separator + fileName);
            if (file.exists()) {
                if (dlDialog.isShowing()) {
                    dlDialog.dismiss();
                }
                // An existing file counts as success without reading the body, which is left
                // unconsumed.
                return true;
            } else {
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    inputStream = body.byteStream();
                    // The body is copied in reads of at most 4096 bytes. A 10000-byte body could,
                    // for example, arrive as 4096, 4096 and 1808.
                    byte[] fileReader = new byte[4096];
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;
                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownloaded += read;

                    }

                    // Flushed before the finally block closes the stream, so every buffered byte
                    // reaches the file before true is returned.
                    outputStream.flush();

                    return true;
                } catch (IOException e) {
                    // A read or write error returns false. The finally block still closes both
                    // streams and dismisses the dialog.
                    return false;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (dlDialog.isShowing()) {
                        dlDialog.dismiss();
                    }
                }
            }

        } catch (IOException e) {
            // An IOException thrown while closing a stream in the finally block lands here, so the
            // result is false even if every byte was copied.
            return false;
        }
    }

    /**
     * 下载文件后的打开操作
     *
     * @param c
     */
    public abstract void openFile(Context c, File targetFile);

    /**
     * 执行文件下载的服务
     *
     * @see DownloadService#download(String,String, String)
     */
    public interface DownloadService {
        /**
         * The relative path is resolved against the host given to ISRestAdapter2. Each parameter
         * fills one path segment.
         */
        @GET("/auth4old/pdf/qry/{region}/{type}/{sn}")
        Call<ResponseBody> download(@Path("region") String region, @Path("type") String type, @Path("sn") String sn);
    }
/**
 * 按地区下载最新的文件
 */
public interface DownloadService_checkpdf {
    /**
     * Fetches the latest file for one region; the response body is written to disk as is.
     */
    @GET("/auth4old/pensqfy/last/{region}")
    Call<ResponseBody> download(@Path("region") String region);
}
}
