package cn.brimetec.app.mine;

import org.robolectric.android.controller.ActivityController;

import static cn.brimetec.app.AppRun.until;

/** Steps of the Mine tests beyond the shared ones of AppRun. */
final class MineRun {

    private MineRun() {
    }

    /** Comes back to the screen, as after the one above it closed. */
    static void back(ActivityController<?> c) {
        c.pause().resume();
        until(() -> true);
    }
}
