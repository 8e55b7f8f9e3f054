/*
 * Builds Uris and Intents that expose a local file to other apps. From Android N on it uses a
 * FileProvider content Uri; below N it uses a plain file Uri. getIntent24 adds read-permission
 * flags on N and later. It then sets the data, the type or both, depending on which of the file
 * and the MIME type are given.
 */
package com.neusoft.tianjin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {

    public static Uri getUri24(Context appCxt, File srcFile, String authority_StringValue) {
        // A null srcFile takes the Uri.fromFile branch on every version. The authority must match
        // a FileProvider declared in the manifest.
        if (srcFile != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(appCxt, authority_StringValue, srcFile);
        } else {
            return Uri.fromFile(srcFile);
        }
    }

    public static Intent getIntent24(Context appCxt, String authority_StringValue, Intent intent, File srcFile, String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        if (null != srcFile) {
            Uri uri = getUri24(appCxt, srcFile, authority_StringValue);
            if (null != type) {
                intent.setDataAndType(uri, type);
            } else {
                intent.setData(uri);
            }
        } else {
            if (null != type) {
                intent.setType(type);
            }
        }
        return intent;
    }
}
