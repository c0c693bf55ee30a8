/*
 * Drives the product spec picker and related purchase flows under Robolectric, against a fresh
 * server and new user for each test. It checks both what the screens show and what the server's
 * Cart and Orders hold for that user. The helpers open the dialog and wait for its price, tap a
 * choice inside one spec row, and read a dialog field. Tests cover adding a chosen spec to the
 * cart, buying now, refusals for a missing spec, an out-of-stock choice and an over-stock
 * quantity, a minimum quantity, a custom form with a picture upload reached from search, and goods
 * priced in beans.
 */
package cn.brimetec.app.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.TypelistActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import shopserver.Cart;
import shopserver.Orders;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.tap;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.shop.ShopRun.n;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to cart / buy now through the spec picker, the spec + custom-form dialog. */
@RunWith(RobolectricTestRunner.class)
public class SpecPickerTest {
    /**
     * Id of the user made in setUp, used to read that user's cart lines and orders from the
     * server.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        userId = AppRun.newUser().optString("userId");
    }

    /** The product page's spec picker, opened by the button, its specs loaded. */
    private static Dialog picker(CommodityActivity page, int button, String price) {
        click(page, button);
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView shown = picker.findViewById(R.id.addcars_dialog_jg);
        // The dialog is taken as the latest one shown after the click. The shown price reaching
        // the expected value is what the wait takes as the specs having loaded.
        until(() -> price.equals(shown.getText().toString()));
        return picker;
    }

    /** Taps choice i of spec s. */
    private static void choose(Dialog picker, int s, int i) {
        AdapterView<?> specs = picker.findViewById(R.id.addcars_dialog_list);
        // Each spec is a row of the outer list holding a grid of choices. The row view is built
        // anew with getView(s, null, specs) and choice i is tapped in its grid. For example,
        // choose(picker, 1, 1) taps the second choice of the second spec.
        tap((AdapterView<?>) specs.getAdapter().getView(s, null, specs).findViewById(R.id.addcars_dialog_item_grid), i);
    }

    private static String text(Dialog d, int id) {
        TextView v = d.findViewById(id);
        // A field the dialog lacks reads as an empty string instead of failing on null.
        return v == null ? "" : v.getText().toString();
    }

    private List<Map<String, Object>> cart() {
        // Asks the server for this user's cart lines on every call, so each read sees the latest
        // state.
        return Cart.of(AppRun.server()).lines(userId);
    }

