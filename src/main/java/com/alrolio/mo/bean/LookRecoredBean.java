/*
 * Holds a history entry: a time and the list of items under it, each with an int type, name, title
 * and imgurl. There is no outer reply wrapper here, only the nested ObjBean.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class LookRecoredBean {
    public static class ObjBean {
        private String time;
        private List<ListBean> list;

        public String getTime() { return time; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int type;
            private String name;
            private String title;
            private String imgurl;

            public int getType() { return type; }
            public String getName() { return name; }
            public String getTitle() { return title; }
            public String getImgurl() { return imgurl; }
        }
    }
}
