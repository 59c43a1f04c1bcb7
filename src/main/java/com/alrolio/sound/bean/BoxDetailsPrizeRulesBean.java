/*
 * Reads the gift-box prize table and the rule texts from a response that may carry them under
 * either data or obj. Each box holds a title and child entries with title, image, money and gl,
 * all kept as strings.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class BoxDetailsPrizeRulesBean {
    private boolean success;
    private int code;
    private DataBean data;
    private DataBean obj;

    /**
     * A response counts as successful when success is true or code is 1 or 200.
     */
    public boolean isApiOk() { return success || code == 1 || code == 200; }

    /**
     * data is preferred; obj is used only when data is missing.
     */
    private DataBean payload() { return data != null ? data : obj; }

    /**
     * Both resolvers return null when neither payload is present, and also when that payload lacks
     * the field.
     */
    public List<DataBean.GiftBoxesBean> resolveGiftBoxes() {
        DataBean d = payload();
        return d == null ? null : d.gift_boxes;
    }

    public List<String> resolveRules() {
        DataBean d = payload();
        return d == null ? null : d.rules;
    }

    public static class DataBean {
        private List<GiftBoxesBean> gift_boxes;
        private List<String> rules;

        public static class GiftBoxesBean {
            private String title;
            private List<ChildListBean> child_list;

            public String getTitle() { return title; }
            public List<ChildListBean> getChild_list() { return child_list; }

            public static class ChildListBean {
                private String title;
                private String image;
                private String money;
                private String gl;

                public String getTitle() { return title; }
                public String getImage() { return image; }
                public String getMoney() { return money; }
                public String getGl() { return gl; }
            }
        }
    }
}
