/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the cart of each user -- adding goods to it (member.cart.addCart), the
 * cart tab (list by shop, select, counts, delete) and how the selection splits into member and
 * general goods for the checkout. */
package shopserver;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Cart {
    private static final Map<ShopServer, Cart> CARTS = new IdentityHashMap<ShopServer, Cart>();

    /** Cart lines by user id: {id, goodsid, optionid, total, diyformdata, selected}. */
    private final Map<String, List<Map<String, Object>>> lines = new LinkedHashMap<String, List<Map<String, Object>>>();
    private int lastId;

    private Cart() {
    }

    static void install(ShopServer s) {
        final Cart cart = new Cart();
        synchronized (CARTS) {
            CARTS.put(s, cart);
        }
        s.route("member.cart.addCart", true, cart::addCart);
        s.route("member.cart.get_shoppingCart", true, cart::shoppingCart);
        s.route("member.cart.selectCart", true, cart::select);
        s.route("member.cart.updateCount", true, cart::updateCount);
        s.route("member.cart.removeCart", true, cart::remove);
        s.route("order.createm.separate", true, cart::separate);
    }

    /** The cart state of that server. */
    public static Cart of(ShopServer s) {
        synchronized (CARTS) {
            return CARTS.get(s);
        }
    }

    /** The user's cart lines (the live list). */
    public List<Map<String, Object>> lines(String userId) {
        List<Map<String, Object>> list = lines.get(userId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            lines.put(userId, list);
        }
        return list;
    }

    /** How many pieces the user's cart holds: the figure of the cart badge. */
    public int count(String userId) {
        int n = 0;
        for (Map<String, Object> line : lines(userId)) {
            n += Integer.parseInt(String.valueOf(line.get("total")));
        }
        return n;
    }

    /**
     * Sent {goodsid, total, optionid[, diyformdata]}. The same goods and option with the same form
     * adds to its line; the option must belong to the goods when it has specs, the quantity must be
     * at least its minimum and the line must stay within the stock. Answers {cartcount}.
     */
    private Object addCart(Call c) throws ShopServer.Refused {
        Map<String, Object> goods = Catalog.of(c.server).goods(c.param("goodsid"));
        if (goods == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        Sections.checkMemberGoods(c.user(), c.param("goodsid"));
        int total;
        try {
            total = Integer.parseInt(c.param("total"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("请选择购买数量");
        }
        String optionid = c.param("optionid");
        Map<String, Object> option = Catalog.option(goods, optionid);
        if (Catalog.hasSpecs(goods) && option == null) {
            throw new ShopServer.Refused("请选择商品规格");
        }
        int minbuy = Catalog.number(goods.get("minbuy"), 1);
        if (total < minbuy) {
            throw new ShopServer.Refused("最少购买" + minbuy + "件");
        }
        String userId = String.valueOf(c.user().get("userId"));
        String diyformdata = c.param("diyformdata");
        Map<String, Object> line = null;
        for (Map<String, Object> l : lines(userId)) {
            if (goods.get("id").equals(l.get("goodsid")) && optionid.equals(l.get("optionid"))
                    && diyformdata.equals(l.get("diyformdata"))) {
                line = l;
            }
        }
        int already = line == null ? 0 : Integer.parseInt(String.valueOf(line.get("total")));
        int stock = Catalog.number((option == null ? goods : option).get("stock"), 100);
        if (already + total > stock) {
            throw new ShopServer.Refused("库存不足");
        }
        if (line == null) {
            line = new LinkedHashMap<String, Object>();
            line.put("id", String.valueOf(++lastId));
            line.put("goodsid", goods.get("id"));
            line.put("optionid", optionid);
            line.put("diyformdata", diyformdata);
            line.put("selected", "1");
            lines(userId).add(line);
        }
        line.put("total", String.valueOf(already + total));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("cartcount", String.valueOf(count(userId)));
        return data;
    }

    /**
     * The cart by shop, as the cart tab reads it: {ischeckall "1" when every line is selected,
     * total (the number of lines), merch_list [{merchid, merchname, list [line]}]}.
     */
    @SuppressWarnings("unchecked")
    private Object shoppingCart(Call c) {
        Catalog k = Catalog.of(c.server);
        Map<String, Map<String, Object>> shops = new LinkedHashMap<String, Map<String, Object>>();
        boolean all = true;
        List<Map<String, Object>> mine = lines(String.valueOf(c.user().get("userId")));
        for (Map<String, Object> line : mine) {
            Map<String, Object> goods = k.goods(String.valueOf(line.get("goodsid")));
            String merchid = String.valueOf(goods.get("merchid"));
            Map<String, Object> shop = shops.get(merchid);
            if (shop == null) {
                shop = Addresses.obj("merchid", merchid, "merchname", k.shopOf(merchid).get("merchname"),
                        "list", new ArrayList<Object>());
                shops.put(merchid, shop);
            }
            Map<String, Object> row = Orders.goodsView(goods, String.valueOf(line.get("optionid")), line.get("total"));
            row.put("id", line.get("id"));
            row.put("selected", line.get("selected"));
            ((List<Object>) shop.get("list")).add(row);
            all &= "1".equals(line.get("selected"));
        }
        return Addresses.obj("ischeckall", all && !mine.isEmpty() ? "1" : "0", "total", String.valueOf(mine.size()),
                "merch_list", new ArrayList<Object>(shops.values()));
    }

    /** Sent {id: a line, "merch" (with merchid) or "all"; select "1"/"0"}. */
    private Object select(Call c) throws ShopServer.Refused {
        String id = c.param("id");
        String select = "1".equals(c.param("select")) ? "1" : "0";
        Catalog k = Catalog.of(c.server);
        int changed = 0;
        for (Map<String, Object> line : lines(String.valueOf(c.user().get("userId")))) {
            boolean hit = id.equals("all") || id.equals(line.get("id")) || id.equals("merch")
                    && c.param("merchid").equals(k.goods(String.valueOf(line.get("goodsid"))).get("merchid"));
            if (hit) {
                line.put("selected", select);
                changed++;
            }
        }
        if (changed == 0 && !id.equals("all")) {
            throw new ShopServer.Refused("购物车中没有该商品");
        }
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {id: a line, total}: the new count, at least 1 and within the stock. */
    private Object updateCount(Call c) throws ShopServer.Refused {
        Map<String, Object> line = line(c, c.param("id"));
        int total = Catalog.number(c.param("total"), 0);
        if (total < 1) {
            throw new ShopServer.Refused("数量不能少于1件");
        }
        Map<String, Object> goods = Catalog.of(c.server).goods(String.valueOf(line.get("goodsid")));
        Map<String, Object> option = Catalog.option(goods, String.valueOf(line.get("optionid")));
        if (total > Catalog.number((option == null ? goods : option).get("stock"), 100)) {
            throw new ShopServer.Refused("库存不足");
        }
        line.put("total", String.valueOf(total));
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {ids: the lines, comma separated}. */
    private Object remove(Call c) throws ShopServer.Refused {
        String ids = c.need("ids", "请选择要删除的商品");
        List<Map<String, Object>> gone = new ArrayList<Map<String, Object>>();
        for (String id : ids.split(",")) {
            gone.add(line(c, id.trim()));
        }
        lines(String.valueOf(c.user().get("userId"))).removeAll(gone);
        return new LinkedHashMap<String, Object>();
    }

    /** How many selected lines hold member goods and how many general goods: {memberGoods, generalGoods}. */
    private Object separate(Call c) {
        int member = 0;
        int general = 0;
        for (Map<String, Object> line : selected(c.server, String.valueOf(c.user().get("userId")), null)) {
            if (Orders.isMemberGoods(Catalog.of(c.server).goods(String.valueOf(line.get("goodsid"))))) {
                member++;
            } else {
                general++;
            }
        }
        return Addresses.obj("memberGoods", String.valueOf(member), "generalGoods", String.valueOf(general));
    }

    /** The user's selected lines; with member given, only those of member goods (true) or general goods (false). */
    List<Map<String, Object>> selected(ShopServer s, String userId, Boolean member) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> line : lines(userId)) {
            if ("1".equals(line.get("selected")) && (member == null
                    || member == Orders.isMemberGoods(Catalog.of(s).goods(String.valueOf(line.get("goodsid")))))) {
                l.add(line);
            }
        }
        return l;
    }

    private Map<String, Object> line(Call c, String id) throws ShopServer.Refused {
        for (Map<String, Object> line : lines(String.valueOf(c.user().get("userId")))) {
            if (id.equals(line.get("id"))) {
                return line;
            }
        }
        throw new ShopServer.Refused("购物车中没有该商品");
    }
}
