/*
 * Keeps a process-wide static stack of activities so they can be finished singly, by class, all at
 * once, or popped down to a given class, and so the app can exit. Both getInstance and addActivity
 * create the stack if it is missing. finishAllActivity and returnToActivity read the stack without
 * a null check, so an activity must have been added first.
 */
package com.yang.base.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * desc   : 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static volatile AppManager mAppManager;

    /**
     * Double-checked locking on the volatile field creates the instance and a fresh stack only
     * once.
     */
    public static AppManager getInstance() {
        if (mAppManager == null) {
            synchronized (AppManager.class) {
                if (mAppManager == null) {
                    mAppManager = new AppManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return mAppManager;
    }

    /**
     * 添加Activity到堆栈
     *
     * @param mActivity
     */
    public void addActivity(Activity mActivity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(mActivity);
    }

    /**
     * 移除并结束指定的Activity
     *
     * @param mActivity
     */
    public void finishActivity(Activity mActivity) {
        if (mActivity != null) {
            activityStack.remove(mActivity);
            mActivity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        try {
            for (Activity mActivity : activityStack) {
                if (mActivity.getClass().equals(cls)) {
                    finishActivity(mActivity);
                    // Returning after the first match finishes only one instance of the class. It
                    // also ensures the loop never continues over the stack it just changed.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有activity
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 返回到指定activity
     */
    public void returnToActivity(Class<?> cls) {
        // Each finishActivity call removes the top entry, so the loop ends when the top is of
        // class cls or the stack is empty. For example, the stack [A, B, C] with cls A finishes C,
        // then B.
        while (activityStack.size() != 0) {
            if (activityStack.peek().getClass() == cls) {
                return;
            } else {
                finishActivity(activityStack.peek());
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context mContext, Boolean isBackground) {
        try {
            finishAllActivity();
            ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.restartPackage(mContext.getPackageName());
        } catch (Exception e) {
        } finally {
            // This runs even when finishing or the service call throws, because those exceptions
            // are swallowed above.
            if (!isBackground) {
                System.exit(0);
            }
        }
    }

}
