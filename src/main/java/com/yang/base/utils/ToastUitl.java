/*
 * Shows a message briefly as a Toast through one static helper, using the caller's context.
 */
package com.yang.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * desc   : Toast工具类
 */
public class ToastUitl {

    /**
     * 短时间显示Toast
     */
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
