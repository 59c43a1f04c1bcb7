/*
 * Holds a pushed message made of a cmd string and a DataBean that describes a box, the user tied
 * to it and the rewards it produced. Rewards can come in two shapes: a flat reward_list of
 * RewardListBean, or reward_list_new, which is a list of RewardGroupBean where each group holds
 * one receiver and that receiver's RewardGiftBean items. resolveFlatRewardsForEffects turns either
 * shape into one flat list. It prefers the flat list when that list has entries; otherwise it
 * builds RewardListBean copies from the groups and stamps them with receiver and box data. The
 * sold_level setters in both reward item types clamp negative values to 0, so a level stored
 * through them is never below 0.
 */
package com.alrolio.mo.bean;

import java.util.ArrayList;
import java.util.List;

public class SendGiftBoxPushBean {
    private String cmd;
    private DataBean data;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private String name;
        private String portrait;
        /**
         * uid is an int and uids is a long, and they are kept as two separate fields; the reward
         * types below repeat this pair and copy it as it stands.
         */
        private int uid;
        private long uids;
        private int num;
        private int total_cost;
        private int total_gift_value;
        private String box_image;
        private String box_name;
        private int box_id;
        private int box_price;
        /**
         * resolveFlatRewardsForEffects never reads this box-level is_hide; it looks only at the
         * group flag and the gift flags.
         */
        private int is_hide;
        /**
         * When this list is non-null and has entries, resolveFlatRewardsForEffects hands back this
         * same list object, so reward_list_new is ignored.
         */
        private List<RewardListBean> reward_list;
        /**
         * Grouped rewards, read only when reward_list is null or empty; each group becomes one or
         * more flat items.
         */
        private List<RewardGroupBean> reward_list_new;

        public int getBox_id() {
            return box_id;
        }

        public void setBox_id(int box_id) {
            this.box_id = box_id;
        }

        public String getBox_image() {
            return box_image;
        }

        public void setBox_image(String box_image) {
            this.box_image = box_image;
        }

        public String getBox_name() {
            return box_name;
        }

        public void setBox_name(String box_name) {
            this.box_name = box_name;
        }

        public int getBox_price() {
            return box_price;
        }

