// Stand-in for the back end's game area: the prize draws (smash eggs, treasure draw) whose prizes
// go to the package, the gift boxes, and the timed space game with bets, server-drawn results,
// payouts, records and ranks. Every outcome is drawn here with the server's own random source.
package com.alrolio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alrolio.server.ApiServer.Fail;
import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;
import static com.alrolio.server.ApiServer.ok;
import static com.alrolio.server.ApiServer.page;

final class Games {
    private Games() {
    }

    static void register(ApiServer s, Store st) {
        JsonObject smash = st.obj("smash");
        s.route("/api/Probability/probabilitylist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : pool(smash, r.s("type"))) {
                Store.Gift g = st.gift(e.getAsJsonObject().get("gift").getAsInt());
                rows.add(o("name", g.name, "imgurl", g.img, "money", String.valueOf(g.price)));
            }
            return ok("获取成功", "obj", rows);
        });
        s.route("/api/Probability/luckDraw", r -> {
            Store.User me = r.me();
            String type = r.s("prizeid");
            JsonObject prices = smash.getAsJsonObject("prices");
            if (!prices.has(type)) throw new Fail("奖池不存在");
            int num = r.i("num", 1);
            if (num < 1 || num > 1000) throw new Fail("次数不正确");
            List<JsonObject> prizes = draw(st, me, pool(smash, type), num, prices.get(type).getAsLong() * num, st.smashRecs);
            return ok("抽奖成功", "obj", o("data", prizes));
        });
        s.route("/api/Probability/probabilityitmlist", r -> ok("获取成功", "obj", o("data", page(r, mine(st.smashRecs, r.me()), 20))));

        JsonObject tr = st.obj("treasure");
        s.route("/api/v2/user/live/game/1", r -> ok("成功", "data", o("money", tr.get("money"), "money10", tr.get("money10"),
                "money100", tr.get("money100"), "desc", tr.get("desc"))));
        s.route("/api/v2/user/live/gamedea/1", r -> {
            JsonArray pool = tr.getAsJsonArray("pool");
            long sum = 0;
            for (JsonElement e : pool) sum += e.getAsJsonObject().get("weight").getAsLong();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : pool) {
                Store.Gift g = st.gift(e.getAsJsonObject().get("gift").getAsInt());
                String gl = String.format(java.util.Locale.ROOT, "%.2f%%", 100.0 * e.getAsJsonObject().get("weight").getAsLong() / sum);
                rows.add(o("id", g.id, "title", g.name, "image", g.img, "money", String.valueOf(g.price), "gl", gl, "solid", 0));
            }
            return ok("成功", "data", rows);
        });
        s.route("/api/v2/user/live/play-game", r -> {
            Store.User me = r.me();
            int type = r.i("num_type", 1);
            if (type < 1 || type > 3) throw new Fail("次数不正确");
            int n = type == 1 ? 1 : type == 2 ? 10 : 100;
            long cost = tr.get(type == 1 ? "money" : type == 2 ? "money10" : "money100").getAsLong();
            List<JsonObject> prizes = draw(st, me, tr.getAsJsonArray("pool"), n, cost, st.treasureRecs);
            long total = 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : prizes) {
                total += p.get("money").getAsLong() * p.get("num").getAsLong();
                out.add(o("image", p.get("imgurl"), "money", p.get("money").getAsLong(), "num", p.get("num"), "title", p.get("name")));
            }
            return ok("抽奖成功", "data", o("gold", me.gold, "total_gift", total, "prizes", out));
        });
        s.route("/api/v2/user/live/game-my-record/1", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : mine(st.treasureRecs, r.me())) rows.add(o("title", x.get("name"), "image", x.get("imgurl"), "num", x.get("num"),
                    "create_time", java.time.Instant.ofEpochSecond(x.get("at").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime().toString()));
            List<JsonObject> p = page(r, rows, 20);
            return ok("成功", "data", o("list", p, "has_more", Math.max(1, r.i("page", 1)) * 20 < rows.size()));
        });
        s.route("/api/v2/user/live/game-rank/1", r -> {
            r.me();
            Map<Integer, Long> t = new HashMap<>();
            long today = Store.since("day");
            for (JsonObject x : st.treasureRecs) {
                if (x.get("at").getAsLong() >= today) t.merge(x.get("uid").getAsInt(), x.get("money").getAsLong() * x.get("num").getAsLong(), Long::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : sorted(t)) {
                Store.User u = st.users.get(e.getKey());
                rows.add(o("uid", u.id, "rank", rows.size() + 1, "name", u.name, "portrait", u.portrait, "avatar_frame", "", "total_gift", e.getValue()));
            }
            return ok("成功", "data", rows);
        });

        s.route("/api/v2/index/giftlistBox", r -> {
            List<JsonObject> boxes = new ArrayList<>();
            for (Store.Gift g : st.gifts.values()) {
                if (g.box == null) continue;
                long sum = 0;
                for (JsonElement c : g.box) sum += c.getAsJsonObject().get("weight").getAsLong();
                List<JsonObject> children = new ArrayList<>();
                for (JsonElement c : g.box) {
                    Store.Gift x = st.gift(c.getAsJsonObject().get("gift").getAsInt());
                    children.add(o("title", x.name, "image", x.img, "money", String.valueOf(x.price),
                            "gl", String.format(java.util.Locale.ROOT, "%.2f%%", 100.0 * c.getAsJsonObject().get("weight").getAsLong() / sum)));
                }
                boxes.add(o("title", g.name, "child_list", children));
            }
            return ok("成功", "data", o("gift_boxes", boxes, "rules", st.arr("box_rules")));
        });
        s.route("/api/v2/Live/allBoxRecords", r -> boxRecords(st, r, st.boxRecs));
        s.route("/api/v2/Live/myBoxRecords", r -> boxRecords(st, r, mine(st.boxRecs, r.me())));

        Space space = new Space(st);
        s.route("/api/v2/user/live/space/current/2", r -> space.current(r.me()));
        s.route("/api/v2/user/live/space/bet", r -> space.bet(r));
        s.route("/api/v2/user/live/space/repeat-bet", r -> space.repeat(r.me()));
        s.route("/api/v2/user/live/space/period-result", r -> space.result(r.me(), r.l("period", -1)));
        s.route("/api/v2/user/live/space/results/1", r -> space.history(r.me()));
        s.route("/api/v2/user/live/space/my-record/1", r -> space.records(r));
        s.route("/api/v2/user/live/space/rank/1", r -> space.rank(r.me()));
    }

    private static JsonArray pool(JsonObject game, String type) {
        JsonObject pools = game.getAsJsonObject("pools");
        if (!pools.has(type)) throw new Fail("奖池不存在");
        return pools.getAsJsonArray(type);
    }

    /** One weighted pick from [{gift, weight}] rows; returns the gift id. */
    static int pick(Store st, JsonArray pool) {
        long sum = 0;
        for (JsonElement e : pool) sum += e.getAsJsonObject().get("weight").getAsLong();
        long x = (long) (st.rnd.nextDouble() * sum);
        for (JsonElement e : pool) {
            x -= e.getAsJsonObject().get("weight").getAsLong();
            if (x < 0) return e.getAsJsonObject().get("gift").getAsInt();
        }
        return pool.get(pool.size() - 1).getAsJsonObject().get("gift").getAsInt();
    }

    /** Charges cost, draws n prizes into the package, records them; the prizes grouped by gift. */
    private static List<JsonObject> draw(Store st, Store.User me, JsonArray pool, int n, long cost, List<JsonObject> recs) {
        if (me.gold < cost) throw new Fail("金币余额不足");
        me.gold -= cost;
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) won.merge(pick(st, pool), 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            Store.Gift g = st.gift(e.getKey());
            st.addToPack(me, g.id, e.getValue());
            JsonObject p = o("name", g.name, "imgurl", g.img, "money", String.valueOf(g.price), "num", e.getValue());
            out.add(p);
            recs.add(o("uid", me.id, "name", g.name, "imgurl", g.img, "money", String.valueOf(g.price), "num", e.getValue(),
                    "time", Store.date(Store.now()), "at", Store.now()));
        }
        return out;
    }

    private static List<JsonObject> mine(List<JsonObject> recs, Store.User me) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = recs.size() - 1; i >= 0; i--) if (recs.get(i).get("uid").getAsInt() == me.id) out.add(recs.get(i));
        return out;
    }

    private static List<Map.Entry<Integer, Long>> sorted(Map<Integer, Long> t) {
        List<Map.Entry<Integer, Long>> order = new ArrayList<>(t.entrySet());
        order.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        return order;
    }

    /** Opens num of a box gift sent from one user to another: each opening draws one gift of the box for the receiver. */
    static JsonElement openBox(Store st, Store.User from, Store.User to, Store.Gift box, int num) {
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < num; i++) won.merge(pick(st, box.box), 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            Store.Gift g = st.gift(e.getKey());
            st.addToPack(to, g.id, e.getValue());
            out.add(o("gift_id", String.valueOf(g.id), "gift_name", g.name, "gift_image", g.img, "gift_gifurl", g.gif,
                    "gift_price", g.price, "num", e.getValue(), "receiver_id", to.id, "receiver_name", to.name));
            st.boxRecs.add(o("uid", from.id, "user_name", from.name, "user_image", from.portrait, "box_image", box.img,
                    "gift_img", g.img, "type", 1, "create_time", Store.now()));
        }
        return ApiServer.el(out);
    }

    private static JsonObject boxRecords(Store st, Req r, List<JsonObject> recs) {
        r.me();
        List<JsonObject> all = new ArrayList<>(recs);
        if (recs == st.boxRecs) java.util.Collections.reverse(all);
        return ok("成功", "data", o("list", page(r, all, 20), "has_more", Math.max(1, r.i("page", 1)) * 20 < all.size()));
    }

    /** The space game: periods of seed.space.period seconds, betting first, then the drawn result. */
    private static final class Space {
        final Store st;
        final JsonObject cfg;
        final long period, betSecs, marqueeSecs;
        final Map<Integer, Integer> multiplier = new HashMap<>(), planetOfCell = new HashMap<>(), cellOfPlanet = new HashMap<>();

        Space(Store st) {
            this.st = st;
            cfg = st.obj("space");
            period = cfg.get("period").getAsLong();
            betSecs = cfg.get("bet").getAsLong();
            marqueeSecs = cfg.get("marquee").getAsLong();
            for (JsonElement e : cfg.getAsJsonArray("cells")) {
                JsonObject c = e.getAsJsonObject();
                multiplier.put(c.get("cell").getAsInt(), c.get("multiplier").getAsInt());
                planetOfCell.put(c.get("cell").getAsInt(), c.get("planet").getAsInt());
                cellOfPlanet.put(c.get("planet").getAsInt(), c.get("cell").getAsInt());
            }
        }

        long now() {
            return Store.now();
        }

        long currentPeriod() {
            return now() / period;
        }

        boolean closed(long p) {
            return now() >= p * period + betSecs;
        }

        /** The drawn result of a closed period: a cell 0-7, 8 (the moon cells 4-7) or 9 (the sun cells 0-3). */
        int drawn(long p) {
            return st.spaceResults.computeIfAbsent(p, k -> {
                JsonArray w = new JsonArray();
                for (JsonElement e : cfg.getAsJsonArray("cells")) w.add(o("gift", e.getAsJsonObject().get("cell"), "weight", e.getAsJsonObject().get("weight")));
                w.add(o("gift", 8, "weight", cfg.get("moon_weight")));
                w.add(o("gift", 9, "weight", cfg.get("sun_weight")));
                return pick(st, w);
            });
        }

        static List<Integer> winCells(int result) {
            return result == 8 ? List.of(4, 5, 6, 7) : result == 9 ? List.of(0, 1, 2, 3) : List.of(result);
        }

        /** Pays out every closed period with bets that has not been paid yet. */
        void settle() {
            for (Map.Entry<Long, Map<Integer, Map<Integer, Long>>> e : st.spaceBets.entrySet()) {
                long p = e.getKey();
                if (!closed(p) || st.spaceWins.containsKey(p)) continue;
                List<Integer> cells = winCells(drawn(p));
                Map<Integer, Long> wins = new HashMap<>();
                for (Map.Entry<Integer, Map<Integer, Long>> b : e.getValue().entrySet()) {
                    long win = 0;
                    for (int c : cells) win += b.getValue().getOrDefault(c, 0L) * multiplier.get(c);
                    wins.put(b.getKey(), win);
                    st.users.get(b.getKey()).gold += win;
                }
                st.spaceWins.put(p, wins);
            }
        }

        Map<Integer, Long> myBets(long p, Store.User me) {
            Map<Integer, Map<Integer, Long>> all = st.spaceBets.get(p);
            return all == null || !all.containsKey(me.id) ? new HashMap<>() : all.get(me.id);
        }

        JsonObject current(Store.User me) {
            settle();
            long p = currentPeriod(), t = now() % period;
            int stype = t < betSecs ? 1 : t < betSecs + marqueeSecs ? 2 : 3;
            long remain = stype == 1 ? betSecs - t : stype == 2 ? betSecs + marqueeSecs - t : period - t;
            return ok("成功", "data", o("period", String.valueOf(p), "stype", stype, "remain", remain, "desc", cfg.get("desc"),
                    "desc1", cfg.get("desc1"), "desc2", cfg.get("desc2"), "my_cells", myBets(p, me), "my_bets", myBets(p, me)));
        }

        void place(Store.User me, long p, int cell, long amount) {
            if (amount <= 0) throw new Fail("下注金额不正确");
            if (!multiplier.containsKey(cell)) throw new Fail("下注位置不正确");
            if (me.gold < amount) throw new Fail("金币余额不足");
            me.gold -= amount;
            st.spaceBets.computeIfAbsent(p, k -> new LinkedHashMap<>()).computeIfAbsent(me.id, k -> new HashMap<>()).merge(cell, amount, Long::sum);
        }

        JsonObject bet(Req r) {
            Store.User me = r.me();
            settle();
            long p = currentPeriod();
            if (closed(p)) throw new Fail("本期已封盘，请等待下一期");
            place(me, p, r.i("cell", -1), r.l("amount", 0));
            return ok("下注成功", "data", o("gold", me.gold, "period", String.valueOf(p)));
        }

        JsonObject repeat(Store.User me) {
            settle();
            long p = currentPeriod();
            if (closed(p)) throw new Fail("本期已封盘，请等待下一期");
            long last = -1;
            for (long q : st.spaceBets.keySet()) if (q < p && !myBets(q, me).isEmpty()) last = q;
            if (last < 0) throw new Fail("没有上一期的下注记录");
            Map<Integer, Long> bets = myBets(last, me);
            long total = 0;
            for (long v : bets.values()) total += v;
            if (me.gold < total) throw new Fail("金币余额不足");
            Map<String, Long> byPlanet = new LinkedHashMap<>();
            for (Map.Entry<Integer, Long> b : bets.entrySet()) {
                place(me, p, b.getKey(), b.getValue());
                byPlanet.put(String.valueOf(planetOfCell.get(b.getKey())), b.getValue());
            }
            return ok("下注成功", "data", o("gold", me.gold, "total_amount", total, "period", String.valueOf(p), "bets", byPlanet));
        }

        JsonObject result(Store.User me, long p) {
            settle();
            if (p < 0 || p > currentPeriod()) throw new Fail("期号不正确");
            if (!closed(p)) return ok("未开奖", "data", o("settled", false, "gold", me.gold));
            int result = drawn(p);
            Map<Integer, Long> wins = st.spaceWins.getOrDefault(p, new HashMap<>());
            long win = wins.getOrDefault(me.id, 0L);
            List<JsonObject> top3 = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : sorted(wins)) {
                if (top3.size() == 3 || e.getValue() <= 0) break;
                Store.User u = st.users.get(e.getKey());
                top3.add(o("uid", u.id, "name", u.name, "portrait", u.portrait, "win_money", e.getValue()));
            }
            return ok("成功", "data", o("result", result, "win_cells", winCells(result), "settled", true, "is_win", win > 0 ? 1 : 0,
                    "win_money", win, "gold", me.gold, "my_bets", myBets(p, me), "top3", top3, "is_combo", result >= 8 ? 1 : 0));
        }

        JsonObject history(Store.User me) {
            settle();
            List<JsonObject> rows = new ArrayList<>();
            long p = currentPeriod();
            if (!closed(p)) p--;
            for (int i = 0; i < 20; i++, p--) {
                int result = drawn(p);
                long win = st.spaceWins.getOrDefault(p, new HashMap<>()).getOrDefault(me.id, 0L);
                rows.add(o("period", String.valueOf(p), "result", result, "win_cells", winCells(result),
                        "create_time", Store.date(p * period + betSecs), "win_money", win, "is_win", win > 0 ? 1 : 0, "is_eat", 0));
            }
            return ok("成功", "data", o("list", rows));
        }

        JsonObject records(Req r) {
            Store.User me = r.me();
            settle();
            List<JsonObject> rows = new ArrayList<>();
            List<Long> periods = new ArrayList<>(st.spaceBets.keySet());
            java.util.Collections.reverse(periods);
            for (long p : periods) {
                Map<Integer, Long> bets = myBets(p, me);
                if (bets.isEmpty() || !closed(p)) continue;
                long total = 0;
                for (long v : bets.values()) total += v;
                long win = st.spaceWins.get(p).getOrDefault(me.id, 0L);
                int result = drawn(p);
                rows.add(o("id", rows.size() + 1, "period", String.valueOf(p), "bet_money", total, "is_win", win > 0 ? 1 : 0,
                        "win_money", win, "result", result, "is_combo", result >= 8 ? 1 : 0,
                        "create_time", Store.date(p * period + betSecs), "win_cells", winCells(result), "my_cells", bets));
            }
            return ok("成功", "data", o("page", Math.max(1, r.i("page", 1)), "page_size", 20, "total", rows.size(), "list", page(r, rows, 20)));
        }

        JsonObject rank(Store.User me) {
            settle();
            long today = Store.since("day") / period;
            Map<Integer, Long> total = new HashMap<>(), times = new HashMap<>();
            for (Map.Entry<Long, Map<Integer, Long>> e : st.spaceWins.entrySet()) {
                if (e.getKey() < today) continue;
                for (Map.Entry<Integer, Long> w : e.getValue().entrySet()) {
                    if (w.getValue() <= 0) continue;
                    total.merge(w.getKey(), w.getValue(), Long::sum);
                    times.merge(w.getKey(), 1L, Long::sum);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : sorted(total)) {
                Store.User u = st.users.get(e.getKey());
                rows.add(o("uid", u.id, "rank", rows.size() + 1, "name", u.name, "portrait", u.portrait, "avatar_frame", "",
                        "total_win", e.getValue(), "win_times", times.get(u.id), "color_css_s", "", "color_css_e", ""));
            }
            return ok("成功", "data", rows);
        }
    }
}
