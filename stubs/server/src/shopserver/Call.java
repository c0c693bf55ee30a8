/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): one call to a route, with the fields the app sent (query, form post or
 * multipart), any uploaded files, and the logged-in user when the route needs one. */
package shopserver;

import java.util.HashMap;
import java.util.Map;

public class Call {
    /** An uploaded file part (the app sends its uploads as part "file"). */
    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final ShopServer server;
    public final Shop shop;
    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, Upload> files = new HashMap<String, Upload>();
    Map<String, Object> user;

    Call(ShopServer server) {
        this.server = server;
        this.shop = server.shop;
    }

    /** The field as sent, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The field, refused with the message when it is empty. */
    public String need(String name, String message) throws ShopServer.Refused {
        String v = param(name);
        if (v.isEmpty()) {
            throw new ShopServer.Refused(message);
        }
        return v;
    }

    /** The user whose token was sent (only set on routes added with login true). */
    public Map<String, Object> user() {
        return user;
    }

    public Upload file(String name) {
        return files.get(name);
    }
}
