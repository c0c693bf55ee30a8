/*
 * Holds global app state: the application context and the screen size in pixels, both filled in by
 * onCreate. It also holds the default header and footer creators given to SmartRefreshLayout.
 * These creators are registered in a static initializer, so they exist as soon as this class
 * loads, before any refresh layout is built. screenWidth, screenHeight and getAppContext return 0,
 * 0 and null until onCreate runs.
 */
package com.yang.base.base;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yang.base.R;

/**
 * desc   : 全局变量管理
 */
public class BaseApplication extends Application {

    public static int screenWidth, screenHeight;

    static {
        /**
         * 1.设置Header背景色,和Footer背景色
         * 2.设置全局的Header构建器
         * 3.设置全局的Footer构建器
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context mContext, RefreshLayout layout) {
                // These two calls change the layout being built, not only its header. Every layout
                // that takes the default header gets these colors and can load more even when its
                // content does not fill the screen.
                layout.setPrimaryColorsId(R.color.gray2, R.color.gray);
                layout.setEnableLoadmoreWhenContentNotFull(true);
                return new ClassicsHeader(mContext).setSpinnerStyle(SpinnerStyle.Translate)
                        .setDrawableArrowSize(18)// 箭头图片的大小。
                        .setDrawableMarginRight(16)// 箭头右边距。
                        .setDrawableProgressSize(18)// 动画图片的大小。
                        .setEnableLastTime(false)// 是否显示最后一次刷新时间。
                        .setFinishDuration(500)// 完成动画的时长，单位毫秒,用于延迟结束动画。
                        .setTextSizeTitle(16)// 主标题文字大小。
                        // 头部背景色。
                        .setPrimaryColor(ContextCompat.getColor(mContext, R.color.white))
                        .setAccentColor(ContextCompat.getColor(mContext, R.color.gray));// 文字和 箭头颜色
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {

            @Override
            public RefreshFooter createRefreshFooter(Context mContext, RefreshLayout layout) {
                // The footer repeats the header's sizes, timing and colors but does not touch the
                // layout itself.
                return new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate)
                        .setDrawableArrowSize(18)// 箭头图片的大小。
                        .setDrawableMarginRight(16)// 箭头右边距。
                        .setDrawableProgressSize(18)// 动画图片的大小。
                        .setFinishDuration(500)// 完成动画的时长，单位毫秒,用于延迟结束动画。
                        .setTextSizeTitle(16)// 主标题文字大小。
                        // 底部背景色。
                        .setPrimaryColor(ContextCompat.getColor(mContext, R.color.white))
                        .setAccentColor(ContextCompat.getColor(mContext, R.color.gray));// 文字和 箭头颜色

            }
        });
    }

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before getScreenSize, which reads the context through getAppContext.
        appContext = this;
        // 获取屏幕大小
        getScreenSize();
    }

    public static Context getAppContext() {
        return appContext;
    }

    // 获取屏幕大小
    private void getScreenSize() {
        DisplayMetrics dm = getAppContext().getResources().getDisplayMetrics();
        // Pixel sizes come from the display metrics; BaseActivityRefresh uses screenWidth for its
        // swipe-back offset.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
