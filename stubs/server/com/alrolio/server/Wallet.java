// Stand-in for the back end's wallet area: balances, income exchange, bank cards and
// withdrawals, VIP and nobility bought with the in-app balance, fan badges, the gift package.
// Real-money payment is not credited here: those paths answer unpaid.
package com.alrolio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.alrolio.server.ApiServer.Fail;
import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;
import static com.alrolio.server.ApiServer.ok;
import static com.alrolio.server.ApiServer.page;

final class Wallet {
    private Wallet() {
    }

    private static final long DAY = 86400;

    static void register(ApiServer s, Store st) {
        s.route("/api/User/myMoney", r -> {
            Store.User u = r.me();
            return ok("获取成功", "obj", o("money", st.money(u), "least_money", String.valueOf(st.num("least_withdraw", 10)),
                    "refund", yuan(u.withdrawn), "gold", String.valueOf(u.gold), "score", String.valueOf(u.score)));
        });
        s.route("/api/User/exchangeGold", r -> {
            Store.User u = r.me();
            checkPayPwd(u, r.s("pay_pwd"));
            long score = r.l("score", 0);
            if (score <= 0) throw new Fail("请输入兑换数量");
            if (score > u.score) throw new Fail("收益不足");
            u.score -= score;
            long gold = score * st.num("exchange_rate", 1);
            u.gold += gold;
            return ok("兑换成功，获得" + gold + "金币");
        });
        s.route("/api/User/refundAdd", r -> {
            Store.User u = r.me();
            long cents = Math.round(Double.parseDouble(r.s("money").isEmpty() ? "0" : r.s("money")) * 100);
            if (cents < st.num("least_withdraw", 10) * 100) throw new Fail("最低提现" + st.num("least_withdraw", 10) + "元");
            JsonObject card = st.cards.get(r.i("bank_card_id", -1));
            if (card == null || card.get("uid").getAsInt() != u.id) throw new Fail("请先选择收款账户");
            long score = cents * st.num("score_per_yuan", 10) / 100;
            if (score > u.score) throw new Fail("可提现余额不足");
            u.score -= score;
            u.withdrawn += cents;
            st.withdrawals.add(o("uid", u.id, "otime", Store.date(Store.now()), "status", "审核中", "money", yuan(cents), "type", card.get("type")));
            return ok("提现申请已提交，等待审核");
        });
        s.route("/api/User/refund", r -> {
            Store.User u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.withdrawals.size() - 1; i >= 0; i--) if (st.withdrawals.get(i).get("uid").getAsInt() == u.id) rows.add(st.withdrawals.get(i));
            return Social.list(r, rows);
        });
        s.route("/api/bankCard", r -> {
            Store.User u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.cards.values()) {
                if (c.get("uid").getAsInt() == u.id && (r.s("class_id").isEmpty() || r.s("class_id").equals(Store.str(c, "pay_type")))) rows.add(c);
            }
            return Social.list(r, rows);
        });
        s.route("/api/bankCardAlone", r -> ok("获取成功", "obj", card(st, r)));
        s.route("/api/bankCardAdd", r -> {
            Store.User u = r.me();
            JsonObject c = o("id", String.valueOf(st.nextId()), "uid", u.id);
            fill(r, c);
            st.cards.put(c.get("id").getAsInt(), c);
            return ok("添加成功");
        });
        s.route("/api/bankCardEdit", r -> {
            fill(r, card(st, r));
            return ok("修改成功");
        });
        s.route("/api/bankCardDel", r -> {
            st.cards.remove(card(st, r).get("id").getAsInt());
            return ok("删除成功");
        });
        s.route("/api/txieyi", r -> ok("获取成功", "obj", o("content", Store.str(st.seed, "withdraw_rules"))));
        s.route("/api/pay", r -> {
            throw new Fail("充值失败：支付渠道不可用，未到账");
        });
        s.route("/api/lun_pay", r -> {
            throw new Fail("充值失败：支付渠道不可用，未到账");
        });
        s.route("/api/v2/user/pay/google/callback", r -> {
            r.me();
            throw new Fail("购买凭证校验失败，未到账");
        });
        s.route("/api/pay_Back", r -> {
            Store.User u = r.me();
            JsonObject plan = null;
            for (JsonElement e : st.arr("recharge")) if (Store.str(e.getAsJsonObject(), "id").equals(r.s("gold_id"))) plan = e.getAsJsonObject();
            if (plan == null) throw new Fail("充值档位不存在");
            int id = st.nextId();
            JsonObject order = o("order_id", String.valueOf(id), "no", "BT" + Store.now() + id, "money", plan.get("money"),
                    "gold", plan.get("gold"), "uid", u.id, "status", "待支付");
            st.orders.put(id, order);
            return ok("订单已创建", "obj", o("info", st.obj("bank_transfer"), "order", order));
        });
        s.route("/api/sure_pay_Back", r -> {
            Store.User u = r.me();
            JsonObject order = st.orders.get(r.i("order_id", -1));
            if (order == null || order.get("uid").getAsInt() != u.id) throw new Fail("订单不存在");
            order.addProperty("status", "待确认");
            return ok("已提交，等待确认到账");
        });
        s.route("/api/v2/user/vip/config", r -> {
            Store.User u = r.me();
            List<JsonObject> plans = new ArrayList<>();
            int sort = 1;
            for (JsonElement e : st.arr("vip_plans")) {
                JsonObject p = e.getAsJsonObject();
                plans.add(o("id", Store.str(p, "id"), "name", p.get("name"), "days", Store.str(p, "days"), "price", Store.str(p, "price"),
                        "badge", Store.str(p, "badge"), "sort", String.valueOf(sort++)));
            }
            return ok("成功", "data", o("name", u.name, "portrait", u.portrait, "gold", String.valueOf(u.gold), "is_vip", st.vip(u) ? 1 : 0,
                    "vip_end_time", st.vip(u) ? u.vipEnd : 0, "color_css_s", "", "color_css_e", "", "websitePrefix", "", "list", plans));
        });
        s.route("/api/v2/user/vip/buy", r -> {
            Store.User u = r.me();
            JsonObject plan = find(st, "vip_plans", r.s("config_id"));
            spend(u, plan.get("price").getAsLong());
            u.vipEnd = Math.max(Store.now(), u.vipEnd) + plan.get("days").getAsLong() * DAY;
            return ok("开通成功", "data", o("gold", String.valueOf(u.gold), "vip_end_time", u.vipEnd));
        });
        s.route("/api/juewei", r -> {
            Store.User u = r.me();
            JsonObject n = null;
            for (JsonElement e : st.arr("nobility")) if (Store.str(e.getAsJsonObject(), "level").equals(r.s("level"))) n = e.getAsJsonObject();
            if (n == null) throw new Fail("爵位不存在");
            int level = n.get("level").getAsInt();
            long price = n.get("money").getAsLong();
            return ok("获取成功", "obj", o("id", n.get("id"), "print", String.valueOf(price), "renewal", String.valueOf(price),
                    "is_pay", st.jwLevel(u) == level ? 2 : u.gold >= price ? 1 : 0));
        });
        s.route("/api/v2/user/juewei/shop/list", r -> {
            Store.User u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.arr("nobility")) {
                JsonObject n = e.getAsJsonObject();
                rows.add(o("id", Store.str(n, "id"), "level", n.get("level"), "money", n.get("money"), "image", n.get("image"),
                        "gift", n.get("gift"), "title", n.get("title"), "create_time", "",
                        "can_buy", n.get("level").getAsInt() >= st.jwLevel(u)));
            }
            return ok("成功", "data", o("jw_level", st.jwLevel(u), "list", rows));
        });
        s.route("/api/v2/user/juewei/shop/buy", r -> {
            Store.User u = r.me();
            JsonObject n = find(st, "nobility", r.s("shop_id"));
            int level = n.get("level").getAsInt();
            if (level < st.jwLevel(u)) throw new Fail("已拥有更高的爵位");
            spend(u, n.get("money").getAsLong());
            u.jwEnd = (level == st.jwLevel(u) ? u.jwEnd : Store.now()) + st.num("nobility_days", 30) * DAY;
            u.jw = level;
            if (n.has("gift_ids")) for (JsonElement g : n.getAsJsonArray("gift_ids")) st.addToPack(u, st.gift(g.getAsInt()).id, 1);
            return ok("购买成功", "data", o("gold", String.valueOf(u.gold), "jw_level", level));
        });
        s.route("/api/v2/user/badge/info", r -> {
            Store.User u = r.me();
            int total = 0, week = 0;
            for (Store.FanCard c : st.fanCards.values()) {
                if (c.host != u.id) continue;
                total++;
                if (c.joined > Store.now() - 7 * DAY) week++;
            }
            return ok("成功", "data", o("badge", u.badgeName, "fans_total", total, "fans_week", week, "badge_style", st.obj("badge_style")));
        });
        s.route("/api/v2/user/badge/fans", r -> {
            Store.User u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.FanCard c : st.fanCards.values()) {
                if (c.host != u.id) continue;
                Store.User f = st.users.get(c.fan);
                rows.add(o("uid", String.valueOf(f.id), "name", f.name, "portrait", f.portrait, "days", String.valueOf(days(c)),
                        "level", Store.cardLevel(c.exp), "titile", Store.badge(u), "badge_style", st.obj("badge_style")));
            }
            rows.sort((a, b) -> b.get("level").getAsInt() - a.get("level").getAsInt());
            return ok("成功", "data", o("page", r.i("page", 1), "pageSize", r.i("pageSize", 20), "total", rows.size(), "list", page(r, rows, 20)));
        });
        s.route("/api/v2/user/badge/update", r -> {
            Store.User u = r.me();
            String name = r.s("name");
            if (name.isEmpty() || name.length() > 8) throw new Fail("徽章名称为1-8个字");
            if (u.badgeRenames > 0) spend(u, st.num("badge_rename_price", 0));
            u.badgeRenames++;
            u.badgeName = name;
            return ok("修改成功", "data", o("badge", name));
        });
        s.route("/api/v2/user/badge/my", r -> {
            Store.User u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.FanCard c : st.fanCards.values()) {
                if (c.fan != u.id) continue;
                Store.User h = st.users.get(c.host);
                int level = Store.cardLevel(c.exp), rank = 1;
                for (Store.FanCard x : st.fanCards.values()) if (x.host == c.host && x.exp > c.exp) rank++;
                rows.add(o("id", c.id, "host_name", h.name, "host_portrait", h.portrait, "days", String.valueOf(days(c)), "level", level,
                        "titile", Store.badge(h), "rank", String.valueOf(rank), "exp", c.exp, "next_level_exp", 10L * level * level,
                        "max_exp", 10L * level * level, "flag", c.worn ? 1 : 0, "img_url", "", "badge_style", st.obj("badge_style")));
            }
            return ok("成功", "data", o("list", rows));
        });
        s.route("/api/v2/user/badge/wear", r -> {
            Store.User u = r.me();
            Store.FanCard c = myCard(st, u, r.i("card_id", -1));
            for (Store.FanCard x : st.fanCards.values()) if (x.fan == u.id) x.worn = false;
            c.worn = true;
            return ok("佩戴成功", "data", "佩戴成功");
        });
        s.route("/api/v2/user/badge/unwear", r -> {
            myCard(st, r.me(), r.i("card_id", -1)).worn = false;
            return ok("已取消佩戴", "data", "已取消佩戴");
        });
        s.route("/api/v2/user/gift/bag", r -> {
            List<JsonObject> rows = pack(st, r.me());
            List<JsonObject> p = page(r, rows, 20);
            int pageNo = Math.max(1, r.i("page", 1));
            return ok("成功", "data", o("has_more", pageNo * 20 < rows.size(), "page", pageNo, "page_size", 20, "total", rows.size(), "list", p));
        });
        s.route("/api/Live/psack", r -> ok("获取成功", "obj", o("psack", pack(st, r.me()))));
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    private static long days(Store.FanCard c) {
        return (Store.now() - c.joined) / DAY + 1;
    }

    private static void spend(Store.User u, long price) {
        if (u.gold < price) throw new Fail("金币余额不足");
        u.gold -= price;
    }

    private static void checkPayPwd(Store.User u, String pwd) {
        // Checked whenever the user has set one; the exchange screen sends the digits of its keypad dialog.
        if (u.payPwd.isEmpty()) return;
        if (!u.payPwd.equals(Store.hash(u, "pay:" + pwd))) throw new Fail("支付密码错误");
    }

    private static JsonObject find(Store st, String key, String id) {
        for (JsonElement e : st.arr(key)) if (Store.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail("商品不存在");
    }

    private static JsonObject card(Store st, Req r) {
        JsonObject c = st.cards.get(r.i("bank_id", -1));
        if (c == null || c.get("uid").getAsInt() != r.me().id) throw new Fail("账户不存在");
        return c;
    }

    private static void fill(Req r, JsonObject c) {
        if (r.s("number").isEmpty() || r.s("type").isEmpty()) throw new Fail("请填写完整的账户信息");
        c.addProperty("type", r.s("type"));
        c.addProperty("number", r.s("number"));
        c.addProperty("card_name", r.s("card_name", "user_name"));
        c.addProperty("pay_type", r.s("class_id"));
    }

    private static Store.FanCard myCard(Store st, Store.User u, int id) {
        Store.FanCard c = st.fanCards.get(id);
        if (c == null || c.fan != u.id) throw new Fail("徽章不存在");
        return c;
    }

    private static List<JsonObject> pack(Store st, Store.User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : u.pack.entrySet()) {
            Store.Gift g = st.gift(e.getKey());
            rows.add(o("id", String.valueOf(g.id), "giviId", String.valueOf(g.id), "name", g.name, "imgurl", g.img, "gifurl", g.gif,
                    "money", g.price, "num", e.getValue()));
        }
        return rows;
    }
}
