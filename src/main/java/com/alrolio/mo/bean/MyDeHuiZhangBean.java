/*
 * Holds a badge list under data, where each ListBean describes one badge with its host, level,
 * experience values and an optional style. Both whether a badge is drawn as special and which
 * picture it uses come from resolveSpecialImgUrl, so the two can never disagree. The
 * BadgeStyleBean resolvers likewise pick the left and right colour values, preferring left and
 * right over bg_start and bg_end.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import java.util.List;

public class MyDeHuiZhangBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String host_name;
            private String host_portrait;
            private String days;
            private int level;
            private String titile;
            private String rank;
            private int exp;
            private int next_level_exp;
            private int exp_exp;
            private int max_exp;
            private int flag;
            private String img_url;
            private BadgeStyleBean badge_style;

            public int getId() { return id; }
            public String getHost_name() { return host_name; }
            public String getHost_portrait() { return host_portrait; }
            public String getDays() { return days; }
            public int getLevel() { return level; }
            public String getTitile() { return titile; }
            public String getRank() { return rank; }
            public int getExp() { return exp; }
            public int getNext_level_exp() { return next_level_exp; }
            public int getExp_exp() { return exp_exp; }
            public int getMax_exp() { return max_exp; }
            public int getFlag() { return flag; }
            public BadgeStyleBean getBadge_style() { return badge_style; }

            /** The special badge picture: badge_style.img_url first, then the flat img_url; null when neither is set. */
            public String resolveSpecialImgUrl() {
                // Reads the nested private field directly, which Java allows within the same
                // top-level class. Example: with badge_style.img_url empty and img_url "b.png",
                // the result is "b.png"; with both empty or null, it is null.
                if (badge_style != null && !TextUtils.isEmpty(badge_style.img_url)) return badge_style.img_url;
                return TextUtils.isEmpty(img_url) ? null : img_url;
            }

            /** A badge with a picture is drawn as a special badge. */
            public boolean isSpecialBadge() { return !TextUtils.isEmpty(resolveSpecialImgUrl()); }

            /**
             * Side colours come in two spellings. Each resolver returns the fixed value when it is
             * non-empty and otherwise the bg_ value, which may itself be null.
             */
            public static class BadgeStyleBean {
                private String img_url;
                private String bg_start;
                private String bg_end;
                private String left;
                private String right;
                private String icon;

                public String getIcon() { return icon; }

                /** The fixed left colour wins over bg_start. */
                public String resolveLeft() { return !TextUtils.isEmpty(left) ? left : bg_start; }

                /**
                 * Mirrors resolveLeft: with right "" and bg_end set, it returns bg_end; with both
                 * unset, it returns null.
                 */
                public String resolveRight() { return !TextUtils.isEmpty(right) ? right : bg_end; }
            }
        }
    }
}
