// Stand-in for the back end's account area: captchas and verification codes, phone / email / id
// login and phone registration, passwords, profiles read and edited, uploads, settings, anchor
// applications, and the static pages the app opens.
package com.alrolio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.alrolio.server.ApiServer.Fail;
import static com.alrolio.server.ApiServer.Req;
import static com.alrolio.server.ApiServer.o;
import static com.alrolio.server.ApiServer.ok;

final class Accounts {
    private Accounts() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/v2/index/sms/captcha", r -> {
            String[] c = st.newCaptcha();
            return ok("获取成功", "data", o("captchaId", c[0], "b64s", c[1]));
        });
        s.route("/api/msm", r -> sendSms(st, r));
        s.route("/api/v2/user/sms/email-code", r -> {
            String email = r.s("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
            if (!st.takeCaptcha(r.s("captchaId"), r.s("code"))) throw new Fail("图形验证码错误");
            st.issueCode("email:" + email.toLowerCase());
            return ok("验证码已发送", "data", "验证码已发送");
        });
        s.route("/api/loginMobile", r -> {
            String phone = r.s("phone");
            if (!st.takeCode("phone:" + phone, r.s("code"))) throw new Fail("验证码错误或已过期");
            Store.User u = st.byPhone(phone);
            if (u == null) {
                u = st.newUser();
                u.phone = phone;
            }
            if (!r.s("reg").isEmpty()) u.reg = r.s("reg");
            return loggedIn(st, r, u);
        });
        s.route("/api/loginEmail", r -> {
            String email = r.s("email").toLowerCase();
            if (!st.takeCode("email:" + email, r.s("code"))) throw new Fail("验证码错误或已过期");
            Store.User u = st.byEmail(email);
            if (u == null) {
                u = st.newUser();
                u.email = email;
            }
            return loggedIn(st, r, u);
        });
        s.route("/api/loginId", r -> {
            Store.User u = st.users.get(r.i("id", -1));
            if (u == null || !st.checkPassword(u, r.s("password"))) throw new Fail("账号或密码错误");
            return loggedIn(st, r, u);
        });
        s.route("/api/login/third", r -> {
            throw new Fail("第三方登录失败：无法向 " + r.s("platform") + " 校验登录凭证");
        });
        s.route("/api/regbyphone", r -> {
            String phone = r.s("phone");
            if (phone.isEmpty()) throw new Fail("请输入手机号");
            if (st.byPhone(phone) != null) throw new Fail("该手机号已注册");
            if (r.s("password").length() < 6) throw new Fail("密码至少6位");
            if (!st.takeCode("phone:" + phone, r.s("code"))) throw new Fail("验证码错误或已过期");
            Store.User u = st.newUser();
            u.phone = phone;
            u.password = Store.hash(u, r.s("password"));
            if (!r.s("name").isEmpty()) u.name = r.s("name");
            u.portrait = r.s("portrait");
            u.sex = r.i("sex", 0);
            Store.User inviter = st.users.get(r.i("invitecode", -1));
            if (inviter != null) u.inviter = inviter.id;
            return ok("注册成功", "data", o("id", String.valueOf(u.id)));
        });
        s.route("/api/forgetpass", r -> {
            Store.User u = st.byPhone(r.s("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            if (r.s("password").length() < 6) throw new Fail("密码至少6位");
            if (!st.takeCode("phone:" + u.phone, r.s("code"))) throw new Fail("验证码错误或已过期");
            u.password = Store.hash(u, r.s("password"));
            return ok("密码已重置");
        });
        s.route("/api/accountPerfect", r -> {
            Store.User u = r.me();
            if (!u.password.isEmpty() && !st.checkPassword(u, r.s("oldpwd"))) throw new Fail("原密码错误");
            if (r.s("newpwd").length() < 6) throw new Fail("新密码至少6位");
            u.password = Store.hash(u, r.s("newpwd"));
            return ok("密码修改成功");
        });
        s.route("/api/MemberAgent/upPayPwd", r -> {
            Store.User u = r.me();
            if (!r.s("pay_pwd").matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
            if (!st.takeCode("uid:" + u.id, r.s("code"))) throw new Fail("验证码错误或已过期");
            u.payPwd = Store.hash(u, "pay:" + r.s("pay_pwd"));
            return ok("支付密码设置成功");
        });
        s.route("/api/memberInfo", r -> {
            Store.User me = r.me();
            Store.User u = r.s("id").isEmpty() ? me : st.user(r.i("id", -1));
            st.visit(me, u);
            return ok("获取成功", "obj", st.memberInfo(u));
        });
        s.route("/api/InformationPerfect", r -> {
            Store.User u = r.me();
            if (r.s("sign").length() > 60) throw new Fail("个性签名最多60个字");
            if (r.p.containsKey("name")) {
                if (r.s("name").isEmpty()) throw new Fail("昵称不能为空");
                if (r.s("name").length() > 16) throw new Fail("昵称最多16个字");
                u.name = r.s("name");
            }
            if (r.p.containsKey("sign")) u.sign = r.s("sign");
            if (r.p.containsKey("sex")) u.sex = r.i("sex", u.sex);
            if (r.p.containsKey("lables")) u.interests = r.s("lables");
            if (r.p.containsKey("birthday")) u.birthday = r.s("birthday");
            if (r.p.containsKey("age")) u.age = r.i("age", u.age);
            if (r.p.containsKey("country")) u.country = r.s("country");
            return ok("修改成功", "obj", st.memberInfo(u));
        });
        s.route("/api/uploadAvatar", r -> {
            Store.User u = r.me();
            u.portrait = store(st, r);
            return ok("头像修改成功", "data", o("url", u.portrait));
        });
        s.route("/api/apiUpload", r -> ok("上传成功", "data", o("url", store(st, r))));
        s.route("/uploads/*", r -> {
            byte[] b = st.uploads.get(r.path);
            if (b == null) throw new Fail(404, "文件不存在");
            return b;
        });
        s.route("/api/v2/user/mycenter", r -> {
            Store.User u = r.me();
            boolean manager = false;
            for (Store.Room room : st.rooms.values()) manager |= room.uid == u.id || room.admins.contains(u.id);
            return ok("成功", "data", o("id", u.id, "ids", u.id, "nickname", u.name, "portrait", u.portrait, "sex", u.sex,
                    "age", u.age, "address", u.country, "gold", String.valueOf(u.gold), "level", Store.level(u.spent),
                    "level_charm", Store.level(u.charm), "level_img", "", "level_charm_img", "", "color_css_s", "",
                    "color_css_e", "", "follow_count", u.following.size(), "fans_count", st.fans(u.id).size(),
                    "friend_count", st.friends(u).size(), "visitor_count", u.visitors.size(), "islive", u.islive,
                    "role", manager ? 1 : 0, "is_c", 0, "jw_level", st.jwLevel(u), "is_vip", st.vip(u) ? 1 : 0));
        });
        s.route("/api/v2/user/mycenter-msg", r -> {
            r.me();
            JsonArray notes = st.arr("notices");
            String title = notes.size() == 0 ? "" : Store.str(notes.get(notes.size() - 1).getAsJsonObject(), "title");
            return ok("成功", "data", o("role", false, "sys_title", title, "z_title", ""));
        });
        s.route("/api/v2/user/me", r -> {
            Store.User u = r.me();
            if (!r.s("language").isEmpty()) u.language = r.s("language");
            return ok("设置成功", "data", "设置成功");
        });
        s.route("/api/v2/user/security/info", r -> {
            Store.User u = r.me();
            return ok("成功", "data", o("id", u.id, "ids", u.id, "phone", u.phone, "language", u.language,
                    "auth_status", u.islive == 1 ? "审核中" : u.islive == 2 ? "已认证" : ""));
        });
        s.route("/api/v2/user/security/reg-list", r -> ok("成功", "data", st.arr("regions")));
        s.route("/api/v2/user/logout", r -> {
            st.logout(r.me());
            return ok("已退出登录");
        });
        s.route("/api/v2/user/profile", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.i("puid", -1));
            st.visit(me, u);
            Store.FanCard worn = null;
            for (Store.FanCard c : st.fanCards.values()) if (c.fan == u.id && c.worn) worn = c;
            JsonObject badge = worn == null ? null : o("titile", Store.badge(st.user(worn.host)), "level", Store.cardLevel(worn.exp));
            return ok("成功", "data", o("id", u.id, "ids", u.id, "nickname", u.name, "portrait", u.portrait, "sex", u.sex,
                    "age", u.age, "country", u.country, "regaddress", u.country, "sign", u.sign, "sign_str", u.sign, "level", Store.level(u.spent),
                    "level_charm", Store.level(u.charm), "is_vip", st.vip(u), "jw_level", st.jwLevel(u),
                    "fs_num", st.fans(u.id).size(), "is_g", st.follows(me.id, u.id) ? 1 : 0, "gh_name", "",
                    "is_hide", 0, "badge", badge, "is_ban_mike", false, "is_ban_mouth", false));
        });
        s.route("/api/interestList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.arr("interests")) out.add(o("id", Store.str(e.getAsJsonObject(), "id"), "name", Store.str(e.getAsJsonObject(), "name")));
            return ok("获取成功", "obj", out);
        });
        s.route("/api/v2/index/version", r -> {
            JsonObject v = st.obj("version");
            boolean need = newer(Store.str(v, "num"), r.s("num"));
            return ok("成功", "data", o("need_update", need, "download_path", need ? Store.str(v, "download_path") : "",
                    "description", v.get("description")));
        });
        s.route("/api/Live/check", r -> {
            Store.User u = r.me();
            if (u.islive == 1) throw new Fail("资料审核中，请勿重复提交");
            if (r.p.containsKey("code") && !st.takeCode("phone:" + r.s("phone"), r.s("code"))) throw new Fail("验证码错误或已过期");
            JsonObject auth = o("name", r.s("name"), "cardno", r.s("cardno"), "phone", r.s("phone"),
                    "live_type", r.s("live_type"), "live_type_id", r.s("live_type_id"), "time", Store.now());
            for (String side : new String[]{"identity_front", "identity_back"}) {
                auth.addProperty(side, r.files.containsKey(side) ? store(st, r, side) : r.s(side));
            }
            if (Store.str(auth, "identity_front").isEmpty() || Store.str(auth, "identity_back").isEmpty()) throw new Fail("请上传身份证正反面");
            u.auth = auth;
            u.islive = 1;
            return ok("资料已提交，等待审核", "obj", o("islive", "1"));
        });
        s.route("/api/Live/typeName", r -> ok("获取成功", "obj", st.arr("guild_types")));
        s.route("/api/help/index", r -> {
            Store.User u = r.me();
            if (r.s("content").isEmpty()) throw new Fail("请输入反馈内容");
            st.feedback.add(o("uid", u.id, "content", r.s("content"), "time", Store.now()));
            return ok("感谢您的反馈");
        });
        s.route("/api/QrCode", r -> {
            Store.User u = r.me();
            JsonObject share = st.obj("share");
            String img = Store.str(share, "image");
            if (img.isEmpty()) {
                // The account's own share card: a plain image kept with the uploads.
                img = "/uploads/share_" + u.id + ".png";
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
                st.uploads.putIfAbsent(img, png.toByteArray());
                img = r.whole(img);
            }
            return ok("获取成功", "obj", o("img", img, "copy_url", Store.str(share, "url") + u.id));
        });
        s.route("/api/generalize", r -> {
            Store.User u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (Store.User x : st.users.values()) {
                if (x.inviter == u.id) out.add(o("account", x.name, "diamonds", "0", "time", Store.date(x.created / 1000)));
            }
            return ok(out.isEmpty() ? "暂无邀请记录" : "获取成功", "obj", ApiServer.page(r, out, 20));
        });
        s.route("/api/user_noob_job_full", r -> {
            Store.User u = r.me();
            if (u.noobRewarded) throw new Fail("新手任务奖励已领取");
            long reward = st.num("noob_reward", 0);
            u.noobRewarded = true;
            u.gold += reward;
            return ok("新手任务完成，获得" + reward + "金币");
        });
        for (Map.Entry<String, JsonElement> page : st.obj("pages").entrySet()) {
            String html = page.getValue().getAsString();
            s.route("/api/" + page.getKey(), r -> html);
        }
    }

    /** Whether the dotted version a is newer than b ("1.10" after "1.9"); b not a version: no. */
    static boolean newer(String a, String b) {
        if (!b.matches("\\d+(\\.\\d+)*")) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static JsonObject loggedIn(Store st, Req r, Store.User u) {
        if (!r.s("language").isEmpty()) u.language = r.s("language");
        return ok("登录成功", "data", st.loginObj(u, st.login(u)));
    }

    /**
     * A verification code: for the signed-in account when only "id" is sent (pay password), else
     * for "phone"; the login screen's request also carries an image captcha that must match.
     */
    private static Object sendSms(Store st, Req r) {
        if (r.s("phone").isEmpty() && !r.s("id").isEmpty()) {
            Store.User u = r.me();
            st.issueCode("uid:" + u.id);
            return ok("验证码已发送");
        }
        String phone = r.s("phone");
        if (!phone.matches("\\+?\\d{5,15}")) throw new Fail("请输入正确的手机号");
        if (r.p.containsKey("captchaId") && !st.takeCaptcha(r.s("captchaId"), r.s("code"))) throw new Fail("图形验证码错误");
        st.issueCode("phone:" + phone);
        return ok("验证码已发送");
    }

    private static String store(Store st, Req r) {
        return store(st, r, r.files.containsKey("img") ? "img" : r.files.keySet().stream().findFirst().orElse("img"));
    }

    /** Keeps an uploaded file in memory and returns the whole address it is served at. */
    static String store(Store st, Req r, String field) {
        byte[] b = r.files.get(field);
        if (b == null || b.length == 0) throw new Fail("请选择要上传的文件");
        String name = r.p.getOrDefault(field, "");
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 5 ? name.substring(dot).toLowerCase() : ".jpg";
        String path = "/uploads/" + st.randomHex(8) + ext;
        st.uploads.put(path, b);
        return r.whole(path);
    }
}
