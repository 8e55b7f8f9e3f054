/*
 * Loads the detector model bundled as a raw resource into one byte array, giving null instead of
 * throwing when reading fails.
 */
package com.neusoft.si.facescan.liveness.util;

import android.content.Context;

import com.neusoft.si.facescan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 检测器的模型文件
 */
public class Util {

    /**
     * 读出raw里的模型，读不到时为null
     */
    public static byte[] readModel(Context context) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.module_fs_livenessmodel);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so a model of any size ends up
            // whole in the buffer.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure, including a missing resource, yields null, so callers must check before
            // using the model.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // 已读完
                }
            }
        }
    }
}
