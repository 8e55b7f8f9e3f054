/*
 * Callback contract for a face-scan login caller: one method on cancel, one receiving the result
 * storage.
 */
package com.neusoft.si.facescan.manager;

import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

/**
 * 刷脸登录的调用方：登录成功时从存储里取令牌和人脸图像，取消时被通知
 */
public interface FaceScanAgent {

    void onCancel();

    void executeResult(StorageFactory storageFactory);
}
