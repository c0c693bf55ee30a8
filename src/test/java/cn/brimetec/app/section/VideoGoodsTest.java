/*
 * Robolectric tests for the ysj video goods page, YSJShopActivity. Buy now opens a DialogFragment
 * form, found by its empty tag. The form's RecyclerView rows are fields: row 0 takes the name, and
 * the picture rows take results from the image picker. picture writes small files into the cache
 * directory to serve as those results. Confirming starts OrderLjgmActivity, and its diyformdata
 * extra carries the name and the uploaded picture URLs. One test follows the order through to the
 * server and OrderLjfkActivity. The others cover the membership refusal, keeping each row's
 * pictures separate, an empty form, and the share code. Member tests set up a member with
 * Grants.member and login; the others use a fresh user.
 */
package cn.brimetec.app.section;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.ysj.MyVideoPlayer;
import cn.brimetec.app.activity.ysj.OrderLjfkActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.activity.ysj.YsjListActivity;
import shopserver.Orders;

import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ysj video goods: the player, the custom form with its pictures, and the order it makes (OrderLjfkActivity). */
@RunWith(RobolectricTestRunner.class)
public class VideoGoodsTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static Uri picture(String name) throws Exception {
        // The file goes in the app's cache directory, so the page can open the Uri made from it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        // Eight bytes: the PNG signature start, three filler bytes and the name's length. Files
        // with names of different lengths therefore differ, and an uploaded copy can be checked by
        // size.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) name.length()});
        out.close();
        return Uri.fromFile(f);
    }

    /** The ysj list's goods i, opened through the list (the membership check first). */
    private static YSJShopActivity video(int i) throws Exception {
        Activity list = AppRun.open("brimetec://category/list?module=video&id=1191&level=2");
        assertTrue(list instanceof YsjListActivity);
        // The list's page is a fragment, so the test waits until the first one exists and has a
        // view.
        until(() -> ((YsjListActivity) list).getSupportFragmentManager().getFragments().size() > 0
                && ((YsjListActivity) list).getSupportFragmentManager().getFragments().get(0).getView() != null);
        View all = ((YsjListActivity) list).getSupportFragmentManager().getFragments().get(0).getView();
        AdapterView<?> videos = (AdapterView<?>) all.findViewById(R.id.ysj_list_content_view);
        // The list should hold three videos, indexed 0 to 2 by the callers.
        until(() -> videos.getAdapter().getCount() == 3);
        // Just over 0.8 s, the same gap the ysj home test keeps between taps.
        Thread.sleep(850);
        videos.performItemClick(videos.getAdapter().getView(i, null, videos), i, i);
        // The shop page starts after the click is handled, so the test waits for the intent before
        // follow opens it.
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        return (YSJShopActivity) AppRun.follow(list);
    }

    /** Buy now on the ysj page: the form (of that many fields) gets its name and, unless -1, a picture in that field; confirmed. */
    private static void buyNow(YSJShopActivity shop, int count, int pictureField) throws Exception {
        shop.findViewById(R.id.ysj_shop_ljgm).performClick();
        // The form is shown under the tag "" and looked up by that tag.
        until(() -> shop.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment form = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView fields = form.getDialog().findViewById(R.id.specs_rv);
        // The row count tells the form has loaded its fields; the caller passes the count it
        // expects.
        until(() -> fields.getChildCount() == count);
        ((EditText) fields.getChildAt(0).findViewById(R.id.edit_specs_input_text)).setText("张三李四");
        // -1 skips the picture, for forms where only the name is filled.
        if (pictureField >= 0) {
            fields.getChildAt(pictureField).findViewById(R.id.specs_item_image_picker).performClick();
            Intent pick = shadowOf(shop).getNextStartedActivityForResult().intent;
            // The picker intent also shows as the next started activity, so it is checked there
            // too.
            assertEquals(pick, shadowOf(shop).getNextStartedActivity());
            // A single picture comes back as the result's data Uri.
            shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("logo.png")));
            // Lets the main looper handle the result before confirm is pressed.
            until(() -> true);
        }
        form.getDialog().findViewById(R.id.addcars_dialog_qd).performClick();
    }

    @Test
    public void buyNowOnAVideoGoodsWithoutTheMemberFieldOpensTheOrderScreen() throws Exception {
        AppRun.newUser();
        YSJShopActivity shop = (YSJShopActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                YSJShopActivity.class).putExtra("goodsId", "301"));
        until(() -> text(shop, R.id.ysj_shop_label).equals("婚礼开场视频定制"));
        // Three fields, with the picture put in field 2.
        buyNow(shop, 3, 2);
        until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        OrderLjgmActivity order = (OrderLjgmActivity) AppRun.start(shadowOf(shop).getNextStartedActivity());
        // The order screen shows the goods price once its own reply arrives.
        until(() -> "￥299.00".equals(text(order, R.id.member_money)));
    }

    @Test
    public void aNonMemberCannotPutAMemberOnlyVideoIntoTheCartToBuyIt() throws Exception {
        AppRun.newUser();
        // the page itself is refused to him: it stays empty
        YSJShopActivity shop = (YSJShopActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                YSJShopActivity.class).putExtra("goodsId", "7501"));
        // Goods 7501 is member-only; the test waits for the loading dialog to close before trying
        // to buy.
        until(() -> AppRun.dialogWith(R.id.dialog_loading_tv) == null);
        // Even with the form filled and confirmed, the purchase is refused.
        buyNow(shop, 3, 1);
        until(() -> "您还不是宴世界会员".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the cart empty and starts no order screen.
        assertTrue(shopserver.Cart.of(AppRun.server()).lines(SectionRun.userId()).isEmpty());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void aVideoIsPlayedItsFormFilledWithPicturesAndOrdered() throws Exception {
        AppRun.newUser();
        // Adds a default address for this user through the API, using the token the app stores, so
        // the order and the order detail have a recipient.
        AppRun.call((String) cn.brimetec.app.utils.PreferencesUtil.get(RuntimeEnvironment.getApplication(), "token", ""),
                "addressm.submit", "realname", "张三", "mobile", "13912345678", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "address", "文三路1号", "isdefault", "1");
        // Video 1 of the list is goods 7502.
        YSJShopActivity shop = video(1);
        until(() -> text(shop, R.id.ysj_shop_label).equals("婚礼回顾视频"));
        assertEquals("¥99.00", text(shop, R.id.ysj_shop_price));
        MyVideoPlayer player = (MyVideoPlayer) shop.findViewById(R.id.ysj_shop_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player is given the goods' video URL.
        assertEquals("https://media.shop.example/attachment/videos/sections/7502.mp4", player.getCurrentUrl());
        assertEquals("满200减20 ", text(shop, R.id.ysj_shop_mj));
        SectionRun.pullDown(shop.findViewById(R.id.mSmartRefreshLayout));
        // Waits for the reply to the pull-down refresh.
        AppRun.replied();
        // The discount label reads exactly as before, so a refresh does not add to it.
        assertEquals("满200减20 ", text(shop, R.id.ysj_shop_mj));

        // buy now: the form wants the name, then the two pictures are uploaded with it
        shop.findViewById(R.id.ysj_shop_ljgm).performClick();
        until(() -> shop.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment form = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView fields = form.getDialog().findViewById(R.id.specs_rv);
        // This goods has two fields, the name and one picture row.
        until(() -> fields.getChildCount() == 2);
        View confirm = form.getDialog().findViewById(R.id.addcars_dialog_qd);
        confirm.performClick();
        // Confirming with no name only shows this toast.
        assertEquals("您还未填写新人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(0).findViewById(R.id.edit_specs_input_text)).setText("张三李四");
        fields.getChildAt(1).findViewById(R.id.specs_item_image_picker).performClick();
        Intent pick = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(pick, shadowOf(shop).getNextStartedActivity());
        Intent picked = new Intent();
        // Two pictures come back through ClipData, the way a multi-select result carries them.
        ClipData clip = ClipData.newRawUri("", picture("a.png"));
        clip.addItem(new ClipData.Item(picture("bb.png")));
        picked.setClipData(clip);
        shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, picked);
        // Lets the page take in the picked pictures before confirming.
        until(() -> true);
        confirm.performClick();
        // The uploads and the order hand-off finish after the click, so the test waits for the
        // started intent.
        until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderLjgmActivity.class.getName(), toOrder.getComponent().getClassName());
        String diy = toOrder.getStringExtra("diyformdata");
        assertTrue(diy, diy.contains("names=张三李四&"));
        // Everything after diygexinghualogo= is the comma-separated list of uploaded picture URLs;
        // two are expected.
        String[] urls = diy.substring(diy.indexOf("diygexinghualogo=") + "diygexinghualogo=".length()).split(",");
        assertEquals(2, urls.length);
        // The file served at the first URL's path has the 8 bytes picture() wrote, so the upload
        // carried the file itself.
        assertEquals(8, AppRun.server().served(new URL(urls[0]).getPath()).length);

        // the order: placed unpaid through Alipay's stand-in, then shown as the ysj order screen shows it
        OrderLjgmActivity order = (OrderLjgmActivity) AppRun.start(toOrder);
        until(() -> "￥99.00".equals(text(order, R.id.member_money)));
        SectionRun.payByAlipay(order);
        String userId = SectionRun.userId();
        // The order is written on the server after payment is chosen, so the test polls for it.
        until(() -> !Orders.of(AppRun.server()).ordersOf(userId).isEmpty());
        Map<String, Object> made = Orders.of(AppRun.server()).ordersOf(userId).get(0);
        // Status 0: the order was placed but not paid.
        assertEquals("0", String.valueOf(made.get("status")));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderLjfkActivity.class);
        detail.putExtra("id", String.valueOf(made.get("id")));
        detail.putExtra("goodsid", "7502");
        // The goods has no spec option, so the option id is left empty.
        detail.putExtra("optionid", "");
        OrderLjfkActivity ljfk = (OrderLjfkActivity) AppRun.start(detail);
        until(() -> text(ljfk, R.id.order_set_ddbh).length() > 0);
        assertEquals("订单编号：" + made.get("ordersn"), text(ljfk, R.id.order_set_ddbh));
        assertEquals("￥99.00", text(ljfk, R.id.orid_fk));
        // The recipient name comes from the address added at the start.
        assertEquals("张三", text(ljfk, R.id.order_set_name));
    }

    /** The form of buy now, its rows shown. */
    private static RecyclerView form(YSJShopActivity shop, int rows) {
        shop.findViewById(R.id.ysj_shop_ljgm).performClick();
        until(() -> shop.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment form = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView fields = form.getDialog().findViewById(R.id.specs_rv);
        // The row count is how the helper knows the form has loaded; callers pass 3 or 0.
        until(() -> fields.getChildCount() == rows);
        return fields;
    }

    @Test
    public void theFormsTwoPictureRowsEachKeepTheirOwnPictures() throws Exception {
        shopserver.Grants.member(AppRun.server(), "13800000001");
        AppRun.login("13800000001");
        YSJShopActivity shop = video(0);
        until(() -> text(shop, R.id.ysj_shop_label).equals("会员开场视频"));
        // This goods has three fields: the name and two picture rows.
        RecyclerView fields = form(shop, 3);
        ((EditText) fields.getChildAt(0).findViewById(R.id.edit_specs_input_text)).setText("张三李四");
        fields.getChildAt(1).findViewById(R.id.specs_item_image_picker).performClick();
        Intent pick = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(pick, shadowOf(shop).getNextStartedActivity());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", picture("c.png"));
        clip.addItem(new ClipData.Item(picture("dd.png")));
        picked.setClipData(clip);
        shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, picked);
        // The picker result goes to row 1 only, whose picture grid grows to two.
        AdapterView<?> photos = fields.getChildAt(1).findViewById(R.id.multiple_img_gridview);
        until(() -> photos.getCount() == 2);
        // Row 2 stays empty, so the two picture rows do not share one list.
        assertEquals(0, ((AdapterView<?>) fields.getChildAt(2).findViewById(R.id.multiple_img_gridview)).getCount());

        // The confirm button sits in the dialog, reached through the field list's root view.
        fields.getRootView().findViewById(R.id.addcars_dialog_qd).performClick();
        until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertTrue(shadowOf(shop).getNextStartedActivity().getStringExtra("diyformdata").contains("names=张三李四&"));
    }

    @Test
    public void goodsWithAnEmptyFormAreBoughtAndSharedAsVideoGoods() throws Exception {
        shopserver.Grants.member(AppRun.server(), "13800000001");
        AppRun.login("13800000001");
        YSJShopActivity shop = video(2);
        until(() -> text(shop, R.id.ysj_shop_label).equals("会员快闪视频"));
        // A form with no fields; confirm works at once.
        RecyclerView fields = form(shop, 0);
        fields.getRootView().findViewById(R.id.addcars_dialog_qd).performClick();
        until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderLjgmActivity.class.getName(), toOrder.getComponent().getClassName());
        // The order screen gets the goods id 7503 in the id extra.
        assertEquals("7503", toOrder.getStringExtra("id"));

        shop.findViewById(R.id.ysj_shop_title_right).performClick();
        // The share dialog shows a text that is filled in only after a reply, so the test waits
        // for it to be non-empty.
        until(() -> AppRun.dialogWith(R.id.invitation_dialog_text) != null
                && text(AppRun.dialogView(R.id.invitation_dialog_text)).length() > 0);
        String made = text(AppRun.dialogView(R.id.invitation_dialog_text));
        // The part between the first and last ￥ is the share code, which the server's share record
        // looks up.
        Map<String, Object> share = shopserver.More.of(AppRun.server()).share(made.substring(made.indexOf('￥') + 1, made.lastIndexOf('￥')));
        // The code resolves to the video goods' own deep link.
        assertEquals("brimetec://goods/base?module=video&id=7503", share.get("scheme"));
    }
}
