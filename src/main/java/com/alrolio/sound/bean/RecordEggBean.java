/*
 * Nests ObjBean, a list of DataBean rows, inside an outer class with no fields; rows expose name
 * and money by getters and imgurl and num as public fields.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class RecordEggBean {
    public static class ObjBean {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String name;
            private String money;
            public String imgurl;
            public int num;

            public String getName() { return name; }
            public String getMoney() { return money; }
        }
    }
}
