// Stand-in for the back end's database: the in-memory state of the local server (accounts,
// tokens, codes, relations, rooms, gifts, moments, wallets), seeded from seed.json, with the
// rules that several areas share (levels, follows, gift sending, user shapes).
package com.alrolio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.alrolio.server.ApiServer.o;

/**
 * Holds the server's whole state in memory, in maps and lists keyed by id; the constructor loads
 * gifts from the seed's gift_tabs, and other seed values are read on demand through arr, obj and
 * num, which fall back to defaults. User ids count up from 100001, while reports, fan cards and
 * other records share the one nextId sequence. Each login maps two random tokens to the user id,
 * and logout removes every token for that user. sendGift takes gold or package stock, then adds
 * the cost to the sender's spent and the receiver's charm, plus income_percent of it to the
 * receiver's score. It also logs a GiftRec, which totals and since read for rankings, and grows
 * the pair's fan card. level returns 0 below 100, otherwise floor(sqrt(value/100)) capped at 60:
 * 10000 gives 10, and 400 gives 2.
 */
final class Store {
    static final class User {
        int id;
        String phone = "", reg = "", email = "", password = "", payPwd = "", name = "", portrait = "", sign = "";
        String birthday = "", country = "", interests = "", language = "zh", badgeName = "";
        int sex, age, jw, islive, badgeRenames, inviter;
        long gold, score, spent, charm, vipEnd, jwEnd, created, lastSeen, withdrawn, seenInteractions;
        boolean noobRewarded;
        final Set<Integer> following = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>(), folds = new HashSet<>();
        final Map<Integer, Long> visitors = new LinkedHashMap<>();
        /** Gifts owned, by gift id: won in games, sent from the package. */
        final Map<Integer, Integer> pack = new LinkedHashMap<>();
        JsonObject auth;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Room {
        int id, uid, lcid, special, quality, hot;
        String title = "", imgurl = "", bgimg = "", pwd = "", topic = "", fansTitle = "";
        final Set<Integer> admins = new LinkedHashSet<>(), online = new LinkedHashSet<>();
        /** Ids (as text, as the room reads them) of users banned from its public chat, and from the microphone off the seats. */
        final Set<String> banMouth = new LinkedHashSet<>(), banMike = new LinkedHashSet<>();
        /** The seat template (numbered as the app's seat grid lays them out), 1+8 at first. */
        int seatType = 2;
        /** Seat keys of the template: the user on it (0 = empty), and the locked and muted flags. */
        int[] seat = new int[9];
        boolean[] locked = new boolean[9], muted = new boolean[9];
        /** The first gift record that counts for the seats' charm (the owner or an admin clears it). */
        int charmFrom;
        /** The red/blue PK the owner started, or null. */
        Rooms.Pk pk;
    }

    static final class Gift {
        int id, price, tab;
        String name, img, gif;
        JsonArray box;
    }

    static final class GiftRec {
        int from, to, room, giftId, num;
        long value, time;
        String name, img;
    }

    static final class Moment {
        int id, uid, views;
        String content = "", address = "", video = "";
        List<String> images = new ArrayList<>();
        List<Integer> labels = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        long time;
    }

    static final class Comment {
        int id, moment, uid, parent, target;
        String content;
        long time;
    }

    static final class FanCard {
        int id, fan, host;
        long exp, joined;
        boolean worn;
    }

