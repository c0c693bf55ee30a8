/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the banquet helper's pictures, music and lucky-day calendar, the college
 * (course detail, the live room with its comments, likes, gifts and audience, Y-coins and their
 * top-up), the sound-light-LED partner programme (apply, devices, buying hours) and share
 * passwords. Seeded from the "more" object of seed.json; its state lives here, in memory. */
package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class More {
    private static final Map<ShopServer, More> ALL = new IdentityHashMap<ShopServer, More>();
    private static final int PAGE = 10;

    private final Shop shop;
    private final Map<String, Object> seed;
    /** Y-coins by user id. */
    private final Map<String, BigDecimal> yb = new HashMap<String, BigDecimal>();
    /** Per course id: the users in the room, the users who liked it, its comments (newest first), its gifts. */
    private final Map<String, Set<String>> audience = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<String, List<Map<String, Object>>>();
    private final Map<String, List<Map<String, Object>>> gifts = new HashMap<String, List<Map<String, Object>>>();
    /** Speaker ids each user follows. */
    private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
    /** Top-ups (Y-coins and device hours) by log id. */
    private final Map<String, Map<String, Object>> logs = new LinkedHashMap<String, Map<String, Object>>();
    /** Sound-light-LED applications by user id. */
    private final Map<String, Map<String, Object>> partners = new HashMap<String, Map<String, Object>>();
    /** Share passwords: password -> {userId, scheme}. */
    private final Map<String, Map<String, Object>> shares = new HashMap<String, Map<String, Object>>();
    private int next = 1;

    @SuppressWarnings("unchecked")
    private More(Shop shop) {
        this.shop = shop;
        seed = shop.seedObject("more");
        for (Map.Entry<String, Object> e : obj(seed.get("yb")).entrySet()) {
            yb.put(e.getKey(), new BigDecimal(String.valueOf(e.getValue())));
        }
        for (Map<String, Object> p : list("partners")) {
            partners.put(String.valueOf(p.get("userId")), new LinkedHashMap<String, Object>(p));
        }
        for (Map<String, Object> c : list("courses")) {
            List<Map<String, Object>> said = new ArrayList<Map<String, Object>>();
            for (Object o : (List<Object>) c.getOrDefault("comments", new ArrayList<Object>())) {
                said.add(new LinkedHashMap<String, Object>((Map<String, Object>) o));
            }
            comments.put(str(c, "id"), said);
        }
    }

    static void install(ShopServer s) {
        final More m = new More(s.shop);
        synchronized (ALL) {
            ALL.put(s, m);
        }
        s.route("scene.pictureList", false, m::pictureList);
        s.route("scene.pictureDetail", false, m::pictureDetail);
        s.route("scene.musicList", false, m::musicList);
        s.route("luckyday", false, m::luckyday);

        s.route("live.goodsOfGoods", true, m::course);
        s.route("live.speakerFollow", true, m::follow);
        s.route("live.courseLiving", true, m::enterRoom);
        s.route("live.describeLiveStreamOnlineUserNum", false, m::online);
        s.route("live.quitCourse", true, m::quitRoom);
        s.route("live.courseComments", false, m::comments);
        s.route("live.submitComment", true, m::comment);
        s.route("live.courseUp", true, m::like);
        s.route("live.giftList", false, m::giftList);
        s.route("live.giveGift", true, m::giveGift);
        s.route("live.myYb", true, c -> m.coins(c.user()).toPlainString());
        s.route("live.rechargeList", true, m::rechargeList);
        s.route("member.ybrecharge", true, c -> m.channels(1));
        s.route("member.ybrecharge.submit", true, m::ybSubmit);
        s.route("member.ybrecharge.complete", true, m::ybComplete);

        s.route("sgd.init", true, m::sgdInit);
        s.route("sgd.reg", true, m::sgdReg);
        s.route("sgd.getDevice", true, m::device);
        s.route("member.sgdrecharge", true, c -> m.channels("1"));
        s.route("member.sgdrecharge.submit", true, m::sgdSubmit);
        s.route("member.sgdrecharge.complete", true, m::sgdComplete);

        s.route("share.pwdCreate", true, m::shareCreate);
        // The pages the college's speaker intro and the partner programme's intro load in their WebViews.
        s.page("silenceurl.speakerIntro", c -> {
            Map<String, Object> speaker = find(m.list("speakers"), c.param("id"), "主讲人不存在");
            return "<html><head><meta charset=\"utf-8\"><title>" + speaker.get("name") + "</title></head><body><h3>"
                    + speaker.get("name") + "</h3><p>" + speaker.get("follow_num") + "人关注</p></body></html>";
        });
        s.page("silenceurl.sgdIntro", c -> {
            Map<String, Object> intro = obj(obj(m.seed.get("sgd")).get("intro"));
            return "<html><head><meta charset=\"utf-8\"><title>" + intro.get("title") + "</title></head><body><h3>"
                    + intro.get("title") + "</h3><p>" + m.seed.getOrDefault("sgdIntro", "") + "</p></body></html>";
        });
    }

    /** This server's state, for the tests to read. */
    public static More of(ShopServer s) {
        synchronized (ALL) {
            return ALL.get(s);
        }
    }

    /** A music track as the catalogue's goods, for orders of it (bought with beans); or null. */
    static Map<String, Object> goods(Shop shop, String id) {
        synchronized (ALL) {
            for (More m : ALL.values()) {
                if (m.shop == shop) {
                    return m.asGoods(id);
                }
            }
        }
        return null;
    }

    private Map<String, Object> asGoods(String id) {
        for (Map<String, Object> r : list("music")) {
            if (id.equals(str(r, "id"))) {
                Map<String, Object> g = pick(r, "id", "title", "thumb", "marketprice");
                g.put("model", "music");
                g.put("type", "33");
                g.put("is_member_goods", "0");
                g.put("merchid", "1");
                return g;
            }
        }
        return null;
    }

    // ---- banquet helper ----

    /** Sent {categoryId, level, page}: the pictures of that category (or of its children), 10 a page. */
    private Object pictureList(Call c) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : inCategory(list("pictures"), c.param("categoryId"))) {
            Map<String, Object> row = pick(p, "id", "title", "thumb");
            row.put("marketprice", "0");
            row.put("goodsOriType", "66");
            rows.add(row);
        }
        return goods(page(rows, c.param("page")));
    }

    /** Sent {id}: the picture's image URLs. */
    private Object pictureDetail(Call c) throws ShopServer.Refused {
        return find(list("pictures"), c.param("id"), "图片不存在").get("images");
    }

    /** Sent {categoryId, level, page}: the tracks of that category, 10 a page, priced in beans. */
    private Object musicList(Call c) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : inCategory(list("music"), c.param("categoryId"))) {
            Map<String, Object> row = pick(p, "id", "title", "thumb", "audio", "musicTimes", "marketprice");
            row.put("goodsOriType", "33");
            rows.add(row);
        }
        return goods(page(rows, c.param("page")));
    }

    private static final String[] OFFICERS = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    /** 除 定 执 危 成 开: the days of the twelve officers counted as lucky. */
    private static final boolean[] LUCKY = {false, true, false, false, true, true, false, true, true, false, true, false};
    /** The day (of the Gregorian month) on which each month's solar term starts, January first. */
    private static final int[] TERM_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};

    /**
     * Sent {year, month}: for every day of the month its officer of the twelve (建除十二神, from the
     * day's earthly branch against the month's), labelled and coloured on the lucky ones, and the
     * seeded wedding-day adverts on the lucky days.
     */
    private Object luckyday(Call c) throws ShopServer.Refused {
        int year;
        int month;
        try {
            year = Integer.parseInt(c.param("year"));
            month = Integer.parseInt(c.param("month"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("日期错误");
        }
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        Calendar base = Calendar.getInstance();
        base.clear();
        base.set(2000, 0, 1); // a 午 (7th branch, index 6) day
        Map<String, Object> lucky = new LinkedHashMap<String, Object>();
        Map<String, Object> activity = new LinkedHashMap<String, Object>();
        int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            long days = Math.round((day.getTimeInMillis() - base.getTimeInMillis()) / 86400000.0);
            int dayBranch = (int) (((days + 6) % 12 + 12) % 12);
            // The month of 寅 (branch 2) starts at the term of early February; before a month's term day
            // the previous month's branch still holds.
            int m = d >= TERM_DAY[month - 1] ? month : month - 1;
            int monthBranch = (m + 12) % 12;
            int officer = ((dayBranch - monthBranch) % 12 + 12) % 12;
            Map<String, Object> mark = new LinkedHashMap<String, Object>();
            mark.put("label", LUCKY[officer] ? OFFICERS[officer] + "日" : "");
            mark.put("color", LUCKY[officer] ? "#FF4040" : "");
            lucky.put(String.valueOf(d), mark);
            if (LUCKY[officer]) {
                activity.put(String.valueOf(d), seed.getOrDefault("luckydayAds", new ArrayList<Object>()));
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("luckyday", lucky);
        data.put("activity", activity);
        return data;
    }

    // ---- college ----

    /** Sent {goodsId}: the course, whether this user may watch it, follows, comments, speaker intro. */
    private Object course(Call c) throws ShopServer.Refused {
        Map<String, Object> course = course(c, c.param("goodsId"));
        String user = uid(c);
        Map<String, Object> message = pick(course, "title", "thumb", "video", "livecourse", "type", "marketprice",
                "speakerid", "model", "single", "canGroup", "is_member_goods", "goodsnum");
        if (message.get("type").equals("")) {
            message.put("type", "1");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goodsMessage", message);
        data.put("imNumber", course.get("imNumber"));
        List<Map<String, Object>> groups = Sections.openGroups(str(course, "id"));
        data.put("groupsTotal", String.valueOf(groups.size()));
        data.put("groupsList", new ArrayList<Object>(groups.subList(0, Math.min(2, groups.size()))));
        data.put("jurisdiction", mayWatch(c, course, user) ? "1" : "0");
        data.put("focus", followed(user).contains(str(course, "speakerid")) ? 1 : 0);
        List<Map<String, Object>> said = comments.get(str(course, "id"));
        data.put("comments", said.subList(0, Math.min(3, said.size())));
        data.put("speakerIntro", c.server.baseUrl() + ShopServer.API_PATH + "?i=2&r=silenceurl.speakerIntro&id="
                + course.get("speakerid"));
        return data;
    }

    /** A course: its goods of the catalogue with what the live room needs of it (video, speaker, slides, comments). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> course(Call c, String id) throws ShopServer.Refused {
        Map<String, Object> room = find(list("courses"), id, "课程不存在");
        Map<String, Object> course = new LinkedHashMap<String, Object>((Map<String, Object>) c.shop.seedObject("goods").get(id));
        course.putAll(room);
        return course;
    }

    /** Free courses, and those the user has a paid order of, may be watched. */
    @SuppressWarnings("unchecked")
    private boolean mayWatch(Call c, Map<String, Object> course, String user) {
        if (new BigDecimal(str(course, "marketprice")).signum() == 0) {
            return true;
        }
        for (Map<String, Object> o : Orders.of(c.server).ordersOf(user)) {
            if (Orders.status(o) >= 1) {
                for (Object g : (List<Object>) o.get("goods")) {
                    if (str(course, "id").equals(str((Map<String, Object>) g, "goodsid"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Sent {speakerId}: follows or unfollows; status 1 now followed, 0 not. */
    private Object follow(Call c) throws ShopServer.Refused {
        Map<String, Object> speaker = find(list("speakers"), c.param("speakerId"), "主讲人不存在");
        Set<String> mine = followed(uid(c));
        boolean now = mine.add(str(speaker, "id"));
        if (!now) {
            mine.remove(str(speaker, "id"));
        }
        speaker.put("follow_num", String.valueOf(Integer.parseInt(str(speaker, "follow_num")) + (now ? 1 : -1)));
        return new ShopServer.Said(status(now), "成功");
    }

    /** Sent {goodsId}: joins the room (a course the user may watch) and answers its speaker, audience and slides. */
    private Object enterRoom(Call c) throws ShopServer.Refused {
        Map<String, Object> course = course(c, c.param("goodsId"));
        String user = uid(c);
        if (!mayWatch(c, course, user)) {
            throw new ShopServer.Refused("请购买后观看");
        }
        Set<String> in = set(audience, str(course, "id"));
        in.add(user);
        List<Object> thumbs = new ArrayList<Object>();
        for (String id : in) {
            Map<String, Object> u = c.shop.userById(id);
            if (u != null && !String.valueOf(u.get("avatar")).isEmpty()) {
                thumbs.add(u.get("avatar"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("speakerMessage", pick(find(list("speakers"), str(course, "speakerid"), "主讲人不存在"),
                "id", "name", "thumb", "follow_num"));
        data.put("audienceNum", String.valueOf(in.size()));
        data.put("status", set(likes, str(course, "id")).contains(user) ? 1 : 0);
        data.put("ppt", course.getOrDefault("ppt", new ArrayList<Object>()));
        data.put("audienceThumbs", thumbs);
        return data;
    }

    /** Sent {goodsId}: how many are in the room now. */
    private Object online(Call c) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("userNumber", String.valueOf(set(audience, c.param("goodsId")).size()));
        return data;
    }

    private Object quitRoom(Call c) {
        set(audience, c.param("goodsId")).remove(uid(c));
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {goodsid, page}: the comments, newest first, 10 a page; more 1 while later pages exist. */
    private Object comments(Call c) throws ShopServer.Refused {
        Map<String, Object> course = course(c, c.param("goodsid"));
        List<Map<String, Object>> said = comments.get(str(course, "id"));
        int page = pageNo(c.param("page"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("total", String.valueOf(said.size()));
        data.put("more", said.size() > page * PAGE ? 1 : 0);
        data.put("comments", page(said, c.param("page")));
        return data;
    }

    /** Sent {goodsid, content}. */
    private Object comment(Call c) throws ShopServer.Refused {
        Map<String, Object> course = course(c, c.param("goodsid"));
        String content = c.need("content", "请输入评论内容").trim();
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("goodsid", course.get("id"));
        row.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        row.put("content", content);
        row.put("nickname", c.user().get("nickname"));
        row.put("headimgurl", c.user().get("avatar"));
        comments.get(str(course, "id")).add(0, row);
        return new ShopServer.Said(new LinkedHashMap<String, Object>(), "评论成功");
    }

    /** Sent {goodsId}: likes or takes the like back; status 1 now liked, 0 not. */
    private Object like(Call c) throws ShopServer.Refused {
        Map<String, Object> course = course(c, c.param("goodsId"));
        Set<String> in = set(likes, str(course, "id"));
        boolean now = in.add(uid(c));
        if (!now) {
            in.remove(uid(c));
        }
        return new ShopServer.Said(status(now), "成功");
    }

    /** Sent {curPage}: the gifts, 8 a page. */
    private Object giftList(Call c) {
        List<Map<String, Object>> all = list("gifts");
        int page = pageNo(c.param("curPage"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("more", all.size() > page * 8 ? 1 : 0);
        data.put("giftList", all.subList(Math.min((page - 1) * 8, all.size()), Math.min(page * 8, all.size())));
        return data;
    }

    /** Sent {giftid, goodsid, speakerid, total}: pays the gifts' price in Y-coins and gives them to the course's speaker. */
    private Object giveGift(Call c) throws ShopServer.Refused {
        Map<String, Object> gift = find(list("gifts"), c.param("giftid"), "礼物不存在");
        Map<String, Object> course = course(c, c.param("goodsid"));
        int total;
        try {
            total = Integer.parseInt(c.param("total"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("数量错误");
        }
        BigDecimal cost = new BigDecimal(str(gift, "price")).multiply(BigDecimal.valueOf(total));
        BigDecimal have = coins(c.user());
        if (total < 1 || have.compareTo(cost) < 0) {
            throw new ShopServer.Refused("Y币不足，请先充值");
        }
        yb.put(uid(c), have.subtract(cost));
        Map<String, Object> given = new LinkedHashMap<String, Object>();
        given.put("userId", uid(c));
        given.put("giftid", gift.get("id"));
        given.put("speakerid", course.get("speakerid"));
        given.put("total", total);
        ensure(gifts, str(course, "id"));
        gifts.get(str(course, "id")).add(given);
        return new ShopServer.Said(new LinkedHashMap<String, Object>(), "成功");
    }

    BigDecimal coins(Map<String, Object> user) {
        BigDecimal b = yb.get(String.valueOf(user.get("userId")));
        return b == null ? BigDecimal.ZERO : b;
    }

    /** Sent {page}: the top-up offers, 10 a page. */
    private Object rechargeList(Call c) {
        List<Map<String, Object>> all = list("rechargeList");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("rechargeList", page(all, c.param("page")));
        data.put("more", all.size() > pageNo(c.param("page")) * PAGE ? 1 : 0);
        return data;
    }

    /** Sent {money, rechargeid, type}: opens a Y-coin top-up of that offer. */
    private Object ybSubmit(Call c) throws ShopServer.Refused {
        Map<String, Object> offer = find(list("rechargeList"), c.param("rechargeid"), "充值项不存在");
        Map<String, Object> log = open(c, "yb", new BigDecimal(str(offer, "money")));
        log.put("yb", offer.get("yb"));
        return payReply(log);
    }

    /** Sent {logid, type, alidata, pwd}: pays a Y-coin top-up and adds its coins. */
    private Object ybComplete(Call c) throws ShopServer.Refused {
        Map<String, Object> log = pay(c, "yb");
        yb.put(uid(c), coins(c.user()).add(new BigDecimal(str(log, "yb"))));
        return new LinkedHashMap<String, Object>();
    }

    // ---- sound-light-LED partners ----

    /** The programme's intro with this user's status (-1 none, 0 under review, 10000 fitting out, 20000 passed, 30000 disabled, 40000 refused), and for a partner its devices. */
    private Object sgdInit(Call c) {
        Map<String, Object> sgd = obj(seed.get("sgd"));
        Map<String, Object> partner = partners.get(uid(c));
        Map<String, Object> intro = new LinkedHashMap<String, Object>(obj(sgd.get("intro")));
        intro.put("status", partner == null ? "-1" : str(partner, "status"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("intro", intro);
        if (partner != null) {
            Map<String, Object> p = pick(partner, "pid", "name");
            p.put("avatar", c.user().get("avatar"));
            p.put("nickname", c.user().get("nickname"));
            data.put("partner", p);
            List<Object> devices = new ArrayList<Object>();
            for (Map<String, Object> d : list("devices")) {
                if (uid(c).equals(str(d, "userId"))) {
                    devices.add(pick(d, "id", "name", "thumb"));
                }
            }
            data.put("device", devices);
            data.put("notice", sgd.getOrDefault("notice", new ArrayList<Object>()));
        }
        return data;
    }

    private static final String[] SGD_FIELDS = {"company", "name", "realname", "idcard1", "idcard2", "province", "city",
            "district", "address", "charter", "plane", "scene", "descpt", "tel"};

    /** Sent the form: keeps the application under review (a refused one may be sent again). */
    private Object sgdReg(Call c) throws ShopServer.Refused {
        Map<String, Object> old = partners.get(uid(c));
        if (old != null && !"40000".equals(old.get("status"))) {
            throw new ShopServer.Refused("您已提交过申请");
        }
        Map<String, Object> partner = new LinkedHashMap<String, Object>();
        for (String f : SGD_FIELDS) {
            if (c.param(f).isEmpty()) {
                throw new ShopServer.Refused("请填写完整资料");
            }
            partner.put(f, c.param(f));
        }
        partner.put("userId", uid(c));
        partner.put("pid", String.valueOf(next++));
        partner.put("status", "0");
        partners.put(uid(c), partner);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("pid", partner.get("pid"));
        return data;
    }

    /** Sent {id}: one of the partner's devices, with its hours left and prices. */
    private Object device(Call c) throws ShopServer.Refused {
        Map<String, Object> d = myDevice(c, c.param("id"));
        Map<String, Object> data = pick(d, "name", "thumb", "readme", "notice", "min", "hour", "soundprice",
                "lightprice", "ledprice");
        data.put("soundtimestr", hours(d, "soundtime"));
        data.put("lighttimestr", hours(d, "lighttime"));
        data.put("ledtimestr", hours(d, "ledtime"));
        return data;
    }

    /** Sent {deviceid, soundhour, lighthour, ledhour, totalprice, type}: opens a purchase of hours at the device's prices. */
    private Object sgdSubmit(Call c) throws ShopServer.Refused {
        Map<String, Object> d = myDevice(c, c.param("deviceid"));
        BigDecimal total = BigDecimal.ZERO;
        Map<String, Object> hours = new LinkedHashMap<String, Object>();
        for (String kind : new String[]{"sound", "light", "led"}) {
            int h;
            try {
                h = Integer.parseInt(c.param(kind + "hour"));
            } catch (NumberFormatException e) {
                throw new ShopServer.Refused("时长错误");
            }
            if (h < 0) {
                throw new ShopServer.Refused("时长错误");
            }
            hours.put(kind, h);
            total = total.add(new BigDecimal(str(d, kind + "price")).multiply(BigDecimal.valueOf(h)));
        }
        if (total.signum() == 0) {
            throw new ShopServer.Refused("请选择充值项目");
        }
        Map<String, Object> log = open(c, "sgd", total);
        log.put("deviceid", d.get("id"));
        log.put("hours", hours);
        return payReply(log);
    }

    /** Sent {logid, type, pwd, alidata}: pays the purchase and adds the hours to the device. */
    @SuppressWarnings("unchecked")
    private Object sgdComplete(Call c) throws ShopServer.Refused {
        Map<String, Object> log = pay(c, "sgd");
        Map<String, Object> d = myDevice(c, str(log, "deviceid"));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) log.get("hours")).entrySet()) {
            String key = e.getKey() + "time";
            d.put(key, new BigDecimal(str(d, key)).add(new BigDecimal(String.valueOf(e.getValue()))).toPlainString());
        }
        return new LinkedHashMap<String, Object>();
    }

    private Map<String, Object> myDevice(Call c, String id) throws ShopServer.Refused {
        Map<String, Object> d = find(list("devices"), id, "设备不存在");
        if (!uid(c).equals(str(d, "userId"))) {
            throw new ShopServer.Refused("设备不存在");
        }
        return d;
    }

    private static String hours(Map<String, Object> d, String key) {
        return new BigDecimal(str(d, key)).stripTrailingZeros().toPlainString() + "小时";
    }

    // ---- top-ups: WeChat and Alipay are paid only with their proof; the balance with the payment password ----

    private Map<String, Object> open(Call c, String kind, BigDecimal money) throws ShopServer.Refused {
        String type = c.param("type");
        if (!type.equals("wechat") && !type.equals("alipay") && !type.equals("credit")) {
            throw new ShopServer.Refused("请选择支付方式");
        }
        Map<String, Object> log = new LinkedHashMap<String, Object>();
        log.put("logid", kind + (next++));
        log.put("kind", kind);
        log.put("userId", uid(c));
        log.put("money", money.toPlainString());
        log.put("type", type);
        log.put("status", "0");
        logs.put(str(log, "logid"), log);
        return log;
    }

    private static Object payReply(Map<String, Object> log) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("logid", log.get("logid"));
        Map<String, Object> payinfo = new LinkedHashMap<String, Object>();
        payinfo.put("appid", "WX_APP_ID_PLACEHOLDER");
        payinfo.put("partnerid", "");
        payinfo.put("prepayid", "prepay" + log.get("logid"));
        payinfo.put("noncestr", log.get("logid"));
        payinfo.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        payinfo.put("package", "Sign=WXPay");
        payinfo.put("sign", "");
        Map<String, Object> wechat = new LinkedHashMap<String, Object>();
        wechat.put("payinfo", payinfo);
        data.put("wechat", wechat);
        data.put("alipay", "out_trade_no=" + log.get("logid") + "&total_fee=" + log.get("money"));
        data.put("credit", log.get("money"));
        return data;
    }

    /** Pays an open top-up of this user: from the balance with the payment password; WeChat and Alipay have no proof here. */
    private Map<String, Object> pay(Call c, String kind) throws ShopServer.Refused {
        Map<String, Object> log = logs.get(c.param("logid"));
        if (log == null || !kind.equals(log.get("kind")) || !uid(c).equals(log.get("userId"))) {
            throw new ShopServer.Refused("充值记录不存在");
        }
        if (!"0".equals(log.get("status"))) {
            throw new ShopServer.Refused("该记录已支付");
        }
        if (!"credit".equals(c.param("type"))) {
            throw new ShopServer.Refused("支付未完成");
        }
        // The balance is the user's "credit" and the payment password "payPassword" (MD5), as the Mine area keeps them.
        Map<String, Object> user = c.user();
        if (user.get("payPassword") == null) {
            throw new ShopServer.Refused("请先设置支付密码");
        }
        if (!String.valueOf(user.get("payPassword")).equalsIgnoreCase(c.param("pwd"))) {
            throw new ShopServer.Refused("支付密码错误");
        }
        BigDecimal balance = new BigDecimal(String.valueOf(user.getOrDefault("credit", "0")));
        BigDecimal money = new BigDecimal(str(log, "money"));
        if (balance.compareTo(money) < 0) {
            throw new ShopServer.Refused("余额不足");
        }
        user.put("credit", balance.subtract(money).setScale(2).toPlainString());
        log.put("type", "credit");
        log.put("status", "1");
        return log;
    }

    private static Object channels(Object on) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("wechat", on);
        data.put("alipay", on);
        data.put("credit", on);
        return data;
    }

    // ---- sharing ----

    /** Sent {goodsId, module}: a share password for that goods, to be found again by share.pwdQuery. */
    private Object shareCreate(Call c) throws ShopServer.Refused {
        String goodsId = c.need("goodsId", "商品不存在");
        String code = Long.toString(Math.abs((uid(c) + "/" + goodsId + "/" + c.param("module") + "/" + next++).hashCode()), 36)
                .toUpperCase();
        Map<String, Object> share = new LinkedHashMap<String, Object>();
        share.put("userId", uid(c));
        share.put("scheme", "brimetec://goods/base?module=" + c.param("module") + "&id=" + goodsId);
        shares.put(code, share);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("pwd", "复制这段话￥" + code + "￥打开App查看");
        return data;
    }

    /** The share made with that password ({userId, scheme}), or null. */
    public Map<String, Object> share(String pwd) {
        return shares.get(pwd);
    }

    // ---- what the tests read ----

    public synchronized BigDecimal coinsOf(String userId) {
        BigDecimal b = yb.get(userId);
        return b == null ? BigDecimal.ZERO : b;
    }

    public List<Map<String, Object>> giftsOf(String courseId) {
        return gifts.getOrDefault(courseId, new ArrayList<Map<String, Object>>());
    }

    public Set<String> audienceOf(String courseId) {
        return set(audience, courseId);
    }

    public Set<String> likesOf(String courseId) {
        return set(likes, courseId);
    }

    public List<Map<String, Object>> commentsOf(String courseId) {
        return comments.get(courseId);
    }

    /** The user's top-ups (Y-coins "yb", device hours "sgd"), oldest first: logid, kind, money, type, status "0" open / "1" paid. */
    public List<Map<String, Object>> topUpsOf(String userId) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> log : logs.values()) {
            if (userId.equals(log.get("userId"))) {
                mine.add(log);
            }
        }
        return mine;
    }

    /** The speaker ids the user follows. */
    public Set<String> followsOf(String userId) {
        return followed(userId);
    }

    public Map<String, Object> partnerOf(String userId) {
        return partners.get(userId);
    }

    public Map<String, Object> device(String id) {
        for (Map<String, Object> d : list("devices")) {
            if (id.equals(str(d, "id"))) {
                return d;
            }
        }
        return null;
    }

    // ---- helpers ----

    private static String uid(Call c) {
        return c.user() == null ? "" : String.valueOf(c.user().get("userId"));
    }

    private Set<String> followed(String user) {
        return set(follows, user);
    }

    private static Set<String> set(Map<String, Set<String>> m, String key) {
        Set<String> s = m.get(key);
        if (s == null) {
            s = new LinkedHashSet<String>();
            m.put(key, s);
        }
        return s;
    }

    private static <T> void ensure(Map<String, List<T>> m, String key) {
        if (!m.containsKey(key)) {
            m.put(key, new ArrayList<T>());
        }
    }

    private static Map<String, Object> status(boolean now) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("status", now ? 1 : 0);
        return data;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        Object o = seed.get(key);
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        Object o = m.get(key);
        if (o == null) {
            o = new ArrayList<Object>();
            m.put(key, o);
        }
        return (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return o == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) o;
    }

    private static String str(Map<String, Object> m, String key) {
        Object o = m.get(key);
        return o == null ? "" : String.valueOf(o);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id, String missing)
            throws ShopServer.Refused {
        for (Map<String, Object> r : rows) {
            if (id.equals(str(r, "id"))) {
                return r;
            }
        }
        throw new ShopServer.Refused(missing);
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : keys) {
            m.put(k, from.get(k) == null ? "" : from.get(k));
        }
        return m;
    }

    /** Rows whose "cates" hold the category (a parent category lists its children's rows too). */
    private static List<Map<String, Object>> inCategory(List<Map<String, Object>> rows, String category) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows) {
            if (list(r, "cates").contains(category)) {
                out.add(r);
            }
        }
        return out;
    }

    private static int pageNo(String page) {
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> rows, String page) {
        int p = pageNo(page);
        return new ArrayList<T>(rows.subList(Math.min((p - 1) * PAGE, rows.size()), Math.min(p * PAGE, rows.size())));
    }

    private static Map<String, Object> goods(List<Map<String, Object>> rows) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("goods", rows);
        return data;
    }
}
