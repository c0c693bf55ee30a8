/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the in-memory state, seeded from seed.json (app version, users, ...)
 * and changed by the routes: registered users, login tokens, SMS codes. */
package shopserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Shop {
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> users;
    private final Map<String, Map<String, Object>> tokens = new HashMap<String, Map<String, Object>>();
    /** Codes by purpose and mobile ("register:13800000000"). */
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    private Shop(Map<String, Object> seed) {
        this.seed = seed;
        Object u = seed.get("users");
        users = u == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) u;
    }

    @SuppressWarnings("unchecked")
    static Shop load(String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        return new Shop((Map<String, Object>) Json.parse(text));
    }

    /** A top-level object of the seed data, e.g. "app". */
    @SuppressWarnings("unchecked")
    public Map<String, Object> seedObject(String key) {
        Object o = seed.get(key);
        return o == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) o;
    }

    public Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : users) {
            if (mobile.equals(u.get("mobile"))) {
                return u;
            }
        }
        return null;
    }

    public Map<String, Object> userById(String userId) {
        for (Map<String, Object> u : users) {
            if (userId.equals(String.valueOf(u.get("userId")))) {
                return u;
            }
        }
        return null;
    }

    /** Adds a user with the next free id. */
    public Map<String, Object> addUser(String mobile, String passwordMd5) {
        int max = 0;
        for (Map<String, Object> u : users) {
            max = Math.max(max, Integer.parseInt(String.valueOf(u.get("userId"))));
        }
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("userId", String.valueOf(max + 1));
        u.put("mobile", mobile);
        u.put("password", passwordMd5);
        u.put("nickname", mobile);
        u.put("avatar", "");
        u.put("ismember", "0");
        u.put("autoname", "0");
        u.put("isSetPwd", "0");
        users.add(u);
        return u;
    }

    /** Passwords are the MD5 hex the app sends; compared without regard to case. */
    public static boolean samePassword(Map<String, Object> user, String passwordMd5) {
        return passwordMd5.equalsIgnoreCase(String.valueOf(user.get("password")));
    }

    public String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public Map<String, Object> userOfToken(String token) {
        return tokens.get(token);
    }

    /** Makes a 6-digit code for that mobile and purpose, printed since no SMS is sent. */
    public String makeCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[shop server] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    public boolean codeMatches(String purpose, String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(purpose + ":" + mobile));
    }

    /** A code is used once. */
    public void dropCode(String purpose, String mobile) {
        codes.remove(purpose + ":" + mobile);
    }

    String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }
}
