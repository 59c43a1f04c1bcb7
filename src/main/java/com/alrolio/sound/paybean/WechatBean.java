/*
 * Nests an ObjBean with no fields or methods inside an outer class that is also empty.
 */
package com.alrolio.sound.paybean;

public class WechatBean {
    public static class ObjBean {
    }
}
