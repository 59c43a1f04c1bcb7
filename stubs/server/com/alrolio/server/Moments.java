// Stand-in for the back end's moments area (the old "Zone" paths and the v2 square): posting,
// listing, liking, collecting, commenting and deleting moments, topics and labels, paid video
// views, interactions, and the official and system notices.
package com.alrolio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alrolio.server.ApiServer.Fail;
import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;
import static com.alrolio.server.ApiServer.ok;
import static com.alrolio.server.ApiServer.page;

final class Moments {
    private Moments() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/sendtopic", r -> {
            Store.User me = r.me();
            Store.Moment m = new Store.Moment();
            m.content = r.s("name");
            m.address = r.s("address");
            for (String u : r.s("imgurl").split(",")) {
                if (u.trim().isEmpty()) continue;
                // The app adds the host to image paths only: a video path of this server is kept whole, on its own host.
                if (u.trim().matches("(?i).*\\.(mp4|mov|3gp|avi)$")) m.video = u.trim().startsWith("/") ? r.whole(u.trim()) : u.trim();
                else m.images.add(u.trim());
            }
            if (m.content.isEmpty() && m.images.isEmpty() && m.video.isEmpty()) throw new Fail("请输入内容或选择图片");
            for (String l : r.s("lable").split(",")) if (l.trim().matches("\\d+") && label(st, Integer.parseInt(l.trim())) != null) m.labels.add(Integer.parseInt(l.trim()));
            m.id = st.nextId();
            m.uid = me.id;
            m.time = Store.now();
            st.moments.put(m.id, m);
            return ok("发布成功", "data", o("id", m.id));
        });
        s.route("/api/getTopicLabels", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.arr("topic_labels")) rows.add(labelJson(st, e.getAsJsonObject()));
            return ok("获取成功", "data", rows);
        });
        s.route("/api/v2/user/square/labels", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.arr("topic_labels")) rows.add(labelJson(st, e.getAsJsonObject()));
            return ok("成功", "data", rows);
        });
        s.route("/api/v2/user/square/label/detail", r -> {
            JsonObject l = label(st, r.i("id", -1));
            if (l == null) throw new Fail("话题不存在");
            return ok("成功", "data", labelJson(st, l));
        });
        s.route("/api/v2/user/square/topics", r -> {
            Store.User me = r.me();
            int label = r.i("label_id", 0);
            String kw = r.s("keyword");
            boolean followedOnly = "0".equals(r.s("tab"));
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Moment m : newest(st)) {
                if (label > 0 && !m.labels.contains(label)) continue;
                if (!kw.isEmpty() && !m.content.contains(kw)) continue;
                if (followedOnly && !me.following.contains(m.uid)) continue;
                if (me.blacklist.contains(m.uid)) continue;
                rows.add(item(st, m, me));
            }
            return ok("成功", "data", o("total", rows.size(), "list", page(r, rows, 10)));
        });
        s.route("/api/topicList/*", r -> {
            Store.User me = r.me();
            Store.Moment m = st.moment(Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1)));
            m.views++;
            Store.User u = st.users.get(m.uid);
            return ok("成功", "data", o("id", m.id, "uid", m.uid, "name", m.content, "imgurl", String.join(",", images(m)),
                    "address", m.address, "time_txt", Store.date(m.time), "islike", st.follows(me.id, m.uid) ? 1 : 0,
                    "islove", m.likes.contains(me.id) ? 1 : 0, "love_count", m.likes.size(), "zone_count", commentsOf(st, m.id).size(),
                    "label", labels(st, m), "userInfo", o("name", u.name, "portrait", u.portrait, "level", String.valueOf(Store.level(u.spent)))));
        });
        s.route("/api/v2/user/topic/comments", r -> {
            r.me();
            Store.Moment m = st.moment(r.i("tid", -1));
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Comment c : commentsOf(st, m.id)) {
                if (c.parent != 0) continue;
                Store.User u = st.users.get(c.uid);
                List<JsonObject> replies = new ArrayList<>();
                for (Store.Comment x : repliesOf(st, c.id)) {
                    Store.User xu = st.users.get(x.uid);
                    replies.add(o("id", String.valueOf(x.id), "uid", x.uid, "content", x.content, "time", Store.date(x.time),
                            "reply_name", st.users.get(x.target).name, "user_info", o("name", xu.name, "portrait", xu.portrait)));
                }
                rows.add(o("id", String.valueOf(c.id), "uid", c.uid, "content", c.content, "time", Store.date(c.time),
                        "user_info", o("name", u.name, "portrait", u.portrait, "age", u.age, "sex", u.sex,
                                "level", Store.level(u.spent), "level_img", "", "gh_name", ""), "list", replies));
            }
            return ok("成功", "data", page(r, rows, 10));
        });
        s.route("/api/topicCom/publish", r -> {
            Store.User me = r.me();
            if ("0".equals(r.s("type"))) {
                comment(st, me, st.moment(r.i("pid", -1)), 0, r.s("cont"));
            } else {
                Store.Comment to = st.comments.get(r.i("pid", -1));
                if (to == null) throw new Fail("评论不存在");
                comment(st, me, st.moment(to.moment), to.parent == 0 ? to.id : to.parent, r.s("cont")).target = to.uid;
            }
            return ok("操作成功");
        });
        s.route("/api/v2/user/topic/love", r -> {
            Store.User me = r.me();
            Store.Moment m = st.moment(r.i("tid", -1));
            boolean on = m.likes.add(me.id) || !m.likes.remove(me.id);
            return ok(on ? "点赞成功" : "已取消点赞", "data", o("is_love", on));
        });
        s.route("/api/v2/user/topic/delete", r -> {
            delete(st, r.me(), st.moment(r.i("tid", -1)));
            return ok("删除成功");
        });
        s.route("/api/Zone/aloneList", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.i("zoneImid", -1));
            st.visit(me, u);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Moment m : newest(st)) if (m.uid == u.id) rows.add(zone(st, m, me));
            List<JsonObject> fans = new ArrayList<>();
            for (Store.FanCard c : st.fanCards.values()) if (c.host == u.id) fans.add(o("title", Store.badge(u), "level", Store.cardLevel(c.exp)));
            List<JsonObject> foten = new ArrayList<>();
            for (int id : u.following) foten.add(o("name", st.users.get(id).name));
            Map<Integer, long[]> wall = new LinkedHashMap<>();
            for (Store.GiftRec g : st.giftRecs) if (g.to == u.id) {
                long[] t = wall.computeIfAbsent(g.giftId, k -> new long[2]);
                t[0] += g.num;
                t[1] += g.value;
            }
            List<JsonObject> gifts = new ArrayList<>();
            for (Map.Entry<Integer, long[]> e : wall.entrySet()) {
                Store.Gift g = st.gift(e.getKey());
                gifts.add(o("gift_name", g.name, "imgurl", g.img, "num", String.valueOf(e.getValue()[0]), "real_diamond", String.valueOf(e.getValue()[1])));
            }
            List<JsonObject> p = page(r, rows, 10);
            JsonObject member = o("id", String.valueOf(u.id), "username", u.name, "portrait", u.portrait, "sign", u.sign, "sex", u.sex,
                    "age", String.valueOf(u.age), "country", u.country, "level", Store.level(u.spent),
                    "level_charm", String.valueOf(Store.level(u.charm)), "member_vip", st.vip(u) ? 1 : 0,
                    "isLove", st.follows(me.id, u.id) ? 1 : 0, "mylove", String.valueOf(u.following.size()),
                    "loveme", st.fans(u.id).size(), "fans", fans, "foten", foten, "giftArr", gifts);
            return ok(p.isEmpty() ? "暂无动态" : "获取成功", "obj", p, "member", member);
        });
        s.route("/api/Zone/details", r -> {
            Store.User me = r.me();
            Store.Moment m = st.moment(r.i("zone_id", -1));
            m.views++;
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Comment c : commentsOf(st, m.id)) {
                if (c.parent != 0) continue;
                Store.User u = st.users.get(c.uid);
                rows.add(o("zoco_id", String.valueOf(c.id), "com_count", String.valueOf(repliesOf(st, c.id).size()), "uid", String.valueOf(c.uid),
                        "time", Store.date(c.time), "content", c.content, "name", u.name, "portrait", u.portrait));
            }
            return ok("获取成功", "obj", o("zone", zone(st, m, me), "comment", rows), "attributes", o("isNull", "0", "imgUrlPre", ""));
        });
        s.route("/api/Zone/love", r -> {
            if (!st.moment(r.i("zoneId", -1)).likes.add(r.me().id)) throw new Fail("已经点过赞了");
            return ok("点赞成功");
        });
        s.route("/api/Zone/cancelLove", r -> {
            if (!st.moment(r.i("zoneId", -1)).likes.remove(r.me().id)) throw new Fail("还没有点赞");
            return ok("已取消点赞");
        });
        s.route("/api/Zone/delete", r -> {
            delete(st, r.me(), st.moment(r.i("zoneId", -1)));
            return ok("删除成功");
        });
        s.route("/api/Collect/add", r -> {
            if (!st.moment(r.i("zone_id", -1)).collects.add(r.me().id)) throw new Fail("已经收藏过了");
            return ok("收藏成功");
        });
        s.route("/api/Collect/del", r -> {
            if (!st.moment(r.i("zone_id", -1)).collects.remove(r.me().id)) throw new Fail("还没有收藏");
            return ok("已取消收藏");
        });
        s.route("/api/ZoneComment/publish", r -> {
            Store.User me = r.me();
            Store.Moment m = st.moment(r.i("zoneId", -1));
            Store.Comment to = st.comments.get(r.i("zocoParentid", 0));
            Store.Comment c = comment(st, me, m, to == null ? 0 : to.parent == 0 ? to.id : to.parent, r.s("content"));
            if (to != null) c.target = to.uid;
            return ok("评论成功");
        });
        s.route("/api/ZoneComment/delete", r -> {
            Store.User me = r.me();
            Store.Comment c = st.comments.get(r.i("zocoId", -1));
            if (c == null) throw new Fail("评论不存在");
            if (c.uid != me.id && st.moment(c.moment).uid != me.id) throw new Fail("只能删除自己的评论");
            st.comments.values().removeIf(x -> x.id == c.id || x.parent == c.id);
            return ok("删除成功");
        });
        s.route("/api/ZoneComment/CommentDetails", r -> {
            r.me();
            Store.Comment c = st.comments.get(r.i("com_id", -1));
            if (c == null) throw new Fail("评论不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Comment x : repliesOf(st, c.id)) {
                JsonObject j = commentJson(st, x);
                j.addProperty("target_uid", String.valueOf(x.target));
                rows.add(j);
            }
            List<JsonObject> p = page(r, rows, 20);
            return ok(p.isEmpty() ? "暂无回复" : "获取成功", "obj", o("comment", commentJson(st, c), "comments", p));
        });
        s.route("/api/SearchTopic", r -> {
            Store.User me = r.me();
            int tid = r.i("tid", 0);
            String kw = r.s("search");
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Moment m : newest(st)) {
                if ((tid > 0 && !m.labels.contains(tid)) || (!kw.isEmpty() && !m.content.contains(kw))) continue;
                rows.add(zone(st, m, me));
            }
            JsonObject l = tid > 0 ? label(st, tid) : null;
            List<JsonObject> p = page(r, rows, 10);
            return ok(p.isEmpty() ? "暂无更多数据" : "获取成功", "obj", p, "attributes", o("isNull", rows.isEmpty() ? "1" : "0",
                    "topicName", Store.str(l, "name"), "topicImg", Store.str(l, "image"), "topicDesc", Store.str(l, "desc"),
                    "description", Store.str(l, "desc"), "imgUrlPre", ""));
        });
        s.route("/api/member/Subtraction", r -> {
            Store.User me = r.me();
            Store.Moment m = st.moment(r.i("sid", -1));
            if (m.video.isEmpty()) throw new Fail("该动态没有视频");
            long price = st.num("video_price", 0);
            if (m.uid != me.id && price > 0) {
                if (me.gold < price) throw new Fail("余额不足，观看需要" + price + "金币");
                me.gold -= price;
                st.users.get(m.uid).score += price * st.num("income_percent", 50) / 100;
            }
            m.views++;
            return ok(price > 0 && m.uid != me.id ? "已扣除" + price + "金币" : "开始播放");
        });
        s.route("/api/commentMe", r -> {
            Store.User me = r.me();
            me.seenInteractions = Store.now();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Comment c : interactions(st, me)) {
                Store.User u = st.users.get(c.uid);
                Store.Moment m = st.moments.get(c.moment);
                rows.add(o("name", u.name, "portrait", u.portrait, "content", c.content, "time", c.time, "type", m == null || m.images.isEmpty() && m.video.isEmpty() ? 0 : m.video.isEmpty() ? 1 : 2,
                        "zone_id", c.moment, "zoco_parentid", c.parent, "zone", o("imgrul", images(m).isEmpty() ? "" : images(m).get(0))));
            }
            return ok("获取成功", "obj", page(r, rows, 20));
        });
        s.route("/api/Notice/myNotice", r -> {
            Store.User me = r.me();
            List<Store.Comment> list = interactions(st, me);
            int unread = 0;
            for (Store.Comment c : list) if (c.time > me.seenInteractions) unread++;
            String latest = list.isEmpty() ? "" : st.users.get(list.get(0).uid).name + "：" + list.get(0).content;
            JsonElement notices = st.seed.get("notices");
            String topic = notices == null || notices.getAsJsonArray().size() == 0 ? ""
                    : Store.str(notices.getAsJsonArray().get(notices.getAsJsonArray().size() - 1).getAsJsonObject(), "title");
            return ok("获取成功", "obj", o("notice", unread > 0 ? latest : "", "noticeCount", unread, "topic", topic,
                    "customerService", Store.str(st.obj("share"), "customer_service")));
        });
        s.route("/api/Notice/noticeList", r -> {
            r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(st)) rows.add(o("title", n.get("title"), "imgurl", n.get("image"), "noticeUrl", n.get("url"),
                    "updated_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Store.str(n, "time")).getTime() / 1000));
            return Social.list(r, rows);
        });
        s.route("/api/v2/index/sys-note", r -> {
            r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(st)) {
                // A notice names no user (an empty nickname); without a web page it opens the native details.
                rows.add(o("id", n.get("id"), "uid", "0", "type", Store.str(n, "url").isEmpty() ? "2" : "1", "title", n.get("title"),
                        "desc", n.get("desc"), "desc1", "", "nickname", "", "image", n.get("image"), "webUrl", n.get("url"), "createTime", n.get("time")));
            }
            return ok("成功", "data", rows);
        });
        s.route("/api/v2/index/sys-note/*", r -> {
            r.me();
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (JsonObject n : notices(st)) {
                if (Store.str(n, "id").equals(id)) {
                    return ok("成功", "data", o("Id", n.get("id"), "Type", Store.str(n, "url").isEmpty() ? 2 : 1, "Uid", 0, "Image", n.get("image"), "Title", n.get("title"),
                            "Desc", n.get("desc"), "Desc1", "", "Content", n.get("content"), "WebUrl", n.get("url"),
                            "Nickname", "", "CreateTime", n.get("time")));
                }
            }
            throw new Fail("通知不存在");
        });
    }

    private static List<Store.Moment> newest(Store st) {
        List<Store.Moment> out = new ArrayList<>(st.moments.values());
        Collections.reverse(out);
        return out;
    }

    private static List<String> images(Store.Moment m) {
        if (m == null) return new ArrayList<>();
        return m.images.isEmpty() && !m.video.isEmpty() ? List.of(m.video) : m.images;
    }

    private static List<Store.Comment> commentsOf(Store st, int moment) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) if (c.moment == moment) out.add(c);
        return out;
    }

    private static List<Store.Comment> repliesOf(Store st, int parent) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) if (c.parent == parent) out.add(c);
        return out;
    }

    /** Comments by others on my moments and replies to my comments, newest first. */
    private static List<Store.Comment> interactions(Store st, Store.User me) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (c.uid == me.id) continue;
            Store.Moment m = st.moments.get(c.moment);
            if ((c.parent == 0 && m != null && m.uid == me.id) || c.target == me.id) out.add(c);
        }
        Collections.reverse(out);
        return out;
    }

    private static Store.Comment comment(Store st, Store.User me, Store.Moment m, int parent, String content) {
        if (content.trim().isEmpty()) throw new Fail("请输入评论内容");
        if (st.users.get(m.uid).blacklist.contains(me.id)) throw new Fail("对方已将你拉黑，无法评论");
        Store.Comment c = new Store.Comment();
        c.id = st.nextId();
        c.moment = m.id;
        c.uid = me.id;
        c.parent = parent;
        c.content = content.trim();
        c.time = Store.now();
        st.comments.put(c.id, c);
        return c;
    }

    private static void delete(Store st, Store.User me, Store.Moment m) {
        if (m.uid != me.id) throw new Fail("只能删除自己的动态");
        st.moments.remove(m.id);
        st.comments.values().removeIf(c -> c.moment == m.id);
    }

    private static JsonObject label(Store st, int id) {
        for (JsonElement e : st.arr("topic_labels")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject labelJson(Store st, JsonObject l) {
        int id = l.get("id").getAsInt(), hot = 0;
        for (Store.Moment m : st.moments.values()) if (m.labels.contains(id)) hot++;
        return o("id", id, "name", l.get("name"), "desc", l.get("desc"), "image", l.get("image"), "icon", l.get("icon"), "hot_num", hot);
    }

    private static List<JsonObject> labels(Store st, Store.Moment m) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : m.labels) out.add(o("id", String.valueOf(id), "name", Store.str(label(st, id), "name")));
        return out;
    }

    private static List<JsonObject> notices(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.arr("notices")) out.add(e.getAsJsonObject());
        Collections.reverse(out);
        return out;
    }

    /** A moment in the v2 square's shape. */
    private static JsonObject item(Store st, Store.Moment m, Store.User me) {
        Store.User u = st.users.get(m.uid);
        return o("id", m.id, "uid", m.uid, "nickname", u.name, "portrait", u.portrait, "sex", u.sex, "age", u.age,
                "level", Store.level(u.spent), "level_img", "", "content", m.content, "imgurl", String.join(",", images(m)),
                "address", m.address, "love_count", m.likes.size(), "is_love", m.likes.contains(me.id) ? 1 : 0,
                "is_followed", st.follows(me.id, m.uid) ? 1 : 0, "comment_count", commentsOf(st, m.id).size(),
                "time", m.time, "label", labels(st, m));
    }

    /** A moment in the old "zone" shape. */
    private static JsonObject zone(Store st, Store.Moment m, Store.User me) {
        Store.User u = st.users.get(m.uid);
        List<JsonObject> imgs = new ArrayList<>();
        int i = 0;
        for (String img : m.images) {
            imgs.add(o("zoimId", String.valueOf(m.id * 100 + i++), "zoimZoneid", String.valueOf(m.id), "zone_imid", String.valueOf(m.uid),
                    "zoimImgurl", img, "zoimTime", Store.date(m.time), "zoimIsrecommend", "0"));
        }
        List<String> topics = new ArrayList<>();
        for (JsonObject l : labels(st, m)) topics.add(l.get("name").getAsString());
        JsonObject video = m.video.isEmpty() ? null : o("Id", String.valueOf(m.id), "imgurl", m.images.isEmpty() ? "" : m.images.get(0),
                "smurl", m.video, "uid", String.valueOf(m.uid), "look", String.valueOf(m.views), "zoneid", String.valueOf(m.id));
        String count = String.valueOf(m.likes.size());
        return o("zone_id", String.valueOf(m.id), "zone_imid", String.valueOf(m.uid), "sex", String.valueOf(u.sex),
                "zone_content", m.content, "zone_likecount", count, "like_count", count,
                "zone_commentcount", String.valueOf(commentsOf(st, m.id).size()), "zone_datetime", Store.date(m.time),
                "zone_state", "1", "sharecount", "0", "img", imgs, "zone_imgcount", String.valueOf(m.images.size()),
                "zone_istrueimg", "0", "isLove", st.follows(me.id, m.uid) ? "1" : "0", "isLike", m.likes.contains(me.id) ? "1" : "0",
                "isCollect", m.collects.contains(me.id) ? "1" : "0", "collectcount", String.valueOf(m.collects.size()),
                "memb_bigimg", u.portrait, "memb_nickname", u.name, "memb_country", u.country,
                "member_level", String.valueOf(Store.level(u.spent)), "video", video, "topic", String.join(",", topics),
                "zoneReadcount", String.valueOf(m.views), "type", m.video.isEmpty() ? "1" : "2", "deleted_at", "", "recommend", "0",
                "zoneTrans", "0", "contentLen", String.valueOf(m.content.length()), "interest", st.interestNames(u),
                "shareUrl", Store.str(st.obj("share"), "url") + m.uid, "address", m.address);
    }

    private static JsonObject commentJson(Store st, Store.Comment c) {
        Store.User u = st.users.get(c.uid);
        return o("zoco_id", String.valueOf(c.id), "zoco_gagaid", String.valueOf(c.uid), "memb_nickname", u.name,
                "zoco_time", Store.date(c.time), "memb_bigimg", u.portrait, "zoco_parentid", String.valueOf(c.parent),
                "zoco_content", c.content, "zoco_zoneid", String.valueOf(c.moment));
    }
}
