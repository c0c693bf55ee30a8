/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): orders -- the order confirmation (from the cart's selection or one goods
 * bought now), coupons usable on it, placing the order, paying it, my orders by status, cancelling,
 * confirming receipt, the order detail, its logistics page and reviews. Paying by balance checks the payment password
 * (user field "payPassword", MD5) and lowers the balance (user field "credit"); beans are paid from
 * user field "beans". No payment service stands behind it: a WeChat or Alipay payment is never
 * confirmed, so such an order stays unpaid. The merchant's side (shipping) is here only as a
 * method, since the app has no screen for it. */
package shopserver;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Orders {
    private static final Map<ShopServer, Orders> OF = new IdentityHashMap<ShopServer, Orders>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Page size of the order lists (the screens send only the page). */
    private static final int PAGE = 10;
    /** Points a review earns. */
    private static final int REVIEW_POINTS = 10;
    private static final String[] STATUS_TEXT = {"交易关闭", "等待付款", "等待发货", "等待收货", "交易完成", "售后中"};

    /** Every order, oldest first: see {@link #place}. */
    private final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    private final Addresses addresses;
    /** The lock the routes run under. */
    private final Shop lock;
    private int lastId;

    private Orders(Addresses addresses, Shop lock) {
        this.addresses = addresses;
        this.lock = lock;
    }

    static void install(ShopServer s) {
        final Orders o = new Orders(Addresses.install(s), s.shop);
        synchronized (OF) {
            OF.put(s, o);
        }
        s.route("order.createm", true, o::confirm);
        s.route("order.createm.getUseCoupon", true, c -> Addresses.obj("list", o.usableCoupons(c, o.basket(c, cart(c)))));
        s.route("order.createm.submit", true, o::submit);
        s.route("order.payo", true, o::pay);
        s.route("order.payo.complete", true, o::complete);
        s.route("userorder.get_list_v2", true, o::list);
        s.route("newuserorder.cancel", true, o::cancel);
        s.route("newuserorder.finish", true, o::finish);
        s.route("newuserorder.detail", true, o::detail);
        s.route("newcomment.submit", true, o::comment);
        s.page("silenceurl.express", o::express);
        Refunds.install(s, o);
    }

    /** The orders of that server, for reading their state. */
    public static Orders of(ShopServer s) {
        synchronized (OF) {
            return OF.get(s);
        }
    }

    /** The user's orders, oldest first (the live maps). */
    public List<Map<String, Object>> ordersOf(String userId) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : orders) {
            if (o.get("userId").equals(userId)) {
                l.add(o);
            }
        }
        return l;
    }

    /** The order of that id, or null. */
    public Map<String, Object> order(String orderid) {
        for (Map<String, Object> o : orders) {
            if (o.get("id").equals(orderid)) {
                return o;
            }
        }
        return null;
    }

    /** The user record (the live map): its balance "credit", "payPassword", "beans", "points". */
    public Map<String, Object> user(String userId) {
        synchronized (lock) {
            return lock.userById(userId);
        }
    }

    /** The merchant ships a paid order (status 1 to 2); the app has no screen for this side. */
    public void ship(String orderid) {
        synchronized (lock) {
            Map<String, Object> o = order(orderid);
            if (o != null && status(o) == 1) {
                o.put("status", 2);
            }
        }
    }

    // ---- the goods of an order ----

    static boolean isMemberGoods(Map<String, Object> goods) {
        return "1".equals(String.valueOf(goods.get("is_member_goods")));
    }

    /**
     * One goods (with its option and count) as the cart and order screens read it: goodsid, title,
     * thumb, cateName, modelColor, newOptionTitle, marketprice, productprice, total, model,
     * specsItems [{name, value}], is_member_goods, type, merchid.
     */
    static Map<String, Object> goodsView(Map<String, Object> goods, String optionid, Object total) {
        Map<String, Object> option = Catalog.option(goods, optionid);
        String[] tag = Catalog.modelTag(goods);
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("goodsid", goods.get("id"));
        v.put("optionid", option == null ? "0" : optionid);
        v.put("title", goods.get("title"));
        v.put("thumb", Catalog.thumb(goods));
        v.put("cateName", tag[0]);
        v.put("modelColor", tag[1]);
        v.put("newOptionTitle", option == null ? "" : option.get("title"));
        v.put("marketprice", unitPrice(goods, option).toPlainString());
        Object product = (option != null && option.get("productprice") != null) ? option.get("productprice")
                : goods.get("productprice") != null ? goods.get("productprice") : goods.get("marketprice");
        v.put("productprice", String.valueOf(product));
        v.put("total", String.valueOf(total));
        v.put("model", goods.get("model"));
        v.put("specsItems", specsItems(goods, option));
        v.put("is_member_goods", isMemberGoods(goods) ? "1" : "0");
        v.put("type", goods.get("type") == null ? "1" : String.valueOf(goods.get("type")));
        v.put("merchid", String.valueOf(goods.get("merchid")));
        return v;
    }

    private static BigDecimal unitPrice(Map<String, Object> goods, Map<String, Object> option) {
        Object p = option != null ? option.get("marketprice") : goods.get("marketprice");
        return new BigDecimal(String.valueOf(p)).setScale(2);
    }

    /** The option's spec items named by the goods' specs, e.g. [{name 风格, value 红金}]. */
    @SuppressWarnings("unchecked")
    private static List<Object> specsItems(Map<String, Object> goods, Map<String, Object> option) {
        List<Object> items = new ArrayList<Object>();
        if (option == null || goods.get("specs") == null) {
            return items;
        }
        List<String> ids = java.util.Arrays.asList(String.valueOf(option.get("specs")).split("_"));
        for (Object spec : (List<Object>) goods.get("specs")) {
            Map<String, Object> sp = (Map<String, Object>) spec;
            for (Object item : (List<Object>) sp.get("items")) {
                Map<String, Object> it = (Map<String, Object>) item;
                if (ids.contains(String.valueOf(it.get("id")))) {
                    items.add(Addresses.obj("name", sp.get("title"), "value", it.get("title")));
                }
            }
        }
        return items;
    }

    /** Whether the call is about the cart's selection rather than one goods bought now. */
    private static boolean cart(Call c) {
        return c.param("id").isEmpty() || c.param("id").equals("0");
    }

    /**
     * What the order is made of, each as goodsView: the cart's selected lines of the kind sent
     * (type 1 member goods, 2 general goods), or the one goods bought now {id, optionid, total}.
     */
    private List<Map<String, Object>> basket(Call c, boolean fromCart) throws ShopServer.Refused {
        Catalog k = Catalog.of(c.server);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if (fromCart) {
            String userId = String.valueOf(c.user().get("userId"));
            for (Map<String, Object> line : Cart.of(c.server).selected(c.server, userId, "1".equals(c.param("type")))) {
                Map<String, Object> item = goodsView(k.goods(String.valueOf(line.get("goodsid"))),
                        String.valueOf(line.get("optionid")), line.get("total"));
                item.put("cartline", line);
                items.add(item);
            }
            if (items.isEmpty()) {
                throw new ShopServer.Refused("请选择要结算的商品");
            }
            return items;
        }
        Map<String, Object> goods = k.goods(c.param("id"));
        if (goods == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        Sections.checkMemberGoods(c.user(), c.param("id"));
        Map<String, Object> option = Catalog.option(goods, c.param("optionid"));
        if (Catalog.hasSpecs(goods) && option == null) {
            throw new ShopServer.Refused("请选择商品规格");
        }
        int total = Catalog.number(c.param("total"), 0);
        int minbuy = Catalog.number(goods.get("minbuy"), 1);
        if (total < minbuy) {
            throw new ShopServer.Refused("最少购买" + minbuy + "件");
        }
        if (total > Catalog.number((option == null ? goods : option).get("stock"), 100)) {
            throw new ShopServer.Refused("库存不足");
        }
        Map<String, Object> item = goodsView(goods, c.param("optionid"), total);
        if ("1".equals(c.param("isgroup")) && goods.get("groupsprice") != null) {
            // A group order costs the group price of the goods.
            item.put("marketprice", new BigDecimal(String.valueOf(goods.get("groupsprice"))).setScale(2).toPlainString());
        }
        items.add(item);
        return items;
    }

    private static BigDecimal amount(Map<String, Object> item) {
        return new BigDecimal(String.valueOf(item.get("marketprice")))
                .multiply(new BigDecimal(String.valueOf(item.get("total"))));
    }

    private static BigDecimal sum(List<Map<String, Object>> items, String merchid) {
        BigDecimal s = new BigDecimal("0.00");
        for (Map<String, Object> item : items) {
            if (merchid == null || merchid.equals(item.get("merchid"))) {
                s = s.add(amount(item));
            }
        }
        return s;
    }

    /** The items by shop, as the goods list of the confirmation reads them: [{shopname, goods}]. */
    @SuppressWarnings("unchecked")
    private static List<Object> byShop(Catalog k, List<Map<String, Object>> items) {
        Map<String, Map<String, Object>> shops = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> item : items) {
            String merchid = String.valueOf(item.get("merchid"));
            if (!shops.containsKey(merchid)) {
                shops.put(merchid, Addresses.obj("shopname", k.shopOf(merchid).get("merchname"),
                        "goods", new ArrayList<Object>()));
            }
            ((List<Object>) shops.get(merchid).get("goods")).add(item);
        }
        return new ArrayList<Object>(shops.values());
    }

    // ---- coupons ----

    /**
     * The user's claimed, unused coupons that the basket reaches: the coupon's shop sells goods in
     * it worth at least "enough". Each as {id (the claim), couponname, enough, deduct}.
     */
    @SuppressWarnings("unchecked")
    private List<Object> usableCoupons(Call c, List<Map<String, Object>> items) {
        List<Object> usable = new ArrayList<Object>();
        Catalog k = Catalog.of(c.server);
        for (Map<String, Object> claim : k.claimedCoupons(String.valueOf(c.user().get("userId")))) {
            Map<String, Object> coupon = (Map<String, Object>) c.shop.seedObject("coupons").get(String.valueOf(claim.get("couponid")));
            if (coupon == null || "1".equals(claim.get("used"))) {
                continue;
            }
            BigDecimal reached = sum(items, String.valueOf(coupon.get("merchid")));
            if (reached.signum() > 0 && reached.compareTo(new BigDecimal(String.valueOf(coupon.get("enough")))) >= 0) {
                usable.add(Addresses.obj("id", claim.get("id"), "couponname", coupon.get("couponCategory"),
                        "enough", coupon.get("enough"), "deduct", coupon.get("deduct"), "claim", claim));
            }
        }
        return usable;
    }

    // ---- confirmation and placing ----

    /**
     * Sent {type 1/2} for the cart's selection, or {type, id, optionid, total[, isgroup, isfounder,
     * groupItemid][, orderid]} to buy one goods now. Answers {goodsThumb, realprice, address (the
     * default, or ""), goodsCounts, couponcount, goodsList, isSetPwd, isgroup, isfounder, groupItemid}.
     */
    private Object confirm(Call c) throws ShopServer.Refused {
        List<Map<String, Object>> items = basket(c, cart(c));
        List<Object> thumbs = new ArrayList<Object>();
        int count = 0;
        for (Map<String, Object> item : items) {
            thumbs.add(item.get("thumb"));
            count += Integer.parseInt(String.valueOf(item.get("total")));
        }
        Map<String, Object> address = addresses.defaultOf(c.user());
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goodsThumb", thumbs);
        data.put("realprice", sum(items, null).toPlainString());
        data.put("address", address == null ? "" : address);
        data.put("goodsCounts", String.valueOf(count));
        data.put("couponcount", String.valueOf(usableCoupons(c, items).size()));
        data.put("goodsList", byShop(Catalog.of(c.server), strip(items)));
        data.put("isSetPwd", String.valueOf(c.user().get("isSetPwd")));
        for (String k : new String[]{"isgroup", "isfounder", "groupItemid"}) {
            data.put(k, c.param(k).isEmpty() ? "0" : c.param(k));
        }
        return data;
    }

    /** The items without the cart lines they came from. */
    private static List<Map<String, Object>> strip(List<Map<String, Object>> items) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : items) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(item);
            copy.remove("cartline");
            l.add(copy);
        }
        return l;
    }

    /**
     * Sent {addressid, couponid, fromcart 1/0, remark, billid, type 1/2, id, total, optionid[,
     * diyformdata][, orderid]}: places the order (an unpaid order sent back by orderid keeps its
     * goods and takes the new address and remark); the lines ordered leave the cart. Answers the
     * order id.
     */
    @SuppressWarnings("unchecked")
    private Object submit(Call c) throws ShopServer.Refused {
        Map<String, Object> address = addresses.find(c.user(), c.param("addressid"));
        if (address == null && !beanGoods(c)) {
            throw new ShopServer.Refused("请选择收货地址");
        }
        Map<String, Object> again = c.param("orderid").isEmpty() ? null : mine(c, c.param("orderid"));
        if (again != null) {
            if (status(again) != 0) {
                throw new ShopServer.Refused("订单状态已改变");
            }
            again.put("address", new LinkedHashMap<String, Object>(address));
            again.put("remark", c.param("remark"));
            return again.get("id");
        }
        boolean fromCart = "1".equals(c.param("fromcart"));
        List<Map<String, Object>> items = basket(c, fromCart);
        BigDecimal coupon = new BigDecimal("0.00");
        if (!c.param("couponid").isEmpty()) {
            Map<String, Object> usable = null;
            for (Object u : usableCoupons(c, items)) {
                if (c.param("couponid").equals(String.valueOf(((Map<String, Object>) u).get("id")))) {
                    usable = (Map<String, Object>) u;
                }
            }
            if (usable == null) {
                throw new ShopServer.Refused("优惠券不可用");
            }
            ((Map<String, Object>) usable.get("claim")).put("used", "1");
            coupon = new BigDecimal(String.valueOf(usable.get("deduct"))).setScale(2);
        }
        if (fromCart) {
            for (Map<String, Object> item : items) {
                Cart.of(c.server).lines(String.valueOf(c.user().get("userId"))).remove(item.get("cartline"));
            }
        }
        Map<String, Object> placed = place(c, strip(items), address, coupon);
        // A group order (isgroup 1) founds its group, or joins groupItemid, once paid (Sections).
        placed.put("isgroup", c.param("isgroup"));
        placed.put("groupItemid", c.param("groupItemid"));
        return placed.get("id");
    }

    /** One goods priced in beans (type 33: music, courses, cases) bought now: nothing is shipped, so it needs no address. */
    private static boolean beanGoods(Call c) {
        Map<String, Object> g = "1".equals(c.param("fromcart")) || !c.param("orderid").isEmpty() ? null
                : Catalog.of(c.server).goods(c.param("id"));
        return g != null && "33".equals(String.valueOf(g.get("type")));
    }

    /**
     * A new unpaid order: id, ordersn, userId, goodsType "1" member / "2" general, status (-1
     * closed, 0 to pay, 1 to ship, 2 to receive, 3 done, 4 in after-sales), merchid, goods,
     * goodsprice, couponprice, price, remark, billid, address, createtime, paytime, paytype,
     * iscomment, refundid.
     */
    private Map<String, Object> place(Call c, List<Map<String, Object>> items, Map<String, Object> address,
                                      BigDecimal coupon) {
        BigDecimal goodsprice = sum(items, null);
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("id", String.valueOf(++lastId));
        o.put("ordersn", "SH" + now.format(SN) + String.format("%06d", lastId));
        o.put("userId", String.valueOf(c.user().get("userId")));
        o.put("goodsType", isMemberGoods(Catalog.of(c.server).goods(String.valueOf(items.get(0).get("goodsid")))) ? "1" : "2");
        o.put("status", 0);
        o.put("merchid", items.get(0).get("merchid"));
        o.put("goods", items);
        o.put("goodsprice", goodsprice.toPlainString());
        o.put("couponprice", coupon.toPlainString());
        o.put("price", goodsprice.subtract(coupon).max(new BigDecimal("0.00")).toPlainString());
        o.put("remark", c.param("remark"));
        o.put("billid", c.param("billid"));
        o.put("address", address == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(address));
        o.put("createtime", now.format(TIME));
        o.put("paytime", "");
        o.put("paytype", "");
        o.put("iscomment", "0");
        o.put("refundid", "");
        orders.add(o);
        return o;
    }

    /** The user's own order of that id. */
    Map<String, Object> mine(Call c, String orderid) throws ShopServer.Refused {
        Map<String, Object> o = order(orderid);
        if (o == null || !o.get("userId").equals(String.valueOf(c.user().get("userId")))) {
            throw new ShopServer.Refused("订单不存在");
        }
        return o;
    }

    static int status(Map<String, Object> o) {
        return Integer.parseInt(String.valueOf(o.get("status")));
    }

    // ---- paying ----

    /**
     * Sent {orderid, goodsType, type wechat / alipay / credit / bean}: what the payment needs.
     * Answers {order {ordersn, price}, pay {success, payinfo}}: for WeChat the request to hand to
     * its app, for Alipay the order string, for credit and beans what the user holds.
     */
    private Object pay(Call c) throws ShopServer.Refused {
        Map<String, Object> o = unpaid(c);
        String type = c.param("type");
        Object payinfo;
        if (type.equals("wechat")) {
            Map<String, Object> req = new LinkedHashMap<String, Object>();
            req.put("appid", c.shop.seedObject("mine").get("wechatAppId"));
            req.put("partnerid", "shop");
            req.put("prepayid", "wx" + o.get("ordersn"));
            req.put("noncestr", Integer.toHexString(o.get("ordersn").hashCode()));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            req.put("sign", "");
            payinfo = req;
        } else if (type.equals("alipay")) {
            payinfo = "out_trade_no=" + o.get("ordersn") + "&total_amount=" + o.get("price") + "&subject=" + o.get("ordersn");
        } else if (type.equals("credit")) {
            payinfo = Wallet.credit(c.user()).toPlainString();
        } else if (type.equals("bean")) {
            payinfo = Wallet.beans(c.user());
        } else {
            throw new ShopServer.Refused("请选择支付方式");
        }
        o.put("paytype", type);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("order", Addresses.obj("ordersn", o.get("ordersn"), "price", o.get("price")));
        data.put("pay", Addresses.obj("success", "0", "payinfo", payinfo));
        return data;
    }

    private Map<String, Object> unpaid(Call c) throws ShopServer.Refused {
        Map<String, Object> o = mine(c, c.param("orderid"));
        if (status(o) != 0) {
            throw new ShopServer.Refused("订单状态已改变");
        }
        return o;
    }

    /**
     * Sent {orderid, type, pwd (MD5, for credit), alidata, goodsType}. Credit: the payment password
     * must be set and match, and the balance must cover the price, which it then pays. Beans: the
     * beans must cover the price. WeChat and Alipay: no payment service confirms them, so the order
     * stays unpaid. Answers {order {status, itemid}, orderStatus}.
     */
    @SuppressWarnings("unchecked")
    private Object complete(Call c) throws ShopServer.Refused {
        Map<String, Object> o = unpaid(c);
        Map<String, Object> user = c.user();
        BigDecimal price = new BigDecimal(String.valueOf(o.get("price")));
        String type = c.param("type");
        if (type.equals("credit")) {
            if (!"1".equals(String.valueOf(user.get("isSetPwd"))) || user.get("payPassword") == null) {
                throw new ShopServer.Refused("请先设置支付密码");
            }
            if (!c.param("pwd").equalsIgnoreCase(String.valueOf(user.get("payPassword")))) {
                throw new ShopServer.Refused("密码错误");
            }
            BigDecimal credit = Wallet.credit(user);
            if (credit.compareTo(price) < 0) {
                throw new ShopServer.Refused("余额不足");
            }
            user.put("credit", credit.subtract(price).setScale(2).toPlainString());
        } else if (type.equals("bean")) {
            int beans = Wallet.beans(user);
            if (beans < price.intValue()) {
                throw new ShopServer.Refused("宴豆不足");
            }
            Wallet.of(c.server).beans(user, "订单" + o.get("ordersn") + "兑换", "2", price.intValue());
        } else {
            throw new ShopServer.Refused("支付未完成");
        }
        o.put("status", 1);
        o.put("paytype", type);
        o.put("paytime", LocalDateTime.now().format(TIME));
        String itemid = "1".equals(o.get("isgroup")) ? Sections.joinOrFound(user,
                String.valueOf(((List<Map<String, Object>>) o.get("goods")).get(0).get("goodsid")),
                String.valueOf(o.get("groupItemid"))) : "0";
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("order", Addresses.obj("status", "支付成功", "itemid", itemid));
        data.put("orderStatus", "1");
        return data;
    }

    // ---- my orders ----

    /**
     * Sent {status 99 all / 0 to pay / 1 to ship / 2 to receive / 3 done / 4 after-sales, page,
     * cate (a model; "" for all)}: {list} a page of the user's orders, newest first.
     */
    private Object list(Call c) {
        int wanted = Catalog.number(c.param("status"), 99);
        String cate = c.param("cate");
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> mine = ordersOf(String.valueOf(c.user().get("userId")));
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> o = mine.get(i);
            if ((wanted == 99 || wanted == status(o)) && (cate.isEmpty() || cate.equals("null") || hasModel(o, cate))) {
                found.add(o);
            }
        }
        int page = Math.max(1, Catalog.number(c.param("page"), 1));
        int from = Math.min(found.size(), (page - 1) * PAGE);
        List<Object> rows = new ArrayList<Object>();
        for (Map<String, Object> o : found.subList(from, Math.min(found.size(), from + PAGE))) {
            rows.add(row(c, o));
        }
        return Addresses.obj("list", rows);
    }

    @SuppressWarnings("unchecked")
    private static boolean hasModel(Map<String, Object> o, String model) {
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            if (model.equals(g.get("model"))) {
                return true;
            }
        }
        return false;
    }

    /** An order as the order lists read it, with its refund state ("99" when none is open). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> row(Call c, Map<String, Object> o) {
        Map<String, Object> shop = Catalog.of(c.server).shopOf(String.valueOf(o.get("merchid")));
        Map<String, Object> refund = Refunds.of(c.server).openOf(o);
        String refundStatus = refund == null ? "99" : String.valueOf(refund.get("status"));
        String refundType = refund == null ? "" : String.valueOf(refund.get("rtype"));
        String refundid = refund == null ? "" : String.valueOf(refund.get("refundid"));
        List<Object> goods = new ArrayList<Object>();
        int count = 0;
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            Map<String, Object> item = new LinkedHashMap<String, Object>(g);
            item.put("id", g.get("goodsid"));
            item.put("orderid", o.get("id"));
            item.put("priceItem", g.get("marketprice"));
            item.put("totalItem", g.get("total"));
            item.put("refundStatus", refundStatus);
            item.put("refundType", refundType);
            item.put("refundid", refundid);
            item.put("imNumber", shop.get("imNumber"));
            goods.add(item);
            count += Integer.parseInt(String.valueOf(g.get("total")));
        }
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("orderid", o.get("id"));
        r.put("merchid", o.get("merchid"));
        r.put("shopname", shop.get("merchname"));
        r.put("goodsTotal", String.valueOf(count));
        r.put("goodsTotalPrice", o.get("price"));
        r.put("status", o.get("status"));
        r.put("iscomment", o.get("iscomment"));
        r.put("imNumber", shop.get("imNumber"));
        r.put("refundStatus", refundStatus);
        r.put("refundType", refundType);
        r.put("refundid", refundid);
        r.put("goodsList", goods);
        return r;
    }

    /** Sent {orderid}: an unpaid order is closed. */
    private Object cancel(Call c) throws ShopServer.Refused {
        Map<String, Object> o = mine(c, c.param("orderid"));
        if (status(o) != 0) {
            throw new ShopServer.Refused("该订单不能取消");
        }
        o.put("status", -1);
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {orderid}: a shipped order is received, and done. */
    private Object finish(Call c) throws ShopServer.Refused {
        Map<String, Object> o = mine(c, c.param("orderid"));
        if (status(o) != 2) {
            throw new ShopServer.Refused("订单尚未发货");
        }
        o.put("status", 3);
        return new LinkedHashMap<String, Object>();
    }

    /**
     * Sent {id (the order), goodsid, optionid}: {merchname, address, order {remark, deductenough,
     * goodsprice, price, dispatchprice, couponprice, paytime, billType, billTitleType, billTitle,
     * taxpayer, ordersn, createtime, statusstr, refundtext, refundstate, isvirtualsend,
     * virtualsend_info, goodsType}, goodsList}.
     */
    @SuppressWarnings("unchecked")
    private Object detail(Call c) throws ShopServer.Refused {
        Map<String, Object> o = mine(c, c.param("id"));
        Map<String, Object> refund = Refunds.of(c.server).openOf(o);
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("remark", o.get("remark"));
        order.put("deductenough", "0.00");
        order.put("goodsprice", o.get("goodsprice"));
        order.put("price", o.get("price"));
        order.put("dispatchprice", "0.00");
        order.put("couponprice", o.get("couponprice"));
        order.put("paytime", o.get("paytime"));
        Map<String, Object> bill = Mine.bill(c, String.valueOf(o.get("billid")));
        order.put("billType", bill == null ? "" : bill.get("type"));
        order.put("billTitleType", bill == null ? "" : bill.get("billTitle"));
        order.put("billTitle", bill == null || !bill.containsKey("companyName") ? "" : bill.get("companyName"));
        order.put("taxpayer", bill == null || !bill.containsKey("taxpayer") ? "" : bill.get("taxpayer"));
        order.put("ordersn", o.get("ordersn"));
        order.put("createtime", o.get("createtime"));
        order.put("statusstr", STATUS_TEXT[status(o) + 1]);
        order.put("refundtext", refund == null ? "" : "售后处理中");
        order.put("refundstate", refund == null ? "0" : "1");
        order.put("isvirtualsend", "0");
        order.put("virtualsend_info", "");
        order.put("goodsType", o.get("goodsType"));
        List<Object> goods = new ArrayList<Object>();
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            Map<String, Object> item = new LinkedHashMap<String, Object>(g);
            item.put("id", g.get("goodsid"));
            item.put("goodsOriType", g.get("type"));
            item.put("price", amount(g).toPlainString());
            item.put("virtualsend", "0");
            item.put("virtualsendcontent", "");
            item.put("specItem", g.get("specsItems"));
            goods.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("merchname", Catalog.of(c.server).shopOf(String.valueOf(o.get("merchid"))).get("merchname"));
        data.put("address", o.get("address"));
        data.put("order", order);
        data.put("goodsList", goods);
        return data;
    }

    /** The logistics page of an order (a web page; the user by the token sent): its number, state and address. */
    @SuppressWarnings("unchecked")
    private Object express(Call c) throws ShopServer.Refused {
        Map<String, Object> user = c.shop.userOfToken(c.param("token"));
        Map<String, Object> o = order(c.param("orderid"));
        if (user == null || o == null || !o.get("userId").equals(String.valueOf(user.get("userId")))) {
            throw new ShopServer.Refused("订单不存在");
        }
        int status = status(o);
        String state = status == 1 ? "等待卖家发货" : status == 2 ? "卖家已发货，等待收货" : status >= 3 ? "已签收" : STATUS_TEXT[status + 1];
        Map<String, Object> a = (Map<String, Object>) o.get("address");
        return "<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body>"
                + "<h3>物流信息</h3><p>订单编号：" + o.get("ordersn") + "</p><p>物流状态：" + state + "</p>"
                + "<p>收货地址：" + a.get("realname") + " " + a.get("mobile") + " " + a.get("province") + a.get("city")
                + a.get("area") + a.get("address") + "</p></body></html>";
    }

    /**
     * Sent {orderid, goodsid, level ("" untouched), content, images (comma separated)}: reviews a
     * goods of a done order; the review joins the goods' comments. Answers the points it earns.
     */
    @SuppressWarnings("unchecked")
    private Object comment(Call c) throws ShopServer.Refused {
        Map<String, Object> o = mine(c, c.param("orderid"));
        if (status(o) != 3 || !"0".equals(o.get("iscomment"))) {
            throw new ShopServer.Refused("该订单不能评价");
        }
        String content = c.need("content", "请输入评价内容");
        Map<String, Object> goods = null;
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            if (c.param("goodsid").equals(g.get("goodsid"))) {
                goods = Catalog.of(c.server).goods(c.param("goodsid"));
            }
        }
        if (goods == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        List<Object> images = new ArrayList<Object>();
        for (String url : c.param("images").split(",")) {
            if (!url.isEmpty()) {
                images.add(url);
            }
        }
        String level = c.param("level").isEmpty() ? "5" : String.valueOf(Math.round(Float.parseFloat(c.param("level"))));
        Map<String, Object> review = Addresses.obj("nickname", c.user().get("nickname"), "level", level,
                "content", content, "createtime", LocalDateTime.now().format(TIME).substring(0, 10), "images", images);
        if (!(goods.get("comments") instanceof List)) {
            goods.put("comments", new ArrayList<Object>());
        }
        ((List<Object>) goods.get("comments")).add(review);
        o.put("iscomment", "1");
        Map<String, Object> user = c.user();
        user.put("points", String.valueOf(Catalog.number(user.get("points"), 0) + REVIEW_POINTS));
        return String.valueOf(REVIEW_POINTS);
    }
}
