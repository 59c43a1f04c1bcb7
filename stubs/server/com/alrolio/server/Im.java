// Stand-in for the instant-messaging cloud that the app's IM SDK stand-in (stubs/com/tencent/imsdk)
// reaches at this server's address. An account signs in with the userSig that a back-end login
// issued. Per user it keeps one-to-one conversations (messages, unread count, pin), a profile,
// friends, friend requests and a black list; groups keep their members (a room's group exists as
// long as the room does, owned by the room's owner). New messages and conversation changes reach
// the signed-in clients through a long poll. The back end's own notices go out through here too.
//
// Protocol: form posts to /im/<call> carrying user and sig (login first); each reply is JSON with
// ErrorCode (0 = done) and ErrorInfo. A message is {id, sender, to | group, time, elem, ...}:
// elem "text" with text, "custom" with data (base64) and desc, "image" with url. /im/poll with
// after (the last seq seen; login answers the current one) waits up to 15 s and answers the
// events since: {seq, event: "message", message} or {seq, event: "conversation", conversation}.
package com.alrolio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;

final class Im {
    /** The sender of what the back end itself sends. */
    static final String ADMIN = "administrator";
    private static final long POLL_WAIT_MS = 15_000;
    private static final int EVENTS_KEPT = 500;

    /** A refused call: its IM error code and text. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    private interface Call {
        JsonObject handle(Req r, Box me);
    }

    /** One conversation of a user with a peer: the messages kept for it, oldest first. */
    private static final class Conv {
        final String peer;
        final List<JsonObject> messages = new ArrayList<>();
        int unread;
        boolean pinned;

        Conv(String peer) {
            this.peer = peer;
        }
    }

    /** One IM user: signed in or not, its profile, relations, conversations and pushed events. */
    private static final class Box {
        final String id;
        boolean online;
        String nick, face;
        Integer gender;
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>();
        final ArrayDeque<JsonObject> events = new ArrayDeque<>();
        long seq;

        Box(String id) {
            this.id = id;
        }
    }

    private static final class Group {
        final String id, owner;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    private final Store st;
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    /** Pending friend requests as {from, to}. */
    private final List<String[]> requests = new ArrayList<>();

    private Im(Store st) {
        this.st = st;
    }

