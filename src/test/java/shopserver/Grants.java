package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tests' hand on the stand-in's memory: gives a user what only a purchase gives (a balance, a membership
 * with its card), and reads the top-ups a screen asked for.
 */
public final class Grants {

    private Grants() {
    }

    /** Sets the balance of the user of that mobile. */
    public static void balance(ShopServer s, String mobile, String money) {
        synchronized (s.shop) {
            s.shop.userByMobile(mobile).put("credit", money);
        }
    }

    /** Makes the user of that mobile a member, with a member card of no balance; the app learns it at its next login. */
    public static void member(ShopServer s, String mobile) {
        synchronized (s.shop) {
            Map<String, Object> user = s.shop.userByMobile(mobile);
            user.put("ismember", "1");
            Wallet.of(s).openCard(String.valueOf(user.get("userId")));
        }
    }

    /** The top-ups of the user of that mobile, of the balance ("credit") or the card ("card"), oldest first. */
    public static List<Map<String, Object>> topUps(ShopServer s, String mobile, String kind) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        synchronized (s.shop) {
            String userId = String.valueOf(s.shop.userByMobile(mobile).get("userId"));
            for (Map<String, Object> log : Wallet.of(s).topUps) {
                if (userId.equals(log.get("userId")) && kind.equals(log.get("kind"))) {
                    found.add(log);
                }
            }
        }
        return found;
    }
}
