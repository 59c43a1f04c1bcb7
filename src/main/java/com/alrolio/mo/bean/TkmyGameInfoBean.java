/*
 * Reads a game info response whose payload sits under data or obj, and resolveData copies obj into
 * a DataBean when data is missing. enrichFromRaw re-reads countdown, gold and the two larger chip
 * values from the raw JSON text and writes them over a given DataBean. DataBean's getters
 * substitute defaults for unset values, so resolveChipValues always yields four chips. There are
 * no setters: values arrive through the Gson-annotated fields or through code in this class.
 */
package com.alrolio.mo.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class TkmyGameInfoBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success || code == 1;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean resolveData() {
        if (data != null) {
            return data;
        }
        if (obj == null) {
            return null;
        }
        // ObjBean has no getters; its private fields are readable here because nested classes
        // share private access with the outer class. Raw values are copied, so zeros stay zero and
        // the getter defaults apply only when read.
        DataBean b = new DataBean();
        b.id = obj.id;
        b.title = obj.title;
        b.desc = obj.desc;
        b.money = obj.money;
        b.money10 = obj.money10;
        b.money100 = obj.money100;
        b.money1000 = obj.money1000;
        b.money10000 = obj.money10000;
        b.countdown = obj.countdown;
        b.gold = obj.gold;
        return b;
    }

    /**
     * 从原始 JSON（data 或 obj 节点）再读一遍秒数、金币与筹码，写入 fallback（为空时新建）；解析失败返回 fallback。
     */
    public static DataBean enrichFromRaw(String raw, DataBean fallback) {
        if (raw == null || raw.isEmpty()) {
            return fallback;
        }
        try {
            JsonObject root = new JsonParser().parse(raw).getAsJsonObject();
            // inner stays the root when neither data nor obj holds an object, so a flat payload is
            // read directly. A root that is not a JSON object throws and ends in the catch.
            JsonObject inner = root;
            if (root.has("data") && root.get("data").isJsonObject()) {
                inner = root.getAsJsonObject("data");
            } else if (root.has("obj") && root.get("obj").isJsonObject()) {
                inner = root.getAsJsonObject("obj");
            }
            // fallback is changed in place and returned, so the caller's object is updated. Only
            // keys present in inner are written; the other fields keep their values.
            DataBean d = fallback != null ? fallback : new DataBean();
            if (inner.has("countdown")) {
                d.countdown = readInt(inner.get("countdown"));
            }
            if (inner.has("gold")) {
                d.gold = readInt(inner.get("gold"));
            }
            if (inner.has("money1000")) {
                d.money1000 = readInt(inner.get("money1000"));
            }
            // This is read after money1000, so when both spellings are present the underscore key
            // wins; the same holds for money_10000.
            if (inner.has("money_1000")) {
                d.money1000 = readInt(inner.get("money_1000"));
            }
            if (inner.has("money10000")) {
                d.money10000 = readInt(inner.get("money10000"));
            }
            if (inner.has("money_10000")) {
                d.money10000 = readInt(inner.get("money_10000"));
            }
            return d;
        } catch (Exception ignored) {
            // If the exception comes after some keys were written, the returned fallback keeps
            // those writes.
            return fallback;
        }
    }

    /**
     * Null or JSON null gives 0. getAsInt is tried first, then getAsDouble truncated toward zero,
     * so the string "12.7" gives 12. Objects, arrays and non-numeric strings give 0.
     */
    private static int readInt(JsonElement el) {
        if (el == null || el.isJsonNull()) {
            return 0;
        }
        try {
            return el.getAsInt();
        } catch (Exception ignored) {
        }
        try {
            return (int) el.getAsDouble();
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static class DataBean {
        private int id;
        private String title;
        private String desc;
        private int money;
        private int money10;
        private int money100;
        @SerializedName(value = "money1000", alternate = {"money_1000"})
        private int money1000;
        @SerializedName(value = "money10000", alternate = {"money_10000"})
        private int money10000;
        private int countdown;
        private int gold;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Values of 0 or below fall back to a default, here and in the next four chip getters;
         * getMoney1000 also defaults to 1000.
         */
        public int getMoney() {
            return money > 0 ? money : 10;
        }

        public int getMoney10() {
            return money10 > 0 ? money10 : 100;
        }

        public int getMoney100() {
            return money100 > 0 ? money100 : 1000;
        }

        public int getMoney1000() {
            return money1000 > 0 ? money1000 : 1000;
        }

        /**
         * 未配置（或为 0）时回退 {@code 10000}。
         */
        public int getMoney10000() {
            if (money10000 > 0) {
                return money10000;
            }
            return 10000;
        }

        public int getCountdown() {
            return Math.max(countdown, 0);
        }

        public int getGold() {
            return gold;
        }

        /**
         * 返回长度为 4 的筹码数组：小 → 大。
         * 若各档关系不符且未配置 money1000，返回默认 [10,100,1000,10000]。
         */
        public int[] resolveChipValues() {
            int m0 = getMoney();
            int m1 = getMoney10();
            int m2 = getMoney100();
            int m3 = getMoney10000();
            // 校验：m2 = m1*10, m3 = m2*10；不符时改用 money1000 作第三档，再不行用默认值
            if (m2 == m1 * 10 && m3 == m2 * 10) {
                return new int[]{m0, m1, m2, m3};
            }
            if (money1000 > 0) {
                return new int[]{m0, m1, money1000, m3};
            }
            return new int[]{10, 100, 1000, 10000};
        }
    }

    /**
     * Has the same fields as DataBean and no accessors; resolveData reads them through
     * nested-class private access.
     */
    public static class ObjBean {
        private int id;
        private String title;
        private String desc;
        private int money;
        private int money10;
        private int money100;
        @SerializedName(value = "money1000", alternate = {"money_1000"})
        private int money1000;
        @SerializedName(value = "money10000", alternate = {"money_10000"})
        private int money10000;
        private int countdown;
        private int gold;
    }
}
