/*
 * Stores and reads values in the private SharedPreferences file share_data. put picks the typed
 * setter by the runtime type of the value, and get picks the typed getter by the runtime type of
 * the default. Anything that is not a Boolean, Integer, Long or Float is stored as its
 * String.valueOf text, and get falls back to getString for any other default. Writes use commit,
 * so put and remove block until the change is written.
 */
package cn.brimetec.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储（登录信息 token、id、userphone、pass、ismember、avatar，引导页状态，更新信息）。
 * 值的类型由传入的值决定，get 按默认值的类型读取。
 */
public class PreferencesUtil {

    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Doubles and other objects become text, so 2.5d is stored as "2.5" and must be read
            // back with a String default.
            editor.putString(key, String.valueOf(object));
        }
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type must match how the key was stored; a key put as an Integer but read
        // with a String default makes getString throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default reaches this line and is passed on as a null String.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
