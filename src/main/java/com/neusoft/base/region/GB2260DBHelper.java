/*
 * Gives read access to a region table held in an SQLite file that ships zipped in the app's
 * assets, and rebuilds that file when the database is created, upgraded or reports an error. One
 * shared instance is handed out by getHelper and reference-counted, so each getHelper call must be
 * matched by exactly one close. The lifecycle overrides delete the file and call unZipDB, which
 * unpacks the asset archive to the path built by getDBPath. The query methods filter rows by
 * level, parentid, id or name.
 */
package com.neusoft.base.region;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.neusoft.base.region.data.GB2260Data;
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

public class GB2260DBHelper extends DatabaseHelper<GB2260Data, String> {

    private static final String db_Name = "city";
    private static final int db_version = 2;
    /**
     * Asset path of the zipped database, for example databases/city.zip where the separator is a
     * slash.
     */
    private static final String archive = "databases" + File.separator + db_Name + ".zip";

    /**
     * Null until the first getHelper call, and null again after the last matching close.
     */
    private static GB2260DBHelper helper = null;

    /**
     * Static so the lifecycle overrides, which receive no Context, can hand one to unZipDB.
     */
    private static Context context;

    /**
     * Number of getHelper calls not yet matched by close; the database is only released when this
     * drops to zero.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * Being static synchronized, it locks on the class, so two threads cannot each build an
     * instance. Every call is counted, including the one that creates the instance.
     */
    public static synchronized GB2260DBHelper getHelper(Context context) throws Exception {
        if (helper == null) {
            // Set before construction because any override reached from the superclass constructor
            // runs before the constructor body, and those overrides read this field.
            GB2260DBHelper.context = context;
            helper = new GB2260DBHelper(context);
        }

        usageCounter.incrementAndGet();

        return helper;
    }

    private GB2260DBHelper(Context context) throws Exception {
        // The database is placed under the app data path and passed version 2 along with the
        // entity class.
        super(context, GB2260Data.class, AppSystem.getAppDataPath(context).getPath(), db_Name, db_version);
        GB2260DBHelper.context = context;
    }

