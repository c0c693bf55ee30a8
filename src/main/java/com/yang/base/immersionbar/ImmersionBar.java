package com.yang.base.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * desc   : 沉浸式状态栏
 * init() makes the status bar transparent and lets the activity's content draw under it (a
 * StatusBarView in the layout keeps the toolbar below the bar), and colours the navigation bar
 * when one was given. Settings are collected by the chained calls and applied only by init().
 */
public class ImmersionBar {
    private Activity mActivity;
    private Window mWindow;
    /**
     * 0 leaves the navigation bar as the theme has it.
     */
    private int mNavigationBarColor = 0;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * 导航栏颜色
     *
     * @param navigationBarColor 颜色资源id
     */
    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    /**
     * 应用设置。Below API 19 the bars cannot be changed and nothing happens.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = mWindow.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mWindow.setStatusBarColor(Color.TRANSPARENT);
            if (mNavigationBarColor != 0) {
                mWindow.setNavigationBarColor(mNavigationBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 页面销毁时调用，释放对Activity的引用
     */
    public void destroy() {
        mActivity = null;
        mWindow = null;
    }
}
