/*
 * Holds one charm entry whose user id, charm value and seat key may arrive as numbers or text
 * under several key names. The getters normalise these into strings and ints. The user id may list
 * several ids separated by commas, which resolveTargetUids splits and cleans.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharmArrBean {

    @SerializedName(alternate = {"mid", "user_id", "puid", "touid", "touser_id"}, value = "uid")
    private Object uid;
    @SerializedName(alternate = {"meili", "charm_value", "diamond", "all_diamond"}, value = "charm")
    private Object charm;
    @SerializedName(alternate = {"seat", "seat_key", "tokey"}, value = "key")
    private Object key;

    public String getUid() {
        // Returns the first parsed id, or an empty string when there are none, so never null.
        List<String> ids = resolveTargetUids();
        return ids.isEmpty() ? "" : ids.get(0);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCharm() {
        return ApiJsonCompat.parseInt(charm, 0);
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public String getSeatKey() {
        return key == null ? "" : key.toString().trim();
    }

    public List<String> resolveTargetUids() {
        if (uid == null) return Collections.emptyList();
        // A numeric uid is converted through long, so a Gson-parsed 1001.0 becomes "1001" before
        // splitting.
        String raw = uid instanceof Number
                ? String.valueOf(((Number) uid).longValue())
                : uid.toString().trim();
        // A whole value of "0" means no target.
        if (TextUtils.isEmpty(raw) || "0".equals(raw)) return Collections.emptyList();
        List<String> out = new ArrayList<>();
        for (String part : raw.split(",")) {
            String id = normalizeUidPart(part);
            // Empty and zero parts are dropped. For example, "12,0, 34.0" yields ["12", "34"].
            if (!TextUtils.isEmpty(id) && !"0".equals(id)) out.add(id);
        }
        return out;
    }

    private static String normalizeUidPart(String part) {
        if (part == null) return "";
        String s = part.trim();
        if (s.isEmpty()) return "";
        try {
            // Numeric text is truncated to a whole number ("34.0" gives "34"). Text that does not
            // parse is kept trimmed as it is.
            double d = Double.parseDouble(s);
            return String.valueOf((long) d);
        } catch (Exception e) {
            return s;
        }
    }
}
