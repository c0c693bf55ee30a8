package cn.brimetec.app.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.widget.MD5Util;
import shopserver.Orders;
import shopserver.Refunds;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.post;
import static cn.brimetec.app.AppRun.until;

/** Steps of the order tests: a user and its goods, orders and addresses made through the stand-in's routes; screens. */
final class OrderRun {
    static final String PAY_PASSWORD = "123456";

    private OrderRun() {
    }

    static Orders orders() {
        return Orders.of(AppRun.server());
    }

    static Refunds refunds() {
        return Refunds.of(AppRun.server());
    }

    /** A new user with a default address, the payment password 123456 and that balance; its id. */
    static String buyer(String balance) {
        String userId = AppRun.newUser().optString("userId");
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

    /** The view of the fragment of that class that the activity holds. */
    static View fragmentView(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
