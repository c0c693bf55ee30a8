/*
 * Process-wide singleton that keeps a list of activities with the most recently pushed one at the
 * front. pushActivity inserts at index 0 unless the activity is already listed, and popActivity
 * removes it by equality.
 */
package cn.brimetec.app.kefueaseui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服会话帮助类：记下当前在前台的页面（MainActivity 在 onResume 压入、onStop 移出）。
 */
public class DemoHelper {

    private static DemoHelper instance = null;

    /**
     * Front-most page first.
     */
    private final List<Activity> activityList = new ArrayList<>();

    private DemoHelper() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // A repeated push is ignored, so an activity already in the list keeps its place instead
        // of moving to the front.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }
}
