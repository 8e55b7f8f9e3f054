/*
 * Persists a list of personal IDs and the current personal ID in one private SharedPreferences
 * file, each stored as a string produced by JsonUtil. The save methods encode, write and commit,
 * returning true only when no exception was thrown; the read methods decode the stored string and
 * return null whenever decoding throws, after logging the message. Nothing links the two keys:
 * saving the current ID does not check that it appears in the list. clearPersonalNoPreferences
 * empties the whole file, removing both values at once.
 */
package com.neusoft.tianjin.function.tj.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * 个人ID管理类
 */
public class PersonalNoHelper {

    // 个人Id信息shared preferences名称
    private static final String PERSONAL_NO_SHARED_PREFERENCES = "personal_no_shared_preferences";

    // 个人Id列表
    private static final String PERSONAL_NO_LIST = "personal_no_list";
    // 当前个人Id
    private static final String PERSONAL_NO_CURRENT = "personal_no_current";

    /**
     * 获得个人Id的Shared Preferences
     * 
     * @param context
     *            Application Context
     * @return shared preferences
     */
    private static SharedPreferences getPersonalNoPreferences(Context context) {
        // Every method goes through this one file name in private mode, so all of them read and
        // write the same store.
        return context.getSharedPreferences(PERSONAL_NO_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 保存个人Id列表
     * 
     * @param context
     *            Application Context
     * @param personalNoList
     *            个人Id列表
     * @return 保存成功或失败
     */
    public static boolean savePersonalNoList(Context context,
                                             List<String> personalNoList) {
        boolean oRet = false;
        try {
            SharedPreferences personalNoPreferences = getPersonalNoPreferences(context);
            SharedPreferences.Editor editor = personalNoPreferences.edit();
            // The whole list is written as one encoded string, so its order and any duplicates
            // survive a round trip through readPersonalNoList.
            String housingAccountUserList = JsonUtil.encode(personalNoList);
            editor.putString(PERSONAL_NO_LIST, housingAccountUserList);
            // commit() writes synchronously before returning, so a read right after this call sees
            // the new value.
            editor.commit();
            oRet = true;
        }
        catch (Exception e) {
            LogUtil.e(PersonalNoHelper.class, e.getMessage());
        }

        return oRet;
    }

    /**
     * 读取个人Id列表
     * 
     * @param context
     *            Application Context
     * @return 个人Id列表
     */
    public static List<String> readPersonalNoList(Context context) {
        // Stays null if the stored string cannot be decoded, so callers must handle null as well
        // as an empty list.
        List<String> personalNoList = null;
        try {
            SharedPreferences personalNoPreferences = getPersonalNoPreferences(context);
            String housingAccountUserList = personalNoPreferences.getString(
                PERSONAL_NO_LIST, "");
            // The anonymous TypeReference subclass keeps the generic type List<String> at runtime
            // so the elements decode as strings.
            personalNoList = JsonUtil.decode(housingAccountUserList,
                new TypeReference<List<String>>() {});
        }
        catch (IOException e) {
            LogUtil.d(PersonalNoHelper.class, e.getMessage());
        }
        catch (Exception e) {
            LogUtil.d(PersonalNoHelper.class, e.getMessage());
        }
        return personalNoList;
    }

    /**
     * 保存当前登陆的个人Id
     * 
     * @param context
     *            Application Context
     * @param personalNoCurrent
     *            个人Id
     * @return 保存成功或失败
     */
    public static boolean savePersonalNoCurrent(Context context,
                                                String personalNoCurrent) {
        boolean oRet = false;
        try {
            SharedPreferences personalNoPreferences = getPersonalNoPreferences(context);
            SharedPreferences.Editor editor = personalNoPreferences.edit();
            // The single ID is encoded the same way as the list, so it must be read back with
            // JsonUtil.decode rather than taken as the raw preference string.
            String personalNoCurrentBean = JsonUtil.encode(personalNoCurrent);
            editor.putString(PERSONAL_NO_CURRENT, personalNoCurrentBean);
            editor.commit();
            oRet = true;
        }
        catch (Exception e) {
            LogUtil.e(PersonalNoHelper.class, e.getMessage());
        }

        return oRet;
    }

    /**
     * 读取当前登陆的个人Id信息
     * 
     * @param context
     *            Application Context
     * @return 个人Id信息
     */
    public static String readPersonalNoCurrent(Context context) {
        String personalNoCurrent = null;
        try {
            SharedPreferences personalNoPreferences = getPersonalNoPreferences(context);
            String personalNoCurrentInfo = personalNoPreferences.getString(
                PERSONAL_NO_CURRENT, "");
            personalNoCurrent = JsonUtil.decode(personalNoCurrentInfo,
                String.class);
        }
        catch (IOException e) {
            LogUtil.d(PersonalNoHelper.class, e.getMessage());
        }
        catch (Exception e) {
            LogUtil.d(PersonalNoHelper.class, e.getMessage());
        }
        return personalNoCurrent;
    }

    /**
     * 清除保存的个人Id信息
     * 
     * @param context
     *            Application Context
     */
    public static void clearPersonalNoPreferences(Context context) {
        SharedPreferences housingAccountPreferences = getPersonalNoPreferences(context);
        // clear() drops every key in this file, both the list and the current ID.
        housingAccountPreferences.edit().clear().commit();
    }

}
