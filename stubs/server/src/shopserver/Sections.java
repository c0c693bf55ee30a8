/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the sections (global buy, tool factory, ysh, ysj, mini programs, banquet
 * helper, college). Their banners, category trees, home modules and paged goods lists, the ysj
 * goods page and membership purchase, and the group buys of section goods. State is seeded from the
 * "sections" key of seed.json. */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Sections {
    /** A group stays open this long after it is founded. */
    static final long GROUP_SECONDS = 24 * 3600;
    private static final int PAGE_SIZE = 10;

    private static Sections current;

    private final List<Map<String, Object>> categories;
    private final List<Map<String, Object>> advs;
    private final List<Map<String, Object>> modules;
    private final List<Map<String, Object>> goods;
    private final List<Map<String, Object>> groups;
    private final Map<String, Object> vip;
    /** Membership purchases (member.buycart.submit) by log id. */
    private final Map<String, Map<String, Object>> vipLogs = new LinkedHashMap<String, Map<String, Object>>();
    private int groupCount;

    @SuppressWarnings("unchecked")
    private Sections(Map<String, Object> seed, Map<String, Object> catalogue) {
        categories = list(seed.get("categories"));
        advs = list(seed.get("advs"));
        modules = list(seed.get("modules"));
        // The section goods are goods of the catalogue (seed "goods") that name their section's categories.
        goods = new ArrayList<Map<String, Object>>();
        for (Object g : catalogue.values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) g;
            if (item.get("pcate") != null) {
                goods.add(item);
            }
        }
        vip = seed.get("vip") == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) seed.get("vip");
        groups = new ArrayList<Map<String, Object>>();
        long now = now();
        for (Map<String, Object> g : list(seed.get("groups"))) {
            // Seeded groups say how many hours ago they were founded.
            Map<String, Object> group = new LinkedHashMap<String, Object>(g);
            long hoursAgo = Long.parseLong(str(g.get("hoursAgo")));
            group.remove("hoursAgo");
            group.put("createtime", now - hoursAgo * 3600);
            groups.add(group);
            groupCount = Math.max(groupCount, Integer.parseInt(str(g.get("id"))));
        }
    }

    static void install(ShopServer s) {
        final Sections sections = new Sections(s.shop.seedObject("sections"), s.shop.seedObject("goods"));
        current = sections;
        s.route("scene.advs", false, sections::advs);
        s.route("scene.navs", false, sections::navs);
        s.route("scene.indexSecond", false, sections::indexSecond);
        s.route("scene.goodsList", false, sections::goodsList);
        s.route("scene.isYanMember", true, sections::isYanMember);
        s.route("scene.goodsOfGoods", true, sections::goodsOfGoods);
        s.route("scene.firstRecharge", true, sections::firstRecharge);
        s.route("member.buycart", true, sections::payWays);
        s.route("member.buycart.submit", true, sections::submitVip);
        s.route("member.buycart.complete", true, sections::completeVip);
        s.route("scene.goodsGroupsList", true, sections::goodsGroupsList);
        s.route("scene.joinGroups", true, sections::joinGroups);
        s.route("scene.groupsEnd", true, sections::groupsEnd);
    }

    // ------------------------------------------------------------------ lookups for other routes

    /** The section goods with that id (its stored fields), or null. */
    static Map<String, Object> goods(String id) {
        return current == null ? null : current.goodsById(id);
    }

    /** The open groups of a goods, oldest first, as the goods pages list them. */
    static List<Map<String, Object>> openGroups(String goodsId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (current != null) {
            for (Map<String, Object> g : current.groups) {
                if (goodsId.equals(str(g.get("goodsid"))) && current.open(g)) {
                    out.add(current.groupRow(g));
                }
            }
        }
        return out;
    }

    /** Refuses a member-only section goods to a user who is not a member, as its goods page does. */
    static void checkMemberGoods(Map<String, Object> user, String goodsId) throws ShopServer.Refused {
        Map<String, Object> g = goods(goodsId);
        if (g != null && "1".equals(str(g.get("is_member_goods"))) && !"1".equals(str(user.get("ismember")))) {
            throw new ShopServer.Refused("您还不是宴世界会员");
        }
    }

    /**
     * Founds a group (itemid "") or joins one for the user who paid a group order; answers the
     * group's id. Refused when the group is full or over.
     */
    static String joinOrFound(Map<String, Object> user, String goodsId, String itemid) throws ShopServer.Refused {
        Sections s = current;
        if (itemid == null || itemid.isEmpty() || "0".equals(itemid)) {
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("id", String.valueOf(++s.groupCount));
            g.put("goodsid", goodsId);
            g.put("need", "3");
            g.put("createtime", now());
            g.put("members", new ArrayList<Object>());
            s.groups.add(g);
            s.addMember(g, user, true);
            return str(g.get("id"));
        }
        Map<String, Object> g = s.group(itemid);
        s.checkJoinable(g, user);
        s.addMember(g, user, false);
        return itemid;
    }

    // ------------------------------------------------------------------ banners, categories, modules

    /** Sent {cates}: the banner slides of that category. */
    private Object advs(Call c) {
        List<Object> out = new ArrayList<Object>();
        String cates = c.param("cates");
        for (Map<String, Object> a : advs) {
            if (cates.equals(str(a.get("cates")))) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("thumb", a.get("thumb"));
                row.put("scheme", a.get("scheme"));
                out.add(row);
            }
        }
        return out;
    }

    /** Sent {cates}: the child categories of that category. */
    private Object navs(Call c) {
        List<Object> out = new ArrayList<Object>();
        String cates = c.param("cates");
        for (Map<String, Object> cat : categories) {
            if (cates.equals(str(cat.get("parent")))) {
                out.add(navRow(cat));
            }
        }
        return out;
    }

    /** Sent {cates}: the home modules of a section, each with its goods. */
    private Object indexSecond(Call c) {
        List<Object> out = new ArrayList<Object>();
        String cates = c.param("cates");
        for (Map<String, Object> m : modules) {
            if (!cates.equals(str(m.get("cates")))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("id", m.get("id"));
            row.put("name", m.get("name"));
            row.put("advimg", m.get("advimg"));
            row.put("titleimg", m.get("titleimg"));
            row.put("scheme", m.get("scheme"));
            List<Object> rows = new ArrayList<Object>();
            for (Object id : (List<?>) m.get("goods")) {
                Map<String, Object> g = goodsById(str(id));
                if (g != null) {
                    rows.add(goodsRow(g));
                }
            }
            row.put("goods", rows);
            if (m.get("preview") != null) {
                row.put("preview", m.get("preview"));
            }
            out.add(row);
        }
        return out;
    }

    /**
     * Sent {categoryId, level, page[, pagesize][, isCourse]}: the goods whose category at that level
     * (1 pcate, 2 ccate, 3 tcate; any level when none is sent) is categoryId, a page at a time.
     */
    private Object goodsList(Call c) throws ShopServer.Refused {
        Map<String, Object> cat = category(c.param("categoryId"));
        if (cat == null) {
            throw new ShopServer.Refused("分类不存在");
        }
        String level = c.param("level");
        if ("1".equals(c.param("isCourse")) && !level.matches("[123]")) {
            // The college's course lists send their module ("school", "live") here: the category's own level.
            level = str(cat.get("level"));
        }
        String[] keys;
        switch (level) {
            case "1": keys = new String[]{"pcate"}; break;
            case "2": keys = new String[]{"ccate"}; break;
            case "3": keys = new String[]{"tcate"}; break;
            case "": keys = new String[]{"pcate", "ccate", "tcate"}; break;
            default: throw new ShopServer.Refused("分类级别错误");
        }
        List<Map<String, Object>> matched = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : goods) {
            if (inCategory(g, str(cat.get("id")), keys)
                    && (!"1".equals(c.param("isCourse")) || "1".equals(str(g.get("isCourse"))))) {
                matched.add(g);
            }
        }
        int page = Math.max(1, number(c.param("page"), 1));
        int size = number(c.param("pagesize"), PAGE_SIZE);
        List<Object> rows = new ArrayList<Object>();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
            rows.add(goodsRow(matched.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goods", rows);
        data.put("total", String.valueOf(matched.size()));
        Map<String, Object> parent = new LinkedHashMap<String, Object>();
        parent.put("id", cat.get("id"));
        parent.put("name", cat.get("name"));
        data.put("parentCategory", parent);
        Map<String, Object> preview = previewOf(cat);
        if (preview != null) {
            data.put("preview", preview);
        }
        return data;
    }

    // ------------------------------------------------------------------ ysj: goods page and membership

    /** "1" when the signed-in user is a member, else "0". */
    private Object isYanMember(Call c) {
        return "1".equals(str(c.user().get("ismember"))) ? "1" : "0";
    }

    /** Sent {goodsId}: the ysj (video) goods page. */
    private Object goodsOfGoods(Call c) throws ShopServer.Refused {
        Map<String, Object> g = Catalog.of(c.server).goods(c.param("goodsId"));
        if (g == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        if ("1".equals(str(g.get("is_member_goods"))) && !"1".equals(str(c.user().get("ismember")))) {
            throw new ShopServer.Refused("您还不是宴世界会员");
        }
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "title", "video", "thumb", "marketprice", "productprice",
                "is_member_goods", "virtualsend", "model"}) {
            message.put(k, g.get(k) == null ? "" : g.get(k));
        }
        message.put("productprice", g.containsKey("productprice") ? g.get("productprice") : g.get("marketprice"));
        message.put("is_member_goods", g.containsKey("is_member_goods") ? g.get("is_member_goods") : "0");
        Map<String, Object> discounts = new LinkedHashMap<String, Object>();
        discounts.put("manjian", g.get("manjian") == null ? new ArrayList<Object>() : g.get("manjian"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("discounts", discounts);
        data.put("goodsMessage", message);
        data.put("shoppingCars", "0");
        data.put("focus", 0);
        data.put("imNumber", g.get("imNumber") == null ? "" : g.get("imNumber"));
        return data;
    }

    /** The membership card's price and description. */
    private Object firstRecharge(Call c) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("initial_money", vip.get("initial_money"));
        data.put("content", vip.get("content"));
        return data;
    }

    /** The ways the membership can be paid: billing (WeChat, Alipay) and the balance. */
    private Object payWays(Call c) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("wechat", "1");
        data.put("alipay", "1");
        data.put("credit", "1");
        return data;
    }

    /** Sent {type}: opens an unpaid purchase and answers what the chosen billing needs. */
    private Object submitVip(Call c) throws ShopServer.Refused {
        Map<String, Object> user = c.user();
        if ("1".equals(str(user.get("ismember")))) {
            throw new ShopServer.Refused("您已经是会员");
        }
        String type = c.param("type");
        if (!"wechat".equals(type) && !"alipay".equals(type) && !"credit".equals(type)) {
            throw new ShopServer.Refused("不支持的支付方式");
        }
        String logid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Map<String, Object> log = new LinkedHashMap<String, Object>();
        log.put("logid", logid);
        log.put("userId", user.get("userId"));
        log.put("type", type);
        log.put("money", vip.get("initial_money"));
        log.put("status", "0");
        vipLogs.put(logid, log);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("logid", logid);
        data.put("alipay", "alipay".equals(type) ? "out_trade_no=" + logid + "&total_amount=" + vip.get("initial_money")
                + "&subject=membership" : "");
        if ("wechat".equals(type)) {
            Map<String, Object> payinfo = new LinkedHashMap<String, Object>();
            payinfo.put("appid", "wx-stand-in");
            payinfo.put("partnerid", "0");
            payinfo.put("prepayid", logid);
            payinfo.put("noncestr", logid);
            payinfo.put("timestamp", String.valueOf(now()));
            payinfo.put("package", "Sign=WXPay");
            payinfo.put("sign", "");
            Map<String, Object> wechat = new LinkedHashMap<String, Object>();
            wechat.put("payinfo", payinfo);
            data.put("wechat", wechat);
        }
        return data;
    }

    /**
     * Sent {logid, type, pwd, alidata}: completes a purchase paid from the balance (the payment
     * password, MD5, must match and the balance cover the price, which it then pays); the user
     * becomes a member with a member card. No billing confirms to this stand-in (WeChat has no app
     * here, Alipay's answer is unpaid), so such a purchase stays unpaid.
     */
    private Object completeVip(Call c) throws ShopServer.Refused {
        Map<String, Object> log = vipLogs.get(c.param("logid"));
        Map<String, Object> user = c.user();
        if (log == null || !str(log.get("userId")).equals(str(user.get("userId")))) {
            throw new ShopServer.Refused("订单不存在");
        }
        if (!c.param("type").equals(log.get("type"))) {
            throw new ShopServer.Refused("支付方式不符");
        }
        if (!"credit".equals(log.get("type")) || !"0".equals(log.get("status"))) {
            throw new ShopServer.Refused("支付未完成");
        }
        if (user.get("payPassword") == null) {
            throw new ShopServer.Refused("请先设置支付密码");
        }
        if (!c.param("pwd").equalsIgnoreCase(str(user.get("payPassword")))) {
            throw new ShopServer.Refused("支付密码错误");
        }
        BigDecimal money = new BigDecimal(str(log.get("money")));
        if (Wallet.credit(user).compareTo(money) < 0) {
            throw new ShopServer.Refused("余额不足");
        }
        user.put("credit", Wallet.credit(user).subtract(money).setScale(2).toPlainString());
        log.put("status", "1");
        user.put("ismember", "1");
        Wallet.of(c.server).openCard(str(user.get("userId")));
        return new LinkedHashMap<String, Object>();
    }

    // ------------------------------------------------------------------ group buys

    /** Sent {goodsId, page}: the open groups of a goods, a page at a time; more "1" when more follow. */
    private Object goodsGroupsList(Call c) {
        List<Map<String, Object>> open = openGroups(c.param("goodsId"));
        int page = Math.max(1, number(c.param("page"), 1));
        List<Object> rows = new ArrayList<Object>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(open.size(), page * PAGE_SIZE); i++) {
            rows.add(open.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("more", open.size() > page * PAGE_SIZE ? "1" : "0");
        data.put("groupsList", rows);
        return data;
    }

    /** Sent {itemid}: the founder and members of a group the user is about to join. */
    private Object joinGroups(Call c) throws ShopServer.Refused {
        Map<String, Object> g = group(c.param("itemid"));
        checkJoinable(g, c.user());
        Map<String, Object> founder = new LinkedHashMap<String, Object>();
        Map<String, Object> first = members(g).get(0);
        founder.put("nickname", first.get("nickname"));
        founder.put("leftnum", String.valueOf(left(g)));
        founder.put("frametime", secondsLeft(g));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("founder", founder);
        data.put("items", memberRows(g));
        return data;
    }

    /** Sent {goodsid, itemid}: how a group the user is in stands, for the invitation page. */
    private Object groupsEnd(Call c) throws ShopServer.Refused {
        Map<String, Object> g = group(c.param("itemid"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("leftNum", String.valueOf(left(g)));
        data.put("items", memberRows(g));
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        Map<String, Object> item = goodsById(str(g.get("goodsid")));
        message.put("id", g.get("goodsid"));
        message.put("title", item == null ? "" : item.get("title"));
        data.put("goodsMessage", message);
        return data;
    }

    private Map<String, Object> group(String itemid) throws ShopServer.Refused {
        for (Map<String, Object> g : groups) {
            if (itemid.equals(str(g.get("id")))) {
                return g;
            }
        }
        throw new ShopServer.Refused("拼团不存在");
    }

    private void checkJoinable(Map<String, Object> g, Map<String, Object> user) throws ShopServer.Refused {
        if (secondsLeft(g) <= 0) {
            throw new ShopServer.Refused("拼团已结束");
        }
        if (left(g) <= 0) {
            throw new ShopServer.Refused("该团已满");
        }
        for (Map<String, Object> m : members(g)) {
            if (str(m.get("userId")).equals(str(user.get("userId")))) {
                throw new ShopServer.Refused("您已经参与过拼团");
            }
        }
    }

    private void addMember(Map<String, Object> g, Map<String, Object> user, boolean founder) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("userId", user.get("userId"));
        m.put("nickname", user.get("nickname"));
        m.put("avatar", user.get("avatar"));
        m.put("isfounder", founder ? "1" : "0");
        members(g).add(m);
    }

    private boolean open(Map<String, Object> g) {
        return secondsLeft(g) > 0 && left(g) > 0;
    }

    private int left(Map<String, Object> g) {
        return Integer.parseInt(str(g.get("need"))) - members(g).size();
    }

    private long secondsLeft(Map<String, Object> g) {
        return Math.max(0, ((Number) g.get("createtime")).longValue() + GROUP_SECONDS - now());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> members(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.get("members");
    }

    private List<Object> memberRows(Map<String, Object> g) {
        List<Object> rows = new ArrayList<Object>();
        for (Map<String, Object> m : members(g)) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("avatar", m.get("avatar"));
            row.put("isfounder", m.get("isfounder"));
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> groupRow(Map<String, Object> g) {
        Map<String, Object> first = members(g).get(0);
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", g.get("id"));
        row.put("userId", first.get("userId"));
        row.put("nickname", first.get("nickname"));
        row.put("avatar", first.get("avatar"));
        row.put("leftnum", String.valueOf(left(g)));
        row.put("frametime", secondsLeft(g));
        return row;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean inCategory(Map<String, Object> g, String categoryId, String[] keys) {
        for (String k : keys) {
            if (categoryId.equals(str(g.get(k)))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> category(String id) {
        for (Map<String, Object> cat : categories) {
            if (id.equals(str(cat.get("id")))) {
                return cat;
            }
        }
        return null;
    }

    private Map<String, Object> goodsById(String id) {
        for (Map<String, Object> g : goods) {
            if (id.equals(str(g.get("id")))) {
                return g;
            }
        }
        return null;
    }

    /** The preview video of a category's section (the first home module that has one). */
    private Map<String, Object> previewOf(Map<String, Object> cat) {
        Map<String, Object> root = cat;
        while (root != null && !"0".equals(str(root.get("parent")))) {
            root = category(str(root.get("parent")));
        }
        if (root == null) {
            return null;
        }
        for (Map<String, Object> m : modules) {
            if (str(root.get("id")).equals(str(m.get("cates"))) && m.get("preview") != null) {
                @SuppressWarnings("unchecked")
                Map<String, Object> p = (Map<String, Object>) m.get("preview");
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> navRow(Map<String, Object> cat) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "name", "thumb", "level", "model"}) {
            row.put(k, cat.get(k) == null ? "" : cat.get(k));
        }
        return row;
    }

    /** A goods as the home modules and lists show it. */
    private static Map<String, Object> goodsRow(Map<String, Object> g) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "thumb", "title", "marketprice", "city", "sales", "type", "actionType",
                "goodsOriType", "is_member_goods", "isbuyed", "speakername"}) {
            row.put(k, g.get(k) == null ? "" : g.get(k));
        }
        row.put("cates", g.get("ccate") == null ? "" : g.get("ccate"));
        return row;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    private static String str(Object o) {
        if (o instanceof BigDecimal) {
            return ((BigDecimal) o).toPlainString();
        }
        return o == null ? "" : o.toString();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
