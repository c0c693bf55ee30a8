/*
 * Drives the app's start from the launcher and checks which screen it lands on, depending on two
 * stored preferences. With nothing stored, the first screen is the guide. Its four-page pager ends
 * in a button that leads to login and stores Welcome_State as true. With Welcome_State true and an
 * id stored, the start lands on the main screen instead, and each of its five tab areas moves the
 * main pager to that tab's index. Each test relies on setUp having called AppRun.server() first.
 */
package cn.brimetec.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.app.activity.GuideActivity;
import cn.brimetec.app.activity.LoginActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import static cn.brimetec.app.AppRun.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start chain from the launcher, as the app runs it against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void firstRunGoesThroughTheFourPageGuideToLogin() throws Exception {
        Activity guide = AppRun.launch();
        assertTrue(guide instanceof GuideActivity);
        // The landing screen's class and visible texts are printed, and a screenshot is written
        // under the build directory, so each run leaves a record of what was shown.
        System.out.println("Landing screen: " + guide.getClass().getName() + " " + AppRun.visibleTexts(guide));
        AppRun.screenshot(guide, AppRun.buildDir() + "/landing.png");

        ViewPager pager = (ViewPager) guide.findViewById(R.id.mViewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages, and the button is clicked from there.
        pager.setCurrentItem(3);
        guide.findViewById(R.id.mButton).performClick();

        assertTrue(follow(guide) instanceof LoginActivity);
        assertEquals(true, PreferencesUtil.get(guide, "Welcome_State", false));
    }

    @Test
    public void storedUserGoesToMainWhoseFiveTabsSwitch() {
        // A bare Activity is built only to serve as a Context for writing preferences before the
        // app is launched.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtil.put(context, "Welcome_State", true);
        PreferencesUtil.put(context, "id", "1");

        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_Pager);
        int[] tabs = {R.id.main_index_linear, R.id.main_type_linear, R.id.main_news_linear, R.id.main_shop_linear,
                R.id.main_my_linear};
        // Clicking from the last tab down means every click after the first asks for a page other
        // than the one the previous click chose. Each assertion therefore shows that the click
        // itself moved the pager.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppRun.click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
