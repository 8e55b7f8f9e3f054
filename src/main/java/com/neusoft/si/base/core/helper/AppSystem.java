/*
 * Gives the app's private files directory, its data, update and temp subdirectories, and its own
 * versionCode. Each subdirectory getter goes through getSubPath, which creates the folder when it
 * is missing, so callers can write into the returned path straight away.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 应用的目录与版本信息。目录都在应用私有的files目录下，取得时不存在则创建
 */
public class AppSystem {

    private static final String DIR_DATA = "data";

    private static final String DIR_UPDATE = "update";

    private static final String DIR_TEMP = "temp";

    /**
     * 应用根目录（私有files目录）
     */
    public static File getAppPath(Context context) {
        // This is the root that getSubPath builds every subdirectory under.
        return context.getFilesDir();
    }

    /**
     * 数据目录，存放数据库文件
     */
    public static File getAppDataPath(Context context) {
        return getSubPath(context, DIR_DATA);
    }

    /**
     * 升级安装包的下载目录
     */
    public static File getAppUpdatePath(Context context) {
        return getSubPath(context, DIR_UPDATE);
    }

    /**
     * 临时文件目录（如图片裁剪的输出）
     */
    public static File getAppTempPath(Context context) {
        return getSubPath(context, DIR_TEMP);
    }

    /**
     * 本应用的versionCode，取不到时为0
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // This reads this app's own package with flags 0, and the NameNotFoundException branch
            // returns 0 in its place.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static File getSubPath(Context context, String name) {
        // The result is files/<name>, e.g. files/update for getAppUpdatePath.
        File dir = new File(getAppPath(context), name);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories; if the directory already exists,
            // it is returned unchanged.
            dir.mkdirs();
        }
        return dir;
    }
}
