/*
 * Answers code-table lookups from an SQLite file that is rebuilt by unpacking a zip from assets
 * whenever the base helper reports first setup, an open error, a version mismatch, a create or an
 * upgrade. One shared instance serves the whole process with a usage count: getHelper raises it
 * and close lowers it, and only the close that brings it to zero really closes the database and
 * drops the instance. Each getHelper call must therefore be matched by exactly one close.
 */
package com.neusoft.base.ethnic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.neusoft.base.ethnic.data.MyAA10Entity;
import com.neusoft.base.util.Crc32Util;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.ZipUtil;
import com.neusoft.si.base.database.helper.DatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AA10 代码表（民族等）的查询，数据库从 assets 的 databases/aa10.zip 解出。
 * 每个进程共用一个实例，getHelper 与 close 成对计数。
 */
public class AA10DBHelper extends DatabaseHelper<MyAA10Entity, Integer> {

    private static final String db_Name = "aa10";
    private static final int db_version = 1;
    /**
     * Assets are addressed with "/", which is what File.separator is on Android; this gives
     * "databases/aa10.zip".
     */
    private static final String archive = "databases" + File.separator + db_Name + ".zip";

    private static AA10DBHelper helper = null;

    private static Context context;

    /**
     * Counts outstanding getHelper calls. Two calls followed by one close leave it at 1 and the
     * database open.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * 第一次调用时创建实例，之后只增加计数；每次调用都要对应一次 close()
     */
    public static synchronized AA10DBHelper getHelper(Context context) throws Exception {
        // Only the first caller's context is kept; contexts passed while an instance exists are
        // ignored.
        if (helper == null) {
            AA10DBHelper.context = context;
            helper = new AA10DBHelper(context);
        }
        // Incremented on every call, including those that reuse the existing instance.
        usageCounter.incrementAndGet();
        return helper;
    }

    private AA10DBHelper(Context context) throws Exception {
        super(context, MyAA10Entity.class, AppSystem.getAppDataPath(context).getPath(), db_Name, db_version);
        AA10DBHelper.context = context;
    }

    /**
     * 某一代码类别下的全部代码，按代码值排序；查询出错时返回null
     *
     * @param aaa100 代码类别，如民族 "AAC005"
     */
    public List<MyAA10Entity> getCodeListByType(String aaa100) {
        List<MyAA10Entity> res = null;
        try {
            RuntimeExceptionDao<MyAA10Entity, Integer> dao = getRuntimeExceptionDao();
            // Codes are sorted as text, so "10" comes before "2". The column names are the field
            // names of MyAA10Entity.
            res = dao.queryBuilder().orderBy("aaa102", true).where().eq("aaa100", aaa100).query();
        } catch (SQLException e) {
            // On a query error only a log line is written and null is returned, so callers must
            // tell null apart from an empty list.
            LogUtil.d(AA10DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    private static String getDBPath(Context context) {
        // The file name is the CRC32 of "aa10", placed in the app data directory.
        return AppSystem.getAppDataPath(context).getPath() + File.separator + Crc32Util.Crc32(db_Name);
    }

    /**
     * 在调用线程上把 assets 中的压缩包解为数据库文件
     */
    private static void unZipDB(Context context) {
        File dbFile = new File(getDBPath(context));
        // Any existing file is removed first so the unpack writes a fresh copy; if opening the
        // asset or unpacking fails, the error is only logged.
        if (dbFile.exists()) {
            dbFile.delete();
        }
        try {
            ZipUtil.doUnpackageFile(context.getAssets().open(archive), dbFile);
        } catch (IOException e) {
            LogUtil.d("Unzip DB File", e.getMessage());
        }
    }

    @Override
    protected void initDB() {
        unZipDB(context);
    }

    @Override
    public void initError() {
        unZipDB(context);
    }

    @Override
    public void checkVersionError(SQLiteDatabase mDatabase, int version, int databaseVersion) {
        // 版本不同时换成压缩包里的文件
        unZipDB(context);
    }

    @Override
    protected void checkVersionError0(SQLiteDatabase mDatabase, int version, int databaseVersion) {
        // Sets the stored version to db_version so the next open finds matching versions.
        mDatabase.setVersion(db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // 表和数据只来自压缩包
        unZipDB(context);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        unZipDB(context);
    }

    @Override
    public void close() {
        // 最后一个使用者关闭时才真正关闭，并清掉实例
        synchronized (AA10DBHelper.class) {
            // Locks the same class monitor that the static synchronized getHelper uses, so
            // creating and tearing down the instance never interleave.
            if (usageCounter.decrementAndGet() == 0) {
                super.close();
                // Cleared so the next getHelper builds and counts a new instance.
                helper = null;
            }
        }
    }
}
