/*
 * Reads an input stream byte by byte into a String and always closes it afterwards. A null stream
 * or a read error yields an empty string.
 */
package com.neusoft.tianjin.account.common;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /**
     * 把输入流转化为字符串，读取失败时返回空字符串
     *
     * @param in
     * @return
     */
    public static String stream2String(InputStream in) {
        String result = null;
        if (in != null) {
            try {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int value = 0;
                while ((value = in.read()) != -1) {
                    baos.write(value);
                }
                // Decodes with the platform default charset. Bytes read before an IOException are
                // discarded, because the catch replaces result with the empty string.
                result = baos.toString();

            } catch (IOException e) {
                result = "";
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e("e",e.getMessage());
                }
            }
        } else {
            result = "";
        }
        return result;
    }
}