    static void register(ApiServer s, Store st) {
        Im im = new Im(st);
        st.im = im;
        s.route("/im/login", r -> {
            try {
                Box me = im.box(im.account(r));
                me.online = true;
                return done("seq", me.seq);
            } catch (Refused e) {
                return o("ErrorCode", e.code, "ErrorInfo", e.getMessage());
            }
        });
        im.call(s, "/im/logout", (r, me) -> {
            me.online = false;
            for (Group g : im.groups.values()) g.members.remove(me.id);
            return done();
        });
        im.call(s, "/im/poll", (r, me) -> im.poll(me, r.l("after", 0)));
        im.call(s, "/im/send", im::send);
        im.call(s, "/im/upload", (r, me) -> done("url", Accounts.store(st, r, "file")));
        im.call(s, "/im/conversations", (r, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (Conv c : me.convs.values()) list.add(im.convJson(c));
            return done("conversations", list);
        });
        im.call(s, "/im/history", (r, me) -> {
            Conv c = me.convs.get(r.s("peer"));
            return done("messages", c == null ? new ArrayList<>() : c.messages);
        });
        im.call(s, "/im/read", (r, me) -> {
            Conv c = me.convs.get(r.s("peer"));
            if (c != null && c.unread > 0) {
                c.unread = 0;
                im.pushConv(me, c);
            }
            return done();
        });
        im.call(s, "/im/pin", (r, me) -> {
            Conv c = im.conv(me, r.s("peer"));
            c.pinned = r.i("pinned", 0) == 1;
            im.pushConv(me, c);
            return done();
        });
        im.call(s, "/im/conversation/delete", (r, me) -> {
            Conv c = me.convs.remove(r.s("peer"));
            if (c != null) {
                c.messages.clear();
                c.unread = 0;
                im.pushConv(me, c);
            }
            return done();
        });
        im.call(s, "/im/messages/delete", (r, me) -> {
            Conv c = me.convs.get(r.s("peer"));
            Set<String> ids = csv(r.s("ids"));
            if (c != null && c.messages.removeIf(m -> ids.contains(Store.str(m, "id")))) im.pushConv(me, c);
            return done();
        });
        im.call(s, "/im/profiles", (r, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : csv(r.s("ids"))) list.add(im.profile(id));
            return done("profiles", list);
        });
        im.call(s, "/im/profile/set", (r, me) -> {
            if (r.p.containsKey("nick")) me.nick = r.p.get("nick");
            if (r.p.containsKey("face")) me.face = r.p.get("face");
            if (r.p.containsKey("gender")) me.gender = r.i("gender", 0);
            return done();
        });
        im.call(s, "/im/group/create", (r, me) -> {
            String id = r.s("group");
            if (id.isEmpty()) throw new Refused(10004, "groupID is empty");
            Group g = im.group(id);
            if (g != null) {
                if (!g.owner.equals(me.id)) throw new Refused(10021, "group id is used by another user");
                g.members.add(me.id);
                throw new Refused(10025, "group id is used and you own it");
            }
            g = new Group(id, me.id);
            g.members.add(me.id);
            im.groups.put(id, g);
            return done("group", id);
        });
        im.call(s, "/im/group/join", (r, me) -> {
            Group g = im.existingGroup(r.s("group"));
            if (!g.members.add(me.id)) throw new Refused(10013, "already a group member");
            return done();
        });
        im.call(s, "/im/group/quit", (r, me) -> {
            Group g = im.existingGroup(r.s("group"));
            if (!g.members.remove(me.id)) throw new Refused(10007, "not a group member");
            return done();
        });
        im.call(s, "/im/group/dismiss", (r, me) -> {
            Group g = im.existingGroup(r.s("group"));
            if (!g.owner.equals(me.id)) throw new Refused(10007, "only the owner dismisses the group");
            im.groups.remove(g.id);
            return done();
        });
        im.call(s, "/im/friends", (r, me) -> done("users", im.profiles(me.friends)));
        im.call(s, "/im/black", (r, me) -> done("users", im.profiles(me.black)));
        im.call(s, "/im/friend/add", im::addFriend);
        im.call(s, "/im/friend/requests", (r, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] q : im.requests) {
                if (!q[0].equals(me.id) && !q[1].equals(me.id)) continue;
                JsonObject p = im.profile(q[0].equals(me.id) ? q[1] : q[0]);
                p.addProperty("type", q[1].equals(me.id) ? 1 : 2);
                list.add(p);
            }
            return done("requests", list);
        });
        im.call(s, "/im/friend/accept", (r, me) -> {
            String from = r.s("from");
            if (!im.requests.removeIf(q -> q[0].equals(from) && q[1].equals(me.id))) throw new Refused(30001, "no such friend request");
            // "Agree" (0) puts this user in the asker's friends; "agree and add" (1) each in the other's.
            im.box(from).friends.add(me.id);
            if (r.i("type", 1) == 1) me.friends.add(from);
            return done("result", 0);
        });
        im.call(s, "/im/friend/refuse", (r, me) -> {
            String from = r.s("from");
            if (!im.requests.removeIf(q -> q[0].equals(from) && q[1].equals(me.id))) throw new Refused(30001, "no such friend request");
            return done("result", 0);
        });
        im.call(s, "/im/friend/delete", (r, me) -> {
            for (String id : csv(r.s("ids"))) {
                me.friends.remove(id);
                if (r.i("type", 2) == 2) im.box(id).friends.remove(me.id);
            }
            return done();
        });
        im.call(s, "/im/black/add", (r, me) -> {
            for (String id : csv(r.s("ids"))) {
                me.black.add(id);
                me.friends.remove(id);
                im.box(id).friends.remove(me.id);
            }
            return done();
        });
        im.call(s, "/im/black/delete", (r, me) -> {
            me.black.removeAll(csv(r.s("ids")));
            return done();
        });
    }

    /** A call of a signed-in user; a refusal answers with its code. */
    private void call(ApiServer s, String path, Call c) {
        s.route(path, r -> {
            try {
                Box me = box(account(r));
                if (!me.online) throw new Refused(6014, "not logged in");
                return c.handle(r, me);
            } catch (Refused e) {
                return o("ErrorCode", e.code, "ErrorInfo", e.getMessage());
            }
        });
    }

    private static JsonObject done(Object... kv) {
        JsonObject j = o("ErrorCode", 0, "ErrorInfo", "");
        JsonObject extra = o(kv);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    private static Set<String> csv(String s) {
        Set<String> out = new LinkedHashSet<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** The account that user names, when sig is a userSig that one of its logins issued (Store.loginObj). */
    private String account(Req r) {
        String id = r.s("user");
        Store.User u = id.matches("\\d{1,9}") ? st.users.get(Integer.parseInt(id)) : null;
        if (u != null) {
            for (Map.Entry<String, Integer> t : st.tokens.entrySet()) {
                // A sig passes here when it equals "sig-", the user id, "-" and the first 8
                // characters of any login token still held for that user. The Tencent Cloud IM
                // service, unlike this stub, accepts a userSig only when its HMAC-SHA256
                // signature, made with the application's secret key, verifies and its validity
                // period has not run out.
                if (t.getValue() == u.id && t.getKey().length() >= 8 && r.s("sig").equals("sig-" + u.id + "-" + t.getKey().substring(0, 8))) return id;
            }
        }
        throw new Refused(70003, "userSig is invalid");
    }

    private Box box(String id) {
        return boxes.computeIfAbsent(id, Box::new);
    }

    private Conv conv(Box owner, String peer) {
        if (peer.isEmpty()) throw new Refused(6017, "no peer");
        return owner.convs.computeIfAbsent(peer, Conv::new);
    }

    /** A group by id; a room's group is there while the room is, owned by the room's owner. */
    private Group group(String id) {
        Group g = groups.get(id);
        Store.Room room = g == null && id.matches("\\d{1,9}") ? st.roomById(Integer.parseInt(id)) : null;
        if (room != null) {
            g = new Group(id, String.valueOf(room.uid));
            groups.put(id, g);
        }
        return g;
    }

    private Group existingGroup(String id) {
        Group g = group(id);
        if (g == null) throw new Refused(10010, "group does not exist");
        return g;
    }

    /** A user's IM profile: what it set, else its account's name and picture. */
    private JsonObject profile(String id) {
        Box b = boxes.get(id);
        Store.User u = id.matches("\\d{1,9}") ? st.users.get(Integer.parseInt(id)) : null;
        String nick = b != null && b.nick != null ? b.nick : u != null ? u.name : "";
        String face = b != null && b.face != null ? b.face : u != null ? u.portrait : "";
        return o("id", id, "nick", nick, "face", face, "gender", b != null && b.gender != null ? b.gender : 0);
    }

    private List<JsonObject> profiles(Set<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(profile(id));
        return out;
    }

    private JsonObject convJson(Conv c) {
        JsonObject j = profile(c.peer);
        return o("peer", c.peer, "nick", j.get("nick"), "face", j.get("face"), "unread", c.unread, "pinned", c.pinned,
                "last", c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1));
    }

    private void push(Box to, String event, String key, JsonObject body) {
        to.seq++;
        to.events.addLast(o("seq", to.seq, "event", event, key, body));
        while (to.events.size() > EVENTS_KEPT) to.events.removeFirst();
        st.notifyAll();
    }

    private void pushConv(Box owner, Conv c) {
        push(owner, "conversation", "conversation", convJson(c));
    }

    /** The events after seq after, waiting up to POLL_WAIT_MS for one (the server's lock is released meanwhile). */
    private JsonObject poll(Box me, long after) {
        long end = System.currentTimeMillis() + POLL_WAIT_MS;
        try {
            for (long left = POLL_WAIT_MS; me.seq <= after && left > 0 && me.online; left = end - System.currentTimeMillis()) st.wait(left);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : me.events) if (e.get("seq").getAsLong() > after) out.add(e);
        return done("seq", me.seq, "events", out);
    }

    /** Sends the message in the request to a user (kept in both sides' conversation unless online_only) or a group's other members. */
    private JsonObject send(Req r, Box me) {
        String elem = r.s("elem"), to = r.s("to"), group = r.s("group");
        JsonObject m = o("id", r.s("id").isEmpty() ? "m" + st.nextId() : r.s("id"), "sender", me.id, "time", Store.now(), "elem", elem);
        switch (elem) {
            case "text":
                m.addProperty("text", r.p.getOrDefault("text", ""));
                break;
            case "custom":
                m.addProperty("data", r.s("data"));
                m.addProperty("desc", r.p.getOrDefault("desc", ""));
                break;
            case "image":
                if (r.s("url").isEmpty()) throw new Refused(6017, "no image url");
                m.addProperty("url", r.s("url"));
                break;
            default:
                throw new Refused(6017, "unknown element " + elem);
        }
        if (!group.isEmpty()) {
            Group g = existingGroup(group);
            if (!g.members.contains(me.id)) throw new Refused(10007, "not a group member");
            m.addProperty("group", group);
            for (String id : g.members) if (!id.equals(me.id)) push(box(id), "message", "message", m);
            return done("message", m);
        }
        if (to.isEmpty()) throw new Refused(6017, "no receiver");
        m.addProperty("to", to);
        Box peer = box(to);
        if (r.i("online_only", 0) != 1) {
            Conv mine = conv(me, to);
            mine.messages.add(m);
            pushConv(me, mine);
            if (!to.equals(me.id)) {
                Conv theirs = conv(peer, me.id);
                theirs.messages.add(m);
                theirs.unread++;
                pushConv(peer, theirs);
            }
        }
        if (peer.online && !to.equals(me.id)) push(peer, "message", "message", m);
        return done("message", m);
    }

    /**
     * A friend request: a friend already gives 30515, a user who blocked the asker 30008; a user
     * who asked first becomes a friend at once; otherwise the request waits for the user's answer
     * (30539).
     */
    private JsonObject addFriend(Req r, Box me) {
        String to = r.s("to");
        if (to.isEmpty() || to.equals(me.id)) throw new Refused(6017, "no such user");
        if (me.friends.contains(to)) return done("result", 30515, "info", "Err_SNS_FriendAdd_Friend_Exist");
        Box peer = box(to);
        if (peer.black.contains(me.id)) return done("result", 30008, "info", "in the user's black list");
        if (requests.removeIf(q -> q[0].equals(to) && q[1].equals(me.id))) {
            me.friends.add(to);
            peer.friends.add(me.id);
            return done("result", 0, "info", "");
        }
        if (requests.stream().noneMatch(q -> q[0].equals(me.id) && q[1].equals(to))) requests.add(new String[]{me.id, to});
        return done("result", 30539, "info", "waiting for the user's answer");
    }

    /** A custom message from the back end to every signed-in user (not kept in any conversation). */
    private void broadcast(JsonObject payload) {
        JsonObject m = o("id", "m" + st.nextId(), "sender", ADMIN, "time", Store.now(), "elem", "custom",
                "data", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)), "desc", "");
        for (Box b : boxes.values()) if (b.online) push(b, "message", "message", m);
    }

    private static JsonObject member(Store.User u) {
        return o("id", u.id, "ids", u.id, "name", u.name, "portrait", u.portrait);
    }

    /**
     * The global notices of a gift sent in a room, as BaseActivity reads them: a LUCK_NOTICE for each
     * prize a box gift opened (items carry them as "reward"), a FULL_NOTICE for each receiver of a
     * gift priced at or above the seed's full_notice_price.
     */
    static void giftSent(Store st, Store.User from, Store.Room room, Store.Gift g, int num, List<JsonObject> items) {
        long fullPrice = st.num("full_notice_price", Long.MAX_VALUE);
        for (JsonObject item : items) {
            Store.User to = st.user(item.get("touid").getAsInt());
            if (item.has("reward")) {
                for (JsonElement e : item.getAsJsonArray("reward")) {
                    JsonObject prize = e.getAsJsonObject();
                    st.im.broadcast(o("cmd", "LUCK_NOTICE", "data", o("type", "open-box", "uid", String.valueOf(from.id),
                            "member", member(from), "p_member", member(to), "is_slef", from.id == to.id ? 1 : 0,
                            "box_name", g.name, "box_img", g.img, "gift_name", prize.get("gift_name"), "imgurl", prize.get("gift_image"),
                            "num", prize.get("num"), "money", prize.get("gift_price"), "roomid", room.uid, "ctime", Store.now())));
                }
            } else if (g.price >= fullPrice) {
                JsonObject content2 = o("str1", "在", "liveName", room.title, "str2", "玩耍的", "member", member(from),
                        "p_member", member(to), "giftname", g.name, "giftImage", g.img, "giftPrice", g.price, "num", num);
                st.im.broadcast(o("cmd", "FULL_NOTICE", "data", o("uid", String.valueOf(from.id), "member", member(from),
                        "p_member", member(to), "gift_name", g.name, "imgurl", g.img, "num", num, "money", g.price,
                        "roomid", room.uid, "ctime", Store.now(), "content2", content2.toString())));
            }
        }
    }
}
