/*
 * Opens the news screen from the first item of the home tab's marquee and checks its category
 * tabs, their article lists and an article's detail page. tab() selects a tab and waits until that
 * tab's fragment list has rows, so it suits only categories expected to hold articles. The detail
 * page's RecyclerView lists related articles, and clicking one switches the same screen to that
 * article.
 */
package cn.brimetec.app.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.InformDetailsActivity;
import cn.brimetec.app.activity.NewsFlashActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banquet news -- a category a tab, its articles, an article with its related ones. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static ListView tab(NewsFlashActivity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.news_flash_tab)).getTabAt(i).select();
        // The always-true until gives one pass after the selection before the fragment's view is
        // read.
        until(() -> true);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.news_flash_pager);
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.flash_list);
        until(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void eachCategoryListsItsArticlesAndAnArticleShowsWithItsRelatedOnes() throws Exception {
        AppRun.newUser();
        MainActivity main = AppRun.main(R.id.main_index_linear);
        ViewGroup marquee = (ViewGroup) main.findViewById(R.id.shopping_mar_text);
        // The marquee fills in after loading; its first child opens the news screen.
        until(() -> marquee.getChildCount() > 0);
        marquee.getChildAt(0).performClick();
        NewsFlashActivity screen = (NewsFlashActivity) AppRun.next();
        // Tabs come from the categories, two in all, and the second must be the industry one.
        until(() -> ((TabLayout) screen.findViewById(R.id.news_flash_tab)).getTabCount() == 2);
        assertEquals("行业动态", ((TabLayout) screen.findViewById(R.id.news_flash_tab)).getTabAt(1).getText());

        ListView industry = tab(screen, 1);
        assertEquals(1, industry.getAdapter().getCount());
        // get(0) is the row's first text, the title.
        assertEquals("宴会酒店行业展会开幕", AppRun.row(industry, 0).get(0));
        ListView weddings = tab(screen, 0);
        assertEquals(2, weddings.getAdapter().getCount());
        // Tab 0 is read after tab 1, so its list is looked up anew through the pager rather than
        // reused.
        assertEquals("[婚宴菜单怎么选, 冷热搭配与桌数预算, 2024-03-20, 85阅读]", AppRun.row(weddings, 0).toString());

        AppRun.tap(weddings, 1);
        InformDetailsActivity article = (InformDetailsActivity) AppRun.next();
        // The category id is passed on the intent, here 1 for the first tab's article.
        assertEquals("1", article.getIntent().getStringExtra("category_id"));
        RecyclerView page = (RecyclerView) article.findViewById(R.id.inform_deta_recycl);
        // The adapter is null until the article loads, so it is checked first; the page list then
        // has two children.
        until(() -> page.getAdapter() != null && page.getChildCount() == 2);
        assertEquals("春季婚宴流行趋势", AppRun.text(article, R.id.inform_webview_title));
        assertEquals("121阅读", AppRun.text(article, R.id.inform_webview_readnum));
        // The article body reaches the WebView through loadDataWithBaseURL, so the check is made
        // on the data last loaded.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.inform_webview)).getLastLoadDataWithBaseURL().data
                .contains("花艺、灯光"));

        // Child 1 is a related article. The same screen switches to it, and its read count of 86
        // is one more than the list row showed for that title.
        page.getChildAt(1).performClick();
        until(() -> "婚宴菜单怎么选".equals(AppRun.text(article, R.id.inform_webview_title)));
        assertEquals("86阅读", AppRun.text(article, R.id.inform_webview_readnum));
    }
}
