package cn.brimetec.app.widget.swipebacklayout;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * One activity's swipe-back settings; the setters return the page so they can be chained.
 */
public class SwipeBackPage {

    private final WeakReference<Activity> activityRef;
    /** Weak, so the page list does not keep finished activities' views alive. */
    private WeakReference<SwipeBackLayout> layoutRef = new WeakReference<>(null);

    boolean enable = true;
    float edgePercent = 0.1f;
    float sensitivity = 1f;
    boolean relateEnable = false;
    int relateOffset = 500;

    SwipeBackPage(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Whether a swipe from the left edge may close this activity.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * How wide the touchable left edge is, as a share of the screen width.
     */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        this.edgePercent = percent;
        return this;
    }

    /**
     * How readily a drag starts and a fling closes the page (0 to 1, higher = more readily).
     */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        SwipeBackLayout layout = layoutRef.get();
        if (layout != null) {
            layout.updateSensitivity();
        }
        return this;
    }

    /**
     * Whether the page underneath moves along with the swipe.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.relateEnable = enable;
        return this;
    }

    /**
     * How far (px) to the left the page underneath starts when it moves along.
     */
    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.relateOffset = offset;
        return this;
    }

    Activity getActivity() {
        return activityRef.get();
    }

    boolean isGone() {
        Activity activity = activityRef.get();
        return activity == null || activity.isDestroyed();
    }

    boolean isFinishing() {
        Activity activity = activityRef.get();
        return activity == null || activity.isFinishing();
    }

    /**
     * Moves the window's content into a SwipeBackLayout (once).
     */
    void attach() {
        Activity activity = activityRef.get();
        if (activity == null || layoutRef.get() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        if (content.getBackground() == null) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            content.setBackgroundResource(a.getResourceId(0, 0));
            a.recycle();
        }
        decor.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(activity, this);
        layoutRef = new WeakReference<>(layout);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shifts this page's content sideways (used while the page above is being swiped away).
     */
    void setContentOffset(float x) {
        SwipeBackLayout layout = layoutRef.get();
        if (layout != null && layout.getChildCount() > 0) {
            layout.getChildAt(0).setTranslationX(x);
        }
    }
}
