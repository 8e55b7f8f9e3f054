/*
 * Activity base that requests every dangerous permission declared in the manifest and reports the
 * results through a PermissionInf. checkAll reads the package's requested permissions, keeps those
 * whose base protection level is dangerous, and checks each one. If all are granted, it reports
 * each one and the overall result at once. Otherwise it stores the callback and requests only the
 * missing ones. onRequestPermissionsResult then uses the stored callback once to report each
 * permission and the overall result.
 */
package com.neusoft.si.base.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.neusoft.si.base.ui.anno.PermissionInf;

import java.util.ArrayList;
import java.util.List;

/**
 * 带运行时权限检查的页面基类。
 */
public abstract class SiPermissionActivity extends SiActivity {

    /**
     * 权限申请的请求码
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x5150;

    /**
     * 等待申请结果的回调
     */
    private PermissionInf permissionInf;

    /**
     * 页面是否仍存活（未结束、未销毁）
     */
    public boolean isLive() {
        // isDestroyed exists from API 17, so this method needs at least that level.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * 隐藏当前窗口的软键盘
     */
    public void hideInputMethod() {
        View focus = getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's window token is used, which still belongs to
            // this window.
            focus = getWindow().getDecorView();
        }
        hideInputMethod(focus);
    }

    /**
     * 隐藏指定控件所在窗口的软键盘
     */
    public void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 检查应用清单中声明的全部危险权限，申请尚未授予的权限。
     * 6.0 以上：全部已授予时立即回调，否则在申请结果返回后回调；
     * 6.0 以下安装时已授予全部权限，不回调，由页面自行继续。
     */
    public void checkAll(PermissionInf inf) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> dangerous = getDangerousPermissions();
        List<String> unGranted = new ArrayList<>();
        for (String permission : dangerous) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                unGranted.add(permission);
            }
        }
        // Example: with camera and storage declared and both granted, checkSingle(true, …) runs
        // twice, then checkAll(true, empty list) runs.
        if (unGranted.isEmpty()) {
            for (String permission : dangerous) {
                inf.checkSingle(true, permission);
            }
            inf.checkAll(true, unGranted);
            return;
        }
        // Only the latest pending callback is kept; a second checkAll before the result arrives
        // replaces the first one.
        permissionInf = inf;
        requestPermissions(unGranted.toArray(new String[unGranted.size()]), REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results that arrive with no pending callback, are
        // left to the superclass.
        if (requestCode != REQUEST_CODE_PERMISSIONS || permissionInf == null) {
            return;
        }
        PermissionInf inf = permissionInf;
        // The field is cleared before calling out, so a callback that starts another checkAll can
        // store its own.
        permissionInf = null;
        List<String> unPass = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing entry in grantResults counts as denied. Example: permissions [A, B] with
            // results [granted] report A passed and B failed, then overall false with unPass [B].
            boolean pass = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!pass) {
                unPass.add(permissions[i]);
            }
            inf.checkSingle(pass, permissions[i]);
        }
        // 申请被中断时结果为空，视为未通过
        inf.checkAll(permissions.length > 0 && unPass.isEmpty(), unPass);
    }

    /**
     * 清单中声明的、保护级别为危险的权限
     */
    private List<String> getDangerousPermissions() {
        List<String> result = new ArrayList<>();
        PackageManager pm = getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        if (info.requestedPermissions == null) {
            return result;
        }
        for (String name : info.requestedPermissions) {
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo(name, 0);
                // Masking off the flag bits compares only the base level, so a dangerous
                // permission that also carries extra flags still counts.
                if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                        == PermissionInfo.PROTECTION_DANGEROUS) {
                    result.add(name);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // 系统不认识的权限无需运行时申请
            }
        }
        return result;
    }
}
