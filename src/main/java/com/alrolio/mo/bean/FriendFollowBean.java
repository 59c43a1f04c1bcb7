/*
 * Holds a user list that may sit under list, obj, data.list or data.records, and offers static
 * pickers that return the first non-blank id, name or avatar of a User, with an empty string as
 * fallback. All fields are public and unchecked.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class FriendFollowBean {
    public boolean success;
    public String message;
    public String msg;
    public int code;
    public Data data;
    public List<User> list;
    public List<User> obj;

    /**
     * Checks list, obj, data.list and data.records in that order and returns the first non-null
     * one, even if empty: with list empty and obj holding three users, the result is the empty
     * list. Returns null when all are null.
     */
    public List<User> pickList() {
        if (list != null) {
            return list;
        }
        if (obj != null) {
            return obj;
        }
        if (data != null) {
            if (data.list != null) {
                return data.list;
            }
            if (data.records != null) {
                return data.records;
            }
        }
        return null;
    }

    public static String pickName(User user) {
        if (user == null) {
            return "";
        }
        if (notEmpty(user.nickname)) return user.nickname;
        if (notEmpty(user.name)) return user.name;
        // Only id is used for this fallback, not uid or user_id; id "42" yields "用户42".
        if (notEmpty(user.id)) return "用户" + user.id;
        return "";
    }

    public static String pickId(User user) {
        if (user == null) {
            return "";
        }
        if (notEmpty(user.id)) return user.id;
        if (notEmpty(user.uid)) return user.uid;
        if (notEmpty(user.user_id)) return user.user_id;
        return "";
    }

    public static String pickAvatar(User user) {
        if (user == null) {
            return "";
        }
        if (notEmpty(user.portrait)) return user.portrait;
        if (notEmpty(user.avatar)) return user.avatar;
        return "";
    }

    private static boolean notEmpty(String value) {
        // Whitespace-only text counts as empty, but the pickers return the untrimmed value, so "
        // Bob " comes back with its spaces.
        return value != null && value.trim().length() > 0;
    }

    public static class Data {
        public int total;
        public String count;
        public List<User> list;
        public List<User> records;
    }

    public static class User {
        public String id;
        public String uid;
        public String user_id;
        public String nickname;
        public String name;
        public String portrait;
        public String avatar;
        public String sex;
        public String sign;
        public boolean mutual;
        public String islove;
        public String follow_status;
    }
}
