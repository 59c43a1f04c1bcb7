// Stand-in for the back end's voice-room area: room lists, categories and search, room info and
// seats, passwords, settings, admins, the online list, entering and leaving, the gift catalogue,
// gifts sent in a room, the rankings that follow from them, and the owner's red/blue PK.
package com.alrolio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.alrolio.server.ApiServer.Fail;
import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;
import static com.alrolio.server.ApiServer.ok;
import static com.alrolio.server.ApiServer.page;

final class Rooms {
    private Rooms() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/Live/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Room room : sorted(st, 0)) {
                Store.User host = st.users.get(room.uid);
                rows.add(o("id", room.id, "uid", room.uid, "roomid", room.uid, "title", room.title, "imgurl", room.imgurl,
                        "className", category(st, room.lcid), "userName", host.name, "userHead", host.portrait,
                        "look", room.online.size(), "pwd", room.pwd.isEmpty() ? 0 : 1));
            }
            return ok("获取成功", "obj", o("no_host", page(r, rows, 20)), "banner", st.arr("banners"));
        });
        s.route("/api/v2/Live/listClassNew", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.arr("room_categories")) rows.add(o("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name")));
            return ok("成功", "data", rows);
        });
        s.route("/api/Live/livelcid", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.arr("room_categories")) {
                if (e.getAsJsonObject().has("all")) continue;
                int id = e.getAsJsonObject().get("id").getAsInt();
                rows.add(o("id", String.valueOf(id), "name", Store.str(e.getAsJsonObject(), "name"), "count", String.valueOf(sorted(st, id).size())));
            }
            return ok("获取成功", "obj", rows);
        });
        s.route("/api/v2/Live/listNew", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Room room : page(r, sorted(st, r.i("type_id", 0)), 20)) rows.add(listItem(st, room, r.user));
            return ok("成功", "data", o("limit", 20, "live_data", rows, "banner", st.arr("banners"), "activity", st.arr("activities")));
        });
        s.route("/api/Live/getRoomidInfo", r -> ok("获取成功", "obj", info(st, findRoom(st, r), r.user)));
        s.route("/api/Live/gethseat", r -> ok("获取成功", "obj", info(st, findRoom(st, r), r.user)));
        s.route("/api/v2/user/lives/check-pwd", r -> {
            r.me();
            Store.Room room = findRoom(st, r);
            boolean pass = room.pwd.isEmpty() || room.pwd.equals(r.s("pwd", "paw"));
            if (!pass) return ApiServer.o("code", 0, "success", false, "msg", "房间密码错误", "message", "房间密码错误", "data", o("pass", false));
            return ok("验证通过", "data", o("pass", true));
        });
        s.route("/api/v2/user/lives/search", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Room room : search(st, r.s("keyword"))) {
                rows.add(o("id", room.id, "uid", room.uid, "title", room.title, "cover", room.imgurl,
                        "online_count", room.online.size(), "has_pwd", !room.pwd.isEmpty()));
            }
            return ok("成功", "data", rows);
        });
        s.route("/api/SearchLive", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Room room : search(st, r.s("search"))) {
                rows.add(o("id", room.id, "uid", room.uid, "title", room.title, "pwd", room.pwd.isEmpty() ? 0 : 1, "imgurl", room.imgurl,
                        "topic", room.topic));
            }
            List<JsonObject> p = page(r, rows, 20);
            return ok(p.isEmpty() ? "没有找到相关房间" : "获取成功", "obj", o("data", p));
        });
        s.route("/api/Live/setliveform", r -> {
            Store.User me = r.me();
            Store.Room room = st.rooms.get(r.i("roomid", me.id));
            if (room == null) room = create(st, me);
            if (room.uid != me.id && !room.admins.contains(me.id)) throw new Fail("只有房主或管理员可以修改房间设置");
            if (r.s("title").isEmpty()) throw new Fail("请输入房间名称");
            room.title = r.s("title");
            room.topic = r.s("topic");
            room.lcid = r.i("lcid", room.lcid);
            room.pwd = "0".equals(r.s("pwd")) ? "" : r.s("pwd");
            room.special = r.i("special", room.special);
            room.quality = r.i("quality", room.quality);
            room.fansTitle = r.s("fans_title");
            if (!r.s("bgimg").isEmpty()) room.imgurl = room.bgimg = r.s("bgimg");
            return ok("保存成功");
        });
        s.route("/api/Live/roomidpeo", r -> {
            Store.Room room = findRoom(st, r);
            List<JsonObject> rows = new ArrayList<>();
            for (int id : room.online) {
                Store.User u = st.users.get(id);
                rows.add(o("id", u.id, "uid", u.id, "img", u.portrait, "username", u.name, "level", Store.level(u.spent),
                        "level_charm", Store.level(u.charm), "is_vip", st.vip(u) ? 1 : 0, "jw_level", st.jwLevel(u),
                        "liang_id", 0, "admin", role(room, u.id), "online", seatOf(room, u.id) >= 0 ? "1" : "0"));
            }
            return ok("获取成功", "obj", o("success", true, "msg", "获取成功", "obj", rows));
        });
        s.route("/api/Live/getroomidUserinfo", r -> {
            Store.Room room = findRoom(st, r);
            int uid = r.i("uid", -1);
            st.user(uid);
            return ok("获取成功", "obj", o("admin", role(room, uid), "seat", String.valueOf(seatOf(room, uid) + 1)));
        });
        s.route("/api/Live/list_live_house_people", r -> {
            Store.Room room = st.rooms.get(r.i("id", r.me().id));
            List<JsonObject> rows = new ArrayList<>();
            if (room != null) {
                for (int id : room.admins) {
                    Store.User u = st.users.get(id);
                    rows.add(o("id", u.id, "name", u.name, "portrait", u.portrait, "sex", u.sex, "level", Store.level(u.spent)));
                }
            }
            // One page when the request names a page; without one, the whole list.
            if (r.p.containsKey("page")) rows = page(r, rows, 20);
            return ok(rows.isEmpty() ? "暂无管理员" : "获取成功", "obj", rows);
        });
        s.route("/api/Live/clean_live_house_people", r -> {
            Store.User me = r.me();
            Store.Room room = st.rooms.get(r.i("roomid", r.i("live_id", me.id)));
            if (room == null || room.uid != me.id) throw new Fail("只有房主可以取消管理员");
            if (!room.admins.remove(r.i("user_play_id", -1))) throw new Fail("该用户不是管理员");
            return ok("已取消管理员");
        });
        s.route("/api/v2/user/live/admin", r -> {
            Store.User me = r.me();
            Store.Room room = findRoom(st, r);
            if (room.uid != me.id) throw new Fail("只有房主可以设置管理员");
            int uid = st.user(r.i("uid", -1)).id;
            if (r.i("admin", 1) == 1) room.admins.add(uid);
            else room.admins.remove(uid);
            return ok(r.i("admin", 1) == 1 ? "已设为管理员" : "已取消管理员", "data", info(st, room, me));
        });
        s.route("/api/v2/user/live/join", r -> {
            Store.User me = r.me();
            Store.Room room = st.roomById(r.i("roomid", -1));
            if (room == null && r.i("roomid", -1) == me.id) room = create(st, me);
            if (room == null) throw new Fail("房间不存在");
            boolean manager = room.uid == me.id || room.admins.contains(me.id);
            if (!manager && !room.pwd.isEmpty() && !room.online.contains(me.id) && !room.pwd.equals(r.s("pwd", "paw"))) throw new Fail("房间密码错误");
            Store.Room old = st.roomOf(me.id);
            if (old != null && old != room) leave(old, me.id);
            room.online.add(me.id);
            JsonObject data = info(st, room, me);
            // The owner and admins, who keep the room's settings, also get its password (empty: none).
            if (manager) data.addProperty("paw", room.pwd);
            return ok("进入房间成功", "data", data);
        });
        s.route("/api/v2/user/live/leave", r -> {
            Store.User me = r.me();
            Store.Room room = findRoom(st, r);
            leave(room, me.id);
            return ok("已退出房间");
        });
        s.route("/api/Live/closeLive", r -> {
            Store.User me = r.me();
            Store.Room room = findRoom(st, r);
            leave(room, me.id);
            return ok("已退出房间");
        });
        s.route("/api/v2/user/live/kick", r -> {
            Store.Room room = managedRoom(st, r);
            int uid = st.user(r.i("uid", -1)).id;
            if (uid == room.uid) throw new Fail("没有权限");
            leave(room, uid);
            return ok("已移出房间", "data", info(st, room, r.me()));
        });
        s.route("/api/v2/user/live/ban", r -> {
            Store.Room room = managedRoom(st, r);
            String uid = String.valueOf(st.user(r.i("uid", -1)).id);
            java.util.Set<String> banned = "mike".equals(r.s("type")) ? room.banMike : room.banMouth;
            if (r.i("ban", 1) == 1) banned.add(uid);
            else banned.remove(uid);
            return ok("操作成功", "data", info(st, room, r.me()));
        });
        s.route("/api/v2/user/live/seat", r -> seat(st, r));
        s.route("/api/v2/user/live/mic-template", r -> micTemplate(st, r));
        s.route("/api/v2/user/live/clear-charm", r -> {
            Store.Room room = managedRoom(st, r);
            room.charmFrom = st.giftRecs.size();
            return ok("魅力值已清空", "data", info(st, room, r.me()));
        });
        s.route("/api/v2/user/live/gifts", r -> {
            List<JsonObject> tabs = new ArrayList<>();
            for (JsonElement t : st.arr("gift_tabs")) {
                JsonObject tab = t.getAsJsonObject();
                List<JsonObject> list = new ArrayList<>();
                for (Store.Gift g : st.gifts.values()) if (g.tab == tab.get("id").getAsInt()) list.add(giftJson(g));
                tabs.add(o("id", tab.get("id"), "name", tab.get("name"), "list", list));
            }
            return ok("获取成功", "obj", tabs);
        });
        s.route("/api/v2/user/live/send-gift", r -> sendGift(st, r));
        s.route("/api/v2/user/live/pk", r -> pk(st, r));
        s.route("/api/liveGiftlist", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.giftRecs.size() - 1; i >= 0; i--) {
                Store.GiftRec g = st.giftRecs.get(i);
                if (g.to != me.id && g.from != me.id) continue;
                Store.User other = st.users.get(g.to == me.id ? g.from : g.to);
                rows.add(o("uid", String.valueOf(g.to), "fromuid", String.valueOf(g.from), "name", other.name, "portrait", other.portrait,
                        "gift_name", g.name + " x" + g.num, "imgurl", g.img, "diamond", String.valueOf(g.value), "gift_time", Store.date(g.time)));
            }
            return Social.list(r, rows);
        });
        s.route("/api/Live/live_ranking_all", r -> rank(st, r, true, 0));
        s.route("/api/Live/live_ranking_play", r -> rank(st, r, false, 0));
        s.route("/api/Live/live_ranking_bution", r -> rank(st, r, true, r.i("roomid", -1)));
        s.route("/api/Live/live_ranking_charm", r -> rank(st, r, false, r.i("roomid", -1)));
        s.route("/api/Live/homeRank", r -> rank(st, r, false, 0));
        s.route("/api/v2/user/live/rank", r -> {
            Store.User me = r.me();
            boolean wealth = r.i("type", 1) == 1;
            Map<Integer, Long> t = st.totals(Store.since(r.s("period")), wealth, findRoom(st, r).uid);
            List<Map.Entry<Integer, Long>> order = new ArrayList<>(t.entrySet());
            order.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
            List<JsonObject> rows = new ArrayList<>();
            int myRank = 0;
            long prev = 0, mine = t.getOrDefault(me.id, 0L), gap = 0;
            for (int i = 0; i < order.size(); i++) {
                Store.User u = st.users.get(order.get(i).getKey());
                if (u.id == me.id) {
                    myRank = i + 1;
                    gap = i == 0 ? 0 : prev - mine;
                }
                prev = order.get(i).getValue();
                rows.add(o("uid", u.id, "total", prev, "age", u.age, "level", Store.level(u.spent), "level_charm", Store.level(u.charm),
                        "sex", u.sex, "name", u.name, "portrait", u.portrait, "avatar_frame", "", "color_css_s", "", "color_css_e", ""));
            }
            return ok("成功", "data", o("list", rows, "my", o("uid", me.id, "rank", myRank, "gap", gap, "score", mine,
                    "level", Store.level(me.spent), "level_charm", Store.level(me.charm), "sex", me.sex, "name", me.name,
                    "portrait", me.portrait)));
        });
        s.route("/api/Foten_live_index", r -> {
            Store.User me = st.user(r.i("id", r.me().id));
            List<JsonObject> rows = new ArrayList<>();
            for (int id : me.following) {
                Store.Room room = st.rooms.get(id);
                if (room == null) continue;
                Store.User u = st.users.get(id);
                rows.add(o("id", u.id, "name", u.name, "portrait", u.portrait, "sex", u.sex, "level", Store.level(u.spent),
                        "roomid", room.uid, "live_id", room.id, "title", room.title, "online", room.online.size()));
            }
            return Social.list(r, rows);
        });
    }

    private static Store.Room create(Store st, Store.User owner) {
        Store.Room room = new Store.Room();
        room.id = 1000 + st.nextId();
        room.uid = owner.id;
        room.title = owner.name + "的房间";
        room.imgurl = owner.portrait;
        for (JsonElement e : st.arr("room_categories")) {
            if (room.lcid == 0 && !e.getAsJsonObject().has("all")) room.lcid = e.getAsJsonObject().get("id").getAsInt();
        }
        st.rooms.put(owner.id, room);
        return room;
    }

    /** The room named by the first of live_id, roomid, room_id, id that is sent (a listing id or the owner's id). */
    private static Store.Room findRoom(Store st, Req r) {
        for (String k : new String[]{"live_id", "roomid", "room_id", "id"}) {
            if (r.s(k).isEmpty()) continue;
            Store.Room room = st.roomById(r.i(k, -1));
            if (room == null) break;
            return room;
        }
        throw new Fail("房间不存在");
    }

    /** The request's room, which its signed-in user owns or administers. */
    private static Store.Room managedRoom(Store st, Req r) {
        Store.User me = r.me();
        Store.Room room = findRoom(st, r);
        if (room.uid != me.id && !room.admins.contains(me.id)) throw new Fail("没有权限");
        return room;
    }

    /** Rooms of a category (or all for 0, the recommend tab and unknown ids), fullest and hottest first. */
    private static List<Store.Room> sorted(Store st, int lcid) {
        boolean known = false;
        for (JsonElement e : st.arr("room_categories")) {
            known |= e.getAsJsonObject().get("id").getAsInt() == lcid && !e.getAsJsonObject().has("all");
        }
        List<Store.Room> out = new ArrayList<>();
        for (Store.Room room : st.rooms.values()) if (!known || room.lcid == lcid) out.add(room);
        out.sort(Comparator.comparingInt((Store.Room x) -> -x.online.size()).thenComparingInt(x -> -x.hot));
        return out;
    }

    private static List<Store.Room> search(Store st, String keyword) {
        List<Store.Room> out = new ArrayList<>();
        for (Store.Room room : st.rooms.values()) {
            if (String.valueOf(room.uid).equals(keyword) || String.valueOf(room.id).equals(keyword) || room.title.contains(keyword)) out.add(room);
        }
        return out;
    }

    private static String category(Store st, int lcid) {
        for (JsonElement e : st.arr("room_categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == lcid) return Store.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    /** "2" for the owner, "1" for an admin, "0" otherwise. */
    private static String role(Store.Room room, int uid) {
        return room.uid == uid ? "2" : room.admins.contains(uid) ? "1" : "0";
    }

    private static int seatOf(Store.Room room, int uid) {
        for (int k = 0; k < room.seat.length; k++) if (room.seat[k] == uid) return k;
        return -1;
    }

    private static void leave(Store.Room room, int uid) {
        room.online.remove(uid);
        int k = seatOf(room, uid);
        if (k >= 0) room.seat[k] = 0;
    }

    private static JsonObject listItem(Store st, Store.Room room, Store.User viewer) {
        List<JsonObject> seats = new ArrayList<>();
        List<String> heads = new ArrayList<>();
        for (int k = 0; k < room.seat.length; k++) if (room.seat[k] != 0) seats.add(seatJson(st, room, k));
        for (int id : room.online) if (heads.size() < 3) heads.add(st.users.get(id).portrait);
        return o("id", room.id, "uid", room.uid, "roomid", room.uid, "has_pwd", !room.pwd.isEmpty(), "lcid", room.lcid,
                "address", "", "title", room.title, "watch_number", String.valueOf(room.online.size()),
                "is_t", "0", "type", String.valueOf(room.lcid), "hot_num", String.valueOf(room.hot),
                "isLove", viewer != null && st.follows(viewer.id, room.uid) ? "1" : "0", "imgurl", room.imgurl,
                "seatMember", seats, "roomUserHead", heads);
    }

    private static JsonObject seatJson(Store st, Store.Room room, int k) {
        Store.User u = room.seat[k] == 0 ? null : st.users.get(room.seat[k]);
        return o("key", String.valueOf(k), "seat", room.locked[k] ? "0" : "1", "uid", u == null ? "0" : String.valueOf(u.id),
                "admin", u == null ? "0" : role(room, u.id), "sex", u == null ? "" : String.valueOf(u.sex),
                "charm", u == null ? "0" : String.valueOf(seatCharm(st, room, u.id)),
                "level", u == null ? "0" : String.valueOf(Store.level(u.spent)), "is_ban_mouth", 0, "is_hide", 0,
                "name", u == null ? "" : u.name, "img", u == null ? "" : u.portrait, "mike", room.muted[k] ? "0" : "1");
    }

    /** What a seated user got in gifts in the room today, since the seats' charm was last cleared. */
    private static long seatCharm(Store st, Store.Room room, int uid) {
        long since = Store.since("day"), charm = 0;
        for (Store.GiftRec g : st.giftRecs.subList(room.charmFrom, st.giftRecs.size())) {
            if (g.time >= since && g.room == room.uid && g.to == uid) charm += g.value;
        }
        return charm;
    }

    /** The room as its info, seat and join replies carry it. */
    static JsonObject info(Store st, Store.Room room, Store.User viewer) {
        Store.User host = st.users.get(room.uid);
        List<JsonObject> seats = new ArrayList<>();
        for (int k = 0; k < room.seat.length; k++) seats.add(seatJson(st, room, k));
        List<JsonObject> admins = new ArrayList<>();
        admins.add(adminJson(host, 2));
        for (int id : room.admins) admins.add(adminJson(st.users.get(id), 1));
        List<Map.Entry<Integer, Long>> top = new ArrayList<>(st.totals(Store.since("day"), true, room.uid).entrySet());
        top.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<JsonObject> top3 = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : top.subList(0, Math.min(3, top.size()))) top3.add(o("uid", e.getKey(), "portrait", st.users.get(e.getKey()).portrait));
        // The smash-egg prices that luckDraw charges, silver (1) and gold (2).
        JsonObject dan = st.obj("smash").getAsJsonObject("prices");
        return o("id", room.id, "roomid", room.uid, "uid", String.valueOf(room.uid), "title", room.title, "imgurl", room.imgurl,
                "bgimg", room.bgimg, "topic", room.topic, "lcid", room.lcid, "lcname", category(st, room.lcid),
                "dan_money1", dan.get("1"), "dan_money2", dan.get("2"),
                "special", room.special, "screen", 0, "quality", room.quality, "fans_title", room.fansTitle,
                "hot_num", room.hot, "online_num", room.online.size(), "seat_type", room.seatType, "seat", seats,
                "apply_seats", new ArrayList<>(), "free_mic", 1, "admin", admins, "pwd", room.pwd.isEmpty() ? 0 : 1,
                "has_pwd", !room.pwd.isEmpty(), "status", 1, "is_love", viewer != null && st.follows(viewer.id, room.uid) ? 1 : 0,
                "live_portrait", host.portrait, "day_top3", top3, "is_ban_mouth", 0,
                "ban_mike_users", room.banMike, "ban_mouth_users", room.banMouth, "pkInfo", pkJson(room));
    }

    private static JsonObject adminJson(Store.User u, int role) {
        return o("id", u.id, "name", u.name, "portrait", u.portrait, "admin", role, "level", Store.level(u.spent),
                "level_charm", Store.level(u.charm), "sex", u.sex);
    }

    /** up / down (oneself, or another user by an admin), lock / unlock, mute / unmute of seat key. */
    private static JsonObject seat(Store st, Req r) {
        Store.User me = r.me();
        Store.Room room = findRoom(st, r);
        if (!room.online.contains(me.id)) throw new Fail("请先进入房间");
        boolean manager = room.uid == me.id || room.admins.contains(me.id);
        int k = r.i("key", -1);
        String action = r.s("action");
        int target = r.i("uid", me.id);
        if (k < 0 || k >= room.seat.length) {
            k = seatOf(room, target);
            if ("up".equals(action)) for (int i = 0; i < room.seat.length && k < 0; i++) if (room.seat[i] == 0 && !room.locked[i]) k = i;
            if (k < 0) throw new Fail("麦位不存在");
        }
        if (target != me.id && !manager) throw new Fail("没有权限");
        switch (action) {
            case "up":
                if (!room.online.contains(target)) throw new Fail("对方不在房间");
                if (room.locked[k] && !manager) throw new Fail("该麦位已锁定");
                if (room.seat[k] != 0 && room.seat[k] != target) throw new Fail("该麦位已有人");
                int old = seatOf(room, target);
                if (old >= 0) room.seat[old] = 0;
                room.seat[k] = target;
                break;
            case "down":
                if (room.seat[k] != target && !manager) throw new Fail("没有权限");
                room.seat[k] = 0;
                break;
            case "lock": case "unlock":
                if (!manager) throw new Fail("没有权限");
                room.locked[k] = "lock".equals(action);
                if (room.locked[k]) room.seat[k] = 0;
                break;
            case "mute": case "unmute":
                if (room.seat[k] != me.id && !manager) throw new Fail("没有权限");
                room.muted[k] = "mute".equals(action);
                break;
            default:
                throw new Fail("未知操作");
        }
        return ok("操作成功", "data", info(st, room, me));
    }

    /** Seats of each seat template by seat_type: 电台 1+4, 点唱 1+6, 1+8, 聊天 8, 个人 6, 1+12, 12人, 1+18. */
    private static final int[] TEMPLATE_SEATS = {5, 7, 9, 8, 6, 13, 12, 19};

    /** The owner switches the seat template (seat_type); the seats it keeps keep their user and flags. */
    private static JsonObject micTemplate(Store st, Req r) {
        Store.User me = r.me();
        Store.Room room = findRoom(st, r);
        if (room.uid != me.id) throw new Fail("只有房主可以切换麦位模板");
        int type = r.i("seat_type", -1);
        if (type < 0 || type >= TEMPLATE_SEATS.length) throw new Fail("麦位模板不存在");
        room.seatType = type;
        room.seat = Arrays.copyOf(room.seat, TEMPLATE_SEATS[type]);
        room.locked = Arrays.copyOf(room.locked, TEMPLATE_SEATS[type]);
        room.muted = Arrays.copyOf(room.muted, TEMPLATE_SEATS[type]);
        return ok("麦位模板已切换", "data", info(st, room, me));
    }

    static JsonObject giftJson(Store.Gift g) {
        List<JsonObject> children = new ArrayList<>();
        if (g.box != null) for (JsonElement c : g.box) children.add(o("image", Store.str(c.getAsJsonObject(), "image"), "money", c.getAsJsonObject().get("money")));
        return o("giviId", String.valueOf(g.id), "giviName", g.name, "giviDisplay", g.img, "giviGold", String.valueOf(g.price),
                "vitality_img", g.gif, "attr", g.box == null ? "" : "box", "boxId", g.box == null ? 0 : g.id,
                "title", g.name, "image", g.img, "money", g.price, "child_list", children);
    }

    /**
     * Sends gift_id x num to each of touids (comma-separated) in roomid, from gold or, with
     * from_pack=1, from the package; a box gift gives each receiver a prize drawn from its box.
     */
    private static JsonObject sendGift(Store st, Req r) {
        Store.User me = r.me();
        Store.Room room = findRoom(st, r);
        if (!room.online.contains(me.id)) throw new Fail("请先进入房间");
        Store.Gift g = st.gift(r.i("gift_id", -1));
        int num = r.i("num", 1);
        if (num <= 0) throw new Fail("数量不正确");
        List<Store.User> to = new ArrayList<>();
        for (String id : r.s("touids", "touid").split(",")) if (id.trim().matches("\\d+")) to.add(st.user(Integer.parseInt(id.trim())));
        if (to.isEmpty()) throw new Fail("请选择赠送对象");
        boolean fromPack = r.i("from_pack", 0) == 1;
        if (fromPack ? me.pack.getOrDefault(g.id, 0) < num * to.size() : me.gold < (long) g.price * num * to.size()) {
            throw new Fail(fromPack ? "背包礼物数量不足" : "余额不足");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Store.User u : to) {
            st.sendGift(me, u, g, num, room, fromPack);
            if (pkLeft(room) > 0) {
                int k = seatOf(room, u.id);
                if (room.pk.red.contains(k)) room.pk.redScore += (long) g.price * num;
                else if (room.pk.blue.contains(k)) room.pk.blueScore += (long) g.price * num;
            }
            JsonObject item = o("touid", String.valueOf(u.id), "to_name", u.name, "gift_num", num, "gift_price", g.price);
            if (g.box != null) item.add("reward", Games.openBox(st, me, u, g, num));
            list.add(item);
        }
        Im.giftSent(st, me, room, g, num, list);
        JsonObject message = g.box != null ? boxMessage(me, g, num, room, list)
                : o("cmd", "SEND_GIFT_NEW", "data", o("uid", String.valueOf(me.id), "name", me.name, "portrait", me.portrait,
                "gift_id", String.valueOf(g.id), "gift_name", g.name, "gift_img", g.img, "gift_gifurl", g.gif,
                "gift_price", String.valueOf(g.price), "gift_num", num, "level", String.valueOf(Store.level(me.spent)),
                "level_charm", String.valueOf(Store.level(me.charm)), "roomid", room.uid, "list", list));
        return ok("赠送成功", "data", o("gold", me.gold, "message", message));
    }

    /** A box gift's room message as the room reads SEND_GIFT_BOX: the prizes flat with their seats, and by receiver. */
    private static JsonObject boxMessage(Store.User me, Store.Gift g, int num, Store.Room room, List<JsonObject> list) {
        List<JsonObject> flat = new ArrayList<>();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject item : list) {
            for (JsonElement e : item.getAsJsonArray("reward")) {
                JsonObject prize = e.getAsJsonObject().deepCopy();
                prize.addProperty("seat_key", seatOf(room, prize.get("receiver_id").getAsInt()));
                flat.add(prize);
            }
            groups.add(o("uid", item.get("touid"), "name", item.get("to_name"), "list", item.get("reward")));
        }
        return o("cmd", "SEND_GIFT_BOX", "data", o("uid", me.id, "name", me.name, "portrait", me.portrait, "num", num,
                "box_id", g.id, "box_name", g.name, "box_image", g.img, "box_price", g.price, "total_cost", g.price * num * list.size(),
                "reward_list", flat, "reward_list_new", groups));
    }

    /** A red/blue PK: each side's seat keys, the gift value sent to them while it runs, its end and add-times left. */
    static final class Pk {
        final List<Integer> red = new ArrayList<>(), blue = new ArrayList<>();
        long redScore, blueScore, end;
        int addTimes = 3;
    }

    /** The owner starts a PK (action create, with red_seats and blue_seats) or adds 5 or 10 minutes (add_time_0 / add_time_1). */
    private static JsonObject pk(Store st, Req r) {
        Store.User me = r.me();
        Store.Room room = findRoom(st, r);
        if (room.uid != me.id) throw new Fail("只有房主可以开启PK");
        String action = r.s("action");
        if ("create".equals(action)) {
            if (pkLeft(room) > 0) throw new Fail("PK进行中");
            Pk pk = new Pk();
            seatKeys(room, r.s("red_seats"), pk.red);
            seatKeys(room, r.s("blue_seats"), pk.blue);
            if (pk.red.isEmpty() || pk.blue.isEmpty() || pk.red.removeAll(pk.blue)) throw new Fail("PK麦位不正确");
            pk.end = System.currentTimeMillis() + 300_000;
            room.pk = pk;
            return ok("PK已开始", "data", pkJson(room));
        }
        if (!action.matches("add_time_[01]")) throw new Fail("未知操作");
        if (pkLeft(room) <= 0) throw new Fail("当前没有进行中的PK");
        if (room.pk.addTimes <= 0) throw new Fail("加时次数已用完");
        room.pk.addTimes--;
        room.pk.end += action.endsWith("0") ? 300_000 : 600_000;
        return ok("加时成功", "data", pkJson(room));
    }

    private static void seatKeys(Store.Room room, String csv, List<Integer> out) {
        for (String k : csv.split(",")) {
            int key = k.trim().matches("\\d{1,3}") ? Integer.parseInt(k.trim()) : -1;
            if (key >= 0 && key < room.seat.length && !out.contains(key)) out.add(key);
        }
    }

    /** The running PK as RoomPkInfoBean reads it (second left, count of add-times left), or null when none runs. */
    private static JsonObject pkJson(Store.Room room) {
        long left = pkLeft(room);
        if (left <= 0) return null;
        return o("red_seats", room.pk.red, "blue_seats", room.pk.blue, "red_score", room.pk.redScore,
                "blue_score", room.pk.blueScore, "second", left, "count", room.pk.addTimes, "status", 0);
    }

    /** Whole seconds left of the room's PK, 0 when none runs. */
    private static long pkLeft(Store.Room room) {
        return room.pk == null ? 0 : Math.max(0, (room.pk.end - System.currentTimeMillis() + 999) / 1000);
    }

    private static JsonObject rank(Store st, Req r, boolean wealth, int room) {
        Store.User me = r.me();
        // A room's gifts are kept under its owner's id; the app may name the room by its listing id.
        Store.Room at = room > 0 ? st.roomById(room) : null;
        Map<Integer, Long> t = st.totals(Store.since(r.s("status_date")), wealth, at == null ? room : at.uid);
        List<Map.Entry<Integer, Long>> order = new ArrayList<>(t.entrySet());
        order.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : order) {
            Store.User u = st.users.get(e.getKey());
            rows.add(o("uid", String.valueOf(u.id), "username", u.name, "portrait", u.portrait, "sex", u.sex,
                    "level", Store.level(u.spent), "level_charm", String.valueOf(Store.level(u.charm)),
                    "allDiamond", String.valueOf(e.getValue()), "love", st.follows(me.id, u.id) ? 1 : 0));
        }
        return ok(rows.isEmpty() ? "暂无排行" : "获取成功", "obj", page(r, rows, 20));
    }
}
