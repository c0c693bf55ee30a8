/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): after-sales requests on paid orders -- apply, view, modify, revoke, and
 * the tracking number of goods sent back. While a request is open its order is in after-sales
 * (status 4); revoking it gives the order back its status. The platform's review is here only as
 * a method, since the app has no screen for that side. */
package shopserver;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Refunds {
    private static final Map<ShopServer, Refunds> OF = new IdentityHashMap<ShopServer, Refunds>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Request status: waiting for the platform's review, and approved (send the goods back). */
    private static final String WAITING = "0";
    private static final String APPROVED = "3";
    private static final String REVOKED = "-2";
    private static final String[] ADDRESS = {"realname", "mobile", "province", "city", "area", "address"};

    /**
     * Every request: refundid, orderid, userId, rtype ("0" refund only, "1" return and refund, "2"
     * exchange), reason, price, images, status, createtime, expresssn, and the order's status before.
     */
    private final List<Map<String, Object>> refunds = new ArrayList<Map<String, Object>>();
    private final Orders orders;
    private final Shop lock;
    private int lastId;

    private Refunds(Orders orders, Shop lock) {
        this.orders = orders;
        this.lock = lock;
    }

    static void install(ShopServer s, Orders orders) {
        final Refunds r = new Refunds(orders, s.shop);
        synchronized (OF) {
            OF.put(s, r);
        }
        s.route("newrefund", true, r::form);
        s.route("newrefund.submit", true, r::submit);
        s.route("newrefund.refundStatus", true, r::view);
        s.route("newrefund.cancel", true, r::revoke);
        s.route("newrefund.alterRefund", true, r::current);
        s.route("goodsrefund.expressageSubmit", true, r::express);
    }

    /** The after-sales state of that server. */
    public static Refunds of(ShopServer s) {
        synchronized (OF) {
            return OF.get(s);
        }
    }

    /** The request of that id (the live map), or null. */
    public Map<String, Object> refund(String refundid) {
        for (Map<String, Object> r : refunds) {
            if (r.get("refundid").equals(refundid)) {
                return r;
            }
        }
        return null;
    }

    /** The platform approves a waiting request: the user is to send the goods back. */
    public void approve(String refundid) {
        synchronized (lock) {
            Map<String, Object> r = refund(refundid);
            if (r != null && WAITING.equals(r.get("status"))) {
                r.put("status", APPROVED);
            }
        }
    }

    /** The order's open request, or null. */
    Map<String, Object> openOf(Map<String, Object> order) {
        return refund(String.valueOf(order.get("refundid")));
    }

    private Map<String, Object> open(Call c) throws ShopServer.Refused {
        Map<String, Object> r = openOf(orders.mine(c, c.param("id")));
        if (r == null) {
            throw new ShopServer.Refused("该订单没有售后申请");
        }
        return r;
    }

    private Map<String, Object> mine(Call c) throws ShopServer.Refused {
        Map<String, Object> r = refund(c.param("refundid"));
        if (r == null || !r.get("userId").equals(String.valueOf(c.user().get("userId")))) {
            throw new ShopServer.Refused("售后申请不存在");
        }
        return r;
    }

    /** A paid order (or one already in after-sales). */
    private Map<String, Object> paid(Call c) throws ShopServer.Refused {
        Map<String, Object> o = orders.mine(c, c.param("id"));
        int status = Orders.status(o);
        if (status < 1) {
            throw new ShopServer.Refused("该订单不能申请售后");
        }
        return o;
    }

    /** The order's delivery address and the most it can refund: {realname ... address, maxRefundPrice}. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> addressAndMax(Map<String, Object> o) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        Map<String, Object> address = (Map<String, Object>) o.get("address");
        for (String k : ADDRESS) {
            data.put(k, address.get(k));
        }
        data.put("maxRefundPrice", o.get("price"));
        return data;
    }

    /** Sent {id: the order}: what the after-sales form shows. */
    private Object form(Call c) throws ShopServer.Refused {
        return addressAndMax(paid(c));
    }

    /**
     * Sent {id: the order, rtype, reason, price, images}: applies for after-sales, or, while the
     * order has an open request, changes that request (it waits for the review again). A return or
     * exchange needs the goods shipped; the amount is at most what the order cost. Answers {refundid}.
     */
    private Object submit(Call c) throws ShopServer.Refused {
        Map<String, Object> o = paid(c);
        String rtype = c.param("rtype");
        if (!rtype.equals("0") && !rtype.equals("1") && !rtype.equals("2")) {
            throw new ShopServer.Refused("请选择售后类型");
        }
        String reason = c.need("reason", "请填写售后原因");
        BigDecimal price;
        try {
            price = new BigDecimal(c.param("price"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("请填写退款金额");
        }
        if (price.signum() < 0 || price.compareTo(new BigDecimal(String.valueOf(o.get("price")))) > 0) {
            throw new ShopServer.Refused("已超过最大金额");
        }
        Map<String, Object> r = openOf(o);
        int before = r == null ? Orders.status(o) : Integer.parseInt(String.valueOf(r.get("orderStatus")));
        if (!rtype.equals("0") && before < 2) {
            throw new ShopServer.Refused("未发货的订单只能申请仅退款");
        }
        if (r == null) {
            r = new LinkedHashMap<String, Object>();
            r.put("refundid", String.valueOf(++lastId));
            r.put("orderid", o.get("id"));
            r.put("userId", o.get("userId"));
            r.put("orderStatus", String.valueOf(before));
            r.put("expresssn", "");
            refunds.add(r);
            o.put("refundid", r.get("refundid"));
            o.put("status", 4);
        }
        List<Object> images = new ArrayList<Object>();
        for (String url : c.param("images").split(",")) {
            if (!url.isEmpty()) {
                images.add(url);
            }
        }
        r.put("rtype", rtype);
        r.put("reason", reason);
        r.put("price", price.setScale(2).toPlainString());
        r.put("images", images);
        r.put("status", WAITING);
        r.put("createtime", LocalDateTime.now().format(TIME));
        return Addresses.obj("refundid", r.get("refundid"));
    }

    /** Sent {refundid}: {goods_thumb, goods_name, goods_price, goods_num, reason, price, createtime, rtype}. */
    @SuppressWarnings("unchecked")
    private Object view(Call c) throws ShopServer.Refused {
        Map<String, Object> r = mine(c);
        Map<String, Object> o = orders.order(String.valueOf(r.get("orderid")));
        Map<String, Object> g = ((List<Map<String, Object>>) o.get("goods")).get(0);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goods_thumb", g.get("thumb"));
        data.put("goods_name", g.get("title"));
        data.put("goods_price", g.get("marketprice"));
        data.put("goods_num", g.get("total"));
        data.put("reason", r.get("reason"));
        data.put("price", r.get("price"));
        data.put("createtime", r.get("createtime"));
        data.put("rtype", r.get("rtype"));
        data.put("status", r.get("status"));
        return data;
    }

    /** Sent {id: the order}: revokes its open request; the order gets its status back. */
    private Object revoke(Call c) throws ShopServer.Refused {
        Map<String, Object> r = open(c);
        Map<String, Object> o = orders.order(String.valueOf(r.get("orderid")));
        r.put("status", REVOKED);
        o.put("status", Integer.parseInt(String.valueOf(r.get("orderStatus"))));
        o.put("refundid", "");
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {refundid}: the form of an open request as it stands: address, maxRefundPrice, reason, price, rtype, images. */
    private Object current(Call c) throws ShopServer.Refused {
        Map<String, Object> r = mine(c);
        if (REVOKED.equals(r.get("status"))) {
            throw new ShopServer.Refused("售后申请已撤销");
        }
        Map<String, Object> data = addressAndMax(orders.order(String.valueOf(r.get("orderid"))));
        data.put("reason", r.get("reason"));
        data.put("price", r.get("price"));
        data.put("rtype", r.get("rtype"));
        data.put("images", r.get("images"));
        return data;
    }

    /** Sent {id: the order, expresssn}: the tracking number of the goods sent back, once the request is approved. */
    private Object express(Call c) throws ShopServer.Refused {
        Map<String, Object> r = open(c);
        String expresssn = c.need("expresssn", "请输入快递单号");
        if (!APPROVED.equals(r.get("status"))) {
            throw new ShopServer.Refused("售后申请尚未通过审核");
        }
        r.put("expresssn", expresssn);
        return new LinkedHashMap<String, Object>();
    }
}
