/*
 * Checks the scheme router's goods and category links. Each row of a table is followed from the
 * main screen and must start the expected screen with one expected extra. A goods link with no id
 * is refused with a toast and starts nothing. A browsable view link from outside resolves to the
 * main screen, which passes it on to the course detail. Intents the main screen starts by itself
 * are drained first so they are not taken for a link's.
 */
package cn.brimetec.app.more;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoPridicateActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperListActivity;
import cn.brimetec.app.activity.banquet_helper.HDJRActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.global.GlobalShopListActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshIndexListActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.activity.ysj.YsjListActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The goods and category links of the scheme router beyond the account area's, each opening its screen with its extras. */
@RunWith(RobolectricTestRunner.class)
public class SchemeLinksTest {

    /**
     * This runs before each test, so both tests start against the server MoreRun prepares.
     */
    @Before
    public void setUp() {
        MoreRun.server();
    }

    @Test
    public void eachGoodsAndCategoryLinkOpensItsScreen() {
        AppRun.newUser();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> true);
        // This is set before any link is followed, so every route that reads this preference sees
        // "1".
        PreferencesUtil.put(main, "ismember", "1");
        // Each row holds a link, the expected screen, an extra key and its expected value; the row
        // with a null key checks only the screen. The module picks the screen and, for category
        // links, often the extra: module=feast gives flag "4" and module=cases gives flag "5".
        // Within one module the id can change the extra, as world 1365 and 1440 give two names. A
        // level=2 link can be checked by its level instead of its flag. An unknown goods module
        // falls back to the main screen with goodsId "1" still passed.
        Object[][] links = {
                {"brimetec://goods/base?module=program&id=6001&price=5", DownLoadMusicActivity.class, "price", "5"},
                {"brimetec://goods/base?module=prop&id=211", ToolFactoryShoppingDetailActivity.class, "goodsId", "211"},
                {"brimetec://goods/base?module=program&id=101", ToolFactoryShoppingDetailActivity.class, "goodsId", "101"},
                {"brimetec://goods/base?module=school&id=7601", ZhiBoDetailActivity.class, "goodsId", "7601"},
                {"brimetec://goods/base?module=live&id=7602", ZhiBoDetailActivity.class, "goodsId", "7602"},
                {"brimetec://goods/base?module=tools&id=7401", BanqueDetailActivity.class, "goodsId", "7401"},
                {"brimetec://goods/base?module=scene&id=7401", BanqueDetailActivity.class, "goodsId", "7401"},
                {"brimetec://goods/base?module=world&id=12", GlobalCommodityActivity.class, "goodsId", "12"},
                {"brimetec://goods/base?module=app&id=13", ProgramsCommodityActivity.class, "goodsId", "13"},
                {"brimetec://goods/base?module=video&id=301", YSJShopActivity.class, "goodsId", "301"},
                {"brimetec://goods/base?module=unknown&id=1", MainActivity.class, "goodsId", "1"},
                {"brimetec://category/list?module=music&id=1188&level=2", BanquetHelperListActivity.class, "flag", "2"},
                {"brimetec://category/list?module=wedding&id=1406", BanquetHelperListActivity.class, "flag", "6"},
                {"brimetec://category/list?module=feast&id=1405", BanquetHelperListActivity.class, "flag", "4"},
                {"brimetec://category/list?module=cases&id=1403", BanquetHelperListActivity.class, "flag", "5"},
                {"brimetec://category/list?module=images&id=1404", BanquetHelperListActivity.class, "flag", "3"},
                {"brimetec://category/list?module=scene&id=1453", BanquetHelperListActivity.class, "flag", "1"},
                {"brimetec://category/list?module=program&id=1186", BanquetHelperListActivity.class, "flag", "7"},
                {"brimetec://category/list?module=scene&id=1187&level=2", BanquetHelperListActivity.class, "level", "2"},
                {"brimetec://category/list?module=luckyday&id=1187", HDJRActivity.class, null, null},
                {"brimetec://category/list?module=world&id=1365", GlobalShopListActivity.class, "name", "进口红酒"},
                {"brimetec://category/list?module=world&id=1440", GlobalShopListActivity.class, "name", "宴会酒水"},
                {"brimetec://category/list?module=school&id=1432", ZhiBoPridicateActivity.class, "videoTitle", "录播课程"},
                {"brimetec://category/list?module=school&id=1433", ZhiBoPridicateActivity.class, "CategoryId", "1433"},
                {"brimetec://category/list?module=app&id=1418", ProgramsListActivity.class, "name", "定制建站"},
                {"brimetec://category/list?module=app&id=1419", ProgramsListActivity.class, "goodsId", "1"},
                {"brimetec://category/list?module=app&id=1420", ProgramsListActivity.class, "name", "彩妆"},
                {"brimetec://category/list?module=food&id=31&level=2", YshIndexListActivity.class, "id", "31"},
                {"brimetec://category/list?module=video&id=41&level=2", YsjListActivity.class, "level", "2"},
                {"brimetec://category/list?module=vipcard&id=1", MemberCardActivity.class, "id", "1"},
        };
        // AppRun.started is called until it returns null. Each call has to take an intent off for
        // the loop to end, and what it drops here is what setup started, so the table sees only
        // each link's own intent.
        while (AppRun.started() != null) {
            // what the main screen started by itself
        }
        AppRun.assertLinksOpen(main, links);
        // A goods link without its id is refused on the spot.
        YBHSchemeUtils.analyzeAction(main, "brimetec://goods/base?module=food");
        // The toast is read right after the call, so the refusal is raised on the spot.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // The refused link leaves no started intent behind.
        assertNull(AppRun.started());
    }

    @Test
    public void aLinkFromOutsideTheAppOpensMainAndTheLinksScreen() {
        AppRun.newUser();
        // The link is marked browsable like one opened from a web page, so it must match an intent
        // filter that declares that category.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brimetec://goods/base?module=live&id=7602"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is resolved through the manifest's intent filters. MATCH_DEFAULT_ONLY keeps
        // only activities whose filter also has the default category, which an implicit view
        // intent requires.
        ResolveInfo found = app().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class.getName(), found.activityInfo.name);
        // The intent is made explicit to the resolved component and started with the link still as
        // its data.
        AppRun.start(link.setClassName(found.activityInfo.packageName, found.activityInfo.name));
        // This is the intent the main screen started after reading the link.
        Intent next = AppRun.started();
        assertEquals(ZhiBoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id from the link's query arrives as the goodsId extra, the same as in the table's
        // live row.
        assertEquals("7602", next.getStringExtra("goodsId"));
    }
}
