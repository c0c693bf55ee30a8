/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the delivery addresses of each user -- list, add or edit, set the
 * default, delete. The order confirmation reads the default from here. */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Addresses {
    private static final Map<ShopServer, Addresses> OF = new WeakHashMap<ShopServer, Addresses>();
    private static final String[] FIELDS = {"realname", "mobile", "province", "city", "area", "address"};

    /** Every address, in the order they were added; each carries its userId. */
    private final List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
    private int lastId;

    private Addresses() {
    }

    static synchronized Addresses install(ShopServer s) {
        Addresses a = OF.get(s);
        if (a == null) {
            a = new Addresses();
            OF.put(s, a);
            final Addresses m = a;
            s.route("addressm.addressList", true, c -> obj("address", m.listOf(c.user())));
            s.route("addressm.submit", true, m::submit);
            s.route("addressm.setDefault", true, m::setDefault);
            s.route("addressm.delete", true, m::delete);
        }
        return a;
    }

    /** The addresses of that server, for reading their state. */
    public static synchronized Addresses of(ShopServer s) {
        return OF.get(s);
    }

    /** The user's addresses, the default first, then as added. */
    public List<Map<String, Object>> listOf(Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : all) {
            if (a.get("userId").equals(user.get("userId"))) {
                if ("1".equals(a.get("isdefault"))) {
                    list.add(0, a);
                } else {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /** The user's default address, else the first one, else null. */
    Map<String, Object> defaultOf(Map<String, Object> user) {
        List<Map<String, Object>> list = listOf(user);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The user's address with that id, or null. */
    Map<String, Object> find(Map<String, Object> user, String id) {
        for (Map<String, Object> a : all) {
            if (a.get("id").equals(id) && a.get("userId").equals(user.get("userId"))) {
                return a;
            }
        }
        return null;
    }

    /** Sent {realname, mobile, province, city, area, address, isdefault "1"/"0", id when editing}. */
    private Object submit(Call c) throws ShopServer.Refused {
        for (String f : FIELDS) {
            c.need(f, "请填写完整的收货地址");
        }
        if (!c.param("mobile").matches("1\\d{10}")) {
            throw new ShopServer.Refused("手机号格式不正确");
        }
        Map<String, Object> a;
        if (c.param("id").isEmpty()) {
            a = new LinkedHashMap<String, Object>();
            a.put("id", String.valueOf(++lastId));
            a.put("userId", c.user().get("userId"));
            all.add(a);
        } else {
            a = find(c.user(), c.param("id"));
            if (a == null) {
                throw new ShopServer.Refused("地址不存在");
            }
        }
        for (String f : FIELDS) {
            a.put(f, c.param(f));
        }
        if ("1".equals(c.param("isdefault"))) {
            makeDefault(c.user(), a);
        } else {
            a.put("isdefault", "0");
        }
        return obj("id", a.get("id"));
    }

    /** Sent {id}. */
    private Object setDefault(Call c) throws ShopServer.Refused {
        Map<String, Object> a = find(c.user(), c.param("id"));
        if (a == null) {
            throw new ShopServer.Refused("地址不存在");
        }
        makeDefault(c.user(), a);
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {id}. */
    private Object delete(Call c) throws ShopServer.Refused {
        Map<String, Object> a = find(c.user(), c.param("id"));
        if (a == null) {
            throw new ShopServer.Refused("地址不存在");
        }
        all.remove(a);
        return new LinkedHashMap<String, Object>();
    }

    /** A JSON object of the given keys and values, in that order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private void makeDefault(Map<String, Object> user, Map<String, Object> chosen) {
        for (Map<String, Object> a : listOf(user)) {
            a.put("isdefault", a == chosen ? "1" : "0");
        }
    }
}
