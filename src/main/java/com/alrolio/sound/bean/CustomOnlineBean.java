/*
 * Holds one integer, online_num, which is 0 until something assigns it.
 */
package com.alrolio.sound.bean;

public class CustomOnlineBean {
    public int online_num;
}
