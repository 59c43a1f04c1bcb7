/*
 * Reply with a success flag and a data list of entries holding id, name and an int hot_num; there
 * is no msg field.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class HuaTiBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() { return success; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private int hot_num;

        public int getId() { return id; }
        public String getName() { return name; }
        public int getHot_num() { return hot_num; }
    }
}
