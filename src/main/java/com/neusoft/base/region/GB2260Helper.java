/*
 * Keeps the user's chosen region as a JSON-encoded record under one key of the private REGION
 * preferences, and makes sure the bundled region database has been unpacked. initRegion seeds a
 * default record when none is stored; saveRegion, loadRegion and cleanRegion then write, read and
 * wipe it.
 */
package com.neusoft.base.region;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.base.region.data.GB2260Data;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;

import java.io.File;

public class GB2260Helper {
    private static final String NAME = "GB2260";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("REGION", Context.MODE_PRIVATE);
    }

    /**
     * Returns true only when a default record was written and committed; if a region is already
     * stored it returns false even though nothing failed. The database is unpacked only when its
     * file is absent, and any exception turns the result into false.
     */
    public static boolean initRegion(Context context) {
        boolean oRet = false;
        try {
            SharedPreferences regionSP = getPreferences(context);

            String region = regionSP.getString(NAME, "");

            if (StrUtil.isEmpty(region)) {
                // Default record, written only when the stored value is empty.
                GB2260Data mRegion = new GB2260Data();
                mRegion.setId("210100");
                mRegion.setName("沈阳市");
                mRegion.setParentid("000000");
                mRegion.setLevel(0);
                oRet = regionSP.edit().putString(NAME, JsonUtil.encode(mRegion)).commit();
            }

            File mFile = new File(GB2260DBHelper.getDBPath(context));

            if (!mFile.exists()) {
                GB2260DBHelper.unZipDB(context);
            }

        } catch (Exception ex) {
            LogUtil.e(GB2260Helper.class.getSimpleName(), "InitRegion Failed: " + ex.getMessage());
            oRet = false;
        }

        return oRet;
    }

    public static boolean saveRegion(Context context, GB2260Data region) {
        boolean oRet = false;

        try {
            SharedPreferences regionSP = getPreferences(context);

            // commit writes synchronously and reports whether the write succeeded; that result is
            // returned.
            oRet = regionSP.edit().putString(NAME, JsonUtil.encode(region)).commit();

        } catch (Exception ex) {
            LogUtil.e(GB2260Helper.class.getSimpleName(), "SaveRegion Failed: " + ex.getMessage());
            oRet = false;
        }

        return oRet;
    }

    /**
     * Returns null when nothing is stored, and also when decoding fails, since that exception is
     * only logged.
     */
    public static GB2260Data loadRegion(Context context) {
        GB2260Data oRet = null;

        try {
            SharedPreferences regionSP = getPreferences(context);

            String jsonStr = regionSP.getString(NAME, "");

            if (StrUtil.isNotEmpty(jsonStr)) {
                oRet = JsonUtil.decode(jsonStr, GB2260Data.class);
            }

        } catch (Exception ex) {
            LogUtil.e(GB2260Helper.class.getSimpleName(), "LoadRegion Failed: " + ex.getMessage());
        }

        return oRet;
    }

    public static boolean cleanRegion(Context context) {
        boolean oRet = false;
        try {
            SharedPreferences regionSP = getPreferences(context);

            // clear empties the whole REGION preferences file, not only the region key.
            oRet = regionSP.edit().clear().commit();

        } catch (Exception ex) {
            LogUtil.e(GB2260Helper.class.getSimpleName(), "ClearRegion Failed: " + ex.getMessage());
            oRet = false;
        }

        return oRet;
    }
}
