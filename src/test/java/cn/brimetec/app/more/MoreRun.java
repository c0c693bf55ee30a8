package cn.brimetec.app.more;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.LiveTelecastActivity;
import shopserver.More;

import static cn.brimetec.app.AppRun.until;

/** Helpers of this package's tests beyond the shared ones of AppRun: the stand-in's state, the live room. */
final class MoreRun {

    private MoreRun() {
    }

    /** The stand-in for this package's tests (AppRun opens ButterKnife's click gate). */
    static void server() {
        AppRun.server();
    }

    static More more() {
        return More.of(AppRun.server());
    }

    /** The live course 7602's room, entered from its detail page (opened by its link). */
    static ActivityController<LiveTelecastActivity> liveRoom() {
        final Activity detail = AppRun.open("brimetec://goods/base?module=live&id=7602");
        until(() -> "立即观看".equals(((TextView) detail.findViewById(R.id.pintuan_tv)).getText().toString()));
        AppRun.click(detail, R.id.pintuan_layout);
        final ActivityController<LiveTelecastActivity> room =
                Robolectric.buildActivity(LiveTelecastActivity.class, AppRun.started()).setup();
        until(() -> "李老师".equals(((TextView) room.get().findViewById(R.id.speaker_name_tv)).getText().toString()));
        return room;
    }
}