    final JsonObject seed;
    final SecureRandom rnd = new SecureRandom();
    private int seq = 1;
    private int nextUid = 100001;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    String lastCaptcha;
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<GiftRec> giftRecs = new ArrayList<>();
    final Map<Integer, Moment> moments = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, FanCard> fanCards = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>(), feedback = new ArrayList<>(), withdrawals = new ArrayList<>();
    /** Bank cards and bank-transfer recharge orders by id. */
    final Map<Integer, JsonObject> cards = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    /** Game draws and records: prize draws (smash, treasure), box openings. */
    final List<JsonObject> smashRecs = new ArrayList<>(), treasureRecs = new ArrayList<>(), boxRecs = new ArrayList<>();
    /** The space game by period: drawn result, bets (uid -> cell -> amount), winnings (uid -> gold). */
    final Map<Long, Integer> spaceResults = new HashMap<>();
    final Map<Long, Map<Integer, Map<Integer, Long>>> spaceBets = new LinkedHashMap<>();
    final Map<Long, Map<Integer, Long>> spaceWins = new HashMap<>();
    /** The instant-messaging service (Im), set when it registers. */
    Im im;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement t : arr("gift_tabs")) {
            JsonObject tab = t.getAsJsonObject();
            for (JsonElement g : tab.getAsJsonArray("gifts")) {
                JsonObject j = g.getAsJsonObject();
                Gift gift = new Gift();
                gift.id = j.get("id").getAsInt();
                gift.tab = tab.get("id").getAsInt();
                gift.name = j.get("name").getAsString();
                gift.img = str(j, "img");
                gift.gif = str(j, "gif");
                gift.price = j.get("price").getAsInt();
                gift.box = j.has("box") ? j.getAsJsonArray("box") : null;
                gifts.put(gift.id, gift);
            }
        }
    }

    int nextId() {
        return seq++;
    }

    // ---- seed ----

    JsonArray arr(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject obj(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    long num(String key, long def) {
        return seed.has(key) ? seed.get(key).getAsLong() : def;
    }

    static String str(JsonObject j, String key) {
        return j != null && j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : "";
    }

    // ---- accounts, tokens, codes ----

    User newUser() {
        User u = new User();
        u.id = nextUid++;
        u.created = System.currentTimeMillis();
        u.name = "用户" + u.id;
        u.gold = num("welcome_gold", 0);
        users.put(u.id, u);
        return u;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** A user by id, or a refusal naming it. */
    User user(int id) {
        User u = users.get(id);
        if (u == null) throw new ApiServer.Fail("用户不存在");
        return u;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Issues the two tokens a login hands out: the legacy "token" and the Bearer "tokenNew". */
    String[] login(User u) {
        String[] t = {randomHex(16), randomHex(24)};
        tokens.put(t[0], u.id);
        tokens.put(t[1], u.id);
        u.lastSeen = System.currentTimeMillis();
        return t;
    }

    void logout(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    static String hash(User u, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((u.id + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    boolean checkPassword(User u, String password) {
        return !u.password.isEmpty() && u.password.equals(hash(u, password));
    }

    /** A fresh 6-digit code for target, valid 5 minutes, printed for the tester. */
    String issueCode(String target) {
        Code c = new Code();
        c.code = String.format("%06d", rnd.nextInt(1000000));
        c.expires = System.currentTimeMillis() + 5 * 60_000;
        codes.put(target, c);
        System.out.println("[alrolio-server] verification code for " + target + ": " + c.code);
        return c.code;
    }

    /** True once for the right unexpired code; the code is spent on success. */
    boolean takeCode(String target, String code) {
        Code c = codes.get(target);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code.trim())) return false;
        codes.remove(target);
        return true;
    }

    /** A new image captcha: id and PNG as base64; the answer is printed for the tester. */
    String[] newCaptcha() {
        String answer = String.format("%04d", rnd.nextInt(10000));
        String id = randomHex(8);
        captchas.put(id, answer);
        lastCaptcha = answer;
        System.out.println("[alrolio-server] captcha " + id + ": " + answer);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(0xFFFFFF)));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(44), rnd.nextInt(120), rnd.nextInt(44));
        }
        // Seven-segment digits drawn as lines, so no font has to be installed.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        g.setStroke(new BasicStroke(3));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(rnd.nextInt(0x808080)));
            int m = segments[answer.charAt(i) - '0'], x = 14 + i * 26, y = 9 + rnd.nextInt(5), w = 14, h = 24;
            int[][] lines = {{x, y, x + w, y}, {x + w, y, x + w, y + h / 2}, {x + w, y + h / 2, x + w, y + h}, {x, y + h, x + w, y + h},
                    {x, y + h / 2, x, y + h}, {x, y, x, y + h / 2}, {x, y + h / 2, x + w, y + h / 2}};
            for (int sgm = 0; sgm < 7; sgm++) if ((m >> sgm & 1) == 1) g.drawLine(lines[sgm][0], lines[sgm][1], lines[sgm][2], lines[sgm][3]);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new String[]{id, "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())};
    }

    boolean takeCaptcha(String id, String answer) {
        String a = captchas.remove(id);
        return a != null && a.equals(answer.trim());
    }

    // ---- levels and relations ----

    static int level(long value) {
        return value < 100 ? 0 : (int) Math.min(60, Math.sqrt(value / 100.0));
    }

    boolean follows(int a, int b) {
        User u = users.get(a);
        return u != null && u.following.contains(b);
    }

    List<User> fans(int id) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (u.following.contains(id)) out.add(u);
        return out;
    }

    List<User> friends(User me) {
        List<User> out = new ArrayList<>();
        for (int id : me.following) if (follows(id, me.id)) out.add(users.get(id));
        return out;
    }

    /** Follow or unfollow; refused for oneself, an unknown user or across a blacklist. */
    void setFollow(User me, int to, boolean on) {
        User t = user(to);
        if (t.id == me.id) throw new ApiServer.Fail("不能关注自己");
        if (on && (t.blacklist.contains(me.id) || me.blacklist.contains(t.id))) throw new ApiServer.Fail("对方在黑名单中，无法关注");
        if (on) me.following.add(to);
        else me.following.remove(to);
    }

    void visit(User viewer, User target) {
        if (viewer != null && viewer.id != target.id) {
            target.visitors.remove(viewer.id);
            target.visitors.put(viewer.id, System.currentTimeMillis() / 1000);
        }
    }

    boolean vip(User u) {
        return u.vipEnd > System.currentTimeMillis() / 1000;
    }

    int jwLevel(User u) {
        return u.jwEnd > System.currentTimeMillis() / 1000 ? u.jw : 0;
    }

    boolean online(User u) {
        return System.currentTimeMillis() - u.lastSeen < 5 * 60_000 && tokens.containsValue(u.id);
    }

    List<String> interestNames(User u) {
        List<String> out = new ArrayList<>();
        Set<String> ids = new HashSet<>(List.of(u.interests.split(",")));
        for (JsonElement e : arr("interests")) {
            JsonObject i = e.getAsJsonObject();
            if (ids.contains(str(i, "id")) || ids.contains(str(i, "name"))) out.add(str(i, "name"));
        }
        return out;
    }

    /** The room that user is in now, or null. */
    Room roomOf(int uid) {
        for (Room r : rooms.values()) if (r.online.contains(uid)) return r;
        return null;
    }

    Room roomById(int id) {
        for (Room r : rooms.values()) if (r.id == id || r.uid == id) return r;
        return null;
    }

    // ---- gifts ----

    Gift gift(int id) {
        Gift g = gifts.get(id);
        if (g == null) throw new ApiServer.Fail("礼物不存在");
        return g;
    }

    /**
     * Sends num of a gift from one user to another: paid from the sender's gold (or package when
     * fromPack), credited to the receiver's charm and income, the fan card of the pair grown,
     * recorded for the ranks and gift lists.
     */
    void sendGift(User from, User to, Gift g, int num, Room room, boolean fromPack) {
        long cost = (long) g.price * num;
        if (fromPack) {
            int have = from.pack.getOrDefault(g.id, 0);
            if (have < num) throw new ApiServer.Fail("背包礼物数量不足");
            if (have == num) from.pack.remove(g.id);
            else from.pack.put(g.id, have - num);
        } else {
            if (from.gold < cost) throw new ApiServer.Fail("余额不足");
            from.gold -= cost;
        }
        from.spent += cost;
        to.charm += cost;
        to.score += cost * num("income_percent", 50) / 100;
        GiftRec rec = new GiftRec();
        rec.from = from.id;
        rec.to = to.id;
        rec.room = room == null ? 0 : room.uid;
        rec.giftId = g.id;
        rec.name = g.name;
        rec.img = g.img;
        rec.num = num;
        rec.value = cost;
        rec.time = System.currentTimeMillis() / 1000;
        giftRecs.add(rec);
        if (room != null) room.hot += (int) Math.min(Integer.MAX_VALUE, cost);
        if (from.id != to.id) {
            FanCard c = card(from.id, to.id);
            if (c == null) {
                c = new FanCard();
                c.id = nextId();
                c.fan = from.id;
                c.host = to.id;
                c.joined = rec.time;
                fanCards.put(c.id, c);
            }
            c.exp += cost;
        }
    }

    FanCard card(int fan, int host) {
        for (FanCard c : fanCards.values()) if (c.fan == fan && c.host == host) return c;
        return null;
    }

    static int cardLevel(long exp) {
        return 1 + level(exp * 10);
    }

    /** Gift value totals per user since a time: by sender (wealth) or by receiver (charm), optionally in one room. */
    Map<Integer, Long> totals(long since, boolean bySender, int room) {
        Map<Integer, Long> m = new HashMap<>();
        for (GiftRec g : giftRecs) {
            if (g.time < since || (room > 0 && g.room != room)) continue;
            m.merge(bySender ? g.from : g.to, g.value, Long::sum);
        }
        return m;
    }

    /** Start of the ranking period: "day"/1 today, "week"/2 this week, "month"/3 this month, otherwise all time. */
    static long since(String period) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        switch (period) {
            case "0": case "1": case "day": case "today":
                return c.getTimeInMillis() / 1000;
            case "2": case "week":
                c.set(java.util.Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                return c.getTimeInMillis() / 1000;
            case "3": case "month":
                c.set(java.util.Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis() / 1000;
            default:
                return 0;
        }
    }

    // ---- shapes ----

    static String date(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user as login replies carry it (LoginBean.ObjBean), with tokens when given. */
    JsonObject loginObj(User u, String[] tokens) {
        JsonObject j = o("id", String.valueOf(u.id), "name", u.name, "portrait", u.portrait, "sign", u.sign,
                "sex", String.valueOf(u.sex), "age", String.valueOf(u.age), "country", u.country, "phone", u.phone,
                "level", String.valueOf(level(u.spent)), "level_charm", String.valueOf(level(u.charm)),
                "gold", String.valueOf(u.gold), "zan", String.valueOf(likesReceived(u)),
                "funs", String.valueOf(fans(u.id).size()), "at", String.valueOf(u.following.size()),
                "pay_pwd", u.payPwd.isEmpty() ? "" : "1", "lookcount", String.valueOf(u.visitors.size()),
                "islive", String.valueOf(u.islive), "money", money(u), "countrycode", u.reg,
                "birthday", u.birthday, "zonecount", String.valueOf(momentsOf(u.id).size()),
                "d", u.sex == 0 ? 1 : 0);
        if (tokens != null) {
            j.addProperty("token", tokens[0]);
            j.addProperty("tokenNew", tokens[1]);
            j.addProperty("userSig", "sig-" + u.id + "-" + tokens[0].substring(0, 8));
        }
        return j;
    }

    /** The profile shape of memberInfo (VipInfoBean.ObjDTO). */
    JsonObject memberInfo(User u) {
        return o("id", String.valueOf(u.id), "characterNum", String.valueOf(u.id), "name", u.name, "portrait", u.portrait,
                "sign", u.sign, "sex", String.valueOf(u.sex), "age", String.valueOf(u.age), "phone", u.phone,
                "country", u.country, "regaddress", u.country, "level", String.valueOf(level(u.spent)),
                "levelCharm", String.valueOf(level(u.charm)), "gold", String.valueOf(u.gold),
                "islive", String.valueOf(u.islive), "zonecount", String.valueOf(momentsOf(u.id).size()),
                "lovecount", String.valueOf(u.following.size()), "fancount", String.valueOf(fans(u.id).size()),
                "lookcount", String.valueOf(u.visitors.size()), "interest", interestNames(u),
                "birthday", u.birthday, "is_vip", vip(u) ? 1 : 0, "vip_end_time", u.vipEnd, "jw_level", jwLevel(u));
    }

    /** Income shown as money: score divided by the seed's score_per_yuan, two decimals. */
    String money(User u) {
        return String.format(java.util.Locale.ROOT, "%.2f", u.score / (double) num("score_per_yuan", 10));
    }

    long likesReceived(User u) {
        long n = 0;
        for (Moment m : momentsOf(u.id)) n += m.likes.size();
        return n;
    }

    List<Moment> momentsOf(int uid) {
        List<Moment> out = new ArrayList<>();
        for (Moment m : moments.values()) if (m.uid == uid) out.add(m);
        return out;
    }

    Moment moment(int id) {
        Moment m = moments.get(id);
        if (m == null) throw new ApiServer.Fail("动态不存在或已删除");
        return m;
    }

    /** The fan-badge title a host's fans wear: the name the host chose, else the host's nickname. */
    static String badge(User host) {
        return host.badgeName.isEmpty() ? host.name : host.badgeName;
    }

    /** Adds count of a gift to a user's package. */
    void addToPack(User u, int giftId, int count) {
        u.pack.merge(giftId, count, Integer::sum);
    }
}
