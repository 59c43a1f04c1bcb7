// Stand-in for the back end's social area: follows (old and v2 paths), friends and fans lists,
// blacklists, folded chats and online states, user search, reports, a peer's room status, hot words.
package com.alrolio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.alrolio.server.ApiServer.Fail;
import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;
import static com.alrolio.server.ApiServer.ok;
import static com.alrolio.server.ApiServer.page;

/**
 * Registers route handlers on ApiServer that read and change the follow, blacklist and fold sets
 * kept in Store. Each handler takes the caller from r.me() and answers through ok or list. Follow
 * changes go through Store.setFollow, which refuses following yourself or following across a
 * blacklist in either direction. The v2 toggle picks the new state by checking whether the target
 * is already in the caller's following set. Blacklisting drops the follow in both directions. List
 * replies build JsonObject rows and cut them into pages with page: 20 rows for legacy lists and
 * blacklists, 1000 for follow/list. Reports get ids from Store.nextId and are appended to
 * Store.reports.
 */
final class Social {
    private Social() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/Like/uplike", r -> {
            boolean on = r.i("islike", 1) == 1;
            st.setFollow(r.me(), r.i("touid", -1), on);
            return ok(on ? "关注成功" : "已取消关注");
        });
        s.route("/api/Like/likeSomeOne", r -> {
            st.setFollow(r.me(), r.i("mid", -1), true);
            return ok("关注成功");
        });
        s.route("/api/Like/unLikeSomeOne", r -> {
            st.setFollow(r.me(), r.i("mid", -1), false);
            return ok("已取消关注");
        });
        s.route("/api/v2/user/follow/toggle", r -> {
            Store.User me = r.me();
            int to = r.i("toid", -1);
            boolean on = !me.following.contains(to);
            st.setFollow(me, to, on);
            return ok(on ? "关注成功" : "取消关注成功", "data", o("isG", on ? 1 : 0));
        });
        s.route("/api/v2/user/follow/list", r -> {
            Store.User me = r.me();
            int type = r.i("type", 0);
            List<Store.User> users = type == 1 ? following(st, me) : type == 2 ? st.fans(me.id) : st.friends(me);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : users) {
                rows.add(o("id", String.valueOf(u.id), "name", u.name, "portrait", u.portrait, "sex", String.valueOf(u.sex),
                        "mutual", st.follows(me.id, u.id) && st.follows(u.id, me.id)));
            }
            return ok(rows.isEmpty() ? "暂无数据" : "成功", "data", o("total", rows.size(), "pageSize", 1000, "list", page(r, rows, 1000)));
        });
        s.route("/api/Like/allLike", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.friends(me)) {
                rows.add(o("id", String.valueOf(u.id), "name", u.name, "portrait", u.portrait, "sign", u.sign, "islove", "1"));
            }
            return list(r, rows);
        });
        s.route("/api/Like/iLikeNew", r -> contacts(st, r, following(st, r.me())));
        s.route("/api/Like/likeMeNew", r -> contacts(st, r, st.fans(r.me().id)));
        s.route("/api/checkFriend", r -> ok(st.follows(r.me().id, r.i("lid", -1)) ? "您已关注对方" : "您未关注对方"));
        s.route("/api/v2/user/blacklist/add", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.i("bid", -1));
            if (u.id == me.id) throw new Fail("不能拉黑自己");
            me.blacklist.add(u.id);
            me.following.remove(u.id);
            u.following.remove(me.id);
            return ok("已拉黑", "data", o("data", "已拉黑"));
        });
        s.route("/api/v2/user/blacklist/remove", r -> {
            if (!r.me().blacklist.remove(r.i("bid", -1))) throw new Fail("对方不在黑名单中");
            return ok("已移出黑名单");
        });
        s.route("/api/v2/user/blacklist/list", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (int id : me.blacklist) {
                Store.User u = st.users.get(id);
                rows.add(o("uid", String.valueOf(u.id), "nickname", u.name, "portrait", u.portrait, "sex", String.valueOf(u.sex)));
            }
            return ok("成功", "data", o("total", rows.size(), "list", page(r, rows, 20)));
        });
        s.route("/api/v2/user/fold/add", r -> {
            Store.User me = r.me();
            List<Integer> ids = ids(r);
            if (ids.isEmpty()) throw new Fail("请选择要折叠的会话");
            me.folds.addAll(ids);
            return ok("已折叠", "data", o("success_count", ids.size(), "fail_count", 0));
        });
        s.route("/api/v2/user/fold/remove", r -> {
            Store.User me = r.me();
            int done = 0, failed = 0;
            for (int id : ids(r)) {
                if (me.folds.remove(id)) done++;
                else failed++;
            }
            return ok("成功", "data", o("success_count", done, "fail_count", failed));
        });
        s.route("/api/v2/user/firend_line", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.s("ids").split(",")) {
                Store.User u = id.trim().matches("\\d+") ? st.users.get(Integer.parseInt(id.trim())) : null;
                if (u != null) rows.add(o("uid", String.valueOf(u.id), "line", st.online(u) ? 1 : 0, "is_folded", me.folds.contains(u.id)));
            }
            return ok("成功", "data", o("is_vip", st.vip(me) ? 1 : 0, "list", rows));
        });
        s.route("/api/SearchMember", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : search(st, r.s("search"))) {
                if (!r.s("sex").isEmpty() && !"0".equals(r.s("sex")) && !r.s("sex").equals(String.valueOf(u.sex))) continue;
                if (!r.s("label").isEmpty() && !st.interestNames(u).contains(r.s("label")) && !("," + u.interests + ",").contains("," + r.s("label") + ",")) continue;
                Store.Room room = st.roomOf(u.id);
                rows.add(o("id", String.valueOf(u.id), "name", u.name, "portrait", u.portrait, "levelName", "LV" + Store.level(u.spent),
                        "islove", st.follows(me.id, u.id) ? "1" : "0", "roomid", room == null ? 0 : room.uid,
                        "interest", st.interestNames(u)));
            }
            return list(r, rows);
        });
        s.route("/api/v2/user/search", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : search(st, r.s("keyword"))) {
                rows.add(o("id", String.valueOf(u.id), "name", u.name, "image", u.portrait, "sex", u.sex, "age", u.age,
                        "level", Store.level(u.spent), "level_img", "", "charm", Store.level(u.charm), "level_charm_img", "",
                        "is_vip", st.vip(u) ? 1 : 0, "is_followed", st.follows(me.id, u.id) ? 1 : 0));
            }
            return ok("成功", "data", rows);
        });
        s.route("/api/disclose_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int i = 1;
            for (JsonElement e : st.arr("report_reasons")) rows.add(o("id", String.valueOf(i++), "title", e.getAsString()));
            return ok("获取成功", "obj", rows);
        });
        s.route("/api/disclose", r -> {
            Store.User me = r.me();
            st.user(r.i("dis_id", -1));
            if (r.s("type").isEmpty()) throw new Fail("请选择举报原因");
            JsonObject rep = o("id", st.nextId(), "uid", me.id, "target", r.i("dis_id", -1), "type", r.s("type"), "time", Store.now());
            st.reports.add(rep);
            return ok("举报成功，我们会尽快处理", "obj", o("id", rep.get("id")));
        });
        s.route("/api/v2/user/reports", r -> {
            Store.User me = r.me();
            // A moment's report names the moment (type 0); a comment's names the comment (type 1, tid 0).
            if (r.i("type", 0) == 0) st.moment(r.i("tid", -1));
            else if (!st.comments.containsKey(r.i("comId", -1))) throw new Fail("评论不存在");
            JsonObject rep = o("id", st.nextId(), "uid", me.id, "tid", r.i("tid", -1), "comId", r.s("comId"),
                    "type", r.s("type"), "reason", r.s("reason"), "time", Store.now());
            st.reports.add(rep);
            return ok("举报成功", "data", o("message", "举报成功，我们会尽快处理"));
        });
        s.route("/api/v2/user/room-status", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.i("uid", -1));
            Store.Room room = st.roomOf(u.id);
            boolean mutual = st.follows(me.id, u.id) && st.follows(u.id, me.id);
            int followed = st.follows(me.id, u.id) ? 1 : 0;
            List<JsonObject> images = new ArrayList<>();
            for (Store.Moment m : st.momentsOf(u.id)) for (String img : m.images) if (images.size() < 3) images.add(o("image", img));
            JsonObject result = o("nickname", u.name, "portrait", u.portrait, "sign", u.sign, "sex", u.sex, "age", u.age, "address", u.country,
                    "type", 0, "level", String.valueOf(Store.level(u.spent)), "level_img", "",
                    "level_charm", String.valueOf(Store.level(u.charm)), "level_charm_img", "", "jw_icon", "",
                    "color_css_s", "", "color_css_e", "", "is_followed", followed, "is_h", mutual,
                    "p_is_h", me.blacklist.contains(u.id) ? 1 : u.blacklist.contains(me.id) ? 2 : 0, "images", images);
            return ok("成功", "data", o("roomid", room == null ? "" : String.valueOf(room.uid), "room_title", room == null ? "" : room.title,
                    "portrait", u.portrait, "in_room", room != null, "is_followed", followed, "is_h", mutual, "result", result));
        });
        s.route("/api/HotWord/hotWordList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.arr("hot_words")) rows.add(o("word", e.getAsString()));
            return ok("获取成功", "obj", rows);
        });
    }

    private static List<Store.User> following(Store st, Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (int id : me.following) out.add(st.users.get(id));
        return out;
    }

    /** Users whose id is the keyword or whose name contains it. */
    static List<Store.User> search(Store st, String keyword) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (keyword.isEmpty() || String.valueOf(u.id).equals(keyword) || u.name.contains(keyword)) out.add(u);
        }
        return out;
    }

    private static JsonObject contacts(Store st, Req r, List<Store.User> users) {
        Store.User me = r.me();
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : users) {
            rows.add(o("lid", String.valueOf(u.id), "islove", st.follows(me.id, u.id) ? "1" : "0",
                    "member", o("name", u.name, "portrait", u.portrait, "sign", u.sign)));
        }
        return list(r, rows);
    }

    /** A legacy list reply: one page of rows under obj, "暂无数据" when the page is empty. */
    static JsonObject list(Req r, List<JsonObject> rows) {
        List<JsonObject> p = page(r, rows, 20);
        return ok(p.isEmpty() ? "暂无更多数据" : "获取成功", "obj", p);
    }

    private static List<Integer> ids(Req r) {
        List<Integer> out = new ArrayList<>();
        if (r.json.has("fold_uids") && r.json.get("fold_uids").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("fold_uids")) out.add(e.getAsInt());
        }
        return out;
    }
}
