/*
 * Single static helper that drains an InputStream into a String for logging. Read and close errors
 * are logged through LogUtil rather than thrown.
 */
package com.neusoft.tianjin.utils;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 日志辅助工具类
 */
public class UtilsLog {

    /**
     * 按UTF-8读出输入流的全部文本（每行后补换行符），读完后关闭流。读取出错时返回已读到的部分。
     */
    public static String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so every line, the last included, gets "\n";
                // "a\r\nb" becomes "a\nb\n".
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            LogUtil.e(UtilsLog.class, e.getMessage());
        } finally {
            // Closing the reader also closes the wrapped stream, so the caller cannot read it
            // afterwards.
            try {
                reader.close();
            } catch (IOException e) {
                LogUtil.e(UtilsLog.class, e.getMessage());
            }
        }
        return sb.toString();
    }
}