        public void setBox_price(int box_price) {
            this.box_price = box_price;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getTotal_cost() {
            return total_cost;
        }

        public void setTotal_cost(int total_cost) {
            this.total_cost = total_cost;
        }

        public int getTotal_gift_value() {
            return total_gift_value;
        }

        public void setTotal_gift_value(int total_gift_value) {
            this.total_gift_value = total_gift_value;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getUids() {
            return uids;
        }

        public void setUids(long uids) {
            this.uids = uids;
        }

        public List<RewardListBean> getReward_list() {
            return reward_list;
        }

        public void setReward_list(List<RewardListBean> reward_list) {
            this.reward_list = reward_list;
        }

        public List<RewardGroupBean> getReward_list_new() {
            return reward_list_new;
        }

        public void setReward_list_new(List<RewardGroupBean> reward_list_new) {
            this.reward_list_new = reward_list_new;
        }

        /**
         * Returns one flat reward list. It returns reward_list itself if that list has any
         * entries. It returns null if reward_list_new is also null or empty. Otherwise it builds
         * one new RewardListBean for each non-null gift, in group order and then gift order. Null
         * groups, groups with a null list, and null gifts are skipped. If skipping leaves nothing,
         * the method returns null instead of an empty list, so callers must check for null on
         * every path.
         */
        public List<RewardListBean> resolveFlatRewardsForEffects() {
            // The list goes back by reference, not as a copy, so changes the caller makes to the
            // result also change this bean's reward_list.
            if (reward_list != null && !reward_list.isEmpty()) {
                return reward_list;
            }
            if (reward_list_new == null || reward_list_new.isEmpty()) {
                return null;
            }
            List<RewardListBean> result = new ArrayList<>();
            for (RewardGroupBean g : reward_list_new) {
                if (g == null || g.getList() == null) {
                    continue;
                }
                // A group is hidden when its own is_hide is 1, or when any of its gifts has
                // p_is_hide equal to 1. The gift scan runs only if the group flag has not already
                // decided the question, and it stops at the first match.
                boolean groupHide = g.getIs_hide() == 1;
                boolean hasHiddenGift = false;
                if (!groupHide) {
                    for (RewardGiftBean gift : g.getList()) {
                        if (gift != null && gift.getP_is_hide() == 1) {
                            hasHiddenGift = true;
                            break;
                        }
                    }
                }
                // Example: a group with is_hide 0 whose gifts have p_is_hide 0 and then 1 gives
                // hide true, so both gifts, the first one included, get the placeholder name. If
                // every p_is_hide were 0, the group's own name would be used.
                boolean hide = groupHide || hasHiddenGift;
                // Only the shown name is swapped for the fixed placeholder literal; receiver_id
                // and receiver_ids below are still copied from the group whatever hide is.
                String displayName = hide ? "\u795e\u79d8\u4eba" : g.getName();
                for (RewardGiftBean gift : g.getList()) {
                    if (gift == null) {
                        continue;
                    }
                    RewardListBean item = new RewardListBean();
                    item.setGift_image(gift.getGift_image());
                    item.setGift_name(gift.getGift_name());
                    item.setGift_price(gift.getGift_price());
                    item.setGift_id(gift.getGift_id());
                    // If gift_gifurl is null, empty or only whitespace, vitality_img is used in
                    // its place; that fallback is copied even when it is null or blank too.
                    String anim = gift.getGift_gifurl();
                    if (anim == null || anim.trim().isEmpty()) {
                        anim = gift.getVitality_img();
                    }
                    item.setGift_gifurl(anim);
                    item.setNum(gift.getNum());
                    item.setTotal_price(gift.getTotal_price());
                    // Each item keeps its own gift's is_hide. This flag is separate from the
                    // group-level hide decision above, which only affects the receiver name.
                    item.setIs_hide(gift.getIs_hide());
                    // This goes through the clamping setter, so a negative level on the gift ends
                    // up as 0 on the item.
                    item.setSold_level(gift.getSold_level());
                    item.setReceiver_name(displayName);
                    item.setReceiver_id(g.getUid());
                    item.setReceiver_ids(g.getUids());
                    // Box image and name come from the enclosing DataBean, so every item built in
                    // one call carries the same box fields.
                    item.setBox_image(box_image);
                    item.setBox_name(box_name);
                    result.add(item);
                }
            }
            // Returns null when every group or gift was skipped, the same result as the earlier
            // empty-input cases.
            return result.isEmpty() ? null : result;
        }

        /**
         * Flat reward entry, either received directly in reward_list or built by
         * resolveFlatRewardsForEffects. That method never sets gl, receiver_portrait or seat_key,
         * so items it builds keep null for those strings and 0 for seat_key.
         */
        public static class RewardListBean {
            private String box_image;
            private String box_name;
            private String gift_gifurl;
            private String gift_id;
            private String gift_image;
            private String gift_name;
            private int gift_price;
            private String gl;
            private int is_hide;
            private int num;
            private int receiver_id;
            private long receiver_ids;
            private String receiver_name;
            private String receiver_portrait;
            private int seat_key;
            private int total_price;
            private int sold_level;

            public String getBox_image() {
                return box_image;
            }

            public void setBox_image(String box_image) {
                this.box_image = box_image;
            }

            public String getBox_name() {
                return box_name;
            }

            public void setBox_name(String box_name) {
                this.box_name = box_name;
            }

            public String getGift_gifurl() {
                return gift_gifurl;
            }

            public void setGift_gifurl(String gift_gifurl) {
                this.gift_gifurl = gift_gifurl;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_image() {
                return gift_image;
            }

            public void setGift_image(String gift_image) {
                this.gift_image = gift_image;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public int getGift_price() {
                return gift_price;
            }

            public void setGift_price(int gift_price) {
                this.gift_price = gift_price;
            }

            public String getGl() {
                return gl;
            }

            public void setGl(String gl) {
                this.gl = gl;
            }

            public int getIs_hide() {
                return is_hide;
            }

            public void setIs_hide(int is_hide) {
                this.is_hide = is_hide;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getReceiver_id() {
                return receiver_id;
            }

            public void setReceiver_id(int receiver_id) {
                this.receiver_id = receiver_id;
            }

            public long getReceiver_ids() {
                return receiver_ids;
            }

            public void setReceiver_ids(long receiver_ids) {
                this.receiver_ids = receiver_ids;
            }

            public String getReceiver_name() {
                return receiver_name;
            }

            public void setReceiver_name(String receiver_name) {
                this.receiver_name = receiver_name;
            }

            public String getReceiver_portrait() {
                return receiver_portrait;
            }

            public void setReceiver_portrait(String receiver_portrait) {
                this.receiver_portrait = receiver_portrait;
            }

            public int getSeat_key() {
                return seat_key;
            }

            public void setSeat_key(int seat_key) {
                this.seat_key = seat_key;
            }

            public int getTotal_price() {
                return total_price;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public int getSold_level() {
                return sold_level;
            }

            /**
             * Clamps to at least 0: setSold_level(-3) stores 0, and setSold_level(5) stores 5.
             */
            public void setSold_level(int sold_level) {
                this.sold_level = Math.max(0, sold_level);
            }
        }

        /**
         * One receiver's share of the rewards. name, uid, uids and is_hide describe the receiver
         * and apply to every gift in list when the list is flattened.
         */
        public static class RewardGroupBean {
            private String name;
            private int uid;
            private long uids;
            private int is_hide;
            private List<RewardGiftBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public long getUids() {
                return uids;
            }

            public void setUids(long uids) {
                this.uids = uids;
            }

            public int getIs_hide() {
                return is_hide;
            }

            public void setIs_hide(int is_hide) {
                this.is_hide = is_hide;
            }

            public List<RewardGiftBean> getList() {
                return list;
            }

            public void setList(List<RewardGiftBean> list) {
                this.list = list;
            }
        }

        /**
         * One gift inside a group. is_hide is copied onto the flat item unchanged, while p_is_hide
         * is used only by the group-wide hide check in resolveFlatRewardsForEffects.
         */
        public static class RewardGiftBean {
            private String gift_id;
            private String gift_image;
            private String gift_name;
            private String gift_gifurl;
            private String vitality_img;
            private int gift_price;
            private int is_hide;
            private int num;
            private int p_is_hide;
            private int total_price;
            private int sold_level;

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_image() {
                return gift_image;
            }

            public void setGift_image(String gift_image) {
                this.gift_image = gift_image;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_gifurl() {
                return gift_gifurl;
            }

            public void setGift_gifurl(String gift_gifurl) {
                this.gift_gifurl = gift_gifurl;
            }

            public String getVitality_img() {
                return vitality_img;
            }

            public void setVitality_img(String vitality_img) {
                this.vitality_img = vitality_img;
            }

            public int getGift_price() {
                return gift_price;
            }

            public void setGift_price(int gift_price) {
                this.gift_price = gift_price;
            }

            public int getIs_hide() {
                return is_hide;
            }

            public void setIs_hide(int is_hide) {
                this.is_hide = is_hide;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getP_is_hide() {
                return p_is_hide;
            }

            public void setP_is_hide(int p_is_hide) {
                this.p_is_hide = p_is_hide;
            }

            public int getTotal_price() {
                return total_price;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public int getSold_level() {
                return sold_level;
            }

            /**
             * Same clamp as in RewardListBean. A level set through here is already 0 or more when
             * conversion copies it, and the target setter clamps it again.
             */
            public void setSold_level(int sold_level) {
                this.sold_level = Math.max(0, sold_level);
            }
        }
    }
}
