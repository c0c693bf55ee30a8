/*
 * Drives the profile screen opened from the Mine tab through the AppRun helpers under Robolectric,
 * and checks both what the screen shows and what the server returns for the user afterwards. Each
 * test makes a new user and opens the screen with open(), which waits until the nickname has
 * loaded. It then edits fields through dialogs, wheels and faked activity results, and saves with
 * the title's right-hand button. Saved values are read back with the member.info.myInformation
 * call and the user's token. setUp calls AppRun.server() before every test.
 */
package cn.brimetec.app.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.UserInformActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile, edited from the Mine tab and saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Opens the Mine tab, taps the user-info row and returns the activity that tap started. The
     * wait for a non-empty nickname means a test's edits are made after the loaded values are in
     * place.
     */
    private static UserInformActivity open() throws Exception {
        MainActivity main = AppRun.main(R.id.main_my_linear);
        AppRun.click(main, R.id.my_user_inform);
        UserInformActivity screen = (UserInformActivity) AppRun.follow(main);
        until(() -> ((TextView) screen.findViewById(R.id.personal_details_nickname)).getText().length() > 0);
        return screen;
    }

    /**
     * Taps the first view under root whose text matches. When nothing matches, found.get(0) throws
     * IndexOutOfBoundsException, so the test fails with that exception rather than an assertion
     * message.
     */
    private static void click(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
    }

    /** A tap on the wheel two rows below its middle turns it by two. */
    private static void turnTwo(WheelView wheel) throws Exception {
        // itemHeight is a private field of WheelView, so it is read by reflection. With a wheel
        // 300 px high and rows of 40 px, y = 150 + 2 * 40 = 230.
        java.lang.reflect.Field row = WheelView.class.getDeclaredField("itemHeight");
        row.setAccessible(true);
        // Both events share one down time, and the up comes 50 ms later at the same point, so the
        // pair reads as a short tap at x = 10.
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f + 2 * row.getInt(wheel);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Looked up fresh on each call, so callers always search the dialog opened by the latest
     * click.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void profileIsEditedWithACroppedGalleryPictureAndShownAgainAfterSaving() throws Exception {
        // The token is kept so the saved profile can be read back from the server at the end.
        String token = AppRun.newUser().optString("token");
        UserInformActivity screen = open();

        // Avatar: gallery, then the crop screen, which writes its picture where it was told.
        AppRun.click(screen, R.id.personal_head_liner);
        // Chooses the gallery entry of the avatar dialog. The next activity started for a result
        // must be a pick intent.
        click(dialog(), "从相册中选择");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The faked pick result carries a media content URI, and the screen is expected to answer
        // it by starting the crop activity.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(360, crop.getIntExtra("outputX", 0));
        // The crop intent names its output file. No crop activity actually runs, so the test
        // writes a 360 x 360 JPEG there itself and then reports success. The final byte comparison
        // shows that this file is what gets uploaded.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        FileOutputStream out = new FileOutputStream(cropped);
        Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ((EditText) screen.findViewById(R.id.personal_details_nickname)).setText("小宴");
        // Chooses 女 in the sex dialog and commits. This is later shown as 女 on screen and stored
        // on the server as gender "0".
        AppRun.click(screen, R.id.personal_details_sex_liner);
        ((RadioButton) dialog().findViewById(R.id.personal_sex_nv)).performClick();
        dialog().findViewById(R.id.personal_sex_commit).performClick();

        // Turning the first address wheel by two rows and confirming must leave the wheels on the
        // address that is asserted after saving.
        AppRun.click(screen, R.id.personal_details_address_liner);
        turnTwo((WheelView) dialog().findViewById(R.id.selector_1));
        dialog().findViewById(R.id.tv_confirm).performClick();

        // The wheels are taken as year, month and day in view-tree order. If the year list starts
        // at 1900, index 90 is 1990; index 4 is May and index 2 is day 3, which gives 1990-5-3.
        AppRun.click(screen, R.id.personal_details_time_liner);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new java.util.ArrayList<View>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        ((WheelView) wheels.get(0)).setCurrentItem(1990 - 1900);
        ((WheelView) wheels.get(1)).setCurrentItem(4);
        ((WheelView) wheels.get(2)).setCurrentItem(2);
        // The picker's confirm button is found by the platform's own OK string.
        click(picker.getWindow().getDecorView(), screen.getString(android.R.string.ok));

        // Saves, then waits until the birthday row reads 1990-5-3 before the toast and the fields
        // are checked.
        screen.findViewById(R.id.common_right_tv).performClick();
        until(() -> "1990-5-3".equals(AppRun.text(screen, R.id.personal_details_time)));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());

        assertEquals("小宴", ((TextView) screen.findViewById(R.id.personal_details_nickname)).getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.personal_details_sex)).getText().toString());
        assertEquals("浙江省-杭州市-上城区", ((TextView) screen.findViewById(R.id.personal_details_address)).getText().toString());
        assertEquals("1990-5-3", ((TextView) screen.findViewById(R.id.personal_details_time)).getText().toString());
        // Reads the profile back with the user's token. Gender "0" and area 上城区 match the choices
        // made above.
        JSONObject held = AppRun.call(token, "member.info.myInformation").getJSONObject("data").getJSONObject("userInfo");
        assertEquals("0", held.getString("gender"));
        assertEquals("上城区", held.getString("area"));
        // The first file in the revoeye folder must equal, byte for byte, what the server serves
        // at the avatar URL's path. If that folder is empty or missing, indexing the file list
        // fails the test.
        File saved = new File(Environment.getExternalStorageDirectory() + "/revoeye/").listFiles()[0];
        assertArrayEquals(Files.readAllBytes(saved.toPath()),
                AppRun.server().served(URI.create(held.getString("avatar")).getPath()));
    }

    /**
     * Walks the tree depth first with children in index order, so wheels come back in layout
     * order. The children of a WheelView are never searched.
     */
    private static void collectWheels(View v, List<View> into) {
        if (v instanceof WheelView) {
            into.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    @Test
    public void aPlainSaveKeepsTheSexAndAnEmptyNicknameIsRefused() throws Exception {
        String token = AppRun.newUser().optString("token");
        // Sets the profile on the server before the screen opens, so the screen starts with 男 from
        // sex "1" and shows the "--" birthday placeholder.
        AppRun.call(token, "member.info.submit", "nickname", "老王", "sex", "1", "avatar", "", "residence", "--",
                "birthday", "--");
        UserInformActivity screen = open();
        assertEquals("男", ((TextView) screen.findViewById(R.id.personal_details_sex)).getText().toString());
        assertEquals("--", ((TextView) screen.findViewById(R.id.personal_details_time)).getText().toString());

        ((EditText) screen.findViewById(R.id.personal_details_nickname)).setText("老李");
        // Saves with only the nickname changed. The held gender stays "1", so a save that never
        // opens the sex dialog keeps the loaded sex.
        screen.findViewById(R.id.common_right_tv).performClick();
        until(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject held = AppRun.call(token, "member.info.myInformation").getJSONObject("data").getJSONObject("userInfo");
        assertEquals("1", held.getString("gender"));
        assertEquals("老李", held.getString("nickname"));

        ((EditText) screen.findViewById(R.id.personal_details_nickname)).setText("");
        // An empty nickname is refused with a toast. No server read follows this save.
        screen.findViewById(R.id.common_right_tv).performClick();
        until(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCameraShotOpensOneCropScreen() throws Exception {
        AppRun.newUser();
        UserInformActivity screen = open();
        AppRun.click(screen, R.id.personal_head_liner);
        // Chooses the camera entry, and the activity started for a result must be an image-capture
        // intent.
        click(dialog(), "拍照");
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        int crops = 0;
        // Drains the queue of started activities after the empty camera result and counts crop
        // intents. Exactly one must be found.
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
            crops += "com.android.camera.action.CROP".equals(i.getAction()) ? 1 : 0;
        }
        assertEquals(1, crops);
    }
}
