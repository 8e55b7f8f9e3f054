package com.neusoft.si.base.ui.anno;

import java.util.List;

/**
 * 运行时权限检查的回调，由 {@link com.neusoft.si.base.ui.activity.SiPermissionActivity#checkAll(PermissionInf)} 使用。
 */
public interface PermissionInf {

    /**
     * 单个权限的检查结果。
     *
     * @param isPass     是否已授予
     * @param permission 权限名
     */
    void checkSingle(boolean isPass, String permission);

    /**
     * 全部权限的检查结果。
     *
     * @param isPass 是否全部授予
     * @param unPass 未授予的权限
     */
    void checkAll(boolean isPass, List<String> unPass);
}
