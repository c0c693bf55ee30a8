package cn.brimetec.app.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AcousticActivity;
import cn.brimetec.app.activity.BeanFeastActivity;
import cn.brimetec.app.activity.CardRechargeActivity;
import cn.brimetec.app.activity.CollectionActivity;
import cn.brimetec.app.activity.CouponActivity;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.InformDetailsActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.MyIndexActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.NewsFlashActivity;
import cn.brimetec.app.activity.URLActivity;
import cn.brimetec.app.activity.banquet_college.CollegeIndexActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoPridicateActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperIndexActivity;
import cn.brimetec.app.activity.banquet_helper.HDJRActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.global.GlobalIndexActivity;
import cn.brimetec.app.activity.global.GlobalShopListActivity;
import cn.brimetec.app.activity.index.IndexActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsIndexActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.type.TypeCarActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysh.YshIndexActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.YSJIndexActivity;
import cn.brimetec.app.kefueaseui.ui.ForwardWebViewActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.type;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Where codes and links lead: a scan from the home tab, brimetec:// links, a copied share password. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.newUser("secret1");
    }

    /** Scans the code from the home tab: the scanner screen gives it back to the tab. */
    private static void scan(Activity main, String code) {
        // The home tab's index_city_layout view opens the scanner for a result, and the request is
        // read back from the main screen's shadow.
        click(main, R.id.index_city_layout);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric records activity starts instead of performing them, so the scanner is
        // started by hand from the recorded request.
        Activity capture = AppRun.start(request.intent);
        type(capture, R.id.capture_edit, code);
        click(capture, R.id.capture_confirm);
        // After this, later checks see only what the scanned code itself opens.
        AppRun.started(); // the scanner's own start
        // The result code and data the scanner set are delivered to the main screen as the answer
        // to its original request.
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** The next screen opened, shown: checked to be of that class. */
    private static Intent opened(Class<?> screen) {
        // The screen a code opens can be started only after a server answer, so this polls until a
        // start is recorded.
        until(() -> AppRun.peekStarted() != null);
        Intent next = AppRun.peekStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The peeked intent is passed to AppRun.next() only after its class has checked out. It is
        // then returned so the caller can read its extras.
        AppRun.next();
        return next;
    }

    /** A share password that the seeded user made for a goods (share.pwdCreate, as the share dialog does). */
    private static String sharePassword() {
        // The stored token and id are saved and written back around the login. The post therefore
        // runs as the 13800000000 user, while the app afterwards still runs as setUp's user.
        String token = (String) PreferencesUtil.get(app(), "token", "");
        String id = (String) PreferencesUtil.get(app(), "id", "");
        AppRun.login("13800000000");
        // The password is read from data.pwd of the share.pwdCreate answer, for goods 101 in the
        // food module.
        String pwd = AppRun.post("share.pwdCreate", "goodsId", "101", "module", "food").optJSONObject("data").optString("pwd");
        PreferencesUtil.put(app(), "token", token);
        PreferencesUtil.put(app(), "id", id);
        return pwd;
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        Activity main = AppRun.launch();
        // This barcode resolves to goods id 211 and opens the detail screen with that id.
        scan(main, "6901234567892");
        assertEquals("211", opened(ToolFactoryShoppingDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void aScannedWebAddressOpensTheBrowserAndAScannedShareTextItsGoods() {
        String pwd = sharePassword();
        Activity main = AppRun.launch();
        // A web address opens the URL screen with the address unchanged. The share password,
        // scanned next, opens goods 101, the one it was made for.
        scan(main, "https://media.shop.example/attachment/page.html");
        assertEquals("https://media.shop.example/attachment/page.html", opened(URLActivity.class).getStringExtra("url"));
        scan(main, pwd);
        assertEquals("101", opened(YshDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void anEmptyScanAndAnUnknownBarcodeAreReported() {
        Activity main = AppRun.launch();
        // An empty code and a barcode with no matching goods each produce only a toast. The final
        // check shows that neither one started a screen.
        scan(main, "");
        toast("解析二维码失败");
        scan(main, "1234567");
        toast("未找到该商品");
        assertNull(AppRun.started());
    }

    @Test
    public void aBrimetecLinkOpensTheAppOnItsScreen() {
        // The link intent targets MainActivity, which opens the screen the link names. Here
        // member/order opens the order list at position "0".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brimetec://member/order"), app(), MainActivity.class);
        Activity main = AppRun.start(link);
        assertEquals("0", opened(MyOrderActivity.class).getStringExtra("position"));
    }

    @Test
    public void eachLinkActionOpensItsScreen() {
        Activity main = AppRun.start(new Intent(app(), MainActivity.class));
        // Each row holds a link, the screen class it must open, and an extra name with its value,
        // or nulls where no extra is named. For goods/base and category/list, the module parameter
        // chooses the screen. Four goods modules lead to four different screens, and three
        // category modules to three others.
        Object[][] links = {
                {"brimetec://home", IndexActivity.class, null, null},
                {"brimetec://msg", MessageActivity.class, "position", "0"},
                {"brimetec://msg/express", MessageActivity.class, "position", "1"},
                {"brimetec://msg/notice", MessageActivity.class, "position", "2"},
                {"brimetec://msg/discount", MessageActivity.class, "position", "3"},
                {"brimetec://msg/news", MessageActivity.class, "position", "4"},
                {"brimetec://cart", ShoppingCarActivity.class, null, null},
                {"brimetec://member", MyIndexActivity.class, null, null},
                {"brimetec://member/order", MyOrderActivity.class, "position", "0"},
                {"brimetec://member/favorite", CollectionActivity.class, "position", "0"},
                {"brimetec://member/follow", CollectionActivity.class, "position", "1"},
                {"brimetec://member/history", CollectionActivity.class, "position", "2"},
                {"brimetec://member/coupon", CouponActivity.class, null, null},
                {"brimetec://sgd", AcousticActivity.class, null, null},
                {"brimetec://vipcard", MemberCardActivity.class, null, null},
                {"brimetec://video", YSJIndexActivity.class, null, null},
                {"brimetec://prop", ToolFactoryActivity.class, null, null},
                {"brimetec://food", YshIndexActivity.class, null, null},
                {"brimetec://world", GlobalIndexActivity.class, null, null},
                {"brimetec://article/detail?id=1&cateid=1", InformDetailsActivity.class, "article_id", "1"},
                {"brimetec://article", NewsFlashActivity.class, "position", "0"},
                {"brimetec://webview/webview?url=https://media.shop.example/a.html", ForwardWebViewActivity.class, "url",
                        "https://media.shop.example/a.html"},
                {"brimetec://beans", BeanFeastActivity.class, null, null},
                {"brimetec://pay", CardRechargeActivity.class, null, null},
                {"brimetec://tools", BanquetHelperIndexActivity.class, null, null},
                {"brimetec://app", ProgramsIndexActivity.class, null, null},
                {"brimetec://school", CollegeIndexActivity.class, null, null},
                {"brimetec://goods/base?module=food&id=101&shareUserId=1", YshDetailActivity.class, "shareUserId", "1"},
                {"brimetec://goods/base?module=video&id=301", GetVipActivity.class, null, null},
                {"brimetec://goods/base?module=music&id=7&price=3", DownLoadMusicActivity.class, "price", "3"},
                {"brimetec://goods/base?module=luckyday&id=1", HDJRActivity.class, null, null},
                {"brimetec://category/list?module=prop&id=21&level=3", ToolFactoryListActivity.class, "id", "21"},
                {"brimetec://category/list?module=world&id=1201", GlobalShopListActivity.class, "name", "进口冻品"},
                {"brimetec://category/list?module=school&id=1183", ZhiBoPridicateActivity.class, null, null},
                {"brimetec://category/brand", TypeCarActivity.class, null, null},
        };
        AppRun.assertLinksOpen(main, links);
        // a category link without its id is refused on the spot
        YBHSchemeUtils.analyzeAction(main, "brimetec://category/list?module=prop");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // No screen is started for the refused link.
        assertNull(AppRun.started());
        // a web page off the app's own site is not opened in its web view
        YBHSchemeUtils.analyzeAction(main, "brimetec://webview/webview?url=https://other.example/shop.example");
        assertNull(AppRun.started());
    }

    @Test
    public void aSharePasswordOnTheClipboardOpensTheSharedGoodsAtStart() {
        String pwd = sharePassword();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The password is placed on the clipboard as plain text before launch. At start the app
        // opens goods 101 credited to shareUserId "1" and empties the clipboard, as the last check
        // shows.
        clipboard.setPrimaryClip(ClipData.newPlainText("pwd", pwd));

        Activity main = AppRun.launch();
        Intent goods = opened(YshDetailActivity.class);
        assertEquals("101", goods.getStringExtra("goodsId"));
        assertEquals("1", goods.getStringExtra("shareUserId"));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
