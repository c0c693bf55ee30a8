package cn.brimetec.app.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.WelcomeActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;
import shopserver.Orders;
import shopserver.Refunds;

import static cn.brimetec.app.AppRun.until;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the order tests: a user and its goods, orders and addresses made through the stand-in's routes; screens. */
final class OrderRun {
    static final String PAY_PASSWORD = "123456";
    private static int next;

    private OrderRun() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Orders orders() {
        return Orders.of(AppRun.server());
    }

    static Refunds refunds() {
        return Refunds.of(AppRun.server());
    }

    /** A new user, registered and logged in as LoginActivity keeps a login; its id. */
    static String newUser() {
        AppRun.server();
        String mobile = String.format("1360005%04d", ++next);
        String pass = MD5Util.MD5("123456");
        post("sms.register", "mobile", mobile, "flag", "0");
        post("account.register", "mobile", mobile, "password", pass, "repassword", pass,
                "verifyCode", AppRun.server().smsCode(mobile));
        JSONObject data = post("account.account_login", "account", mobile, "password", pass).optJSONObject("data");
        PreferencesUtil.put(app(), "Welcome_State", true);
        PreferencesUtil.put(app(), "token", data.optString("token"));
        PreferencesUtil.put(app(), "id", data.optString("userId"));
        PreferencesUtil.put(app(), "userphone", mobile);
        PreferencesUtil.put(app(), "ismember", data.optString("ismember"));
        YBHPreference.setPref(app(), "isSetPwd", data.optString("isSetPwd"));
        return data.optString("userId");
    }

    /** A new user with a default address, the payment password 123456 and that balance; its id. */
    static String buyer(String balance) {
        String userId = newUser();
        address("张三", "13912345678", "1");
        post("account.setCreditPassword", "password", MD5Util.MD5(PAY_PASSWORD), "type", "2");
        orders().user(userId).put("credit", balance);
        return userId;
    }

    /** Adds an address of the user through addressm.submit; its id. */
    static String address(String name, String mobile, String isdefault) {
        return post("addressm.submit", "realname", name, "mobile", mobile, "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "address", "文三路" + name.length() + "号", "isdefault", isdefault)
                .optJSONObject("data").optString("id");
    }

    /** Puts goods into the user's cart through member.cart.addCart. */
    static void cart(String goodsid, String optionid, int total) {
        post("member.cart.addCart", "goodsid", goodsid, "optionid", optionid, "total", String.valueOf(total));
    }

    /** Places an order of one goods bought now (to the user's default address) through order.createm.submit; its id. */
    static String order(String goodsid, int total) {
        String addressid = post("addressm.addressList").optJSONObject("data").optJSONArray("address")
                .optJSONObject(0).optString("id");
        return post("order.createm.submit", "addressid", addressid, "couponid", "", "fromcart", "0", "remark", "",
                "billid", "", "type", "2", "id", goodsid, "total", String.valueOf(total), "optionid", "0")
                .optString("data");
    }

    /** Pays the order from the balance through order.payo and order.payo.complete. */
    static void pay(String orderid) {
        post("order.payo", "orderid", orderid, "goodsType", "2", "type", "credit");
        post("order.payo.complete", "orderid", orderid, "type", "credit", "pwd", MD5Util.MD5(PAY_PASSWORD),
                "alidata", "", "goodsType", "2");
    }

    /** An order of the user, paid, in the given state: 1 to ship, 2 to receive, 3 done. */
    static String paidOrder(String goodsid, int status) {
        String orderid = order(goodsid, 1);
        pay(orderid);
        if (status >= 2) {
            orders().ship(orderid);
        }
        if (status >= 3) {
            post("newuserorder.finish", "orderid", orderid);
        }
        return orderid;
    }

    /** The order as the stand-in holds it. */
    static Map<String, Object> held(String orderid) {
        return orders().order(orderid);
    }

    /** Posts the route through the app's RequestManager (as a logged-in screen does): the whole reply, or {"message": refusal}. */
    static JSONObject post(String route, String... fields) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("i", "2");
        map.put("r", route);
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        final JSONObject[] reply = new JSONObject[1];
        RequestManager.post(true, (short) 1, ConstManage.TOTAL, map, new CallBack() {
            @Override
            public void onSuccess(short flag, Object data) {
                try {
                    reply[0] = new JSONObject(((List<?>) data).get(1).toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onFailure(short flag, String message) {
                reply[0] = new JSONObject(Collections.singletonMap("message", message));
            }

            @Override
            public void onNoData(short flag) {
            }
        });
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** The launcher, followed to MainActivity, on the given tab (R.id.main_shop_linear ...). */
    static MainActivity main(int tab) {
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = (MainActivity) next(welcome);
        click(main.findViewById(tab));
        return main;
    }

    /** The next activity the given one started (intents naming none, e.g. a permission request, passed over), or null. */
    static Intent started(Activity from) {
        Intent i;
        while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return i;
    }

    /** Waits until the activity has started another, and gives that one created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(final Activity from) {
        until(() -> started(from) != null);
        Activity next = AppRun.follow(from);
        until(() -> true);
        return (T) next;
    }

    /** Clicks, then runs the looper (ButterKnife takes the next click once it has run). */
    static void click(View v) {
        v.performClick();
        until(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Every view with that id under the root, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(View root, int id) {
        List<T> found = new ArrayList<T>();
        if (root.getId() == id) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(OrderRun.<T>all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static <T extends View> List<T> all(Activity a, int id) {
        return all(a.getWindow().getDecorView(), id);
    }

    /** The texts a person sees under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** My orders as the My tab opens them, on the tab of that position ("0" all ... "5" after-sales). */
    static MyOrderActivity myOrders(String position) {
        MyOrderActivity a = (MyOrderActivity) AppRun.start(new Intent(app(), MyOrderActivity.class).putExtra("position", position));
        until(() -> true);
        return a;
    }

    /** The list of the order tab whose fragment is of that class, once it holds that many orders. */
    static ListView orderList(MyOrderActivity a, Class<? extends Fragment> tab, int listId, int count) {
        ListView list = (ListView) fragmentView(a, tab).findViewById(listId);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Row of a list as its adapter makes it, measured and laid out at the screen's width (nested lists fill in). */
    static View row(AdapterView<?> list, int position) {
        View v = list.getAdapter().getView(position, null, (ViewGroup) list);
        v.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /** The one visible view of that id under the root. */
    static View shown(View root, int id) {
        for (View v : OrderRun.<View>all(root, id)) {
            if (isVisibleUpTo(v, root)) {
                return v;
            }
        }
        throw new AssertionError("no visible view of that id");
    }

    private static boolean isVisibleUpTo(View v, View root) {
        for (View p = v; p != null && p != root; p = (View) p.getParent()) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The view of that id in the dialog shown last that has one (the bottom sheets, the prompts). */
    static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows that view");
    }

    /** Whether the payment password popup is shown. */
    static boolean popupShown() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /** The view of the fragment of that class that the activity holds. */
    static View fragmentView(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the payment password on the number pad of the password popup now shown, and waits for the reply. */
    static void typePassword(String password) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView pad = OrderRun.<GridView>classOf(popup.getContentView(), GridView.class).get(0);
        for (char d : password.toCharArray()) {
            int position = d == '0' ? 10 : d - '1';
            pad.performItemClick(null, position, position);
        }
        until(() -> true);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> classOf(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(classOf(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
