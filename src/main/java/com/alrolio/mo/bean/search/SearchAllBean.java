/*
 * Holds a search result as plain mutable data: a success flag and message, one shared attributes
 * block, and a list of ObjBean entries, each of which may carry a nested VideoBean. No method
 * computes or validates anything; every getter returns its field as stored and every setter
 * overwrites it, so the values are only as consistent as whatever fills them. The nested classes
 * are static, so ObjBean and VideoBean instances can be created without an outer SearchAllBean.
 */
package com.alrolio.mo.bean.search;

import java.util.List;

public class SearchAllBean {

    /**
     * Stays null unless setAttributes is called; it is one block for the whole result, not one per
     * entry.
     */
    private AttributesBean attributes;
    private String msg;
    /**
     * Defaults to false, so an instance that was never filled in reads as unsuccessful.
     */
    private boolean success;
    /**
     * Null until set, so code that iterates it must check for null first.
     */
    private List<ObjBean> obj;

    public AttributesBean getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Holds only a single string; nothing in this file reads imgUrlPre or combines it with any
     * other field.
     */
    public static class AttributesBean {

        private String imgUrlPre;

        public String getImgUrlPre() {
            return imgUrlPre;
        }

        public void setImgUrlPre(String imgUrlPre) {
            this.imgUrlPre = imgUrlPre;
        }
    }

    /**
     * One result entry. Its int and long fields default to 0 and its object fields to null, so a
     * value of 0 cannot be told apart from one that was never set.
     */
    public static class ObjBean {

        private int zone_id;
        private int zone_imid;
        private int sex;
        private String zone_content;
        /**
         * zone_likecount and like_count further down are separate fields; no code here keeps the
         * two equal.
         */
        private int zone_likecount;
        private int zone_commentcount;
        /**
         * Stored as a long with no unit or conversion applied anywhere in this class.
         */
        private long zone_datetime;
        private int zone_state;
        private String topic;
        private int zoneReadcount;
        private int collectcount;
        private int sharecount;
        private String shareUrl;
        private int type;
        private int recommend;
        /**
         * Typed as Object, so it can hold a value of any type; callers must check and cast it
         * themselves.
         */
        private Object deleted_at;
        private int like_count;
        private String zoneTrans;
        /**
         * Set independently of zone_content; it is not derived from that string's length here.
         */
        private int contentLen;
        /**
         * Likewise independent of the size of the img list; nothing here keeps the two in
         * agreement.
         */
        private int zone_imgcount;
        private int zone_istrueimg;
        /**
         * islike, isLove and isCollect are ints rather than booleans, so callers compare them
         * against numbers; no mapping to true or false is defined in this class.
         */
        private int islike;
        private int isLove;
        private int isCollect;
        private String memb_bigimg;
        private String memb_nickname;
        private String memb_country;
        private int member_level;
        /**
         * Null unless set, so entries without a video simply leave this empty.
         */
        private VideoBean video;
        /**
         * Unbounded wildcard lists: elements can be read only as Object, and nothing except null
         * can be added through this type.
         */
        private List<?> img;
        private List<?> interest;

        public int getZone_id() {
            return zone_id;
        }

        public void setZone_id(int zone_id) {
            this.zone_id = zone_id;
        }

        public int getZone_imid() {
            return zone_imid;
        }

        public void setZone_imid(int zone_imid) {
            this.zone_imid = zone_imid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getZone_content() {
            return zone_content;
        }

        public void setZone_content(String zone_content) {
            this.zone_content = zone_content;
        }

        public int getZone_likecount() {
            return zone_likecount;
        }

        public void setZone_likecount(int zone_likecount) {
            this.zone_likecount = zone_likecount;
        }

        public int getZone_commentcount() {
            return zone_commentcount;
        }

        public void setZone_commentcount(int zone_commentcount) {
            this.zone_commentcount = zone_commentcount;
        }

        public long getZone_datetime() {
            return zone_datetime;
        }

        public void setZone_datetime(long zone_datetime) {
            this.zone_datetime = zone_datetime;
        }

        public int getZone_state() {
            return zone_state;
        }

        public void setZone_state(int zone_state) {
            this.zone_state = zone_state;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getZoneReadcount() {
            return zoneReadcount;
        }

        public void setZoneReadcount(int zoneReadcount) {
            this.zoneReadcount = zoneReadcount;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public String getZoneTrans() {
            return zoneTrans;
        }

        public void setZoneTrans(String zoneTrans) {
            this.zoneTrans = zoneTrans;
        }

        public int getContentLen() {
            return contentLen;
        }

        public void setContentLen(int contentLen) {
            this.contentLen = contentLen;
        }

        public int getZone_imgcount() {
            return zone_imgcount;
        }

        public void setZone_imgcount(int zone_imgcount) {
            this.zone_imgcount = zone_imgcount;
        }

        public int getZone_istrueimg() {
            return zone_istrueimg;
        }

        public void setZone_istrueimg(int zone_istrueimg) {
            this.zone_istrueimg = zone_istrueimg;
        }

        public int getIslike() {
            return islike;
        }

        public void setIslike(int islike) {
            this.islike = islike;
        }

        public int getIsLove() {
            return isLove;
        }

        public void setIsLove(int isLove) {
            this.isLove = isLove;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getMemb_bigimg() {
            return memb_bigimg;
        }

        public void setMemb_bigimg(String memb_bigimg) {
            this.memb_bigimg = memb_bigimg;
        }

        public String getMemb_nickname() {
            return memb_nickname;
        }

        public void setMemb_nickname(String memb_nickname) {
            this.memb_nickname = memb_nickname;
        }

        public String getMemb_country() {
            return memb_country;
        }

        public void setMemb_country(String memb_country) {
            this.memb_country = memb_country;
        }

        public int getMember_level() {
            return member_level;
        }

        public void setMember_level(int member_level) {
            this.member_level = member_level;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * Hands out the stored list reference, not a copy.
         */
        public List<?> getImg() {
            return img;
        }

        public void setImg(List<?> img) {
            this.img = img;
        }

        public List<?> getInterest() {
            return interest;
        }

        public void setInterest(List<?> interest) {
            this.interest = interest;
        }

        /**
         * Video details for one entry; like its parent it has only getters and setters, with no
         * link back to the ObjBean that holds it.
         */
        public static class VideoBean {

            /**
             * Capitalised field name; its accessors are getId and setId.
             */
            private int Id;
            private int zoneid;
            private String smurl;
            private String imgurl;
            private int uid;
            private int look;
            /**
             * Kept as a String, so whatever duration it holds is not parsed or checked here.
             */
            private String long_time;
            private String fileid;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getZoneid() {
                return zoneid;
            }

            public void setZoneid(int zoneid) {
                this.zoneid = zoneid;
            }

            public String getSmurl() {
                return smurl;
            }

            public void setSmurl(String smurl) {
                this.smurl = smurl;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getLook() {
                return look;
            }

            public void setLook(int look) {
                this.look = look;
            }

            public String getLong_time() {
                return long_time;
            }

            public void setLong_time(String long_time) {
                this.long_time = long_time;
            }

            public String getFileid() {
                return fileid;
            }

            public void setFileid(String fileid) {
                this.fileid = fileid;
            }
        }
    }
}
