/*
 * Drives the app's search screens under Robolectric, against a server set up and a new user made
 * before each test. The home search bar opens the search screen: typed words fill a prompt list,
 * and sent words fill the first page of results. Taps on results start product or shop screens,
 * and the tests check those screens' extras. Other tests switch the search type through a popup,
 * send an empty box, search with a category extra, and search inside one shop before opening one
 * of its categories. Screens are reached through openSearch and send, or through AppRun.start and
 * AppRun.follow.
 */
package cn.brimetec.app.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.SearchShopActivity;
import cn.brimetec.app.activity.SearchStoreActivity;
import cn.brimetec.app.activity.ShoppHomeActivity;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.row;
import static cn.brimetec.app.AppRun.tap;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.shop.ShopRun.n;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search goods or shops, search inside one shop, the goods of one shop category. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The server call comes before newUser, so each test starts with a server in place and then a
     * user. These tests never read the user's id.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newUser();
    }

    /** The search screen opened from the home search bar, its hot words loaded. */
    private static SearchActivity openSearch() {
        MainActivity main = AppRun.launch();
        click(main, R.id.index_search_layout);
        SearchActivity search = (SearchActivity) AppRun.follow(main);
        ViewGroup hot = search.findViewById(R.id.search_flow);
        // Waiting for exactly three hot-word children lets callers read the hot words and type
        // without racing the load of that flow.
        until(() -> hot.getChildCount() == 3);
        return search;
    }

    /**
     * Types the words and fires the keyboard's send action. An empty string is sent as it is, and
     * the empty-box test relies on that.
     */
    private static void send(SearchActivity search, String words) {
        EditText box = search.findViewById(R.id.search_editview);
        box.setText(words);
        // A call to until whose condition holds at once sits between setting the text and sending
        // it.
        until(() -> true);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void searchesGoodsKeepsTheWordsAndClearsThem() {
        SearchActivity search = openSearch();
        // The first hot word is read from the texts of the flow's first child; openSearch has
        // already waited for all three children.
        assertEquals("中式婚礼", AppRun.texts(((ViewGroup) search.findViewById(R.id.search_flow)).getChildAt(0)).get(0));
        EditText box = search.findViewById(R.id.search_editview);
        box.setText("红妆");
        AdapterView<?> prompts = search.findViewById(R.id.search_prompt_list);
        // Setting text without sending fills the prompt list, and one prompt is expected for this
        // word.
        until(() -> n(prompts) == 1);
        assertEquals(Arrays.asList("中式红妆婚礼方案"), row(prompts, 0));

        // A different word from the prompted one is sent, so the results below must come from the
        // sent words.
        send(search, "婚礼");
        AdapterView<?> results = search.findViewById(R.id.search_commodity_list);
        until(() -> n(results) == 10); // the first page
        // Row 0 is read as its texts in order: five of them for a goods row.
        assertEquals(Arrays.asList("中式红妆婚礼方案", "中式婚礼", "方案", "3999.00", "4999.00"), row(results, 0));
        tap(results, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row passes its goods id as the string extra goodsId. The tap only records the
        // intent, which getNextStartedActivity takes.
        assertEquals("101", detail.getStringExtra("goodsId"));

        // the words are kept in the local history, there on the next visit, until cleared
        search = (SearchActivity) AppRun.start(new Intent(search, SearchActivity.class));
        AdapterView<?> history = search.findViewById(R.id.search_history_list);
        assertEquals(Arrays.asList("婚礼"), row(history, 0));
        // The count below is read right after the click, without until, so the clear must not wait
        // on a server reply.
        click(search, R.id.search_delect);
        assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.search_history_list)).getCount());
    }

    @Test
    public void searchesShopsAndOpensTheOneTapped() {
        SearchActivity search = openSearch();
        click(search, R.id.search_type);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup is taken as the application's latest popup window, so it must be the one the
        // click above opened. Item 1 of its list switches the search to shops.
        tap((ListView) popup.getContentView().findViewById(R.id.popup_operate_listview), 1);
        send(search, "花");
        AdapterView<?> results = search.findViewById(R.id.search_commodity_list);
        until(() -> n(results) == 1);
        assertEquals(Arrays.asList("花间集"), row(results, 0));
        tap(results, 0);
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(ShoppHomeActivity.class.getName(), shop.getComponent().getClassName());
        // A shop row hands its id to the shop home as merchId.
        assertEquals("2", shop.getStringExtra("merchId"));
    }

    @Test
    public void anEmptyBoxSendsNothingAndACategorySearchKeepsToIt() {
        SearchActivity search = openSearch();
        send(search, "");
        // The refusal toast is read at once, with no wait.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        // The cate extra limits the screen to category 2. A word search then returns only that
        // category's goods, and 婚礼, which finds goods in the first test, finds none here.
        Intent fromTab = new Intent(search, SearchActivity.class).putExtra("cate", "2");
        SearchActivity inCategory = (SearchActivity) AppRun.start(fromTab);
        send(inCategory, "灯");
        AdapterView<?> results = inCategory.findViewById(R.id.search_commodity_list);
        until(() -> n(results) == 1);
        assertEquals("舞台追光灯套装", row(results, 0).get(0));
        send(inCategory, "婚礼");
        // The wait is on the empty-result toast. The list must then hold zero rows, so the row
        // from the earlier search has to be cleared, not kept.
        until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, n(results));
    }

    @Test
    public void searchesInsideOneShopAndBrowsesAShopCategory() {
        // The shop home is started directly with merchId 1 rather than through a product page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppHomeActivity.class).putExtra("merchId", "1");
        ShoppHomeActivity home = (ShoppHomeActivity) AppRun.start(intent);
        click(home, R.id.shop_home_search);
        SearchShopActivity inShop = (SearchShopActivity) AppRun.follow(home);
        AdapterView<?> categories = inShop.findViewById(R.id.search_shop_list);
        // The shop's two categories load into the list before any search.
        until(() -> n(categories) == 2);
        assertEquals(Arrays.asList("婚礼套餐"), row(categories, 0));

        EditText box = inShop.findViewById(R.id.search_shop_editview);
        box.setText("追光");
        // The in-shop box fires the search action, not the send action that the main search box
        // uses.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AdapterView<?> goods = inShop.findViewById(R.id.search_shop_list_message);
        until(() -> n(goods) == 1);
        assertEquals(Arrays.asList("舞台追光灯套装", "899.00", "上海"), row(goods, 0));
        box.setText("玫瑰");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no goods in this shop must empty the goods list left by the previous search.
        until(() -> n(goods) == 0);

        tap(categories, 1);
        SearchStoreActivity store = (SearchStoreActivity) AppRun.follow(inShop);
        RecyclerView list = store.findViewById(R.id.search_recycler);
        // The adapter is waited on for one item before position 0's holder is read from the
        // recycler.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("舞台追光灯套装", "899.00", "上海"),
                AppRun.texts(list.findViewHolderForAdapterPosition(0).itemView));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("211", shadowOf(store).getNextStartedActivity().getStringExtra("goodsId"));
        // Exactly one activity starts from the click: a second getNextStartedActivity finds
        // nothing.
        assertNull(shadowOf(store).getNextStartedActivity());
    }
}
