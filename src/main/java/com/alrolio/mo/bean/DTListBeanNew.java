/*
 * Turns list responses of many JSON shapes into one list of Item entries. parse reads the text
 * with Gson's tree model, decides success through readSuccess, binds list, obj and data by Gson
 * field mapping and, when that gives nothing, walks the data element by hand through
 * parseItemArray. parseItemArray fills each Item through its setters from a wide set of key
 * aliases, using the firstString, optInt and firstLong readers, which return an empty string or
 * zero rather than throwing. Label names must be set on an Item before label ids, since ids are
 * written into the label objects by position.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DTListBeanNew {

    /**
     * Set from readSuccess during parse and then forced true whenever any items were found, so a
     * response with items counts as successful even if its flags say otherwise.
     */
    private boolean success;
    /**
     * Three possible item holders; getItems reads them in the order list, obj, data.
     */
    private List<Item> list;
    private List<Item> obj;
    private List<Item> data;
    private String msg;
    private String message;
    private PageBean page;

    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns list if present, otherwise obj, otherwise data, otherwise an empty list.
     */
    public List<Item> getItems() {
        // A non-null but empty list wins over a filled obj or data, so list = [] with data =
        // [item] gives an empty result.
        if (list != null) return list;
        if (obj != null) return obj;
        if (data != null) return data;
        // A fresh list on each call, so adding to it changes nothing held by this bean.
        return new ArrayList<Item>();
    }

    /**
     * Parses list responses in several shapes:
     * 1. a top-level array of items;
     * 2. an object with list/obj/data arrays;
     * 3. an object whose data is an array, an object holding list/records/rows/items/obj/topics,
     *    or a single item with an id.
     * Parse errors do not throw; an empty result is returned instead.
     */
    public static DTListBeanNew parse(String json) {
        DTListBeanNew result = new DTListBeanNew();
        // Null or empty text gives a bean with no items and success false.
        if (TextUtils.isEmpty(json)) return result;

        Gson gson = new Gson();
        try {
            JsonElement root = new JsonParser().parse(json);
            // Top level is an item array.
            if (root.isJsonArray()) {
                // A bare array carries no flags, so it is treated as success; its elements go
                // through parseItemArray, which drops entries without an id.
                result.success = true;
                result.list = parseItemArray(root.getAsJsonArray());
                return result;
            }
            // Throws for a primitive root such as a bare string or number; the outer catch then
            // tries a plain Gson bind of the same text.
            JsonObject object = root.getAsJsonObject();
            result.success = readSuccess(object);
            // Conversion failures (e.g. obj not being an array) are ignored.
            try {
                // Items bound here use Item's SerializedName aliases, not parseItemArray, so they
                // skip the id filter and keep time as raw text. If the bind throws, nothing from
                // it is copied and only the data fallback below can supply items.
                DTListBeanNew bean = gson.fromJson(object, DTListBeanNew.class);
                if (bean != null) {
                    if (bean.list != null) result.list = bean.list;
                    if (bean.obj != null) result.obj = bean.obj;
                    if (bean.data != null) result.data = bean.data;
                    if (bean.msg != null) result.msg = bean.msg;
                    if (bean.message != null) result.message = bean.message;
                }
            } catch (Exception ignored) {
            }

            // Fall back to the data field.
            if (result.getItems().isEmpty() && object.has("data") && !object.get("data").isJsonNull()) {
                JsonElement dataElement = object.get("data");
                if (dataElement.isJsonArray()) {
                    result.list = parseItemArray(dataElement.getAsJsonArray());
                } else if (dataElement.isJsonObject()) {
                    JsonObject dataObject = dataElement.getAsJsonObject();
                    // The first of these keys that holds an array is used, even if that array
                    // yields no items.
                    for (String key : new String[]{"list", "records", "rows", "items", "obj", "topics"}) {
                        if (dataObject.has(key) && dataObject.get(key).isJsonArray()) {
                            result.list = parseItemArray(dataObject.getAsJsonArray(key));
                            break;
                        }
                    }
                    // A data object with no usable array but an id is read as a single entry, so
                    // {"data":{"id":5,"content":"x"}} gives a one-item list.
                    if ((result.list == null || result.list.isEmpty()) && dataObject.has("id")) {
                        JsonArray wrapped = new JsonArray();
                        wrapped.add(dataObject);
                        List<Item> singleList = parseItemArray(wrapped);
                        if (!singleList.isEmpty()) result.list = singleList;
                    }
                }
            }
            if (!result.getItems().isEmpty()) {
                result.success = true;
            }
        } catch (Exception e) {
            try {
                DTListBeanNew beanFallback = new Gson().fromJson(json, DTListBeanNew.class);
                if (beanFallback != null) return beanFallback;
            } catch (Exception ignored) {
            }
        }
        return result;
    }




    /**
     * Builds Items from an array, skipping elements that are not objects, entries whose id
     * resolves to 0, and any entry whose reading throws, so one bad entry never drops the rest.
     */
    private static List<Item> parseItemArray(JsonArray array) {
        List<Item> result = new ArrayList<>();
        if (array == null) return result;
        for (JsonElement element : array) {
            if (element == null || element.isJsonNull() || !element.isJsonObject()) continue;
            try {
                JsonObject o = element.getAsJsonObject();
                Item item = new Item();
                // Each reader takes the first alias that yields a usable value, so an entry with
                // both id and tid uses id.
                item.setId(optLong(o, "id", "tid", "topic_id"));
                item.setUid(firstLong(o, "uid", "user_id", "userId", "toid", "author_id"));
                item.setNickname(firstString(o, "nickname", "name", "nick_name"));
                item.setPortrait(firstString(o, "portrait", "avatar", "head_img", "user_avatar"));
                item.setSex(optInt(o, "sex", "gender"));
                item.setAge(optInt(o, "age", "nianling"));
                item.setLevel(optInt(o, "level", "wealth_level", "fortune_level"));
                item.setLevelImg(firstString(o, "level_img", "levelImg", "wealth_icon", "level_icon"));
                // Shares the name alias with nickname, so an entry with only name gets that value
                // as both nickname and content.
                item.setContent(firstString(o, "content", "name", "text", "desc"));
                item.setImgurl(firstString(o, "imgurl", "imgUrl", "picurl"));
                // Image arrays are consulted only when no single image string was found; the first
                // alias holding an array is used and its primitive values are comma-joined, so
                // ["a.jpg", null, "b.jpg"] becomes "a.jpg,b.jpg", which getImageList splits back.
                if (TextUtils.isEmpty(item.getImgurl())) {
                    for (String imgKey : new String[]{"images", "imgs", "pics", "img_list"}) {
                        if (o.has(imgKey) && o.get(imgKey).isJsonArray()) {
                            StringBuilder sb = new StringBuilder();
                            for (JsonElement img : o.getAsJsonArray(imgKey)) {
                                if (img == null || img.isJsonNull()) continue;
                                // Objects or arrays inside the image array count as empty and are
                                // skipped.
                                String value = img.isJsonPrimitive() ? img.getAsString() : "";
                                if (!TextUtils.isEmpty(value)) {
                                    if (sb.length() > 0) sb.append(",");
                                    sb.append(value);
                                }
                            }
                            // Set even when the array yields nothing, leaving imgurl empty.
                            item.setImgurl(sb.toString());
                            break;
                        }
                    }
                }
                item.setAddress(optString(o, "address", "addr", "location"));
                item.setLoveCount(optInt(o, "love_count", "loveCount", "like_count", "likeCount", "likes"));
                item.setIsLove(optInt(o, "is_love", "isLove", "islove", "is_like", "isLike", "liked"));
                item.setIsFollowed(optInt(o, "is_followed", "isFollowed", "isfollowed", "islike", "is_like", "followed", "is_follow"));
                item.setCommentCount(optInt(o, "comment_count", "commentCount", "zone_count", "zoneCount", "comments", "comment_num"));
                // Ready-made time text wins; otherwise a numeric time, or a string of digits, is
                // turned into relative text by formatTimestamp, and any other time string is kept
                // as is.
                String timeText = firstString(o, "time_txt", "timeTxt", "create_time", "created_at", "addtime");
                if (TextUtils.isEmpty(timeText) && o.has("time") && !o.get("time").isJsonNull()) {
                    JsonElement timeElement = o.get("time");
                    if (timeElement.isJsonPrimitive()) {
                        if (timeElement.getAsJsonPrimitive().isNumber()) {
                            timeText = formatTimestamp(timeElement.getAsLong());
                        } else {
                            timeText = timeElement.getAsString();
                            if (timeText != null && timeText.matches("\\d+")) {
                                try { timeText = formatTimestamp(Long.parseLong(timeText)); } catch (Exception ignored) {}
                            }
                        }
                    }
                }
                item.setTime(timeText == null ? "" : timeText);
                List<String> labelNames = new ArrayList<>();
                List<String> labelIds = new ArrayList<>();
                JsonElement labelElement = null;
                // Only the first present, non-null label alias is used; an object value under it
                // adds no labels.
                for (String labelKey : new String[]{"label", "labels", "tags", "label_list"}) {
                    if (o.has(labelKey) && !o.get(labelKey).isJsonNull()) {
                        labelElement = o.get(labelKey);
                        break;
                    }
                }
                List<String> splitIds = new ArrayList<>();
                // Ids may come as a separate comma list; they pair with labels by position after
                // trimming, so label "a,b" with label_id "3, 4" gives names a and b with ids 3 and
                // 4.
                String idsText = firstString(o, "label_id", "labelId", "label_ids");
                if (!TextUtils.isEmpty(idsText)) {
                    for (String part : idsText.split(",")) {
                        splitIds.add(part.trim());
                    }
                }
                if (labelElement != null) {
                    if (labelElement.isJsonArray()) {
                        // Counts only kept labels, so skipped blank or null entries do not shift
                        // the pairing with splitIds.
                        int index = 0;
                        for (JsonElement labelItem : labelElement.getAsJsonArray()) {
                            if (labelItem == null || labelItem.isJsonNull()) continue;
                            if (labelItem.isJsonPrimitive()) {
                                String name = labelItem.getAsString();
                                if (!TextUtils.isEmpty(name)) {
                                    labelNames.add(name.trim());
                                    // Labels beyond the end of the id list get an empty id.
                                    labelIds.add(index < splitIds.size() ? splitIds.get(index) : "");
                                    index++;
                                }
                            } else if (labelItem.isJsonObject()) {
                                JsonObject lo = labelItem.getAsJsonObject();
                                String name = firstString(lo, "name", "label_name", "title", "text", "value");
                                if (!TextUtils.isEmpty(name)) {
                                    labelNames.add(name.trim());
                                    String labelId = firstString(lo, "id", "label_id", "labelId");
                                    // An id inside the label object takes priority over the
                                    // positional one.
                                    if (TextUtils.isEmpty(labelId) && index < splitIds.size()) labelId = splitIds.get(index);
                                    labelIds.add(labelId == null ? "" : labelId);
                                    index++;
                                }
                            }
                        }
                    } else if (labelElement.isJsonPrimitive()) {
                        String raw = labelElement.getAsString();
                        if (!TextUtils.isEmpty(raw)) {
                            int index = 0;
                            for (String name : raw.split(",")) {
                                if (!TextUtils.isEmpty(name.trim())) {
                                    labelNames.add(name.trim());
                                    labelIds.add(index < splitIds.size() ? splitIds.get(index) : "");
                                    index++;
                                }
                            }
                        }
                    }
                }
                // Names must be set first, because setLabelIds writes into the Label objects that
                // setLabelNames creates.
                item.setLabelNames(labelNames);
                item.setLabelIds(labelIds);
                // Skip entries without an id.
                if (item.getId() != 0L) {
                    result.add(item);
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Turns a Unix time into relative text. Values above 100000000000 are taken as milliseconds,
     * so 1700000000000 becomes 1700000000 seconds, and times in the future give a difference of 0.
     * The branch depends on which bound the difference falls under: one minute, one hour, one day,
     * or 30 days (2592000 seconds); a difference of 7200 falls under one day, so the count is 7200
     * / 3600 = 2 followed by that branch's fixed suffix. Older times are shown as yyyy-MM-dd in
     * the device's default locale.
     */
    private static String formatTimestamp(long timestamp) {
        try {
            long seconds = timestamp > 100000000000L ? timestamp / 1000L : timestamp;
            long diff = Math.max(0L, System.currentTimeMillis() / 1000L - seconds);
            if (diff < 60) return "\u521a\u521a";
            if (diff < 3600) return (diff / 60) + "\u5206\u949f\u524d";
            if (diff < 86400) return (diff / 3600) + "\u5c0f\u65f6\u524d";
            if (diff < 2592000) return (diff / 86400) + "\u5929\u524d";
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (Exception e) {
            // Falls back to the raw number as text.
            return String.valueOf(timestamp);
        }
    }

    /**
     * Same behaviour as firstString.
     */
    private static String optString(JsonObject o, String... keys) {
        return firstString(o, keys);
    }

    /**
     * Returns the first alias whose value is a non-empty primitive, converted to text; objects,
     * arrays, nulls and empty strings move on to the next alias, and "" is returned when none
     * match, never null.
     */
    private static String firstString(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.get(key).isJsonNull()) {
                try {
                    JsonElement element = o.get(key);
                    if (element.isJsonPrimitive()) {
                        String value = element.getAsString();
                        if (!TextUtils.isEmpty(value)) return value;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Reads the first alias that converts to an int: numbers directly, booleans and "true" or
     * "false" text as 1 or 0, other text through Integer.parseInt. A failed conversion tries the
     * next alias, so {"is_love":"yes","isLove":1} gives 1; no match gives 0.
     */
    private static int optInt(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.get(key).isJsonNull()) {
                try {
                    JsonElement element = o.get(key);
                    if (element.isJsonPrimitive()) {
                        if (element.getAsJsonPrimitive().isNumber()) return element.getAsInt();
                        if (element.getAsJsonPrimitive().isBoolean()) return element.getAsBoolean() ? 1 : 0;
                        String value = element.getAsString().trim().toLowerCase();
                        if ("true".equals(value)) return 1;
                        if ("false".equals(value)) return 0;
                        return Integer.parseInt(value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    private static long optLong(JsonObject o, String... keys) {
        return firstLong(o, keys);
    }

    /**
     * Like optInt but for longs and without boolean handling; text is trimmed before parsing, so "
     * 42 " gives 42, and a boolean value falls through to the next alias. No match gives 0, which
     * parseItemArray treats as a missing id.
     */
    private static long firstLong(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.get(key).isJsonNull()) {
                try {
                    JsonElement element = o.get(key);
                    if (element.isJsonPrimitive()) {
                        if (element.getAsJsonPrimitive().isNumber()) return element.getAsLong();
                        return Long.parseLong(element.getAsString().trim());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return 0L;
    }

    /**
     * Decides success in stages, stopping at the first that answers: the success field, then code
     * or, only when code is absent, status, then the message fields. Any exception ends the check
     * with false.
     */
    private static boolean readSuccess(JsonObject object) {
        try {
            if (object.has("success") && !object.get("success").isJsonNull()) {
                JsonElement element = object.get("success");
                if (element.isJsonPrimitive()) {
                    // Recognised text decides outright; other values, such as the number 2 or
                    // "maybe", fall through to the later checks.
                    if (element.getAsJsonPrimitive().isBoolean()) return element.getAsBoolean();
                    String value = element.getAsString().trim().toLowerCase();
                    if ("true".equals(value) || "1".equals(value) || "success".equals(value) || "ok".equals(value)) return true;
                    if ("false".equals(value) || "0".equals(value)) return false;
                }
            }
            if (object.has("code") && !object.get("code").isJsonNull()) {
                try {
                    String code = object.get("code").getAsString().trim();
                    // Other codes do not mean failure here; they fall through to the message
                    // check, so {"code":500,"msg":"ok"} still reads as success.
                    if ("0".equals(code) || "1".equals(code) || "200".equals(code)) return true;
                } catch (Exception ignored) {
                }
            } else if (object.has("status") && !object.get("status").isJsonNull()) {
                // getAsString throws for an object or array status, which the outer catch turns
                // into false.
                String status = object.get("status").getAsString().trim().toLowerCase();
                if ("0".equals(status) || "1".equals(status) || "200".equals(status) || "success".equals(status) || "ok".equals(status)) return true;
            }
            for (String key : new String[]{"msg", "message", "realMessage"}) {
                if (object.has(key) && !object.get(key).isJsonNull()) {
                    String message = object.get(key).getAsString();
                    // Matches a fixed escaped marker anywhere in the text, "success" anywhere
                    // ignoring case, or a whole message equal to ok ignoring case.
                    if (message != null && (message.contains("\u6210\u529f") || message.toLowerCase().contains("success") || message.equalsIgnoreCase("ok"))) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // Paging info.
    public static class PageBean {
        /**
         * Gson binds total, or count when total is absent.
         */
        @SerializedName(value = "total", alternate = {"count"})
        private int total;
    }

    // List entry with common field aliases.
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * These aliases serve Gson binding of list, obj and data; parseItemArray ignores them and
         * uses its own, wider alias lists through the setters.
         */
        @SerializedName(value = "id")
        private long id;
        @SerializedName(value = "uid", alternate = {"user_id", "userId", "toid"})
        private long uid;
        @SerializedName(value = "nickname", alternate = {"name", "nick_name"})
        private String nickname;
        @SerializedName(value = "portrait", alternate = {"avatar", "head_img", "user_avatar"})
        private String portrait;
        @SerializedName(value = "sex", alternate = {"gender"})
        private int sex;
        @SerializedName(value = "age", alternate = {"nianling"})
        private int age;
        @SerializedName(value = "level", alternate = {"wealth_level", "fortune_level"})
        private int level;
        @SerializedName(value = "level_img", alternate = {"levelImg", "wealth_icon", "level_icon"})
        private String levelImg;
        @SerializedName(value = "content", alternate = {"text", "desc"})
        private String content;
        @SerializedName(value = "imgurl", alternate = {"imgUrl", "images", "imgs", "picurl"})
        private String imgurl;
        private String address;

        /**
         * Filled only by Gson binding; getLabelNames and getLabelIds read it only while label is
         * null.
         */
        @SerializedName(value = "labels", alternate = {"tags", "label_list"})
        private List<Label> labelsAlt;

        @SerializedName(value = "love_count", alternate = {"loveCount", "like_count", "likeCount", "likes"})
        private int loveCount;
        @SerializedName(value = "is_love", alternate = {"isLove", "islove", "is_like", "isLike", "liked"})
        private int isLove;
        @SerializedName(value = "is_followed", alternate = {"isFollowed", "isfollowed", "islike", "followed", "is_follow"})
        private int isFollowed;

        @SerializedName(value = "comment_count", alternate = {"commentCount", "zone_count", "zoneCount", "comments"})
        private int commentCount;
        @SerializedName(value = "time", alternate = {"time_txt", "timeTxt", "create_time", "created_at"})
        private String time;
        /**
         * Filled by setLabelNames, or by Gson from a key named label, and preferred over
         * labelsAlt.
         */
        private List<Label> label;

        public long getId() { return id; }

        public void setId(long id) { this.id = id; }

        public long getUid() { return uid; }

        public void setUid(long uid) { this.uid = uid; }

        /**
         * Text getters map null to "" so callers need no null checks.
         */
        public String getNickname() { return nickname == null ? "" : nickname; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        public String getPortrait() { return portrait == null ? "" : portrait; }

        public void setPortrait(String portrait) { this.portrait = portrait; }

        public int getSex() { return sex; }

        public void setSex(int sex) { this.sex = sex; }

        public int getAge() { return age; }

        public void setAge(int age) { this.age = age; }

        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public String getLevelImg() { return levelImg == null ? "" : levelImg; }
        public void setLevelImg(String levelImg) { this.levelImg = levelImg; }

        public String getContent() { return content == null ? "" : content; }

        public void setContent(String content) { this.content = content; }

        public String getImgurl() { return imgurl == null ? "" : imgurl; }

        public void setImgurl(String imgurl) { this.imgurl = imgurl; }

        public String getAddress() { return address == null ? "" : address; }

        public void setAddress(String address) { this.address = address; }


        @SuppressWarnings("unused")
        public void setLabelNames(List<String> v) {
            // A null list leaves existing labels untouched; an empty list replaces them with none,
            // which also hides labelsAlt from the getters.
            if (v == null) {
                return;
            }

            // New Label objects hold names only; ids are filled in later by setLabelIds.
            List<Label> labelList = new ArrayList<>();
            for (String item : v) {
                Label label = new Label();
                label.setName(item);
                labelList.add(label);
            }
            this.label = labelList;
        }

        @SuppressWarnings("unused")
        public void setLabelIds(List<String> v) {
            // Loops over the non-blank names and stops at the end of label, so nothing is written
            // when label is null even if labelsAlt has names. A missing or null id becomes "".
            // Name position i matches label i only when no label has a blank name, as holds for
            // lists built by parseItemArray.
            List<String> labelName = getLabelNames();
            for (int i = 0; i < labelName.size(); i++) {
                if (label == null || i >= label.size()) {
                    break;
                }
                String id = v == null || i >= v.size() || v.get(i) == null ? "" : v.get(i);
                label.get(i).setId(id);
            }
        }

        public int getLoveCount() { return loveCount; }
        public void setLoveCount(int v) { this.loveCount = v; }

        public int getIsLove() { return isLove; }
        public void setIsLove(int v) { this.isLove = v; }
        public int getIsFollowed() { return isFollowed; }
        public void setIsFollowed(int v) { this.isFollowed = v; }

        public int getCommentCount() { return commentCount; }
        public void setCommentCount(int v) { this.commentCount = v; }

        public String getTime() { return time == null ? "" : time; }

        public void setTime(String time) { this.time = time; }

        /**
         * Splits the comma-joined image string and drops blank parts, so " a.jpg, ,b.jpg" gives
         * a.jpg and b.jpg.
         */
        public List<String> getImageList() {
            List<String> list = new ArrayList<>();
            if (imgurl == null || imgurl.trim().isEmpty()) {
                return list;
            }

            String[] arr = imgurl.split(",");
            for (String s : arr) {
                String img = s.trim();
                if (!img.isEmpty()) {
                    list.add(img);
                }
            }
            return list;
        }



        public List<String> getLabelNames() {
            // An empty label list still wins over labelsAlt.
            List<Label> labelList = label != null ? label : labelsAlt;
            List<String> labelname = new ArrayList<>();
            if (labelList != null) {
                for (Label labelBean : labelList) {
                    if (labelBean == null){
                        continue;
                    }
                    String name = labelBean.getName();
                    if (name == null || name.trim().isEmpty()){
                        continue;
                    }
                    labelname.add(name.trim());
                }
            }
            return labelname;
        }

        /**
         * Applies the same skip rule as getLabelNames so both lists have the same length and index
         * i pairs a name with its id; a missing id appears as "".
         */
        public List<String> getLabelIds() {
            List<Label> labelList = label != null ? label : labelsAlt;
            List<String> ids = new ArrayList<>();
            if (labelList != null) {
                for (Label labelBean : labelList) {
                    if (labelBean == null){
                        continue;
                    }
                    String name = labelBean.getName();
                    if (name == null || name.trim().isEmpty()){
                        continue;
                    }
                    ids.add(labelBean.getId());
                }
            }
            return ids;
        }
    }

    public static class Label implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Aliases match the keys parseItemArray reads from label objects.
         */
        @SerializedName(value = "id", alternate = {"label_id", "labelId"})
        private String id;
        @SerializedName(value = "name", alternate = {"label_name", "title", "text", "value"})
        private String name;

        /**
         * Null maps to "", which getLabelNames and getLabelIds then skip as blank.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
