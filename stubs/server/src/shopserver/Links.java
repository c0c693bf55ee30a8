/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): what a scanned barcode or a share password leads to, answered as the
 * app's brimetec:// link to the goods. */
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Links {
    private Links() {
    }

    static void install(ShopServer s) {
        s.route("scan", false, Links::scan);
        s.route("share.pwdQuery", false, Links::pwdQuery);
    }

    /** Sent {userId, barcode}: the goods with that barcode (seed "barcodes": barcode -> goods id). */
    static Object scan(Call c) throws ShopServer.Refused {
        Object goodsId = c.shop.seedObject("barcodes").get(c.need("barcode", "条码为空"));
        Map<String, Object> goods = goodsId == null ? null : obj(c.shop.seedObject("goods").get(String.valueOf(goodsId)));
        if (goods == null) {
            throw new ShopServer.Refused("未找到该商品");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("scheme", "brimetec://goods/base?module=" + goods.get("model") + "&id=" + goods.get("id"));
        return data;
    }

    /**
     * Sent {userId, pwd: the whole copied text}: the password is what stands between its two ￥
     * marks, made by share.pwdCreate; answers the shared link and who shared it.
     */
    static Object pwdQuery(Call c) throws ShopServer.Refused {
        String text = c.param("pwd");
        int start = text.indexOf('￥');
        int end = text.indexOf('￥', start + 1);
        More more = More.of(c.server);
        Map<String, Object> share = start < 0 || end < 0 || more == null ? null : more.share(text.substring(start + 1, end));
        if (share == null) {
            throw new ShopServer.Refused("口令不存在或已失效");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("scheme", share.get("scheme"));
        data.put("userId", share.get("userId"));
        return data;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }
}
