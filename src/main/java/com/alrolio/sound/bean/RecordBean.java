/*
 * One record row with name, image and money, all strings; num is a public field with no getter.
 */
package com.alrolio.sound.bean;

public class RecordBean {
    private String name;
    private String imgurl;
    private String money;
    public int num;

    public String getName() { return name; }
    public String getImgurl() { return imgurl; }
    public String getMoney() { return money; }
}
