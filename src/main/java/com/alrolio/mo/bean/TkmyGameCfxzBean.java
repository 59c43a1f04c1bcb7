/*
 * Normalises a response whose payload may arrive under either data or obj. resolveData returns
 * data when it is present, or else copies obj's four fields into a new DataBean. resolveMessage
 * picks the first non-empty of three message fields, and isSuccess accepts either the flag or code
 * 1. DataBean.resolveBetsByPlanetId then turns the string-keyed bet map into integer keys, so
 * callers normally go through resolveData before reading bets.
 */
package com.alrolio.mo.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 字段：code / data : { gold, total_amount, bets: { "1": 100, ... }, period }
 */
public class TkmyGameCfxzBean {
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private ObjBean obj;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRealMessage() {
        return realMessage;
    }

    public void setRealMessage(String realMessage) {
        this.realMessage = realMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * True when the flag is set or code equals 1. A response carrying only code 1 counts as
     * successful, and setSuccess(false) cannot turn a code-1 response into a failure.
     */
    public boolean isSuccess() {
        return success || code == 1;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** @return prefer data, then obj (same shape as {@link DataBean}) */
    public DataBean resolveData() {
        if (data != null) {
            return data;
        }
        if (obj == null) {
            return null;
        }
        // A new DataBean is built on every call when data is null, so edits to it are not kept on
        // this bean. setBets stores obj's map reference, so the bets map itself is shared with
        // obj.
        DataBean d = new DataBean();
        d.setBets(obj.getBets());
        d.setGold(obj.getGold());
        d.setPeriod(obj.getPeriod());
        d.setTotal_amount(obj.getTotal_amount());
        return d;
    }

    public String resolveMessage() {
        // The order is message, then msg, then realMessage; for example, message "" and msg "ok"
        // yields "ok".
        if (message != null && !message.isEmpty()) {
            return message;
        }
        if (msg != null && !msg.isEmpty()) {
            return msg;
        }
        // realMessage is returned without a check, so the result may still be null or empty.
        return realMessage;
    }

    /**
     * The shape resolveData returns. gold and total_amount read as 0 when the JSON omits them,
     * while period and bets stay null.
     */
    public static class DataBean {
        private int gold;
        private int total_amount;
        private String period;
        private Map<String, Integer> bets;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(int total_amount) {
            this.total_amount = total_amount;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public Map<String, Integer> getBets() {
            return bets;
        }

        public void setBets(Map<String, Integer> bets) {
            this.bets = bets;
        }

        /**
         * 将 bets（key=planet_id 字符串，value=押注金额）转为 Integer key，只保留金额大于 0 的项。
         */
        public Map<Integer, Long> resolveBetsByPlanetId() {
            // Always returns a new, non-null map, which is empty when bets is null or empty, so
            // callers need no null check.
            Map<Integer, Long> m = new HashMap<>();
            if (bets == null || bets.isEmpty()) {
                return m;
            }
            for (Map.Entry<String, Integer> e : bets.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                try {
                    // Keys are trimmed, so " 3 " becomes 3. A key that does not parse throws
                    // NumberFormatException, and the empty catch skips that entry. Keys such as
                    // "3" and " 3" collide on 3, and the one iterated later replaces the earlier
                    // amount instead of adding to it.
                    int pid = Integer.parseInt(e.getKey().trim());
                    long amt = e.getValue();
                    // Zero and negative amounts are dropped; for example, {"1":100,"2":0} gives
                    // {1=100}.
                    if (amt > 0) {
                        m.put(pid, amt);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return m;
        }

    }

    /**
     * 兼容结构放在 obj 而非 data 的情况
     */
    public static class ObjBean {
        /**
         * Mirrors DataBean's four fields but has no bet conversion, so its bets reach
         * resolveBetsByPlanetId only through resolveData.
         */
        private int gold;
        private int total_amount;
        private String period;
        private Map<String, Integer> bets;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(int total_amount) {
            this.total_amount = total_amount;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public Map<String, Integer> getBets() {
            return bets;
        }

        public void setBets(Map<String, Integer> bets) {
            this.bets = bets;
        }

    }
}
