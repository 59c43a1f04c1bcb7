/*
 * Gson model of a room's online-user response. The root carries status fields and two alternative
 * containers, obj and data, each holding a list of user entries with near-identical fields.
 * resolvePersonList takes the first non-empty container, serializes it back to JSON with Gson and
 * parses that JSON as PersonBean, so values carry over by JSON key. PersonBean adds uid, is_hide,
 * admin and online. Its helpers decide whether a user is shown as hidden and which id management
 * actions use.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RoomOnlineBean {

    private int code;
    private String message;
    private String msg;
    private String realMessage;
    /**
     * Second list container; resolvePersonList reads it only when obj gives no entries.
     */
    private DataBean data;
    /**
     * First list container checked by resolvePersonList.
     */
    private ObjBeanXX obj;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRealMessage() {
        return realMessage;
    }

    public void setRealMessage(String realMessage) {
        this.realMessage = realMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ObjBeanXX getObj() {
        return obj;
    }

    public void setObj(ObjBeanXX obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 从根响应解析在线用户列表。
     *
     * 依次尝试：
     * 1）obj.obj
     * 2）data.obj
     * <p>
     * 全部解析失败时返回空列表，绝不返回 null。
     */
    public static List<PersonBean> resolvePersonList(RoomOnlineBean root) {
        // A null root still yields a fresh mutable list, so callers can iterate without a null
        // check.
        if (root == null) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type; without it Gson would
        // build map objects instead of PersonBean elements.
        Type listType = new TypeToken<List<PersonBean>>() {}.getType();

        // 1) obj.obj
        if (root.getObj() != null && root.getObj().getObj() != null
            && !root.getObj().getObj().isEmpty()) {
            // The round trip copies values by JSON key. ObjBeanX has no uid, is_hide, admin or
            // online, so those stay null or 0 in every PersonBean built here. For example, an
            // entry with id 0 then gets null from resolveManageUid, because uid is null.
            String json = gson.toJson(root.getObj().getObj());
            List<PersonBean> list = gson.fromJson(json, listType);
            // The null check keeps the promise of never returning null, whatever fromJson yields.
            return list != null ? list : new ArrayList<>();
        }
        // 2) data.obj
        if (root.getData() != null && root.getData().getObj() != null
            && !root.getData().getObj().isEmpty()) {
            // Unlike the first branch, each badge here has its own img_url, so
            // PersonBean.badge.img_url can be filled on this path but not on the obj path.
            String json = gson.toJson(root.getData().getObj());
            List<PersonBean> list = gson.fromJson(json, listType);
            return list != null ? list : new ArrayList<>();
        }
        // Both containers are missing or empty.
        return new ArrayList<>();
    }

    /**
     * Container read first; attributes, msg and success are carried but not used by
     * resolvePersonList.
     */
    public static class ObjBeanXX {
        private String attributes;
        private String msg;
        private boolean success;
        private List<ObjBeanX> obj;

        public String getAttributes() { return attributes; }
        public void setAttributes(String s) { attributes = s; }
        public String getMsg() { return msg; }
        public void setMsg(String s) { msg = s; }
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean b) { success = b; }
        public List<ObjBeanX> getObj() { return obj; }
        public void setObj(List<ObjBeanX> o) { obj = o; }

        /**
         * One user entry; its keys line up with PersonBean, which is what makes the JSON round
         * trip work.
         */
        public static class ObjBeanX {
            private String avatar_frame;
            private String charm_icon;
            private String color_css_e;
            private String color_css_s;
            private int id;
            private String img;
            private int is_vip;
            private int jw_level;
            private String jw_icon;
            private int level;
            private String level_icon;
            private int level_charm;
            private BadgeBeanX badge;
            private int liang_id;
            private String username;

            public String getAvatar_frame() { return avatar_frame; }
            public void setAvatar_frame(String s) { avatar_frame = s; }
            public String getCharm_icon() { return charm_icon; }
            public void setCharm_icon(String s) { charm_icon = s; }
            public String getColor_css_e() { return color_css_e; }
            public void setColor_css_e(String s) { color_css_e = s; }
            public String getColor_css_s() { return color_css_s; }
            public void setColor_css_s(String s) { color_css_s = s; }
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public int getIs_vip() { return is_vip; }
            public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
            public int getJw_level() { return jw_level; }
            public void setJw_level(int jw_level) { this.jw_level = jw_level; }
            public String getJw_icon() { return jw_icon; }
            public void setJw_icon(String s) { jw_icon = s; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getLevel_icon() { return level_icon; }
            public void setLevel_icon(String s) { level_icon = s; }
            public int getLevel_charm() { return level_charm; }
            public void setLevel_charm(int level_charm) { this.level_charm = level_charm; }
            public BadgeBeanX getBadge() { return badge; }
            public void setBadge(BadgeBeanX b) { badge = b; }
            public int getLiang_id() { return liang_id; }
            public void setLiang_id(int liang_id) { this.liang_id = liang_id; }
            public String getUsername() { return username; }
            public void setUsername(String s) { username = s; }

            /**
             * Badge without an img_url of its own; only badge_style has one.
             */
            public static class BadgeBeanX {
                private BadgeStyleBeanX badge_style;
                private int level;
                /**
                 * Field name matches the JSON key as spelled, so correcting the spelling would
                 * break mapping.
                 */
                private String titile;

                public BadgeStyleBeanX getBadge_style() { return badge_style; }
                public void setBadge_style(BadgeStyleBeanX b) { badge_style = b; }
                public int getLevel() { return level; }
                public void setLevel(int level) { this.level = level; }
                public String getTitile() { return titile; }
                public void setTitile(String titile) { this.titile = titile; }

                public static class BadgeStyleBeanX {
                    private String img_url;
                    private String bg_end;
                    private String bg_start;
                    private String icon;

                    public String getImg_url() { return img_url; }
                    public void setImg_url(String s) { img_url = s; }
                    public String getBg_end() { return bg_end; }
                    public void setBg_end(String s) { bg_end = s; }
                    public String getBg_start() { return bg_start; }
                    public void setBg_start(String s) { bg_start = s; }
                    public String getIcon() { return icon; }
                    public void setIcon(String s) { icon = s; }
                }
            }
        }
    }

    /**
     * Fallback container with the same shape as ObjBeanXX.
     */
    public static class DataBean {
        private String attributes;
        private String msg;
        private boolean success;
        private List<ObjBean> obj;

        public String getAttributes() { return attributes; }
        public void setAttributes(String s) { attributes = s; }
        public String getMsg() { return msg; }
        public void setMsg(String s) { msg = s; }
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean b) { success = b; }
        public List<ObjBean> getObj() { return obj; }
        public void setObj(List<ObjBean> obj) { this.obj = obj; }

        /**
         * Entry shape matching ObjBeanX, except that its badge type adds img_url.
         */
        public static class ObjBean {
            private String avatar_frame;
            private String charm_icon;
            private String color_css_e;
            private String color_css_s;
            private int id;
            private String img;
            private int is_vip;
            private int jw_level;
            private String jw_icon;
            private int level;
            private String level_icon;
            private int level_charm;
            private BadgeBean badge;
            private int liang_id;
            private String username;

            public String getAvatar_frame() { return avatar_frame; }
            public void setAvatar_frame(String s) { avatar_frame = s; }
            public String getCharm_icon() { return charm_icon; }
            public void setCharm_icon(String s) { charm_icon = s; }
            public String getColor_css_e() { return color_css_e; }
            public void setColor_css_e(String s) { color_css_e = s; }
            public String getColor_css_s() { return color_css_s; }
            public void setColor_css_s(String s) { color_css_s = s; }
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public int getIs_vip() { return is_vip; }
            public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
            public int getJw_level() { return jw_level; }
            public void setJw_level(int jw_level) { this.jw_level = jw_level; }
            public String getJw_icon() { return jw_icon; }
            public void setJw_icon(String jw_icon) { this.jw_icon = jw_icon; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getLevel_icon() { return level_icon; }
            public void setLevel_icon(String level_icon) { this.level_icon = level_icon; }
            public int getLevel_charm() { return level_charm; }
            public void setLevel_charm(int level_charm) { this.level_charm = level_charm; }
            public BadgeBean getBadge() { return badge; }
            public void setBadge(BadgeBean b) { badge = b; }
            public int getLiang_id() { return liang_id; }
            public void setLiang_id(int liang_id) { this.liang_id = liang_id; }
            public String getUsername() { return username; }
            public void setUsername(String s) { username = s; }

            /**
             * Badge variant with a top-level img_url, matching PersonBean.BadgeBean.
             */
            public static class BadgeBean {
                private String img_url;
                private BadgeStyleBean badge_style;
                private int level;
                private String titile;

                public String getImg_url() { return img_url; }
                public void setImg_url(String s) { img_url = s; }
                public BadgeStyleBean getBadge_style() { return badge_style; }
                public void setBadge_style(BadgeStyleBean b) { badge_style = b; }
                public int getLevel() { return level; }
                public void setLevel(int level) { this.level = level; }
                public String getTitile() { return titile; }
                public void setTitile(String titile) { this.titile = titile; }

                public static class BadgeStyleBean {
                    private String img_url;
                    private String bg_end;
                    private String bg_start;
                    private String icon;

                    public String getImg_url() { return img_url; }
                    public void setImg_url(String s) { img_url = s; }
                    public String getBg_end() { return bg_end; }
                    public void setBg_end(String s) { bg_end = s; }
                    public String getBg_start() { return bg_start; }
                    public void setBg_start(String s) { bg_start = s; }
                    public String getIcon() { return icon; }
                    public void setIcon(String s) { icon = s; }
                }
            }
        }
    }

    /**
     * Target type of resolvePersonList and the input of the hidden-user and manage-id helpers.
     */
    public static class PersonBean {
        private String avatar_frame;
        private BadgeBean badge;
        private String charm_icon;
        private String color_css_e;
        private String color_css_s;
        private int id;
        private String img;
        private int is_vip;
        private int jw_level;
        private String jw_icon;
        private String level_icon;
        private int level;
        private int level_charm;
        private int liang_id;
        private String username;
        private String admin;
        private String online;
        /** 兼容 uid / user_id / userId / realUid 等多字段名 */
        @SerializedName(value = "uid", alternate = {"uids", "user_id", "userId", "real_uid", "realUid", "member_id"})
        private Object uid;
        @SerializedName(value = "is_hide", alternate = {"isHide"})
        private int is_hide;

        public String getAvatar_frame() { return avatar_frame; }
        public void setAvatar_frame(String s) { avatar_frame = s; }
        public BadgeBean getBadge() { return badge; }
        public void setBadge(BadgeBean icon) { badge = icon; }
        public String getCharm_icon() { return charm_icon; }
        public void setCharm_icon(String s) { charm_icon = s; }
        public String getColor_css_e() { return color_css_e; }
        public void setColor_css_e(String s) { color_css_e = s; }
        public String getColor_css_s() { return color_css_s; }
        public void setColor_css_s(String s) { color_css_s = s; }
        public int getId() { return id; }

        /**
         * 是否神秘人：优先 id==-1，其次服务端 is_hide，最后昵称「神秘人」。
         */
        public static boolean isMysteriousPerson(PersonBean bean) {
            // A null bean is treated as a visible user.
            if (bean == null) {
                return false;
            }
            // Either signal alone is enough. is_hide values other than 1, such as 2, fall through
            // to the name check.
            if (bean.getId() == -1 || bean.getIs_hide() == 1) {
                return true;
            }
            String un = bean.getUsername();
            // Trimming lets a padded name still match; a null name means not hidden.
            return un != null && "神秘人".equals(un.trim());
        }

        public int getIs_hide() { return is_hide; }
        public void setIs_hide(int is_hide) { this.is_hide = is_hide; }

        /**
         * 管理操作所用的用户 id：优先 {@link #id}，不足时解析 {@link #uid}。
         */
        public String resolveManageUid() {
            // A positive id is used directly; id 0 or negative falls back to uid.
            if (id > 0) {
                return String.valueOf(id);
            }
            // No uid under any of its accepted keys, for example in every entry produced by
            // resolvePersonList.
            if (uid == null) {
                return null;
            }
            // Numeric uid, typically a Double from Gson: 1234.0 becomes "1234", while 0 or a
            // negative value gives null.
            if (uid instanceof Number) {
                long v = ((Number) uid).longValue();
                return v > 0 ? String.valueOf(v) : null;
            }
            // Non-numeric uid is read through its string form with surrounding spaces removed.
            String s = String.valueOf(uid).trim();
            // Empty, "0" and "-1" are rejected before parsing; other non-positive strings are
            // caught by the v > 0 check below.
            if (TextUtils.isEmpty(s) || "0".equals(s) || "-1".equals(s)) {
                return null;
            }
            try {
                // Parsing as double accepts forms like "12.0" or "1e3" (giving "1000"). Fractions
                // truncate, so "12.7" gives "12". Values beyond the long range clamp under Java's
                // cast rules, and integers above 2^53 can lose precision.
                double d = Double.parseDouble(s);
                long v = (long) d;
                return v > 0 ? String.valueOf(v) : null;
            } catch (Exception e) {
                return null;
            }
        }

        public void setId(int id) { this.id = id; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public int getIs_vip() { return is_vip; }
        public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
        public int getJw_level() { return jw_level; }
        public void setJw_level(int jw_level) { this.jw_level = jw_level; }
        public String getJw_icon() { return jw_icon; }
        public void setJw_icon(String jw_icon) { this.jw_icon = jw_icon; }
        public String getLevel_icon() { return level_icon; }
        public void setLevel_icon(String level_icon) { this.level_icon = level_icon; }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public int getLevel_charm() { return level_charm; }
        public void setLevel_charm(int level_charm) { this.level_charm = level_charm; }
        public int getLiang_id() { return liang_id; }
        public void setLiang_id(int liang_id) { this.liang_id = liang_id; }
        public String getUsername() { return username; }
        public void setUsername(String s) { username = s; }
        public String getAdmin() { return admin; }
        public void setAdmin(String s) { admin = s; }
        public String getOnline() { return online; }
        public void setOnline(String onLine) { this.online = onLine; }

        /**
         * Badge with both a top-level img_url and a nested style; on the obj path of
         * resolvePersonList the top-level img_url stays null.
         */
        public static class BadgeBean {
            private String img_url;
            private BadgeStyleBean badge_style;
            private int level;
            private String titile;

            public String getImg_url() { return img_url; }
            public void setImg_url(String s) { img_url = s; }
            public BadgeStyleBean getBadge_style() { return badge_style; }
            public void setBadge_style(BadgeStyleBean b) { badge_style = b; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getTitile() { return titile; }
            public void setTitile(String titile) { this.titile = titile; }

            public static class BadgeStyleBean {
                private String img_url;
                private String bg_end;
                private String bg_start;
                private String icon;

                public String getImg_url() { return img_url; }
                public void setImg_url(String s) { img_url = s; }
                public String getBg_end() { return bg_end; }
                public void setBg_end(String s) { bg_end = s; }
                public String getBg_start() { return bg_start; }
                public void setBg_start(String s) { bg_start = s; }
                public String getIcon() { return icon; }
                public void setIcon(String s) { icon = s; }
            }
        }
    }
}
