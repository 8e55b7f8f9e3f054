package com.neusoft.si.base.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.neusoft.base.util.Crc32Util;
import com.neusoft.si.base.core.utils.LogUtil;

import java.io.File;

/**
 * 单实体的ORMLite数据库基类。数据库文件为 dirPath/CRC32(dbName)。
 * <p>
 * 构造时先检查文件：文件不存在时调用 {@link #initDB()}；文件中的版本号与期望的不同时调用
 * {@link #checkVersionError(SQLiteDatabase, int, int)}，处理后仍不同再调用
 * {@link #checkVersionError0(SQLiteDatabase, int, int)}；打开失败时调用 {@link #initError()}。
 * 子类在这些方法里没有处理的情况，之后打开数据库时仍由 onCreate/onUpgrade 处理。
 *
 * @param <T>  实体类
 * @param <ID> 实体的主键类型
 */
public abstract class DatabaseHelper<T, ID> extends OrmLiteSqliteOpenHelper {

    private final Class<T> entityClass;

    private final String dbPath;

    private final int version;

    private RuntimeExceptionDao<T, ID> runtimeDao;

    /**
     * @param entity  实体类
     * @param dirPath 数据库文件所在目录
     * @param dbName  数据库名，文件名取其CRC32
     * @param version 期望的数据库版本（PRAGMA user_version）
     */
    public DatabaseHelper(Context context, Class<T> entity, String dirPath, String dbName, int version) {
        // The same path expression is built again for dbPath, so the open helper and the version
        // check always name one file.
        super(context, dirPath + File.separator + Crc32Util.Crc32(dbName), null, version);
        this.entityClass = entity;
        this.dbPath = dirPath + File.separator + Crc32Util.Crc32(dbName);
        this.version = version;

        // These hooks run inside this constructor, before any subclass field initializer or
        // constructor body, so overrides cannot rely on subclass fields. initDB runs before the
        // second existence check, so a file it creates is version-checked at once; if it creates
        // nothing, the check is skipped and onCreate builds the tables on first open.
        if (!new File(dbPath).exists()) {
            initDB();
        }
        if (new File(dbPath).exists()) {
            checkVersion();
        }
    }

    /**
     * 打开文件比较版本号，不同时交给子类处理
     */
    private void checkVersion() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            int databaseVersion = db.getVersion();
            if (databaseVersion != version) {
                checkVersionError(db, version, databaseVersion);
                // The handle given to checkVersionError is closed here, so a hook must not keep it
                // for later use.
                db.close();
                // 子类可能已替换了文件，重新打开再比较
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
                databaseVersion = db.getVersion();
                if (databaseVersion != version) {
                    checkVersionError0(db, version, databaseVersion);
                }
            }
        } catch (SQLiteException e) {
            LogUtil.e(DatabaseHelper.class.getSimpleName(), e.getMessage());
            // A file that exists but cannot be opened ends up here, and so does a hook that throws
            // SQLiteException; other exception types propagate out of the constructor.
            initError();
        } finally {
            // If the reopen throws, db still refers to the first handle, which is already closed,
            // so isOpen keeps it from being closed twice.
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * 数据库文件的完整路径
     */
    public String getDBPath() {
        return dbPath;
    }

    /**
     * 实体的DAO，出错时抛RuntimeException
     */
    public RuntimeExceptionDao<T, ID> getRuntimeExceptionDao() {
        // Not synchronized; the first call builds the DAO from entityClass and later calls return
        // that same instance.
        if (runtimeDao == null) {
            runtimeDao = getRuntimeExceptionDao(entityClass);
        }
        return runtimeDao;
    }

    /**
     * 数据库文件不存在时调用。默认不做事，打开时由 onCreate 建表
     */
    protected void initDB() {
    }

    /**
     * 打开数据库文件失败时调用
     */
    public void initError() {
    }

    /**
     * 文件中的版本号与期望的不同时调用。默认不做事，打开时由 onUpgrade 处理
     *
     * @param mDatabase       已打开的数据库
     * @param version         期望的版本
     * @param databaseVersion 文件中的版本
     */
    public void checkVersionError(SQLiteDatabase mDatabase, int version, int databaseVersion) {
    }

    /**
     * checkVersionError 处理后版本号仍不同时调用，参数同 checkVersionError。默认不做事
     */
    protected void checkVersionError0(SQLiteDatabase mDatabase, int version, int databaseVersion) {
    }
}
