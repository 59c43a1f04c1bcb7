/*
 * Reply that pairs a list of entries, typed as DongTaiBean.DataBean, with one member's profile.
 * The profile covers identity, levels, follow flags, fan titles, foten names and a gift wall. All
 * fields are exposed through getters only.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class DynamicBean2 {
    /**
     * success is a String here, not a boolean as in most beans of this package, so callers must
     * compare its text.
     */
    private String success;
    private String msg;
    private List<DongTaiBean.DataBean> obj;
    private MemberBean member;

    public String getSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<DongTaiBean.DataBean> getObj() { return obj; }
    public MemberBean getMember() { return member; }

    public static class MemberBean {
        private String id;
        private String username;
        private String portrait;
        private String sign;
        private int sex;
        /**
         * age and level_charm are strings, while sex and level are ints; callers must handle each
         * value as the type declared here.
         */
        private String age;
        private String country;
        private int level;
        private String level_charm;
        private int member_vip;
        /**
         * isLove and loveme are ints but mylove is a String, so these three flags cannot all be
         * checked the same way.
         */
        private int isLove;
        private String mylove;
        private int loveme;
        /**
         * Each of these lists is null when its key is absent.
         */
        private List<FansBean> fans;
        private List<FotenBean> foten;
        private List<GiftWall> giftArr;

        public String getId() { return id; }
        public String getUsername() { return username; }
        public String getPortrait() { return portrait; }
        public String getSign() { return sign; }
        public int getSex() { return sex; }
        public String getAge() { return age; }
        public String getCountry() { return country; }
        public int getLevel() { return level; }
        public String getLevel_charm() { return level_charm; }
        public int getMember_vip() { return member_vip; }
        public int getIsLove() { return isLove; }
        public String getMylove() { return mylove; }
        public int getLoveme() { return loveme; }
        public List<FansBean> getFans() { return fans; }
        public List<FotenBean> getFoten() { return foten; }
        public List<GiftWall> getGiftArr() { return giftArr; }

        public static class FansBean {
            private String title;
            private int level;

            public String getTitle() { return title; }
            public int getLevel() { return level; }
        }

        public static class FotenBean {
            private String name;

            public String getName() { return name; }
        }

        /**
         * One gift-wall cell. num and real_diamond are strings, so totals need parsing before any
         * arithmetic.
         */
        public static class GiftWall {
            private String gift_name;
            private String imgurl;
            private String num;
            private String real_diamond;

            public String getGift_name() { return gift_name; }
            public String getImgurl() { return imgurl; }
            public String getNum() { return num; }
            public String getReal_diamond() { return real_diamond; }
        }
    }
}
