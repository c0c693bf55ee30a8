/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the "Mine" area -- the user centre, the profile, settings and real-name
 * check, the VAT-invoice qualification and its review, invoices of the order confirmation, the
 * message centre and its push switches, the banquet news, the pages the settings show, the
 * lists of favourite goods, followed shops (both kept by Catalog) and the browsing history, and
 * the user's coupons (claimed in Catalog, or granted by the platform, seed "couponGrants").
 * Seeded from the "mine" key of seed.json. */
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Mine {
    /** Push switches in the order the app sends them; "1" on, "-1" off. */
    private static final String[] SWITCHES = {"msgLogs", "logistics", "notices", "discounts", "news"};
    private static final String[] VSI_FIELDS = {"companyName", "company_name", "taxpayer", "taxpayer",
            "registryAddress", "registry_address", "registryPhone", "registry_phone", "bankName", "bank_name",
            "bankAccount", "bank_account"};

    private static final Map<ShopServer, Mine> MINES = new IdentityHashMap<ShopServer, Mine>();

    private final Map<String, Object> seed;
    private final Catalog catalog;
    /** Browsing history by user id, oldest first: {goodsid, date}; one entry a goods a day. */
    private final Map<String, List<Map<String, Object>>> history = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** VAT-invoice qualification by user id: the fields sent, status "0" / "-1" / "1", check_remark. */
    private final Map<String, Map<String, Object>> vsi = new LinkedHashMap<String, Map<String, Object>>();
    /** Push switches by user id. */
    private final Map<String, Map<String, Object>> switches = new LinkedHashMap<String, Map<String, Object>>();
    /** Invoices asked for at order confirmation; the id is what the order sends as billid. */
    final List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();

    private Mine(Map<String, Object> seed, Catalog catalog) {
        this.seed = seed;
        this.catalog = catalog;
    }

    @SuppressWarnings("unchecked")
    static void install(ShopServer s) {
        final Mine m = new Mine(s.shop.seedObject("mine"), Catalog.of(s));
        synchronized (MINES) {
            MINES.put(s, m);
        }
        for (Object o : m.list("couponGrants")) {
            Map<String, Object> grant = new LinkedHashMap<String, Object>((Map<String, Object>) o);
            Object user = s.shop.userByMobile(String.valueOf(grant.remove("mobile"))).get("userId");
            grant.put("id", "p" + (m.catalog.claimedCoupons(String.valueOf(user)).size() + 1));
            m.catalog.claimedCoupons(String.valueOf(user)).add(grant);
        }
        s.route("member.favorite.getCollectList", true, m::favourites);
        s.route("member.favorite.removeCollect", true, c -> m.remove(c, m.catalog.favourites(userId(c)), "收藏"));
        s.route("merch.followMerchList", true, m::follows);
        s.route("merch.removeFollow", true, c -> m.remove(c, m.catalog.followed(userId(c)), "关注"));
        s.route("member.history.historyList", true, m::history);
        s.route("member.history.clearHistory", true, c -> {
            m.historyOf(userId(c)).clear();
            return new LinkedHashMap<String, Object>();
        });
        s.route("sale.coupon.my.getCouponList", true, m::coupons);
        s.route("member.info.myInformation", true, m::myInformation);
        s.route("member.info.submit", true, m::submitInformation);
        s.route("mycenter.settings", true, m::settings);
        s.route("mycenter.userCertification", true, m::certify);
        s.route("mycenter.vsiApply", true, m::vsiApply);
        s.route("mycenter.vsiResult", true, m::vsiResult);
        s.route("bill.submit", true, m::bill);
        s.route("msg.getList", true, m::messages);
        s.route("mycenter.switchPage", true, c -> m.switchesOf(c.user()));
        s.route("mycenter.switchStatus", true, m::switchStatus);
        s.route("article.article_category", false, c -> one("category", m.list("articleCategories")));
        s.route("article.articles", false, m::articles);
        s.route("article.articles_detail", false, m::article);
        for (String name : m.map("pages").keySet()) {
            s.page("silenceurl." + name, c -> m.page(name));
        }
        Wallet.install(s, m.seed);
    }

    private static String userId(Call c) {
        return String.valueOf(c.user().get("userId"));
    }

    /** The user's invoice of that id, or null. */
    static Map<String, Object> bill(Call c, String id) {
        Mine m;
        synchronized (MINES) {
            m = MINES.get(c.server);
        }
        for (Map<String, Object> b : m.bills) {
            if (b.get("id").equals(id) && String.valueOf(b.get("userId")).equals(userId(c))) {
                return b;
            }
        }
        return null;
    }

    /** Records that the user (null when no one is logged in) opened the goods' page. */
    static void viewed(ShopServer s, String userId, String goodsId) {
        Mine m;
        synchronized (MINES) {
            m = MINES.get(s);
        }
        if (m == null || userId == null) {
            return;
        }
        List<Map<String, Object>> h = m.historyOf(userId);
        String today = LocalDate.now().toString();
        for (int i = h.size() - 1; i >= 0; i--) {
            if (h.get(i).get("goodsid").equals(goodsId) && h.get(i).get("date").equals(today)) {
                h.remove(i);
            }
        }
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("goodsid", goodsId);
        entry.put("date", today);
        h.add(entry);
    }

    private List<Map<String, Object>> historyOf(String userId) {
        if (!history.containsKey(userId)) {
            history.put(userId, new ArrayList<Map<String, Object>>());
        }
        return history.get(userId);
    }

    /** A goods as the Mine lists show it: goodsid, title, thumb, marketprice, model. */
    private Map<String, Object> goods(String id) {
        Map<String, Object> g = catalog.goods(id);
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("goodsid", id);
        item.put("title", g.get("title"));
        item.put("thumb", Catalog.thumb(g));
        item.put("marketprice", g.get("marketprice"));
        item.put("model", g.get("model"));
        return item;
    }

    private static List<String> newestFirst(Set<String> ids) {
        List<String> l = new ArrayList<String>(ids);
        java.util.Collections.reverse(l);
        return l;
    }

    /** Sent {page}: the favourite goods, newest first, 10 a page; collectid is the goods id. */
    private Object favourites(Call c) {
        List<Object> rows = new ArrayList<Object>();
        for (String id : newestFirst(catalog.favourites(userId(c)))) {
            Map<String, Object> row = goods(id);
            row.put("collectid", id);
            rows.add(row);
        }
        return one("collections", page(rows, c.param("page"), 10));
    }

    /** Sent {page}: the followed shops, newest first, 10 a page; followid is the shop id. */
    private Object follows(Call c) {
        List<Object> rows = new ArrayList<Object>();
        for (String id : newestFirst(catalog.followed(userId(c)))) {
            Map<String, Object> shop = catalog.shopOf(id);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("followid", id);
            row.put("merch_id", id);
            row.put("merchname", shop.get("merchname"));
            row.put("logo", shop.get("logo"));
            rows.add(row);
        }
        return one("merchs", page(rows, c.param("page"), 10));
    }

    /** Sent {ids: "9,5"}: takes those out of the user's favourites or follows. */
    private Object remove(Call c, Set<String> from, String what) throws ShopServer.Refused {
        List<String> ids = new ArrayList<String>();
        for (String id : c.need("ids", "请选择要取消的" + what).split(",")) {
            if (!from.contains(id.trim())) {
                throw new ShopServer.Refused("该" + what + "不存在");
            }
            ids.add(id.trim());
        }
        from.removeAll(ids);
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {page}: the history by day, newest first (10 days a page): [{date, list: goods newest first}]. */
    private Object history(Call c) {
        Map<String, List<Object>> days = new LinkedHashMap<String, List<Object>>();
        List<Map<String, Object>> h = historyOf(userId(c));
        for (int i = h.size() - 1; i >= 0; i--) {
            String date = String.valueOf(h.get(i).get("date"));
            if (!days.containsKey(date)) {
                days.put(date, new ArrayList<Object>());
            }
            days.get(date).add(goods(String.valueOf(h.get(i).get("goodsid"))));
        }
        List<Object> groups = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> d : days.entrySet()) {
            Map<String, Object> g = one("date", d.getKey());
            g.put("list", d.getValue());
            groups.add(g);
        }
        return one("history", page(groups, c.param("page"), 10));
    }

    /**
     * Sent {cate all / unuse / used / past, page}: the user's coupons, newest first, 10 a page;
     * couponStatus "0" unused, "1" used (a claim marked used "1"), "2" past its timeend.
     */
    private Object coupons(Call c) throws ShopServer.Refused {
        String cate = c.param("cate");
        String wanted = cate.equals("unuse") ? "0" : cate.equals("used") ? "1" : cate.equals("past") ? "2" : null;
        if (wanted == null && !cate.equals("all")) {
            throw new ShopServer.Refused("优惠券类型有误");
        }
        List<Object> rows = new ArrayList<Object>();
        List<Map<String, Object>> claims = catalog.claimedCoupons(userId(c));
        for (int i = claims.size() - 1; i >= 0; i--) {
            Map<String, Object> claim = claims.get(i);
            Object def = c.shop.seedObject("coupons").get(claim.get("couponid"));
            Map<?, ?> coupon = (Map<?, ?>) (def != null ? def : map("platformCoupons").get(claim.get("couponid")));
            String end = String.valueOf(coupon.get("timeend"));
            String status = "1".equals(claim.get("used")) ? "1" : LocalDate.parse(end).isBefore(LocalDate.now()) ? "2" : "0";
            if (wanted != null && !wanted.equals(status)) {
                continue;
            }
            Map<?, ?> shop = catalog.shopOf(String.valueOf(coupon.get("merchid")));
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("id", claim.get("id"));
            row.put("limitgoodcateids", shop == null ? "全场通用" : "限" + shop.get("merchname") + "店铺商品");
            row.put("couponname", coupon.get("couponCategory") + " 满" + coupon.get("enough") + "减" + coupon.get("deduct"));
            row.put("timestr", end);
            row.put("deductMoney", coupon.get("deduct"));
            row.put("couponStatus", status);
            rows.add(row);
        }
        return one("coupons", page(rows, c.param("page"), 10));
    }

    /** Sent {userId}; answers userInfo with the profile the edit screen shows. */
    private Object myInformation(Call c) {
        Map<String, Object> u = c.user();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"nickname", "avatar", "gender", "birthyear", "birthmonth", "birthday",
                "province", "city", "area"}) {
            info.put(k, u.containsKey(k) ? u.get(k) : "");
        }
        return one("userInfo", info);
    }

    /**
     * Sent {avatar ("" keeps it), nickname, sex "1"/"0" ("" keeps it), residence "p-c-a",
     * birthday "y-m-d"}; a part left as "" (a never-set "--") stays unset.
     */
    private Object submitInformation(Call c) throws ShopServer.Refused {
        Map<String, Object> u = c.user();
        String nickname = c.need("nickname", "请输入昵称").trim();
        String sex = c.param("sex");
        if (!sex.isEmpty() && !sex.equals("0") && !sex.equals("1")) {
            throw new ShopServer.Refused("性别有误");
        }
        String[] birth = parts(c.param("birthday"));
        for (String part : birth) {
            if (!part.matches("\\d*")) {
                throw new ShopServer.Refused("生日有误");
            }
        }
        String[] residence = parts(c.param("residence"));
        u.put("nickname", nickname);
        if (!c.param("avatar").isEmpty()) {
            u.put("avatar", c.param("avatar"));
        }
        if (!sex.isEmpty()) {
            u.put("gender", sex);
        }
        u.put("birthyear", number(birth[0]));
        u.put("birthmonth", number(birth[1]));
        u.put("birthday", number(birth[2]));
        u.put("province", residence[0]);
        u.put("city", residence[1]);
        u.put("area", residence[2]);
        return new LinkedHashMap<String, Object>();
    }

    /** "a-b-c" as three parts, missing ones "". */
    private static String[] parts(String text) {
        String[] p = text.split("-", -1);
        String[] out = {"", "", ""};
        for (int i = 0; i < 3 && i < p.length; i++) {
            out[i] = p[i].trim();
        }
        return out;
    }

    private static String number(String digits) {
        return digits.isEmpty() ? "" : String.valueOf(Integer.parseInt(digits));
    }

    /** The settings screen: mobile, real-name state, qualification state, pay password set, help-desk IM number. */
    private Object settings(Call c) {
        Map<String, Object> u = c.user();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("mobile", u.get("mobile"));
        data.put("autoname", u.get("autoname"));
        data.put("vsiStatus", vsiStatus(String.valueOf(u.get("userId"))));
        data.put("isSetPwd", u.get("isSetPwd"));
        data.put("imNumber", seed.get("imNumber"));
        return data;
    }

    /** Sent {realname, idcard}: a name and an 18-character ID card number (17 digits and a digit or X). */
    private Object certify(Call c) throws ShopServer.Refused {
        c.need("realname", "请输入真实姓名");
        if (!c.param("idcard").matches("\\d{17}[\\dXx]")) {
            throw new ShopServer.Refused("身份证号有误");
        }
        c.user().put("autoname", "1");
        return new LinkedHashMap<String, Object>();
    }

    /**
     * "-2" none yet, "0" under review, "-1" failed, "1" passed. A review ends once it has waited
     * the seed's vsiReviewSeconds: the taxpayer number must be 15, 18 or 20 letters and digits.
     */
    private String vsiStatus(String userId) {
        Map<String, Object> a = vsi.get(userId);
        if (a == null) {
            return "-2";
        }
        long waited = System.currentTimeMillis() - (Long) a.get("appliedAt");
        if ("0".equals(a.get("status")) && waited >= 1000L * Integer.parseInt(String.valueOf(seed.get("vsiReviewSeconds")))) {
            if (String.valueOf(a.get("taxpayer")).matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20}")) {
                a.put("status", "1");
                a.put("check_remark", "审核通过，可开具增值税专用发票");
            } else {
                a.put("status", "-1");
                a.put("check_remark", "纳税人识别号应为15、18或20位字母或数字");
            }
        }
        return String.valueOf(a.get("status"));
    }

    /** Sent the six fields; a new application (or one after a failed review) goes under review. */
    private Object vsiApply(Call c) throws ShopServer.Refused {
        String userId = String.valueOf(c.user().get("userId"));
        String status = vsiStatus(userId);
        if (status.equals("0") || status.equals("1")) {
            throw new ShopServer.Refused(status.equals("0") ? "资质审核中，请勿重复提交" : "资质已通过审核");
        }
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        for (int i = 0; i < VSI_FIELDS.length; i += 2) {
            a.put(VSI_FIELDS[i + 1], c.need(VSI_FIELDS[i], "请填写完整的资质信息").trim());
        }
        a.put("status", "0");
        a.put("check_remark", "");
        a.put("appliedAt", System.currentTimeMillis());
        vsi.put(userId, a);
        return new LinkedHashMap<String, Object>();
    }

    /** The application as sent, with its state and the reviewer's remark. */
    private Object vsiResult(Call c) throws ShopServer.Refused {
        String userId = String.valueOf(c.user().get("userId"));
        String status = vsiStatus(userId);
        if (status.equals("-2")) {
            throw new ShopServer.Refused("还没有提交增票资质");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>(vsi.get(userId));
        data.remove("appliedAt");
        return data;
    }

    /**
     * Sent {type "1" electronic / "2" VAT, billTitle "1" personal / "2" unit / "0" VAT, content,
     * and the fields of that kind}; a VAT invoice needs a passed qualification. Answers the bill id.
     */
    private Object bill(Call c) throws ShopServer.Refused {
        String type = c.param("type");
        String title = c.param("billTitle");
        List<String> needed = new ArrayList<String>();
        if (type.equals("1") && title.equals("1")) {
            needed.add("mobile");
            needed.add("email");
        } else if (type.equals("1") && title.equals("2")) {
            needed.add("companyName");
            needed.add("taxpayer");
            needed.add("mobile");
            needed.add("email");
        } else if (type.equals("2") && title.equals("0")) {
            for (String k : new String[]{"companyName", "taxpayer", "registryAddress", "registryPhone", "bankName",
                    "bankAccount", "receiveName", "receiveAddress"}) {
                needed.add(k);
            }
            if (!vsiStatus(String.valueOf(c.user().get("userId"))).equals("1")) {
                throw new ShopServer.Refused("请先通过增票资质审核");
            }
        } else {
            throw new ShopServer.Refused("发票类型有误");
        }
        if (!c.param("content").equals("1") && !c.param("content").equals("2")) {
            throw new ShopServer.Refused("请选择发票内容");
        }
        if (needed.contains("email") && !c.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ShopServer.Refused("邮箱格式有误");
        }
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("id", String.valueOf(bills.size() + 1));
        b.put("userId", c.user().get("userId"));
        b.put("type", type);
        b.put("billTitle", title);
        b.put("content", c.param("content"));
        for (String k : needed) {
            b.put(k, c.need(k, "请填写完整的发票信息"));
        }
        bills.add(b);
        return b.get("id");
    }

    /** Sent {msgType "0".."4", page}: the messages of that type for everyone or for this user, newest first, 10 a page. */
    private Object messages(Call c) {
        List<Object> mine = new ArrayList<Object>();
        List<Object> all = list("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<?, ?> msg = (Map<?, ?>) all.get(i);
            Object to = msg.get("mobile");
            if (c.param("msgType").equals(msg.get("msgType"))
                    && (to == null || "".equals(to) || to.equals(c.user().get("mobile")))) {
                mine.add(msg);
            }
        }
        return one("msgList", page(mine, c.param("page"), 10));
    }

    private Map<String, Object> switchesOf(Map<String, Object> user) {
        String userId = String.valueOf(user.get("userId"));
        Map<String, Object> s = switches.get(userId);
        if (s == null) {
            s = new LinkedHashMap<String, Object>();
            for (String k : SWITCHES) {
                s.put(k, "1");
            }
            switches.put(userId, s);
        }
        return s;
    }

    /** Sent all five switches, each "1" or "-1". */
    private Object switchStatus(Call c) throws ShopServer.Refused {
        Map<String, Object> s = switchesOf(c.user());
        for (String k : SWITCHES) {
            if (!c.param(k).equals("1") && !c.param(k).equals("-1")) {
                throw new ShopServer.Refused("开关状态有误");
            }
        }
        for (String k : SWITCHES) {
            s.put(k, c.param(k));
        }
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {category_id, page}: that category's articles, newest first (the seed is oldest first), 10 a page. */
    private Object articles(Call c) throws ShopServer.Refused {
        String category = c.need("category_id", "请选择分类");
        List<Object> found = new ArrayList<Object>();
        List<Object> all = list("articles");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (category.equals(((Map<?, ?>) all.get(i)).get("category_id"))) {
                found.add(summary((Map<?, ?>) all.get(i)));
            }
        }
        return one("articles", page(found, c.param("page"), 10));
    }

    /** Sent {category_id, article_id}: the article (its read count goes up) and the others of its category. */
    @SuppressWarnings("unchecked")
    private Object article(Call c) throws ShopServer.Refused {
        Map<String, Object> found = null;
        for (Object o : list("articles")) {
            if (c.param("article_id").equals(((Map<?, ?>) o).get("id"))) {
                found = (Map<String, Object>) o;
            }
        }
        if (found == null) {
            throw new ShopServer.Refused("文章不存在");
        }
        int read = Integer.parseInt(String.valueOf(found.get("readnum"))) + 1;
        found.put("readnum", String.valueOf(read));
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("article_title", found.get("article_title"));
        detail.put("article_content", found.get("article_content"));
        detail.put("article_date_v", found.get("article_date_v"));
        detail.put("article_readnum_v", read + "阅读");
        List<Object> related = new ArrayList<Object>();
        for (Object o : list("articles")) {
            Map<?, ?> a = (Map<?, ?>) o;
            if (a != found && found.get("category_id").equals(a.get("category_id"))) {
                related.add(summary(a));
            }
        }
        Map<String, Object> data = one("article_detail", detail);
        data.put("articles", related);
        return data;
    }

    private static Map<String, Object> summary(Map<?, ?> a) {
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "article_title", "resp_desc", "article_date_v", "resp_img"}) {
            s.put(k, a.get(k));
        }
        s.put("article_readnum_v", a.get("readnum") + "阅读");
        return s;
    }

    /** A document page of the seed, as HTML. */
    private Object page(String name) {
        Map<?, ?> p = (Map<?, ?>) map("pages").get(name);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("title") + "</title></head><body><h3>"
                + p.get("title") + "</h3>" + p.get("body") + "</body></html>";
    }

    /** The page of a list: page from 1, size items a page. */
    static List<Object> page(List<?> all, String page, int size) {
        int p = page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
        List<Object> out = new ArrayList<Object>();
        for (int i = (p - 1) * size; i < all.size() && i < p * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String key) {
        Object o = seed.get(key);
        return o == null ? new ArrayList<Object>() : (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String key) {
        Object o = seed.get(key);
        return o == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) o;
    }
}
