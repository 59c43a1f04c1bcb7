/*
 * Describes gift categories: each ObjBean has an id, a name and a list of entries. An entry is
 * either an ordinary gift or a gift box whose child_list lists its contents with image and money.
 * The outer class has no members of its own and only groups the nested types.
 */
package com.alrolio.sound.bean;

import java.io.Serializable;
import java.util.List;

public class LiWuLieBiaoBean {
    public static class ObjBean {
        private int id;
        private String name;
        private List<ListBean> list;

        public int getId() { return id; }
        public String getName() { return name; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * isGiftBox tests this field, so a value of 0 or less marks an ordinary gift.
             */
            private int boxId;
            private String title;
            private String image;
            private int money;
            /**
             * Holds the contents of a gift box.
             */
            private List<GiftBoxChildBean> child_list;
            private String giviId;
            private String giviName;
            private String giviDisplay;
            private String giviGold;
            private String created_at;
            private String updated_at;
            private String glid;
            private String vitality_img;
            private String attr;

            public int getBoxId() { return boxId; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public int getMoney() { return money; }
            public List<GiftBoxChildBean> getChild_list() { return child_list; }
            public String getGiviId() { return giviId; }
            public String getGiviName() { return giviName; }
            public String getGiviDisplay() { return giviDisplay; }
            public String getGiviGold() { return giviGold; }
            public String getCreated_at() { return created_at; }
            public String getUpdated_at() { return updated_at; }
            public String getGlid() { return glid; }
            public String getVitality_img() { return vitality_img; }
            public String getAttr() { return attr; }

            /** Gift boxes come with a box id; ordinary gifts have none. */
            public boolean isGiftBox() { return boxId > 0; }

            /**
             * Only this nested type implements Serializable; the enclosing beans do not.
             */
            public static class GiftBoxChildBean implements Serializable {
                private String image;
                private int money;

                public String getImage() { return image; }
                public int getMoney() { return money; }
            }
        }
    }
}
