/*
 * Holds a commodity list reply in two parallel shapes: data with ListBean items and obj with
 * ListBeanX items. Each shape carries jw_level and the same eight item fields. No method here
 * chooses between them, so a caller must read getData() or getObj() itself and null-check
 * whichever one the reply left empty. Only the data side has setters, so code that builds or edits
 * a list in memory works on DataBean, while ObjBean is only read after it is filled.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class ListOfCommoditiesBean {
    private DataBean data;
    private ObjBean obj;

    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    /**
     * Writable shape. setList stores the passed reference rather than a copy, so later changes to
     * that list show through getList.
     */
    public static class DataBean {
        private int jw_level;
        private List<ListBean> list;

        public int getJw_level() { return jw_level; }
        public void setJw_level(int jw_level) { this.jw_level = jw_level; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * One item. money and level are plain ints and can_buy is a boolean, so a field that is
         * never filled reads as 0 or false rather than null.
         */
        public static class ListBean {
            private String id;
            private int level;
            private int money;
            private String image;
            private String gift;
            private String title;
            private String create_time;
            private boolean can_buy;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public int getMoney() { return money; }
            public void setMoney(int money) { this.money = money; }
            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public String getGift() { return gift; }
            public void setGift(String gift) { this.gift = gift; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            public boolean isCan_buy() { return can_buy; }
            public void setCan_buy(boolean can_buy) { this.can_buy = can_buy; }
        }
    }

    public static class ObjBean {
        private int jw_level;
        private List<ListBeanX> list;

        public int getJw_level() { return jw_level; }
        public List<ListBeanX> getList() { return list; }

        /**
         * Has the same fields as ListBean but only getters, so its values come solely from
         * whatever fills the object.
         */
        public static class ListBeanX {
            private String id;
            private int level;
            private int money;
            private String image;
            private String gift;
            private String title;
            private String create_time;
            private boolean can_buy;

            public String getId() { return id; }
            public int getLevel() { return level; }
            public int getMoney() { return money; }
            public String getImage() { return image; }
            public String getGift() { return gift; }
            public String getTitle() { return title; }
            public String getCreate_time() { return create_time; }
            public boolean isCan_buy() { return can_buy; }
        }
    }
}
