/*
 * Drives the share button of a live room against the server that MoreRun.server() starts before
 * each test. The share dialog's text is awaited, copied through its copy button, and checked on
 * the system clipboard and in the toast. The code inside it is then sent back through
 * MoreRun.more().share to see which course and user it resolves to.
 */
package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;

/** Sharing a course from its live room -- the share password made by the stand-in, put on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    @Test
    public void theShareDialogPutsTheCoursesPasswordOnTheClipboard() {
        String me = AppRun.newUser().optString("userId");
        Activity live = MoreRun.liveRoom().get();
        AppRun.click(live, R.id.zhibo_title_right);
        final Dialog share = ShadowDialog.getLatestDialog();
        final TextView text = (TextView) share.findViewById(R.id.invitation_dialog_text);
        // The dialog's text is filled in only after a reply, so the test waits for it before
        // reading the password.
        until(() -> text.getText().length() > 0);
        String pwd = text.getText().toString();

        share.findViewById(R.id.invitation_dialog_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) live.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pwd, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("口令已复制，快去粘贴给好友吧", ShadowToast.getTextOfLatestToast());
        // Copying is expected to dismiss the dialog as well.
        until(() -> !share.isShowing());

        // What stands between the two ￥ marks finds the course again, as shared by this user.
        Map<String, Object> made = MoreRun.more().share(pwd.substring(pwd.indexOf('￥') + 1, pwd.lastIndexOf('￥')));
        // The code is the text strictly between the first and the last ￥. For "x￥AB12￥y", indexOf
        // + 1 and lastIndexOf cut out "AB12".
        assertEquals("brimetec://goods/base?module=live&id=7602", made.get("scheme"));
        assertEquals(me, made.get("userId"));
    }
}
