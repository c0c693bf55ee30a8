/*
 * Stores and reads string, int and boolean values, and removes keys, in the private
 * SharedPreferences file named by SHARED_NAME; the overload used depends on the Java type of the
 * value or default.
 */
package cn.brimetec.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class YBHPreference {

    /**
     * File name shared by every method here; changing it leaves values already written
     * unreachable.
     */
    public static final String SHARED_NAME = "sharedName";


    //键值对的操作
    public static void setPref(Context context,String key, String mydata) {
        SharedPreferences mPrefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // commit() writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.putString(key, mydata).commit();
    }

    public static void setPref(Context context, String key, int mydata) {
        SharedPreferences mPrefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key, mydata).commit();
    }

    @SuppressLint("WrongConstant")
    public static int getPref(Context context, String key, int defRet) {
        // Any exception returns defRet: after setPref(ctx, "n", "5"), getPref(ctx, "n", 0) hits a
        // ClassCastException and yields 0.
        int myResult = defRet;
        try {
            SharedPreferences mPrefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
            myResult = mPrefs.getInt(key, defRet);
        } catch (Exception e) {
        }
        return myResult;
    }

    @SuppressLint("WrongConstant")
    public static String getPref(Context context, String key, String defRet) {
        String myResult = defRet;
        try {
            SharedPreferences mPrefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
            // Same fallback to defRet as the int getter, but this overload prints the stack trace.
            myResult = mPrefs.getString(key, defRet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myResult;
    }

    //键值对的操作
    public static void setPref(Context context, String key, boolean mydata) {
        SharedPreferences mPrefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(key, mydata).commit();
    }

    @SuppressLint("WrongConstant")
    public static boolean getPref(Context context, String key, boolean defRet) {
        // A key that is missing or stored as another type yields defRet, with no trace printed.
        boolean myResult = defRet;
        try {
            SharedPreferences mPrefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
            myResult = mPrefs.getBoolean(key, defRet);
        } catch (Exception e) {
        }
        return myResult;
    }

    /**
     * Removing a missing key changes nothing; LoginOutUtils uses this to clear realNameAuth and
     * isSetPwd.
     */
    public static void removePref(Context mContext, String key) {
        SharedPreferences prf = mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prf.edit();
        edt.remove(key).commit();
    }


}
