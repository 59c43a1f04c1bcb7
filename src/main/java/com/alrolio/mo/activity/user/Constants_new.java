/*
 * Holds a base URL, a notice endpoint built by appending a path to it, and a key string.
 */
package com.alrolio.mo.activity.user;

public class Constants_new {
    public static final String IP = "http://api.backend.example";
    public static final String MyNotice = IP + "/api/Notice/myNotice";
    public static final String CHAT_INFO = "chat_info";
}
