/*
 * Drives LoadingDialog's static show and dismiss calls against a Robolectric activity and reads
 * the shown dialog back through ShadowDialog. The tests check the text from its layout, closing on
 * dismiss, and that a second show while one is up keeps the first message. tearDown dismisses
 * after each test, which closes the dialog the second test leaves showing.
 */
package com.yang.base.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.yang.base.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own activity, created
     * through resumed by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        LoadingDialog.dismissLoadingDialog();
    }

    private static String shownText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the calling test if the latest dialog is not on screen, so the text is only read
        // from a showing dialog.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_loading_tv)).getText().toString();
    }

    @Test
    public void showsTheLoadingTextFromItsLayoutAndDismisses() {
        LoadingDialog.showLoadingDialog(activity);
        assertEquals(activity.getString(R.string.loading), shownText());

        LoadingDialog.dismissLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void keepsTheFirstMessageWhileShowing() {
        LoadingDialog.showLoadingDialog(activity, "first");
        // If this call replaced the text or opened a new dialog, the latest dialog would read
        // "second" and the assertion would fail.
        LoadingDialog.showLoadingDialog(activity, "second");
        assertEquals("first", shownText());
    }
}
