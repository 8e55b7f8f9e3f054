/*
 * Keeps one StorageFactory per storage name, each caching one AbsSingleton and mirroring it as
 * JSON under a single key in its own SharedPreferences file. getSingleton serves the cache when it
 * already holds the requested class, and otherwise loads from preferences or creates a fresh
 * instance. persistSingleton replaces the cache and writes through, and resetSingleton empties
 * both. Instance methods are synchronized on the factory, so one name's state is handled by one
 * caller at a time.
 */
package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分开的流程状态存储：内存里一份，persistSingleton时存进SharedPreferences(JSON)
 */
public class StorageFactory {

    private static final String PREF_PREFIX = "lvrip_storage_";

    private static final String KEY_SINGLETON = "singleton";

    /**
     * Nothing removes entries, so a factory lives as long as the process.
     */
    private static final Map<String, StorageFactory> FACTORIES = new HashMap<>();

    private final String storageName;

    private AbsSingleton singleton;

    private StorageFactory(String storageName) {
        this.storageName = storageName;
    }

    public static synchronized StorageFactory getFactory(String storageName) {
        StorageFactory factory = FACTORIES.get(storageName);
        if (factory == null) {
            factory = new StorageFactory(storageName);
            FACTORIES.put(storageName, factory);
        }
        return factory;
    }

    /**
     * 当前的状态；内存里没有这个类的状态时读取保存的，没有保存的则新建
     */
    public synchronized <T extends AbsSingleton> T getSingleton(Context context, Class<T> cls) {
        // isInstance is false for null, so the first call always loads. A cached subclass also
        // satisfies a request for its superclass.
        if (!cls.isInstance(singleton)) {
            singleton = load(context, cls);
        }
        return cls.cast(singleton);
    }

    public synchronized void persistSingleton(Context context, AbsSingleton singleton) {
        this.singleton = singleton;
        try {
            // commit writes synchronously. If encoding throws, the cache already holds the new
            // object while the file keeps the old JSON.
            getPref(context).edit().putString(KEY_SINGLETON, JsonUtil.encode(singleton)).commit();
        } catch (Exception e) {
            LogUtil.e(StorageFactory.class, e.getMessage());
        }
    }

    /**
     * 清空状态(换下一个人)
     */
    public synchronized void resetSingleton(Context context) {
        singleton = null;
        getPref(context).edit().clear().commit();
    }

    private <T extends AbsSingleton> T load(Context context, Class<T> cls) {
        String json = getPref(context).getString(KEY_SINGLETON, null);
        if (json != null) {
            try {
                // Corrupt or mismatched JSON is logged and falls through to a new instance, which
                // needs an accessible no-argument constructor.
                return JsonUtil.decode(json, cls);
            } catch (Exception e) {
                LogUtil.e(StorageFactory.class, e.getMessage());
            }
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private SharedPreferences getPref(Context context) {
        // Uses the application context, so no Activity is held; the name rip gives the file
        // lvrip_storage_rip.
        return context.getApplicationContext().getSharedPreferences(PREF_PREFIX + storageName, Context.MODE_PRIVATE);
    }
}
