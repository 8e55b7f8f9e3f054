/*
 * Extracts the first file entry of a zip stream into a target file.
 */
package com.neusoft.si.base.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩包工具
 */
public class ZipUtil {

    /**
     * 把只含一个文件的压缩包解到目标文件（已有则覆盖），读完后关闭输入流
     *
     * @param zip    压缩包的数据流，如 assets 中的 databases/city.zip
     * @param target 解出的文件
     */
    public static void doUnpackageFile(InputStream zip, File target) throws IOException {
        ZipInputStream zis = new ZipInputStream(zip);
        try {
            ZipEntry entry = zis.getNextEntry();
            // Directory entries are skipped, and only the first file entry is extracted; any later
            // entries are left unread.
            while (entry != null && entry.isDirectory()) {
                entry = zis.getNextEntry();
            }
            if (entry == null) {
                // An archive with no file entries fails here, before the target file is opened, so
                // an existing target is left as it was.
                throw new IOException("no file in zip");
            }

            // FileOutputStream truncates an existing target, so its old contents are replaced.
            OutputStream os = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                // ZipInputStream.read returns -1 at the end of the current entry, so only that
                // entry's uncompressed bytes are copied.
                while ((count = zis.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            // Closing the ZipInputStream also closes the stream passed in, even when extraction
            // fails.
            zis.close();
        }
    }
}
