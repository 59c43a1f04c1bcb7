/*
 * Turns an IM message string whose cmd is SEND_GIFT_NEW into a LiWuBean.DataBean, and returns null
 * for empty input, any other cmd, a missing "data" object or any exception. toLiWuDataBean first
 * copies the top-level fields of "data", then runs applyBadge, applyRecipients and
 * applyListGiftMeta in that order. The order matters: applyRecipients falls back on the top-level
 * count and price, and applyListGiftMeta then overwrites price, count and sold level from the
 * first "list" entry. The private helpers normalise values that may arrive as numbers, strings,
 * booleans or JSON null.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alrolio.mo.activity.live.LiWuBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SendGiftNewImMapper {

    private SendGiftNewImMapper() {}

    @Nullable
    public static LiWuBean.DataBean toLiWuDataBean(String openMessage) {
        // Null or empty input returns null before any parsing is tried.
        if (TextUtils.isEmpty(openMessage)) {
            return null;
        }
        try {
            // A JSONException from malformed text is caught at the bottom and also yields null.
            JSONObject root = new JSONObject(openMessage.trim());
            String cmd = root.optString("cmd");
            if (!"SEND_GIFT_NEW".equalsIgnoreCase(cmd)) {
                return null;
            }
            JSONObject d = root.optJSONObject("data");
            if (d == null) {
                return null;
            }
            LiWuBean.DataBean b = new LiWuBean.DataBean();
            b.cmd = "SEND_GIFT_NEW";

            // stringValue turns a numeric uid into text, so 123 becomes "123"; a missing, null or
            // blank uid gives null.
            b.setUid(stringValue(d, "uid"));
            b.setName(d.optString("name"));

            // A non-empty portrait is the only thing that sets the image, so otherwise the bean
            // keeps its default.
            String headImg = d.optString("portrait");
            if (!TextUtils.isEmpty(headImg)) {
                b.setImg(headImg);
            }

            b.setGiviId(stringValue(d, "gift_id"));
            b.setGiviName(d.optString("gift_name"));

            b.setGiviDisplay(d.optString("gift_img"));

            // Pack gifts prefer gift_gifurl over vitality_img and other gifts prefer the reverse.
            // The remaining fallbacks use the same order in both branches, and firstNonEmpty
            // returns the first non-empty value trimmed, or null.
            boolean isPackGift = isPackGift(d);
            if (isPackGift) {
                b.setVitality_img(firstNonEmpty(
                        d.optString("gift_gifurl"),
                        d.optString("vitality_img"),
                        d.optString("gifurl"),
                        d.optString("gif_url"),
                        d.optString("svga"),
                        d.optString("svga_url")
                ));
            } else {
                b.setVitality_img(firstNonEmpty(
                        d.optString("vitality_img"),
                        d.optString("gift_gifurl"),
                        d.optString("gifurl"),
                        d.optString("gif_url"),
                        d.optString("svga"),
                        d.optString("svga_url")
                ));
            }

            // If the key is absent the default price is kept; if the key is present with JSON
            // null, the price is set to null.
            if (d.has("gift_price")) {
                b.setGiviGold(stringValue(d, "gift_price"));
            }
            b.setSold_level(parseSoldLevel(d));
            // A missing or non-numeric gift_num gives 1, and 0 or a negative value is raised to 1;
            // for example -3 becomes 1.
            int giftNum = d.optInt("gift_num", 1);
            b.give_count = giftNum > 0 ? giftNum : 1;

            if (d.has("level")) {
                b.level = stringValue(d, "level");
            }
            if (d.has("level_charm")) {
                b.setLevel_charm(stringValue(d, "level_charm"));
            }
            b.setLevel_icon(d.optString("level_icon"));
            String ci = d.optString("charm_icon");
            if (!TextUtils.isEmpty(ci)) {
                b.setLevel_charm_icon(ci);
            }
            b.setJw_icon(d.optString("jw_icon"));
            b.setColor_css_s(d.optString("color_css_s"));
            b.setColor_css_e(d.optString("color_css_e"));

            // Only a present, non-null is_hide changes the flag, and it becomes 1 or 0 according
            // to parseHideFlag.
            if (d.has("is_hide") && !d.isNull("is_hide")) {
                b.setIs_hide(parseHideFlag(d, "is_hide") ? 1 : 0);
            }

            // These steps must run in this order because applyListGiftMeta overwrites values that
            // applyRecipients used as fallbacks.
            applyBadge(b, d.optJSONObject("badge"));
            applyRecipients(b, d.optJSONArray("list"));
            applyListGiftMeta(b, d.optJSONArray("list"));
            return b;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Copies badge level (default 0) and title, reading key "titile" first and then "title". Badge
     * art is taken from badge img_url, then from badge_style.img_url; only when neither exists is
     * card_image written to badge_icon, where it replaces any badge_style icon.
     */
    private static void applyBadge(LiWuBean.DataBean b, @Nullable JSONObject badge) {
        if (b == null || badge == null) {
            return;
        }
        b.setBadge_level(badge.optInt("level", 0));
        String title = badge.optString("titile");
        if (TextUtils.isEmpty(title)) {
            title = badge.optString("title");
        }
        b.setBadge_title(title);

        String imgUrl = badge.optString("img_url");

        JSONObject bs = badge.optJSONObject("badge_style");
        if (bs != null) {
            b.setBadge_bg_start(bs.optString("bg_start"));
            b.setBadge_bg_end(bs.optString("bg_end"));
            String icon = bs.optString("icon");
            if (!TextUtils.isEmpty(icon)) {
                b.setBadge_icon(icon);
            }
            // The badge-level img_url wins over the one inside badge_style.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = bs.optString("img_url");
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            b.setBadge_img_url(imgUrl);
        } else {
            String ci = badge.optString("card_image");
            if (!TextUtils.isEmpty(ci)) {
                b.setBadge_icon(ci);
            }
        }
    }

    /**
     * Builds comma-joined recipient names and ids plus a paired SendGiftRecipient list. Names skip
     * empty values and ids skip empty or "0", so the two strings can differ in length; only
     * sendGiftRecipients keeps each name matched with its id. Example:
     * [{to_name:"A",touid:5},{p_is_hide:1,touid:0}] gives names "A,<placeholder>", ids "5" and two
     * recipients.
     */
    private static void applyRecipients(LiWuBean.DataBean b, @Nullable JSONArray list) {
        if (b == null || list == null || list.length() == 0) {
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        List<LiWuBean.SendGiftRecipient> parsedRecipients = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not JSON objects are skipped without adding anything.
            if (item == null) {
                continue;
            }
            boolean pIsHide = parseHideFlag(item, "p_is_hide");

            String touserName = item.optString("to_name");
            if (TextUtils.isEmpty(touserName)) {
                touserName = item.optString("touser_name");
            }
            if (!TextUtils.isEmpty(touserName)) {
                touserName = touserName.trim();
            }
            // A hidden recipient always gets the fixed placeholder name, even when no name was
            // sent, so it is still listed.
            if (pIsHide) {
                touserName = "神秘人";
            }
            if (!TextUtils.isEmpty(touserName)) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(touserName);
            }

            String touserId = stringValue(item, "touid");
            if (!TextUtils.isEmpty(touserId) && !"0".equals(touserId)) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(touserId);
            }

            int giftNum = item.optInt("gift_num", 0);
            if (giftNum <= 0 && item.has("gift_num") && !item.isNull("gift_num")) {
                try {
                    giftNum = Integer.parseInt(String.valueOf(item.opt("gift_num")).trim());
                } catch (Exception ignored) {
                }
            }
            if (giftNum <= 0) {
                giftNum = b.give_count > 0 ? b.give_count : 1;
            }
            String giftPrice = stringValue(item, "gift_price");
            if (TextUtils.isEmpty(giftPrice)) {
                giftPrice = b.getGiviGold();
            }
            if (!TextUtils.isEmpty(touserName) || !TextUtils.isEmpty(touserId)) {
                parsedRecipients.add(new LiWuBean.SendGiftRecipient(touserName, touserId, giftNum, giftPrice, pIsHide));
            }
        }
        // Both name fields are written only when at least one name was collected, so otherwise
        // their defaults stay.
        if (names.length() > 0) {
            b.setNameTo(names.toString());
            b.setTouser_name(names.toString());
        }
        if (ids.length() > 0) {
            b.setTouser_id(ids.toString());
        }
        if (!parsedRecipients.isEmpty()) {
            b.sendGiftRecipients = parsedRecipients;
        }
    }

    /**
     * Only list[0] is read. A non-empty price overrides giviGold, and a positive count or sold
     * level overrides the top-level value. Example: top-level gift_num 1 with list[0].gift_num 10
     * leaves give_count 10.
     */
    private static void applyListGiftMeta(LiWuBean.DataBean b, @Nullable JSONArray list) {
        if (b == null || list == null || list.length() == 0) {
            return;
        }
        JSONObject first = list.optJSONObject(0);
        if (first == null) {
            return;
        }
        String gp = stringValue(first, "gift_price");
        if (!TextUtils.isEmpty(gp)) {
            b.setGiviGold(gp);
        }
        int gn = first.optInt("gift_num", 0);
        if (gn <= 0 && first.has("gift_num") && !first.isNull("gift_num")) {
            try {
                gn = Integer.parseInt(String.valueOf(first.opt("gift_num")).trim());
            } catch (Exception ignored) {
            }
        }
        if (gn > 0) {
            b.give_count = gn;
        }
        int childSoldLevel = parseSoldLevel(first);
        if (childSoldLevel > 0) {
            b.setSold_level(childSoldLevel);
        }
    }

    @Nullable
    private static String stringValue(JSONObject object, @Nullable String key) {
        if (object == null || TextUtils.isEmpty(key) || !object.has(key) || object.isNull(key)) {
            return null;
        }
        Object value = object.opt(key);
        if (value == null || JSONObject.NULL.equals(value)) {
            return null;
        }
        String text = String.valueOf(value).trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    @Nullable
    private static String firstNonEmpty(@Nullable String... values) {
        if (values == null) {
            return null;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value.trim();
            }
        }
        return null;
    }

    /**
     * True for numeric 1, or for the strings "1" or "true" in any case; a JSON boolean true
     * matches through its string form "true".
     */
    private static boolean isPackGift(JSONObject object) {
        if (object == null) {
            return false;
        }
        if (object.optInt("is_psack", 0) == 1) {
            return true;
        }
        String value = stringValue(object, "is_psack");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * Reads the snake_case key first and falls back to camelCase; for example sold_level 0 with
     * soldLevel 3 gives 3, and neither present gives 0.
     */
    private static int parseSoldLevel(@Nullable JSONObject object) {
        int snake = parseNonNegativeInt(object, "sold_level");
        if (snake > 0) {
            return snake;
        }
        return parseNonNegativeInt(object, "soldLevel");
    }

    /**
     * Numbers are truncated with intValue, so 2.9 gives 2, and negative results are clamped to 0.
     * Strings are parsed as whole integers, so "-4" gives 0 and "2.9" or "abc" fail and give 0.
     */
    private static int parseNonNegativeInt(@Nullable JSONObject object, @Nullable String key) {
        if (object == null || TextUtils.isEmpty(key) || !object.has(key) || object.isNull(key)) {
            return 0;
        }
        Object value = object.opt(key);
        if (value instanceof Number) {
            return Math.max(0, ((Number) value).intValue());
        }
        String text = value == null ? null : String.valueOf(value).trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(text));
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Accepts the same values as isPackGift, but gives false when the key is missing or null.
     */
    private static boolean parseHideFlag(@Nullable JSONObject object, @Nullable String key) {
        if (object == null || TextUtils.isEmpty(key) || !object.has(key) || object.isNull(key)) {
            return false;
        }
        if (object.optInt(key, 0) == 1) {
            return true;
        }
        String text = stringValue(object, key);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }
}
