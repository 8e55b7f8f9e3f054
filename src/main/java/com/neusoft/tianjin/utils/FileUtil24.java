/*
 * Helps share a File with other apps across Android versions. On API 24 and above, getUri24
 * returns a FileProvider content URI for the given authority, and getIntent24 adds the read-URI
 * grant flag to an intent. Below API 24 they return a file URI and leave the intent as it was.
 * getResolvePermission24 grants read and write access on a URI to every package whose activity
 * matches the target intent, so that intent should be fully built before the call.
 */
package com.neusoft.tianjin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

public class FileUtil24 {


    // 获取文件的uri，兼容7.0
    public static Uri getUri24(Context context,File file,String authority){

        // Null arguments are rejected before either branch runs. On API 24 and above, the
        // authority must name a FileProvider configured for a path that contains the file,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = null;

        // 进行非空判断
        if (file==null||context==null||authority==null)
            throw new NullPointerException("context or data or authority  is null");

        // 进行版本判断 兼容7.0
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            //  android 7.0 通过 FileProvider 获取 Uri
            uri =FileProvider.getUriForFile(context,authority,file);

        }else {
            // android 7.0 之前 获取方式
            uri = Uri.fromFile(file);

        }

        return uri;


    }

    // 兼容安卓7.0
    public static Intent getIntent24(Intent intent){
        // The flag lets the app that receives the intent read the content URI from getUri24 for as
        // long as that intent's task lives.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            //  7.0添加读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        return intent;

    }

    // 7.0 来循环读写
    public static void getResolvePermission24(Context context,Uri uri,Intent targetIntent){

        // 先根据intent查询出 可以跳转目标 应用
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(targetIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);

        // GRANT 授权
        for(ResolveInfo resolveInfo:resInfoList){
            // 拿出符合意图的应用包名
            String packageName = resolveInfo.activityInfo.packageName;
            // 对当前Uri 授予读写权限
            context.grantUriPermission(packageName,uri,Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

    }



}
