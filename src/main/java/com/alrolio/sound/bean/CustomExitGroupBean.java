/*
 * Holds two public string fields, roomid and id, which are filled by field name.
 */
package com.alrolio.sound.bean;

public class CustomExitGroupBean {

    public String roomid;
    public String id;

}
