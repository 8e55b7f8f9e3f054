/*
 * Download manager variant that passes its constructor arguments unchanged to AbsDownloadManager
 * and supplies only openFile, which hands the downloaded file to an installed PDF viewer or shows
 * a short notice if none exists.
 */
package com.neusoft.si.dl.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.neusoft.si.dl.base.AbsDownloadManager;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.mobile.android.module.lvrip.R;

import java.io.File;

/**
 * 下载认证结果的PDF，下载后用能看PDF的应用打开
 */
public class PdfDownloadManager extends AbsDownloadManager {

    public PdfDownloadManager(Context c, RipRunConfig rConfig, boolean isOpen) {
        super(c, rConfig, isOpen);
    }

    @Override
    public void openFile(Context c, File targetFile) {
        // The package name serves as the FileProvider authority, so a provider with that authority
        // whose paths cover targetFile must be declared; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(c, c.getPackageName(), targetFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the viewer open the content URI, and NEW_TASK allows starting from a
        // Context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(c, c.getString(R.string.module_lvrip_msg_error_no_pdf_viewer), Toast.LENGTH_SHORT).show();
        }
    }
}
