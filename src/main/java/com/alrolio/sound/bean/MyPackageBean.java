/*
 * Holds the backpack response that NewGiftPackFragment reads with Gson. It has a success flag and
 * an obj whose psack list describes each owned gift: its name, image, money, count and a checked
 * mark.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class MyPackageBean {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private List<PsackBean> psack;

        public List<PsackBean> getPsack() { return psack; }

        public static class PsackBean {
            private String name;
            private String imgurl;
            private int money;
            /**
             * num is the quantity held; send() in NewGiftPackFragment refuses whenever it is below
             * the chosen count.
             */
            private int num;
            /**
             * onPackSelected rewrites checked on every item, so at most one item in the list is
             * true.
             */
            private boolean checked;

            public String getName() { return name; }
            public String getImgurl() { return imgurl; }
            public int getMoney() { return money; }
            public int getNum() { return num; }
            public boolean isChecked() { return checked; }
            public void setChecked(boolean checked) { this.checked = checked; }
        }
    }
}
