/* Shop server stand-in (stubs/server): stands in for the shop's backend, which answers every app
 * call at /app/hg_shop_api.php by the route in field "r". JDK-only HTTPS server on 127.0.0.1 with
 * in-memory state seeded from stubs/server/seed.json; its answers are the envelopes RequestManager
 * parses: {"error":"0","data":...} for success, {"error":"<code>","message":"..."} for a refusal,
 * {"error":"-3",...} when a route needs a login and the token is unknown. */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    /** The one path the app posts to (it sends it after a doubled slash, which is folded here). */
    public static final String API_PATH = "/app/hg_shop_api.php";
    /** Seed data, relative to the working directory the build and the start use (/work/main). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** The name the version check hands back as the base for every later call. */
    public static final String HOST = "app.shop.example";

    /** One route: returns what goes in "data", or throws Refused. */
    public interface Route {
        Object handle(Call call) throws Refused;
    }

    /** A refusal, answered as {"error": code, "message": message}. */
    public static class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        public final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }

        public Refused(String message) {
            this("1", message);
        }
    }

    /** What a route answers when the app also reads a top-level "message" beside "data". */
    public static final class Said {
        final Object data;
        final String message;

        public Said(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Set<String> loginRoutes = new HashSet<String>();
    /** Routes answered as an HTML page (the app's WebViews load ?i=2&r=silenceurl.X): the route gives the HTML. */
    private final Map<String, Route> pages = new HashMap<String, Route>();
    /** Files it hands out by path (uploads), e.g. /attachment/images/1/1.jpg. */
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
    final Shop shop;
    private final String baseUrl;
    private HttpsServer server;
    private ExecutorService executor;

    private ShopServer(Shop shop, int port) {
        this.shop = shop;
        this.baseUrl = "https://" + HOST + (port == 443 ? "" : ":" + port);
        Account.install(this);
        Links.install(this);
        Sections.install(this);
        Catalog.install(this);
        Cart.install(this);
        Orders.install(this);
        More.install(this);
        Mine.install(this);
        Uploads.install(this);
    }

    /** Starts on 127.0.0.1:port with the PKCS12 keystore, seeded from {@link #DEFAULT_SEED}. */
    public static ShopServer start(String keystorePath, String password, int port) throws Exception {
        return start(keystorePath, password, port, DEFAULT_SEED);
    }

    public static ShopServer start(String keystorePath, String password, int port, String seedPath) throws Exception {
        ShopServer s = new ShopServer(Shop.load(seedPath), port);
        s.listen(keystorePath, password.toCharArray(), port);
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The server's own base, e.g. https://app.shop.example (with the port when not 443). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code made for that mobile (the same one printed on the console), or null. */
    public String smsCode(String mobile) {
        synchronized (shop) {
            return shop.lastCode(mobile);
        }
    }

    /** Hands out the bytes at that path from now on. */
    public void serve(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The bytes it hands out at that path, or null. */
    public byte[] served(String path) {
        return files.get(path);
    }

    /** Adds a page route: what it returns is answered as text/html; a refusal as 404. */
    public void page(String name, Route route) {
        pages.put(name, route);
    }

    /** Adds a route; with login true an unknown token is answered with "-3". */
    public void route(String name, boolean login, Route route) {
        routes.put(name, route);
        if (login) {
            loginRoutes.add(name);
        }
    }

    /** Start: [port] [keystore] [storepass] [seed]; defaults 443, target/server-keystore.p12, changeit, stubs/server/seed.json. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String keystore = args.length > 1 ? args[1] : "target/server-keystore.p12";
        String pass = args.length > 2 ? args[2] : "changeit";
        String seed = args.length > 3 ? args[3] : DEFAULT_SEED;
        ShopServer s = start(keystore, pass, port, seed);
        System.out.println("[shop server] listening on https://127.0.0.1:" + port + API_PATH + " as " + s.baseUrl());
    }

    private void listen(String keystorePath, char[] password, int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keystorePath);
        try {
            ks.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(System.getProperty("shopserver.address", "127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    exchange(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
                } finally {
                    ex.close();
                }
            }
        });
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        // Taken from the raw target: "//app/..." would otherwise be read as a host named "app".
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
        byte[] file = files.get(path);
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            ex.getResponseBody().write(file);
            return;
        }
        if (!API_PATH.equals(path)) {
            reply(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            return;
        }
        Call call = new Call(this);
        readForm(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.read(body, type, call);
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8), call.params);
        }

        String r = call.param("r");
        if (pages.containsKey(r)) {
            String html;
            int status = 200;
            synchronized (shop) {
                try {
                    html = String.valueOf(pages.get(r).handle(call));
                } catch (Refused refused) {
                    html = refused.getMessage();
                    status = 404;
                }
            }
            reply(ex, status, "text/html; charset=utf-8", html);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        synchronized (shop) {
            try {
                Route route = routes.get(r);
                if (route == null) {
                    throw new Refused("404", "unknown route: " + r);
                }
                if (loginRoutes.contains(r)) {
                    call.user = shop.userOfToken(call.param("token"));
                    if (call.user == null) {
                        throw new Refused("-3", "登录失效");
                    }
                }
                Object data = route.handle(call);
                answer.put("error", "0");
                if (data instanceof Said) {
                    answer.put("message", ((Said) data).message);
                    data = ((Said) data).data;
                }
                answer.put("data", data == null ? "" : data);
            } catch (Refused refused) {
                answer.put("error", refused.code);
                answer.put("message", refused.getMessage());
            }
        }
        System.out.println("[shop server] " + r + " -> error " + answer.get("error"));
        reply(ex, 200, "application/json; charset=utf-8", Json.write(answer));
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
