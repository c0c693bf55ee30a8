/*
 * Reads this app's versionName from the package manager, returning an empty string when the
 * package lookup fails.
 */
package com.yang.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * desc   : 版本信息
 */
public class VersionUtil {

    /**
     * 获取当前应用的版本名称（versionName），取不到时返回空字符串
     */
    public static String getVersion(Context context) {
        // Flags 0 asks for the basic package info, which already includes versionName.
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
