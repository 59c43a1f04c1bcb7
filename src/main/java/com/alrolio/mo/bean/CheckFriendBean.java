/*
 * Holds only msg from a friend check. There is no success flag, so callers have only the message
 * to go on.
 */
package com.alrolio.mo.bean;

public class CheckFriendBean {
    private String msg;

    public String getMsg() { return msg; }
}