    /**
     * Returns every level-0 row. A SQLException while building or preparing the query is only
     * logged, so the result is null rather than an empty list; every query method below follows
     * this pattern, so callers must null-check.
     */
    public List<GB2260Data> getProvinces() {
        List<GB2260Data> res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            QueryBuilder<GB2260Data, String> qb = dao.queryBuilder();
            // The other lookups use level 1 in getCityByName and searchCities and level 2 in
            // getDistrictByName.
            qb.where().eq("level", 0);
            PreparedQuery<GB2260Data> pq = qb.prepare();
            res = dao.query(pq);
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    /**
     * Filters on parentid alone, with no level condition, so it returns every row pointing at
     * provinceId; getDistricts runs the same query with a city id.
     */
    public List<GB2260Data> getCities(String provinceId) {
        List<GB2260Data> res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            QueryBuilder<GB2260Data, String> qb = dao.queryBuilder();
            qb.where().eq("parentid", provinceId);
            PreparedQuery<GB2260Data> pq = qb.prepare();
            res = dao.query(pq);
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    public List<GB2260Data> getDistricts(String cityId) {
        List<GB2260Data> res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            QueryBuilder<GB2260Data, String> qb = dao.queryBuilder();
            qb.where().eq("parentid", cityId);
            PreparedQuery<GB2260Data> pq = qb.prepare();
            res = dao.query(pq);
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    public GB2260Data getDetailById(String id) {
        GB2260Data res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            // queryForFirst gives the first matching row, or null when no row matches.
            res = dao.queryBuilder().where().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    /**
     * Exact name match restricted to level 0, so a row with the same name at another level is not
     * returned.
     */
    public GB2260Data getProvinceByName(String name) {
        GB2260Data res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            res = dao.queryBuilder().where().eq("name", name).and().eq("level", 0).queryForFirst();
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    public GB2260Data getCityByName(String name) {
        GB2260Data res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            res = dao.queryBuilder().where().eq("name", name).and().eq("level", 1).queryForFirst();
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    public GB2260Data getDistrictByName(String name, String parentid) {
        GB2260Data res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            // Requiring parentid as well as level 2 lets the same name under different parents
            // resolve to the row for the given parent.
            res = dao.queryBuilder().where().eq("name", name).and().eq("parentid", parentid).and().eq("level", 2)
                    .queryForFirst();
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    /**
     * Substring match on name at every level: key "he" becomes the pattern %he%. Any % or _ inside
     * key acts as a LIKE wildcard, and a null key becomes the literal pattern %null%.
     */
    public List<GB2260Data> searchAll(String key) {
        List<GB2260Data> res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            QueryBuilder<GB2260Data, String> qb = dao.queryBuilder();
            qb.where().like("name", "%" + key + "%");
            PreparedQuery<GB2260Data> pq = qb.prepare();
            res = dao.query(pq);
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    public List<GB2260Data> searchCities(String key) {
        List<GB2260Data> res = null;
        try {
            RuntimeExceptionDao<GB2260Data, String> dao = getRuntimeExceptionDao();
            QueryBuilder<GB2260Data, String> qb = dao.queryBuilder();
            // Same substring match, limited to level-1 rows.
            qb.where().eq("level", 1).and().like("name", "%" + key + "%");
            PreparedQuery<GB2260Data> pq = qb.prepare();
            res = dao.query(pq);
        } catch (SQLException e) {
            LogUtil.d(GB2260DBHelper.class.getName(), e.getMessage());
        }
        return res;
    }

    /**
     * On an initialisation error, discards the file at the instance path and unpacks a fresh copy
     * from assets.
     */
    @Override
    public void initError() {
        File dbFile = new File(getDBPath());
        if (dbFile.exists()) {
            dbFile.delete();
        }
        unZipDB(context);
    }

    // The database file is named after the CRC32 of the database name
    public static String getDBPath(Context context) {
        // GB2260Helper calls this to test whether the file exists before any helper is created.
        return AppSystem.getAppDataPath(context).getPath() + File.separator + Crc32Util.Crc32(db_Name);
    }

    /**
     * Replaces the database file with the copy packed in the assets. The old file is deleted
     * first; if the asset cannot be opened, the IOException is only logged and the file stays
     * absent.
     */
    public static void unZipDB(final Context context) {

        final File dbFile = new File(getDBPath(context));
        if (dbFile.exists()) {
            dbFile.delete();
        }

        // run() unpacks the archive on the calling thread
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipUtil.doUnpackageFile(context.getAssets().open(archive), dbFile);
                } catch (IOException e) {
                    LogUtil.d("Unzip DB File", e.getMessage());
                }
            }
        });
        // unZipDB therefore returns only after unpacking has finished or failed.
        t.run();
    }

    /**
     * Handles this version error by writing version 2 into the open database, leaving its contents
     * unchanged.
     */
    @Override
    protected void checkVersionError0(SQLiteDatabase mDatabase, int version, int databaseVersion) {
        mDatabase.setVersion(db_version);
    }

    /**
     * Unlike checkVersionError0, this version error is handled by replacing the whole file from
     * assets.
     */
    @Override
    public void checkVersionError(SQLiteDatabase mDatabase, int version, int databaseVersion) {
        File dbFile = new File(getDBPath());
        if (dbFile.exists()) {
            dbFile.delete();
        }
        unZipDB(context);
    }

    /**
     * No tables are created; the database is taken whole from the bundled archive, and onUpgrade
     * does the same, so a version change reinstalls the asset copy.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        File dbFile = new File(getDBPath());
        if (dbFile.exists()) {
            dbFile.delete();
        }
        unZipDB(context);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        File dbFile = new File(getDBPath());
        if (dbFile.exists()) {
            dbFile.delete();
        }
        unZipDB(context);
    }

    @Override
    protected void initDB() {
        // No delete here; unZipDB removes whatever is at the static path itself.
        unZipDB(context);
    }

    /**
     * Decrements under the class lock that getHelper also holds, so a concurrent getHelper cannot
     * receive an instance that is being closed. Reaching zero closes the database and clears the
     * singleton, so the next getHelper builds a new one.
     */
    @Override
    public void close() {
        synchronized (GB2260DBHelper.class) {
            if (usageCounter.decrementAndGet() == 0) {
                super.close();
                helper = null;
            }
        }
    }

}
