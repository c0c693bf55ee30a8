/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the catalogue seeded under "goods", "categories", "shops", "coupons" and
 * "home" (home feed, categories, search, product page, spec picker, shop home), and what users do
 * with it: favourite goods, follow shops, claim coupons. */
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Catalog {
    private static final Map<ShopServer, Catalog> CATALOGS = new IdentityHashMap<ShopServer, Catalog>();
    private static final String MEDIA = "https://media.shop.example/attachment/images/";
    /** Page sizes the screens count on (they send only the page). */
    private static final int PAGE = 10;
    private static final int RECOMMEND_PAGE = 6;

    private final Shop shop;
    private final Map<String, Set<String>> favourites = new LinkedHashMap<String, Set<String>>();
    private final Map<String, Set<String>> follows = new LinkedHashMap<String, Set<String>>();
    /** Claimed coupons by user id: {id, couponid}. */
    private final Map<String, List<Map<String, Object>>> claimed = new LinkedHashMap<String, List<Map<String, Object>>>();
    private int lastClaim;

    private Catalog(Shop shop) {
        this.shop = shop;
    }

    static void install(ShopServer s) {
        final Catalog k = new Catalog(s.shop);
        synchronized (CATALOGS) {
            CATALOGS.put(s, k);
        }
        s.route("shop.indexFirst", false, k::indexFirst);
        s.route("shop.specialRec", false, k::specialRec);
        s.route("shop.recomment", false, k::recomment);
        s.route("shop.indexSecond", false, k::indexSecond);
        s.route("category.index", false, k::categoryIndex);
        s.route("category.goodsList", false, k::goodsList);
        s.route("search.hotWords", false, k::hotWords);
        s.route("search.imSearch", false, k::imSearch);
        s.route("search.search", false, k::search);
        s.route("merch.goodsCategory", false, k::shopCategories);
        s.route("category.goodsOfGoods", false, k::goodsOfGoods);
        s.route("category.goodsOfComment", false, k::goodsOfComment);
        s.route("goods.get_picker", false, k::picker);
        s.route("member.favorite.toggleCollect", true, k::toggleCollect);
        s.route("merch.coupon", false, k::coupons);
        s.route("sale.coupon.getCoupon", true, k::getCoupon);
        s.route("merch.merchHead", false, k::merchHead);
        s.route("merch.merchFollow", true, k::merchFollow);
        s.route("merch.merchIndex", false, k::merchIndex);
        s.route("merch.merchGoods", false, k::merchGoods);
        s.page("silenceurl.goodsOfIntro", k::introPage);
        s.page("silenceurl.goodsOfParam", k::paramPage);
        s.page("silenceurl.goodsOfPackSale", k::packSalePage);
    }

    /** The catalogue state of that server. */
    public static Catalog of(ShopServer s) {
        synchronized (CATALOGS) {
            return CATALOGS.get(s);
        }
    }

    // ---- the catalogue, as other parts of the stand-in read it ----

    /** The seeded goods of that id (the live map), or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> goods(String id) {
        Map<String, Object> g = (Map<String, Object>) shop.seedObject("goods").get(id);
        // Music tracks and college courses are sold too (with beans); More keeps them.
        return g != null ? g : More.goods(shop, id);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> shopOf(String merchId) {
        return (Map<String, Object>) shop.seedObject("shops").get(merchId);
    }

    /** The goods' option of that id, or null. */
    public static Map<String, Object> option(Map<String, Object> goods, String optionid) {
        for (Map<String, Object> o : list(goods.get("options"))) {
            if (String.valueOf(o.get("id")).equals(optionid)) {
                return o;
            }
        }
        return null;
    }

    public static boolean hasSpecs(Map<String, Object> goods) {
        return !list(goods.get("specs")).isEmpty();
    }

    public static int number(Object value, int otherwise) {
        try {
            return value == null ? otherwise : new java.math.BigDecimal(String.valueOf(value)).intValue();
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The goods' first picture. */
    public static String thumb(Map<String, Object> goods) {
        Object t = goods.get("thumb");
        return t != null ? String.valueOf(t) : MEDIA + "goods/" + goods.get("id") + ".jpg";
    }

    public boolean isFavourite(String userId, String goodsId) {
        return set(favourites, userId).contains(goodsId);
    }

    public boolean follows(String userId, String merchId) {
        return set(follows, userId).contains(merchId);
    }

    /** The goods ids the user favourites and the shop ids the user follows (live sets, oldest first). */
    public Set<String> favourites(String userId) {
        return set(favourites, userId);
    }

    public Set<String> followed(String userId) {
        return set(follows, userId);
    }

    /** The coupons the user claimed: {id (of the claim), couponid}, oldest first. */
    public List<Map<String, Object>> claimedCoupons(String userId) {
        List<Map<String, Object>> l = claimed.get(userId);
        if (l == null) {
            l = new ArrayList<Map<String, Object>>();
            claimed.put(userId, l);
        }
        return l;
    }

    // ---- home ----

    /** {advs, navs, swipers (goods), articles (titles)}. */
    private Object indexFirst(Call c) {
        Map<String, Object> home = shop.seedObject("home");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("advs", home.get("advs"));
        data.put("navs", home.get("navs"));
        List<Object> swipers = new ArrayList<Object>();
        for (Object id : items(home.get("swipers"))) {
            Map<String, Object> g = goods(String.valueOf(id));
            Map<String, Object> s = summary(g);
            s.put("productprice", price(g, "productprice"));
            swipers.add(s);
        }
        data.put("swipers", swipers);
        List<Object> articles = new ArrayList<Object>();
        for (Object title : items(home.get("articles"))) {
            articles.add(map("article_title", title));
        }
        data.put("articles", articles);
        return data;
    }

    /** {boutiqueGoods, memberGoods, groupGoods with merchCounts: the number of shops}. */
    private Object specialRec(Call c) {
        Map<String, Object> home = shop.seedObject("home");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("boutiqueGoods", home.get("boutiqueGoods"));
        data.put("memberGoods", home.get("memberGoods"));
        Map<String, Object> group = new LinkedHashMap<String, Object>(map(home.get("groupGoods")));
        group.put("merchCounts", String.valueOf(shop.seedObject("shops").size()));
        data.put("groupGoods", group);
        return data;
    }

    /** Sent {page}: every goods, six a page, as {GoodsList}. */
    private Object recomment(Call c) {
        List<Object> goods = new ArrayList<Object>();
        for (Map<String, Object> g : page(allGoods(), c, RECOMMEND_PAGE)) {
            goods.add(listItem(g));
        }
        return map("GoodsList", goods);
    }

    /** The floors: [{advimg, scheme, name, titleimg, isCategory, model, goods}]. */
    private Object indexSecond(Call c) {
        List<Object> floors = new ArrayList<Object>();
        for (Map<String, Object> f : list(shop.seedObject("home").get("floors"))) {
            Map<String, Object> floor = new LinkedHashMap<String, Object>(f);
            List<Object> goods = new ArrayList<Object>();
            for (Object id : items(f.get("goods"))) {
                Map<String, Object> g = goods(String.valueOf(id));
                Map<String, Object> item = summary(g);
                item.remove("marketprice");
                item.put("type", type(g));
                item.put("preview", preview(g));
                goods.add(item);
            }
            floor.put("goods", goods);
            floors.add(floor);
        }
        return floors;
    }

    // ---- categories ----

    /** [{id, name, children: [{parentid, name, children: [{id, name, thumb}]}]}]. */
    private Object categoryIndex(Call c) {
        List<Object> top = new ArrayList<Object>();
        for (Map.Entry<String, Object> e : shop.seedObject("categories").entrySet()) {
            Map<String, Object> cat = map(e.getValue());
            List<Object> groups = new ArrayList<Object>();
            for (Map<String, Object> g : list(cat.get("children"))) {
                List<Object> leaves = new ArrayList<Object>();
                for (Map<String, Object> leaf : list(g.get("children"))) {
                    Map<String, Object> l = new LinkedHashMap<String, Object>(leaf);
                    l.put("thumb", MEDIA + "categories/" + leaf.get("id") + ".png");
                    leaves.add(l);
                }
                Map<String, Object> group = new LinkedHashMap<String, Object>();
                group.put("parentid", e.getKey());
                group.put("name", g.get("name"));
                group.put("children", leaves);
                groups.add(group);
            }
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("id", e.getKey());
            t.put("name", cat.get("name"));
            t.put("children", groups);
            top.add(t);
        }
        return top;
    }

    /**
     * Sent {categoryId, page[, merchId]}: with a shop, the goods of that shop category; else the
     * goods of that category (a leaf, or all under a top category). Answers {goods, parentCategory}.
     */
    private Object goodsList(Call c) throws ShopServer.Refused {
        String categoryId = c.need("categoryId", "请选择分类");
        String merchId = c.param("merchId");
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        String parent = "";
        if (!merchId.isEmpty()) {
            Map<String, Object> s = shopOf(merchId);
            if (s == null) {
                throw new ShopServer.Refused("店铺不存在");
            }
            for (Map<String, Object> sc : list(s.get("categories"))) {
                if (categoryId.equals(sc.get("id"))) {
                    parent = String.valueOf(s.get("merchname"));
                }
            }
            for (Map<String, Object> g : allGoods()) {
                if (merchId.equals(g.get("merchid")) && categoryId.equals(g.get("shopcate"))) {
                    found.add(g);
                }
            }
        } else {
            parent = parentName(categoryId);
            if (parent == null) {
                throw new ShopServer.Refused("分类不存在");
            }
            for (Map<String, Object> g : allGoods()) {
                if (inCategory(g, categoryId)) {
                    found.add(g);
                }
            }
        }
        List<Object> goods = new ArrayList<Object>();
        for (Map<String, Object> g : page(found, c, PAGE)) {
            goods.add(listItem(g));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goods", goods);
        data.put("parentCategory", map("name", parent));
        return data;
    }

    // ---- search ----

    private Object hotWords(Call c) {
        List<Object> words = new ArrayList<Object>();
        for (Object w : items(shop.seedObject("home").get("hotWords"))) {
            words.add(map("word_name", w));
        }
        return words;
    }

    /** Sent {type 1 goods / 2 shops, keywords, merchid}: up to ten names that hold the words. */
    private Object imSearch(Call c) {
        List<Object> names = new ArrayList<Object>();
        for (Map<String, Object> hit : found(c)) {
            if (names.size() < 10) {
                names.add(map("name", hit.get(c.param("type").equals("2") ? "merchname" : "title")));
            }
        }
        return names;
    }

    /** Sent {type, page, keywords[, cate][, merchid]}: {result} a page of the goods or shops found. */
    private Object search(Call c) throws ShopServer.Refused {
        c.need("keywords", "请输入搜索关键词");
        List<Object> result = new ArrayList<Object>();
        for (Map<String, Object> hit : page(found(c), c, PAGE)) {
            if (c.param("type").equals("2")) {
                Map<String, Object> s = new LinkedHashMap<String, Object>();
                s.put("id", hit.get("id"));
                s.put("logo", logo(hit));
                s.put("merchname", hit.get("merchname"));
                result.add(s);
            } else {
                Map<String, Object> g = listItem(hit);
                g.put("cates", leafName(String.valueOf(hit.get("cates"))));
                g.put("cateName", MODELS.getOrDefault(hit.get("model"), new String[]{"商品", "#999999"})[0]);
                g.put("modelColor", MODELS.getOrDefault(hit.get("model"), new String[]{"商品", "#999999"})[1]);
                g.put("groupsprice", price(hit, "productprice"));
                result.add(g);
            }
        }
        return map("result", result);
    }

    private static final Map<Object, String[]> MODELS = new LinkedHashMap<Object, String[]>();

    static {
        MODELS.put("program", new String[]{"方案", "#E94F4F"});
        MODELS.put("cases", new String[]{"案例", "#3F8EF5"});
        MODELS.put("video", new String[]{"视频", "#9B59B6"});
    }

    /** The goods' model as the cart and order lists tag it: {cateName, modelColor}. */
    public static String[] modelTag(Map<String, Object> goods) {
        return MODELS.getOrDefault(goods.get("model"), new String[]{"商品", "#999999"});
    }

    /** Goods (type 1) or shops (type 2) whose title or name holds every word sent. */
    private List<Map<String, Object>> found(Call c) {
        String[] words = c.param("keywords").trim().split("\\s+");
        List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
        if (c.param("type").equals("2")) {
            for (Map.Entry<String, Object> e : shop.seedObject("shops").entrySet()) {
                Map<String, Object> s = new LinkedHashMap<String, Object>(map(e.getValue()));
                s.put("id", e.getKey());
                if (holds(String.valueOf(s.get("merchname")), words)) {
                    hits.add(s);
                }
            }
            return hits;
        }
        String merchid = c.param("merchid");
        String cate = c.param("cate");
        for (Map<String, Object> g : allGoods()) {
            if (holds(String.valueOf(g.get("title")), words) && (merchid.isEmpty() || merchid.equals(g.get("merchid")))
                    && (cate.isEmpty() || inCategory(g, cate))) {
                hits.add(g);
            }
        }
        return hits;
    }

    private static boolean holds(String text, String[] words) {
        for (String w : words) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Sent {merchId}: the shop's own categories [{id, name}]. */
    private Object shopCategories(Call c) throws ShopServer.Refused {
        return list(shopNeeded(c.param("merchId")).get("categories"));
    }

    // ---- product page ----

    /**
     * Sent {goodsId} (and the token when logged in): {goodsMessage, merchMessage, discounts,
     * shoppingCars, focus, total, proportion, comments (the latest three)}.
     */
    private Object goodsOfGoods(Call c) throws ShopServer.Refused {
        Map<String, Object> g = goodsNeeded(c.param("goodsId"));
        String userId = userId(c);
        Mine.viewed(c.server, userId, String.valueOf(g.get("id")));
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        message.put("id", g.get("id"));
        message.put("title", g.get("title"));
        List<Object> pictures = new ArrayList<Object>();
        pictures.add(thumb(g));
        pictures.add(MEDIA + "goods/" + g.get("id") + "_2.jpg");
        message.put("thumb_url", pictures);
        message.put("marketprice", g.get("marketprice"));
        message.put("type", type(g));
        message.put("model", g.get("model"));
        message.put("city", g.containsKey("city") ? g.get("city") : city(g));
        message.put("sales", g.get("sales"));
        message.put("is_member_goods", g.containsKey("is_member_goods") ? g.get("is_member_goods") : "0");
        // What the section goods pages read besides: group price, stock, whether it sells singly and in groups.
        message.put("groupsprice", price(g, "groupsprice"));
        message.put("goodsnum", String.valueOf(number(g.get("stock"), 100)));
        message.put("single", g.containsKey("single") ? g.get("single") : "1");
        message.put("canGroup", g.containsKey("canGroup") ? g.get("canGroup") : "0");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goodsMessage", message);
        data.put("merchMessage", merchMessage(String.valueOf(g.get("merchid")), userId));
        List<Map<String, Object>> groups = Sections.openGroups(String.valueOf(g.get("id")));
        data.put("groupsTotal", String.valueOf(groups.size()));
        data.put("groupsList", new ArrayList<Object>(groups.subList(0, Math.min(2, groups.size()))));
        Map<String, Object> discounts = new LinkedHashMap<String, Object>();
        if (g.get("manjian") != null) {
            discounts.put("manjian", g.get("manjian"));
        }
        if (g.get("credit") != null) {
            discounts.put("credit", map("give", g.get("credit")));
        }
        if (!discounts.isEmpty()) {
            data.put("discounts", discounts);
        }
        data.put("shoppingCars", userId == null ? "0" : String.valueOf(Cart.of(c.server).count(userId)));
        data.put("focus", userId != null && isFavourite(userId, String.valueOf(g.get("id"))) ? "1" : "0");
        List<Map<String, Object>> comments = list(g.get("comments"));
        data.put("total", String.valueOf(comments.size()));
        data.put("proportion", proportion(comments));
        data.put("comments", new ArrayList<Object>(newestFirst(comments).subList(0, Math.min(3, comments.size()))));
        return data;
    }

    /** Sent {goodsid, page}: {comments (newest first, a page), total, proportion}. */
    private Object goodsOfComment(Call c) throws ShopServer.Refused {
        Map<String, Object> g = goodsNeeded(c.param("goodsid"));
        List<Map<String, Object>> comments = list(g.get("comments"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("comments", page(newestFirst(comments), c, PAGE));
        data.put("total", String.valueOf(comments.size()));
        data.put("proportion", proportion(comments));
        return data;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> comments) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>(comments);
        Collections.sort(l, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(b.get("createtime")).compareTo(String.valueOf(a.get("createtime")));
            }
        });
        return l;
    }

    /** "好评率n%": the share of comments with four stars or more. */
    private static String proportion(List<Map<String, Object>> comments) {
        if (comments.isEmpty()) {
            return "暂无评价";
        }
        int good = 0;
        for (Map<String, Object> m : comments) {
            if (number(m.get("level"), 0) >= 4) {
                good++;
            }
        }
        return "好评率" + (good * 100 / comments.size()) + "%";
    }

    /** Sent {id}: {specs, options, goods {thumb, marketprice, groupsprice, minbuy}, diyform {fields}}. */
    private Object picker(Call c) throws ShopServer.Refused {
        Map<String, Object> g = goodsNeeded(c.param("id"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("specs", list(g.get("specs")));
        List<Object> options = new ArrayList<Object>();
        for (Map<String, Object> o : list(g.get("options"))) {
            Map<String, Object> option = new LinkedHashMap<String, Object>(o);
            if (!option.containsKey("thumb")) {
                option.put("thumb", "");
            }
            options.add(option);
        }
        data.put("options", options);
        Map<String, Object> goods = new LinkedHashMap<String, Object>();
        goods.put("thumb", thumb(g));
        goods.put("marketprice", g.get("marketprice"));
        goods.put("groupsprice", price(g, "groupsprice"));
        goods.put("minbuy", g.containsKey("minbuy") ? g.get("minbuy") : "1");
        data.put("goods", goods);
        data.put("diyform", map("fields", list(g.get("diyform"))));
        return data;
    }

    /** Sent {goodsid}: favourites it, or takes it off when it was one; {status} "1" / "0". */
    private Object toggleCollect(Call c) throws ShopServer.Refused {
        String id = String.valueOf(goodsNeeded(c.param("goodsid")).get("id"));
        Set<String> mine = set(favourites, userId(c));
        boolean now = !mine.remove(id);
        if (now) {
            mine.add(id);
        }
        return map("status", now ? "1" : "0");
    }

    /** Sent {merchId}: the shop's coupons [{id, couponCategory, deduct, enough, timeend, getmax}]. */
    private Object coupons(Call c) throws ShopServer.Refused {
        String merchId = String.valueOf(shopNeeded(c.param("merchId")).get("id"));
        List<Object> coupons = new ArrayList<Object>();
        for (Map.Entry<String, Object> e : shop.seedObject("coupons").entrySet()) {
            Map<String, Object> coupon = map(e.getValue());
            if (merchId.equals(coupon.get("merchid"))) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", e.getKey());
                item.putAll(coupon);
                coupons.add(item);
            }
        }
        return coupons;
    }

    /** Sent {couponid}: claims it, at most getmax times a user; {dataid, coupontype, confirm_text}. */
    private Object getCoupon(Call c) throws ShopServer.Refused {
        String couponid = c.param("couponid");
        Map<String, Object> coupon = map(shop.seedObject("coupons").get(couponid));
        if (coupon.isEmpty()) {
            throw new ShopServer.Refused("优惠券不存在");
        }
        List<Map<String, Object>> mine = claimedCoupons(userId(c));
        int had = 0;
        for (Map<String, Object> m : mine) {
            if (couponid.equals(m.get("couponid"))) {
                had++;
            }
        }
        if (had >= number(coupon.get("getmax"), 1)) {
            throw new ShopServer.Refused("您已领取过该优惠券");
        }
        Map<String, Object> claim = new LinkedHashMap<String, Object>();
        claim.put("id", String.valueOf(++lastClaim));
        claim.put("couponid", couponid);
        mine.add(claim);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("dataid", claim.get("id"));
        data.put("coupontype", "0");
        data.put("confirm_text", "领取成功，满" + coupon.get("enough") + "减" + coupon.get("deduct"));
        return data;
    }

    // ---- the product's web pages (GET ?r=silenceurl.X&goodsid=) ----

    /** The introduction: the title and the pictures. */
    private Object introPage(Call c) throws ShopServer.Refused {
        Map<String, Object> g = goodsNeeded(c.param("goodsid"));
        StringBuilder b = new StringBuilder(html(String.valueOf(g.get("title"))));
        b.append("<h3>").append(esc(g.get("title"))).append("</h3>");
        b.append("<img src=\"").append(thumb(g)).append("\" style=\"width:100%\">");
        return b.append("</body></html>").toString();
    }

    /** The parameters: the goods' own "params" rows, its model, its place and each spec's choices. */
    private Object paramPage(Call c) throws ShopServer.Refused {
        Map<String, Object> g = goodsNeeded(c.param("goodsid"));
        List<String[]> rows = new ArrayList<String[]>();
        for (Map<String, Object> p : list(g.get("params"))) {
            rows.add(new String[]{String.valueOf(p.get("title")), String.valueOf(p.get("value"))});
        }
        rows.add(new String[]{"类型", MODELS.getOrDefault(g.get("model"), new String[]{"商品"})[0]});
        rows.add(new String[]{"所在地", city(g)});
        for (Map<String, Object> spec : list(g.get("specs"))) {
            List<String> choices = new ArrayList<String>();
            for (Map<String, Object> item : list(spec.get("items"))) {
                choices.add(String.valueOf(item.get("title")));
            }
            rows.add(new String[]{String.valueOf(spec.get("title")), String.join(" / ", choices)});
        }
        StringBuilder b = new StringBuilder(html("规格参数")).append("<table>");
        for (String[] r : rows) {
            b.append("<tr><th>").append(esc(r[0])).append("</th><td>").append(esc(r[1])).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    /** The combinations sold: each option with its price and stock, and the shop selling them. */
    private Object packSalePage(Call c) throws ShopServer.Refused {
        Map<String, Object> g = goodsNeeded(c.param("goodsid"));
        StringBuilder b = new StringBuilder(html("组合销售")).append("<p>")
                .append(esc(map(shopOf(String.valueOf(g.get("merchid")))).get("merchname"))).append("</p><table>");
        for (Map<String, Object> o : list(g.get("options"))) {
            b.append("<tr><td>").append(esc(o.get("title"))).append("</td><td>¥").append(esc(o.get("marketprice")))
                    .append("</td><td>库存").append(esc(o.get("stock"))).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    private static String html(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>";
    }

    private static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- shop home ----

    /** Sent {merchId}: {merchMessage {merchname, logo, follow_num, goods_num, status, imNumber}}. */
    private Object merchHead(Call c) throws ShopServer.Refused {
        String merchId = String.valueOf(shopNeeded(c.param("merchId")).get("id"));
        return map("merchMessage", merchMessage(merchId, userId(c)));
    }

    /** Sent {merchId}: follows the shop, or stops following it; {status} "1" / "0". */
    private Object merchFollow(Call c) throws ShopServer.Refused {
        String merchId = String.valueOf(shopNeeded(c.param("merchId")).get("id"));
        Set<String> mine = set(follows, userId(c));
        boolean now = !mine.remove(merchId);
        if (now) {
            mine.add(merchId);
        }
        return map("status", now ? "1" : "0");
    }

    /** Sent {merchId, page}: {goods (best selling first, a page), advs (the shop's banner)}. */
    private Object merchIndex(Call c) throws ShopServer.Refused {
        Map<String, Object> s = shopNeeded(c.param("merchId"));
        List<Map<String, Object>> goods = shopGoods(String.valueOf(s.get("id")));
        Collections.sort(goods, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return number(b.get("sales"), 0) - number(a.get("sales"), 0);
            }
        });
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goods", shopItems(page(goods, c, PAGE)));
        data.put("advs", list(s.get("advs")));
        return data;
    }

    /** Sent {merchId, page}: {goods} a page of all the shop's goods. */
    private Object merchGoods(Call c) throws ShopServer.Refused {
        Map<String, Object> s = shopNeeded(c.param("merchId"));
        return map("goods", shopItems(page(shopGoods(String.valueOf(s.get("id"))), c, PAGE)));
    }

    private List<Object> shopItems(List<Map<String, Object>> goods) {
        List<Object> items = new ArrayList<Object>();
        for (Map<String, Object> g : goods) {
            Map<String, Object> item = summary(g);
            item.put("type", type(g));
            items.add(item);
        }
        return items;
    }

    private Map<String, Object> merchMessage(String merchId, String userId) {
        Map<String, Object> s = shopOf(merchId);
        int followers = 0;
        for (Set<String> f : follows.values()) {
            if (f.contains(merchId)) {
                followers++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", merchId);
        m.put("merchname", s.get("merchname"));
        m.put("logo", logo(s, merchId));
        m.put("follow_num", String.valueOf(number(s.get("follow_num"), 0) + followers));
        m.put("goods_num", String.valueOf(shopGoods(merchId).size()));
        m.put("status", userId != null && follows(userId, merchId) ? "1" : "0");
        m.put("imNumber", s.get("imNumber"));
        return m;
    }

    // ---- helpers ----

    private List<Map<String, Object>> allGoods() {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Object g : shop.seedObject("goods").values()) {
            all.add(map(g));
        }
        return all;
    }

    private List<Map<String, Object>> shopGoods(String merchId) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : allGoods()) {
            if (merchId.equals(g.get("merchid"))) {
                l.add(g);
            }
        }
        return l;
    }

    private Map<String, Object> goodsNeeded(String id) throws ShopServer.Refused {
        Map<String, Object> g = goods(id);
        if (g == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        return g;
    }

    /** The shop with its id put in. */
    private Map<String, Object> shopNeeded(String merchId) throws ShopServer.Refused {
        Map<String, Object> s = shopOf(merchId);
        if (s == null) {
            throw new ShopServer.Refused("店铺不存在");
        }
        Map<String, Object> withId = new LinkedHashMap<String, Object>(s);
        withId.put("id", merchId);
        return withId;
    }

    /** Whether the goods' category is that leaf, or lies under that top category. */
    private boolean inCategory(Map<String, Object> g, String categoryId) {
        String leaf = String.valueOf(g.get("cates"));
        if (leaf.equals(categoryId)) {
            return true;
        }
        Map<String, Object> top = map(shop.seedObject("categories").get(categoryId));
        for (Map<String, Object> group : list(top.get("children"))) {
            for (Map<String, Object> l : list(group.get("children"))) {
                if (leaf.equals(l.get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The name of the group holding that leaf (or the top category's own name), or null. */
    private String parentName(String categoryId) {
        for (Map.Entry<String, Object> e : shop.seedObject("categories").entrySet()) {
            if (e.getKey().equals(categoryId)) {
                return String.valueOf(map(e.getValue()).get("name"));
            }
            for (Map<String, Object> group : list(map(e.getValue()).get("children"))) {
                for (Map<String, Object> l : list(group.get("children"))) {
                    if (categoryId.equals(l.get("id"))) {
                        return String.valueOf(group.get("name"));
                    }
                }
            }
        }
        return null;
    }

    private String leafName(String leafId) {
        for (Object top : shop.seedObject("categories").values()) {
            for (Map<String, Object> group : list(map(top).get("children"))) {
                for (Map<String, Object> l : list(group.get("children"))) {
                    if (leafId.equals(l.get("id"))) {
                        return String.valueOf(l.get("name"));
                    }
                }
            }
        }
        return "";
    }

    /** {id, title, thumb, marketprice, model}. */
    private static Map<String, Object> summary(Map<String, Object> g) {
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        s.put("id", g.get("id"));
        s.put("title", g.get("title"));
        s.put("thumb", thumb(g));
        s.put("marketprice", g.get("marketprice"));
        s.put("model", g.get("model"));
        return s;
    }

    /** A goods as the lists read it: summary + city, goodsOriType and, for videos, the preview. */
    private Map<String, Object> listItem(Map<String, Object> g) {
        Map<String, Object> item = summary(g);
        item.put("city", city(g));
        item.put("goodsOriType", type(g));
        Map<String, Object> preview = preview(g);
        if (preview != null) {
            item.put("preview", preview);
        }
        return item;
    }

    private static Map<String, Object> preview(Map<String, Object> g) {
        if (!"video".equals(g.get("model"))) {
            return null;
        }
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("id", g.get("id"));
        p.put("video", "https://media.shop.example/attachment/videos/" + g.get("id") + ".mp4");
        p.put("video_desc", g.get("title"));
        p.put("video_img", thumb(g));
        return p;
    }

    private static String type(Map<String, Object> g) {
        return g.containsKey("type") ? String.valueOf(g.get("type")) : "1";
    }

    private static Object price(Map<String, Object> g, String key) {
        return g.containsKey(key) ? g.get(key) : g.get("marketprice");
    }

    private String city(Map<String, Object> g) {
        Map<String, Object> s = shopOf(String.valueOf(g.get("merchid")));
        return s == null ? "" : String.valueOf(s.get("city"));
    }

    private static String logo(Map<String, Object> s) {
        return logo(s, String.valueOf(s.get("id")));
    }

    private static String logo(Map<String, Object> s, String merchId) {
        return s.containsKey("logo") ? String.valueOf(s.get("logo")) : MEDIA + "shops/" + merchId + "/logo.png";
    }

    /** The logged-in user's id from the token sent, or null. */
    private String userId(Call c) {
        Map<String, Object> user = c.user() != null ? c.user() : shop.userOfToken(c.param("token"));
        return user == null ? null : String.valueOf(user.get("userId"));
    }

    private static <T> List<T> page(List<T> all, Call c, int size) {
        int page = Math.max(1, number(c.param("page"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Set<String> set(Map<String, Set<String>> of, String userId) {
        Set<String> s = of.get(userId);
        if (s == null) {
            s = new LinkedHashSet<String>();
            of.put(userId, s);
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<Map<String, Object>>();
    }

    private static List<?> items(Object o) {
        return o instanceof List ? (List<?>) o : new ArrayList<Object>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }
}