    @Test
    public void theChosenSpecShowsItsPriceAndGoesIntoTheCart() {
        CommodityActivity page = ProductTest.product("101", "中式红妆婚礼方案");
        Dialog picker = picker(page, R.id.commodity_addcars, "¥3999.00");
        choose(picker, 0, 0);
        choose(picker, 1, 1);
        assertEquals("已选: 红金 20桌", text(picker, R.id.addcars_dialog_yx));
        // Choice 0 of spec 0 with choice 1 of spec 1 raises the shown price from 3999.00 to
        // 6999.00.
        assertEquals("¥6999.00", text(picker, R.id.addcars_dialog_jg));
        click(picker.findViewById(R.id.addcars_dialog_add));
        // One add before confirm takes the quantity from 1 to 2. That is why the badge and the
        // cart line's total both read 2.
        click(picker.findViewById(R.id.addcars_dialog_qd));
        until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ((TextView) page.findViewById(R.id.commodity_cars_num)).getText().toString());
        assertEquals(1, cart().size());
        // The two choices map to option 1012 on the server.
        assertEquals("1012", cart().get(0).get("optionid"));
        assertEquals("2", cart().get(0).get("total"));
    }

    @Test
    public void buyNowAddsTheSpecAndOpensTheOrderForIt() {
        CommodityActivity page = ProductTest.product("101", "中式红妆婚礼方案");
        Dialog picker = picker(page, R.id.commodity_ljgm, "¥3999.00");
        choose(picker, 0, 1);
        choose(picker, 1, 1);
        click(picker.findViewById(R.id.addcars_dialog_qd));
        // The wait peeks without consuming, so getNextStartedActivity can still take the intent on
        // the next line.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderLjgmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101", order.getStringExtra("id"));
        // Choices (1, 1) map to option 1014. Without any add, the order is for quantity 1.
        assertEquals("1014", order.getStringExtra("optionid"));
        assertEquals("1", order.getStringExtra("total"));
        assertEquals("pt", order.getStringExtra("zf"));
    }

    @Test
    public void noSpecOrTooManyIsRefusedAnOutOfStockChoiceCannotBeTakenAndTheMinimumHolds() {
        CommodityActivity page = ProductTest.product("101", "中式红妆婚礼方案");
        Dialog picker = picker(page, R.id.commodity_addcars, "¥3999.00");
        click(picker.findViewById(R.id.addcars_dialog_qd));
        // Confirming before any choice is refused at once with a toast.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        choose(picker, 0, 1); // 青花 10桌 has no stock: 10桌 can't be taken with 青花
        AdapterView<?> specs = picker.findViewById(R.id.addcars_dialog_list);
        AdapterView<?> sizes = specs.getAdapter().getView(1, null, specs).findViewById(R.id.addcars_dialog_item_grid);
        // In a freshly built size row, the text of the first size is disabled once the
        // out-of-stock colour is chosen.
        assertFalse(sizes.getAdapter().getView(0, null, sizes).findViewById(R.id.gridflow_item_text).isEnabled());
        choose(picker, 0, 0);
        choose(picker, 1, 1); // 红金 20桌: two in stock
        // Two adds take the quantity from 1 to 3, over the stock of two, so confirm fails and
        // nothing reaches the cart.
        for (int i = 0; i < 2; i++) {
            click(picker.findViewById(R.id.addcars_dialog_add));
        }
        click(picker.findViewById(R.id.addcars_dialog_qd));
        until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart().isEmpty());

        CommodityActivity tea = ProductTest.product("102", "新中式茶礼布置");
        Dialog noSpecs = picker(tea, R.id.commodity_addcars, "¥1299.00");
        // Goods 102 has no specs and shows a minimum of two.
        assertEquals("（2件起购）", text(noSpecs, R.id.addcars_dialog_minbuy));
        click(noSpecs.findViewById(R.id.addcars_dialog_reduce));
        // After a reduce the count still reads 2, the minimum.
        assertEquals("2", text(noSpecs, R.id.addcars_dialog_now));
        click(noSpecs.findViewById(R.id.addcars_dialog_qd));
        until(() -> cart().size() == 1);
        // A goods without specs is stored with an empty optionid.
        assertEquals("", cart().get(0).get("optionid"));
        assertEquals("2", cart().get(0).get("total"));
    }

    @Test
    public void theCustomFormChecksItsFieldsUploadsThePictureAndAddsTheFilledGoods() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = (SearchActivity) AppRun.start(open);
        EditText box = search.findViewById(R.id.search_editview);
        box.setText("视频定制");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AdapterView<?> results = search.findViewById(R.id.search_commodity_list);
        until(() -> n(results) == 1);
        tap(results, 0);
        // The custom-form goods is reached by searching its name and tapping the single result.
        YSJShopActivity video = (YSJShopActivity) AppRun.follow(search);
        click(video, R.id.ysj_shop_addcars);
        // The form is a DialogFragment looked up by tag in the activity's fragment manager. Its
        // dialog holds the fields in a recycler, and three rows are waited for.
        DialogFragment form = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView fields = form.getDialog().findViewById(R.id.specs_rv);
        until(() -> fields.getChildCount() == 3);
        View confirm = form.getDialog().findViewById(R.id.addcars_dialog_qd);

        click(confirm);
        assertEquals("您还未填写新人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(0).findViewById(R.id.edit_specs_input_text)).setText("张三李四");
        click(confirm);
        // Confirm checks the name before the logo, so filling the name moves the toast on to the
        // logo, while the date may stay empty.
        assertEquals("您还未上传个性化logo", ShadowToast.getTextOfLatestToast());

        // the optional date, picked as today
        click(fields.getChildAt(1).findViewById(R.id.edit_specs_date_picker));
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The click goes to a view reached by position inside the latest dialog's content. The
        // later check expects the form to carry today's date.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(2));
        // Formatted yyyy-MM-dd, the pattern the form data is checked against.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // the picture, picked in the system picker
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        FileOutputStream out = new FileOutputStream(logo);
        // Seven bytes are written; that length is compared with what the server serves after the
        // upload.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        out.close();
        click(fields.getChildAt(2).findViewById(R.id.specs_item_image_picker));
        Intent pick = shadowOf(video).getNextStartedActivityForResult().intent;
        // The picker was started for a result, and the test answers that request with RESULT_OK
        // and the file's URI.
        shadowOf(video).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        until(() -> true);

        click(confirm);
        until(() -> "购物车添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cart().size());
        String form0 = String.valueOf(cart().get(0).get("diyformdata"));
        // diyformdata holds key=value pairs joined by &. Matching each pair with its trailing &
        // keeps, for example, names= from matching a longer value.
        assertTrue(form0, form0.contains("names=张三李四&") && form0.contains("weddingday=" + today + "&"));
        // Everything after diygexinghualogo= is taken as the picture's URL, which holds only while
        // that pair comes last.
        String url = form0.substring(form0.indexOf("diygexinghualogo=") + "diygexinghualogo=".length());
        // The server must serve at that URL's path the same seven bytes written above.
        assertEquals(7, AppRun.server().served(new java.net.URL(url).getPath()).length);
        assertEquals("1", ((TextView) video.findViewById(R.id.ysj_shop_cars_num)).getText().toString());
    }
    @Test
    public void aBeanPricedGoodsIsPaidWithBeansOnlyWhenTheyCoverIt() {
        Intent leaf = new Intent(RuntimeEnvironment.getApplication(), TypelistActivity.class).putExtra("categoryId", "13");
        TypelistActivity list = (TypelistActivity) AppRun.start(leaf);
        RecyclerView goods = list.findViewById(R.id.type_recycler);
        // Category 13 is opened directly, and its list holds two goods.
        until(() -> goods.getAdapter().getItemCount() == 2);
        click(goods.findViewHolderForAdapterPosition(0).itemView);
        CommodityActivity page = (CommodityActivity) AppRun.follow(list);
        TextView price = page.findViewById(R.id.commodity_price);
        until(() -> "120宴豆".equals(price.getText().toString()));
        // Goods priced in beans hide add-to-cart and relabel the buy button.
        assertEquals(View.GONE, page.findViewById(R.id.commodity_addcars).getVisibility());
        TextView buy = page.findViewById(R.id.commodity_ljgm);
        assertEquals("宴豆购买", buy.getText().toString());

        click(buy);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("120宴豆", text(pay, R.id.dialog_music_pay));
        click(pay.findViewById(R.id.dialog_download1));
        // Paying with too few beans shows a refusal, yet an order is still made.
        until(() -> "宴豆不足".equals(text(ShadowDialog.getLatestDialog(), R.id.music_mess_title)));
        List<Map<String, Object>> orders = Orders.of(AppRun.server()).ordersOf(userId);
        assertEquals(1, orders.size());
        // Status 0 stays while the order is unpaid.
        assertEquals("0", String.valueOf(orders.get(0).get("status"))); // made, not paid

        // With 200 beans on the server, paying 120 leaves 80, and a second order is made at index
        // 1 with status 1.
        Orders.of(AppRun.server()).user(userId).put("beans", "200");
        click(buy);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download1));
        until(() -> "请去我的订单查看详情".equals(text(ShadowDialog.getLatestDialog(), R.id.music_mess_title)));
        assertEquals("80", Orders.of(AppRun.server()).user(userId).get("beans"));
        assertEquals("1", String.valueOf(Orders.of(AppRun.server()).ordersOf(userId).get(1).get("status")));
    }
}
