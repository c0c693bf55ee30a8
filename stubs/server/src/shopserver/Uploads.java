/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): file.upload, the app's single-file upload (avatar, review pictures). It keeps
 * the file part "file" and hands it out at the URL it answers in data.url. */
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Uploads {
    private int count;

    private Uploads() {
    }

    static void install(ShopServer s) {
        final Uploads uploads = new Uploads();
        s.route("file.upload", true, uploads::upload);
    }

    /** Sent {type, comefrom, timestamp, userId} and the part "file"; answers {url}. */
    private Object upload(Call c) throws ShopServer.Refused {
        Call.Upload file = c.file("file");
        if (file == null || file.bytes.length == 0) {
            throw new ShopServer.Refused("请选择文件");
        }
        String name = file.filename;
        int dot = name.lastIndexOf('.');
        String path = "/attachment/" + (c.param("type").isEmpty() ? "file" : c.param("type")) + "s/"
                + c.user().get("userId") + "/" + (++count) + (dot < 0 ? "" : name.substring(dot));
        c.server.serve(path, file.bytes);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("url", c.server.baseUrl().replace(ShopServer.HOST, "media.shop.example") + path);
        return data;
    }
}
