package cn.brimetec.app.widget.swipebacklayout;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Swipe-to-go-back for activities: a drag from the left edge slides the screen away and finishes
 * the activity. Call onCreate in the activity's onCreate, set the page up through getCurrentPage,
 * and call onPostCreate from onPostCreate (that is when the window's content is wrapped).
 */
public class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();
    /** Pages in the order their activities were created, used to find the page underneath. */
    private static final List<SwipeBackPage> STACK = new ArrayList<>();

    public static void onCreate(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            removeGonePages();
            page = new SwipeBackPage(activity);
            PAGES.put(activity, page);
            STACK.add(page);
        }
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = getCurrentPage(activity);
        page.attach();
    }

    /**
     * The settings of this activity's page (created on first use).
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        onCreate(activity);
        return PAGES.get(activity);
    }

    /**
     * The live page created just before the given one, or null.
     */
    static SwipeBackPage getPrePage(SwipeBackPage page) {
        SwipeBackPage pre = null;
        removeGonePages();
        int index = STACK.indexOf(page);
        for (int i = index - 1; i >= 0; i--) {
            if (!STACK.get(i).isFinishing()) {
                pre = STACK.get(i);
                break;
            }
        }
        return pre;
    }

    private static void removeGonePages() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).isGone()) {
                STACK.remove(i);
            }
        }
    }
}
