/*
 * Appends one line, "session text", to liveness.log in the app directory on each call, opening and
 * closing a new writer each time; I/O failures are only logged.
 */
package com.neusoft.si.facescan.liveness.util;

import com.neusoft.base.application.MyApplication;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 检测日志：每次失败记一行"标记 原因"到应用目录的liveness.log
 */
public class IFile {

    private static final String LOG_FILE = "liveness.log";

    public void saveLog(String session, String text) {
        FileWriter writer = null;
        try {
            // The true flag appends and creates the file if absent; the directory must already
            // exist, or an IOException is thrown and only logged.
            writer = new FileWriter(new File(AppSystem.getAppPath(MyApplication.getInstance()), LOG_FILE), true);
            writer.write(session + " " + text + "\n");
        } catch (IOException e) {
            // The caller never sees the failure; the line is simply lost.
            LogUtil.e(IFile.class, e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LogUtil.e(IFile.class, e.getMessage());
                }
            }
        }
    }
}
