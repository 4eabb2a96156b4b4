// Stand-in for toolsfinal's AppCacheUtils: a small key-value cache kept in SharedPreferences.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.content.SharedPreferences;

public class AppCacheUtils {

    private final SharedPreferences prefs;

    private AppCacheUtils(Context context) {
        prefs = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static AppCacheUtils getInstance(Context context) {
        return new AppCacheUtils(context);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
