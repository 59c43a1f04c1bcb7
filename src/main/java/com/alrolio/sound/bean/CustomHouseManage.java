/*
 * Plain mutable holder of three string fields, cmd, id and admin, with no logic.
 */
package com.alrolio.sound.bean;

public class CustomHouseManage {
    public String cmd;
    public String id;
    public String admin;
}
