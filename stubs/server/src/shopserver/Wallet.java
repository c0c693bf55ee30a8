/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the user's money in the "Mine" area -- the balance (user field "credit"),
 * the member card (its balance, purchases and their goods), top-ups of the card and of the
 * balance, and the beans with their history and the daily sign-in. No payment service stands
 * behind it: a WeChat or Alipay top-up is never confirmed, so it stays unpaid; paying the card
 * from the balance checks the payment password (user field "payPassword", MD5) and the balance.
 * Seeded from the "mine" key of seed.json. */
package shopserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Wallet {
    private static final Map<ShopServer, Wallet> WALLETS = new IdentityHashMap<ShopServer, Wallet>();

    private final Map<String, Object> seed;
    /** Member cards by user id: credit2 (balance), expires. */
    private final Map<String, Map<String, Object>> cards = new LinkedHashMap<String, Map<String, Object>>();
    /** Purchases paid with a member card, oldest first: id, userId, ordersn, createtime, goods[]. */
    private final List<Map<String, Object>> purchases = new ArrayList<Map<String, Object>>();
    /** Top-ups: logid, userId, kind "card"/"credit", money, type, status "0" unpaid / "1" paid. */
    final List<Map<String, Object>> topUps = new ArrayList<Map<String, Object>>();
    /** Bean records by user id, oldest first: title, datetime (seconds), type "1" in / "2" out, bean_num. */
    private final Map<String, List<Map<String, Object>>> beanLog = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** The days each user signed in on. */
    private final Map<String, TreeSet<LocalDate>> signed = new LinkedHashMap<String, TreeSet<LocalDate>>();

    private Wallet(Map<String, Object> seed) {
        this.seed = seed;
    }

    @SuppressWarnings("unchecked")
    static void install(ShopServer s, Map<String, Object> seed) {
        final Wallet w = new Wallet(seed);
        synchronized (WALLETS) {
            WALLETS.put(s, w);
        }
        Object accounts = seed.get("accounts");
        for (Object o : accounts == null ? new ArrayList<Object>() : (List<Object>) accounts) {
            w.seedAccount(s.shop, (Map<String, Object>) o);
        }
        s.route("member.info.myCenterInformation", true, w::centre);
        s.route("clubcard.userMessage", true, w::card);
        s.route("clubcard.purchase", true, w::cardPurchases);
        s.route("clubcard.goodsList", true, w::purchaseGoods);
        s.route("member.apprecharge", true, c -> w.channels());
        s.route("member.apprecharge.submit", true, c -> w.submit(c, "card"));
        s.route("member.apprecharge.complete", true, c -> w.complete(c, "card"));
        s.route("member.creditrecharge", true, c -> w.channels());
        s.route("member.creditrecharge.submit", true, c -> w.submit(c, "credit"));
        s.route("member.creditrecharge.complete", true, c -> w.complete(c, "credit"));
        s.route("bean.index", true, c -> String.valueOf(beans(c.user())));
        s.route("bean.tradeDetail", true, w::beanDetail);
        s.route("bean.signIn", true, w::signInPage);
        s.route("bean.signActive", true, w::signIn);
    }

    @SuppressWarnings("unchecked")
    private void seedAccount(Shop shop, Map<String, Object> a) {
        Map<String, Object> user = shop.userByMobile(String.valueOf(a.get("mobile")));
        String userId = String.valueOf(user.get("userId"));
        user.put("credit", a.get("credit"));
        user.put("beans", String.valueOf(a.get("beans")));
        if (a.get("payPassword") != null) {
            user.put("payPassword", a.get("payPassword"));
        }
        if (a.get("card") != null) {
            cards.put(userId, new LinkedHashMap<String, Object>((Map<String, Object>) a.get("card")));
        }
        Object days = a.get("signedDaysAgo");
        for (Object d : days == null ? new ArrayList<Object>() : (List<Object>) days) {
            signedDays(userId).add(today().minusDays(Long.parseLong(String.valueOf(d))));
        }
        Object bought = a.get("cardPurchases");
        for (Object p : bought == null ? new ArrayList<Object>() : (List<Object>) bought) {
            Map<String, Object> purchase = new LinkedHashMap<String, Object>((Map<String, Object>) p);
            purchase.put("userId", userId);
            purchases.add(purchase);
        }
    }

    /** The wallets of that server: other parts pay with beans through {@link #beans(Map, String, String, int)}. */
    static Wallet of(ShopServer s) {
        synchronized (WALLETS) {
            return WALLETS.get(s);
        }
    }

    /** The user's balance; "0.00" until it has one. */
    static BigDecimal credit(Map<String, Object> user) {
        Object c = user.get("credit");
        return c == null ? new BigDecimal("0.00") : new BigDecimal(String.valueOf(c));
    }

    static int beans(Map<String, Object> user) {
        Object b = user.get("beans");
        return b == null ? 0 : Integer.parseInt(String.valueOf(b));
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /** The Mine tab: userInfo {nickname, avatar, credit3 (balance)} and statics order_0..order_4. */
    private Object centre(Call c) {
        Map<String, Object> u = c.user();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("nickname", u.get("nickname"));
        info.put("avatar", u.get("avatar"));
        info.put("credit3", credit(u).setScale(2).toPlainString());
        Map<String, Object> data = Mine.one("userInfo", info);
        data.put("statics", orderCounts(c));
        return data;
    }

    /** order_0..order_4: the user's orders to pay, to ship, to receive, to review, in after-sales (Orders' status 0..4). */
    private static Map<String, Object> orderCounts(Call c) {
        int[] n = new int[5];
        Orders orders = Orders.of(c.server);
        for (Map<String, Object> o : orders == null ? new ArrayList<Map<String, Object>>()
                : orders.ordersOf(String.valueOf(c.user().get("userId")))) {
            int s = Orders.status(o);
            if (s >= 0 && s < 5 && (s != 3 || "0".equals(o.get("iscomment")))) {
                n[s]++;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<String, Object>();
        for (int i = 0; i < 5; i++) {
            counts.put("order_" + i, String.valueOf(n[i]));
        }
        return counts;
    }

    /** The member card a new member gets: no balance, valid for a year. */
    void openCard(String userId) {
        if (!cards.containsKey(userId)) {
            Map<String, Object> card = new LinkedHashMap<String, Object>();
            card.put("credit2", "0.00");
            card.put("expires", today().plusYears(1).toString());
            cards.put(userId, card);
        }
    }

    private Map<String, Object> cardOf(Call c) throws ShopServer.Refused {
        Map<String, Object> card = cards.get(String.valueOf(c.user().get("userId")));
        if (card == null || !"1".equals(c.user().get("ismember"))) {
            throw new ShopServer.Refused("您还不是会员");
        }
        return card;
    }

    /** The member card: credit2 (its balance), purchase_num, state (HTML). */
    private Object card(Call c) throws ShopServer.Refused {
        Map<String, Object> card = cardOf(c);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("credit2", card.get("credit2"));
        data.put("purchase_num", String.valueOf(purchasesOf(c).size()));
        data.put("state", "<p>会员卡有效期至 " + card.get("expires") + "</p>");
        return data;
    }

    private List<Map<String, Object>> purchasesOf(Call c) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (int i = purchases.size() - 1; i >= 0; i--) {
            if (purchases.get(i).get("userId").equals(String.valueOf(c.user().get("userId")))) {
                mine.add(purchases.get(i));
            }
        }
        return mine;
    }

    /** Sent {page}: the card's purchases, newest first, 10 a page: id, ordersn, createtime, title, total, thumbs. */
    @SuppressWarnings("unchecked")
    private Object cardPurchases(Call c) throws ShopServer.Refused {
        cardOf(c);
        List<Object> rows = new ArrayList<Object>();
        for (Map<String, Object> p : purchasesOf(c)) {
            List<Object> goods = (List<Object>) p.get("goods");
            List<Object> thumbs = new ArrayList<Object>();
            for (Object g : goods) {
                thumbs.add(((Map<String, Object>) g).get("thumb"));
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("id", p.get("id"));
            row.put("ordersn", p.get("ordersn"));
            row.put("createtime", p.get("createtime"));
            row.put("title", ((Map<String, Object>) goods.get(0)).get("title"));
            row.put("total", String.valueOf(goods.size()));
            row.put("thumbs", thumbs);
            rows.add(row);
        }
        return Mine.one("list", Mine.page(rows, c.param("page"), 10));
    }

    /** Sent {orderid}: that purchase's goods (thumb, cateName, title, marketprice, produceprice). */
    private Object purchaseGoods(Call c) throws ShopServer.Refused {
        cardOf(c);
        for (Map<String, Object> p : purchasesOf(c)) {
            if (p.get("id").equals(c.param("orderid"))) {
                return p.get("goods");
            }
        }
        throw new ShopServer.Refused("订单不存在");
    }

    /** The pay channels offered ("1" shown, "0" hidden). */
    @SuppressWarnings("unchecked")
    private Object channels() {
        return new LinkedHashMap<String, Object>((Map<String, Object>) seed.get("payChannels"));
    }

    /**
     * Sent {money, type wechat / alipay / credit (card only)}: records an unpaid top-up and answers
     * its logid with what the channel needs (WeChat's payinfo, Alipay's order text, the balance).
     */
    private Object submit(Call c, String kind) throws ShopServer.Refused {
        BigDecimal money;
        try {
            money = new BigDecimal(c.need("money", "请输入充值金额").trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("充值金额有误");
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            throw new ShopServer.Refused("充值金额有误");
        }
        String type = c.param("type");
        boolean offered = "1".equals(((Map<?, ?>) seed.get("payChannels")).get(type))
                || (type.equals("credit") && kind.equals("card"));
        if (!offered) {
            throw new ShopServer.Refused("请选择支付方式");
        }
        if (kind.equals("card")) {
            cardOf(c);
        }
        Map<String, Object> log = new LinkedHashMap<String, Object>();
        log.put("logid", String.valueOf(topUps.size() + 1));
        log.put("userId", String.valueOf(c.user().get("userId")));
        log.put("kind", kind);
        log.put("money", money.setScale(2).toPlainString());
        log.put("type", type);
        log.put("status", "0");
        topUps.add(log);
        Map<String, Object> data = Mine.one("logid", log.get("logid"));
        if (type.equals("wechat")) {
            Map<String, Object> pay = new LinkedHashMap<String, Object>();
            pay.put("appid", seed.get("wechatAppId"));
            pay.put("partnerid", "");
            pay.put("prepayid", "prepay" + log.get("logid"));
            pay.put("noncestr", Long.toHexString(System.nanoTime()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            pay.put("sign", "");
            data.put("wechat", Mine.one("payinfo", pay));
        } else if (type.equals("alipay")) {
            data.put("alipay", "out_trade_no=RC" + log.get("logid") + "&total_amount=" + log.get("money")
                    + "&subject=" + (kind.equals("card") ? "会员卡充值" : "余额充值"));
        } else {
            data.put("credit", credit(c.user()).toPlainString());
        }
        return data;
    }

    /**
     * Sent {logid, type, alidata, pwd}: a balance payment checks the password and the balance and
     * moves the money to the card; a WeChat or Alipay one needs a payment confirmation, which no
     * one gives here, so it stays unpaid.
     */
    @SuppressWarnings("unchecked")
    private Object complete(Call c, String kind) throws ShopServer.Refused {
        Map<String, Object> log = null;
        for (Map<String, Object> l : topUps) {
            if (l.get("logid").equals(c.param("logid")) && l.get("kind").equals(kind)
                    && l.get("userId").equals(String.valueOf(c.user().get("userId")))) {
                log = l;
            }
        }
        if (log == null || !log.get("type").equals(c.param("type"))) {
            throw new ShopServer.Refused("充值记录不存在");
        }
        if (log.get("status").equals("1")) {
            throw new ShopServer.Refused("该笔充值已完成");
        }
        if (!log.get("type").equals("credit")) {
            throw new ShopServer.Refused("支付未完成");
        }
        Map<String, Object> u = c.user();
        if (u.get("payPassword") == null) {
            throw new ShopServer.Refused("请先设置支付密码");
        }
        if (!c.param("pwd").equalsIgnoreCase(String.valueOf(u.get("payPassword")))) {
            throw new ShopServer.Refused("支付密码错误");
        }
        BigDecimal money = new BigDecimal(String.valueOf(log.get("money")));
        if (credit(u).compareTo(money) < 0) {
            throw new ShopServer.Refused("余额不足");
        }
        u.put("credit", credit(u).subtract(money).setScale(2).toPlainString());
        Map<String, Object> card = cardOf(c);
        card.put("credit2", new BigDecimal(String.valueOf(card.get("credit2"))).add(money).setScale(2).toPlainString());
        log.put("status", "1");
        return new LinkedHashMap<String, Object>();
    }

    private List<Map<String, Object>> beanLogOf(Map<String, Object> user) {
        String userId = String.valueOf(user.get("userId"));
        if (!beanLog.containsKey(userId)) {
            beanLog.put(userId, new ArrayList<Map<String, Object>>());
        }
        return beanLog.get(userId);
    }

    /** Adds beans (type "1") or takes them (type "2") and writes the record of the bean history. */
    void beans(Map<String, Object> user, String title, String type, int num) {
        user.put("beans", String.valueOf(beans(user) + (type.equals("1") ? num : -num)));
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("title", title);
        r.put("datetime", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("type", type);
        r.put("bean_num", String.valueOf(num));
        beanLogOf(user).add(r);
    }

    /** Sent {type all / "1" / "2", page}: the bean records, newest first, 10 a page. */
    private Object beanDetail(Call c) {
        List<Object> rows = new ArrayList<Object>();
        List<Map<String, Object>> log = beanLogOf(c.user());
        for (int i = log.size() - 1; i >= 0; i--) {
            if (!c.param("type").matches("[12]") || c.param("type").equals(log.get(i).get("type"))) {
                rows.add(log.get(i));
            }
        }
        return Mine.one("list", Mine.page(rows, c.param("page"), 10));
    }

    private TreeSet<LocalDate> signedDays(String userId) {
        if (!signed.containsKey(userId)) {
            signed.put(userId, new TreeSet<LocalDate>());
        }
        return signed.get(userId);
    }

    /** The run of days signed in on up to today, or up to yesterday when today is not yet signed. */
    private int streak(TreeSet<LocalDate> days) {
        LocalDate d = days.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Place in the 7-day round: 0 none, 1..7 days of the round signed. */
    private static int round(int streak) {
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    /** The sign-in page: nums (streak), signed today, days of the round, giftDays (the day the round ends), d[] (days signed this month). */
    private Object signInPage(Call c) {
        TreeSet<LocalDate> days = signedDays(String.valueOf(c.user().get("userId")));
        int streak = streak(days);
        boolean today = days.contains(today());
        int round = round(streak);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
        List<Object> month = new ArrayList<Object>();
        for (LocalDate d : days) {
            if (d.getYear() == today().getYear() && d.getMonth() == today().getMonth()) {
                month.add(d.format(f));
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("nums", String.valueOf(streak));
        data.put("signed", today ? "1" : "0");
        data.put("days", String.valueOf(round));
        int next = today ? round : round % 7 + 1;
        data.put("giftDays", today().plusDays(7 - next).format(f));
        data.put("d", month);
        return data;
    }

    /** Signs in for today, once a day: the seed's beansPerDay, and weekBonus more on the 7th day of a round. */
    private Object signIn(Call c) throws ShopServer.Refused {
        TreeSet<LocalDate> days = signedDays(String.valueOf(c.user().get("userId")));
        if (days.contains(today())) {
            throw new ShopServer.Refused("今天已经签到过了");
        }
        days.add(today());
        int round = round(streak(days));
        Map<?, ?> rule = (Map<?, ?>) seed.get("signIn");
        int num = Integer.parseInt(String.valueOf(rule.get("beansPerDay")));
        if (round == 7) {
            num += Integer.parseInt(String.valueOf(rule.get("weekBonus")));
        }
        beans(c.user(), "签到领宴豆", "1", num);
        Map<String, Object> data = Mine.one("num", String.valueOf(num));
        data.put("days", String.valueOf(round));
        return data;
    }
}
