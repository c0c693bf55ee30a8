/* Stand-in for the unserved SwipeBackHelper library (com.jude.swipbackhelper): only the members this app calls. */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps one SwipeBackPage per living Activity, in the order they were created. An Activity calls
 * onCreate, onPostCreate and onDestroy from its own lifecycle methods of the same names.
 */
public class SwipeBackHelper {
    private static final Stack<SwipeBackPage> sPageStack = new Stack<SwipeBackPage>();

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : sPageStack) {
            if (page.mActivity == activity) {
                return page;
            }
        }
        return null;
    }

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) {
            sPageStack.push(new SwipeBackPage(activity));
        }
    }

    /**
     * Wraps the activity's content (set by now) so it can be swiped.
     */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).onPostCreate();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            sPageStack.remove(page);
        }
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate(activity) was not called for " + activity);
        }
        return page;
    }

    /**
     * The page created just before this one, or null.
     */
    static SwipeBackPage getPrePage(SwipeBackPage page) {
        int index = sPageStack.indexOf(page);
        return index > 0 ? sPageStack.get(index - 1) : null;
    }
}
