/*
 * Models a nested detail record as plain mutable beans: the top level holds a success flag, a
 * message, a HeadBean with two text values and an ObjBean payload. The payload pairs a single
 * ZoneBean, which owns an ImgBean list, a VideoBean and a string list, with a list of CommentBean
 * entries. Every method only reads or writes its own field, so nothing here validates, defaults,
 * copies or derives values. Each reference starts null, and every scalar except success, counters
 * and flags included, is a String.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class DynamicDetailBean {

    /**
     * Null until setAttributes runs; the getter returns the stored HeadBean itself, so changes
     * made through it show up here.
     */
    private HeadBean attributes;
    private String msg;
    private ObjBean obj;
    /**
     * Primitive, so it reads false until set. No code ties it to msg or obj: a bean with success
     * false can still carry a filled obj, and callers must check both.
     */
    private boolean success;

    public HeadBean getAttributes() {
        return attributes;
    }

    public void setAttributes(HeadBean attributes) {
        this.attributes = attributes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Both values are Strings, isNull included, so a flag-like value must be compared as text, not
     * as a boolean; either one is null when never set.
     */
    public static class HeadBean {

        private String isNull;
        private String imgUrlPre;

        public String getIsNull() {
            return isNull;
        }

        public void setIsNull(String isNull) {
            this.isNull = isNull;
        }

        public String getImgUrlPre() {
            return imgUrlPre;
        }

        public void setImgUrlPre(String imgUrlPre) {
            this.imgUrlPre = imgUrlPre;
        }

    }

    /**
     * Groups one ZoneBean with a comment list; the two are set independently, and no code links a
     * CommentBean to the zone's ids.
     */
    public static class ObjBean {

        /**
         * Null until setZone runs, so calling getZone().getImg() on an unset zone throws
         * NullPointerException.
         */
        private ZoneBean zone;
        /**
         * Not initialised, so getComment returns null rather than an empty list until setComment
         * runs; guard before iterating or calling size().
         */
        private List<CommentBean> comment;

        public ZoneBean getZone() {
            return zone;
        }

        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * Stores the caller's list reference without copying, so later additions or removals on
         * that list are visible through getComment.
         */
        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * All scalar fields are Strings, counters included, so code that adds, compares or sorts
         * them must parse first and handle null or non-numeric text. Compared as text, a
         * zone_likecount of "9" sorts after "10" because '9' is greater than '1'.
         */
        public static class ZoneBean {

            /**
             * memb_nickname and memb_country, like memb_bigimg below, are plain text with no
             * default, so anything that shows them must handle null.
             */
            private String memb_nickname;
            private String member_level;
            private String memb_country;
            /**
             * Single video object, null when never set; it sits beside the img list, and nothing
             * requires only one of them to be filled.
             */
            private VideoBean video;
            private String zone_id;
            private String zone_imid;
            private String sex;
            private String topic;
            private String type;
            private String zoneReadcount;
            private String zoneTrans;
            private String deleted_at;
            private String recommend;
            /**
             * Kept apart from zone_likecount: no method copies one into the other, so each holds
             * only what its own setter received.
             */
            private String like_count;
            private String contentLen;
            /**
             * Stored separately from the img list and never recomputed from it, so this number and
             * img.size() can differ.
             */
            private String zone_imgcount;
            private String zone_istrueimg;
            /**
             * isLove, isLike and isCollect are Strings too, so their values are compared as text,
             * and null means never set.
             */
            private String isLove;
            private String isLike;
            private String isCollect;
            private String collectcount;
            private String sharecount;
            private String shareUrl;
            private String zone_content;
            private String zone_likecount;
            private String zone_commentcount;
            /**
             * Kept as raw text; any parsing into a date or time is left to callers.
             */
            private String zone_datetime;
            private String zone_state;
            /**
             * img and interest start null; setters keep the given list and getters return that
             * same object, so a list changed elsewhere is seen here and vice versa.
             */
            private List<ImgBean> img;
            private List<String> interest;

            private String memb_bigimg;

            /**
             * Each accessor below touches exactly one field; none trims, parses, null-checks or
             * copies.
             */
            public String getMember_level() {
                return member_level;
            }

            public void setMember_level(String member_level) {
                this.member_level = member_level;
            }

            public String getZone_id() {
                return zone_id;
            }

            public void setZone_id(String zone_id) {
                this.zone_id = zone_id;
            }

            public String getZone_imid() {
                return zone_imid;
            }

            public void setZone_imid(String zone_imid) {
                this.zone_imid = zone_imid;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getZone_content() {
                return zone_content;
            }

            public void setZone_content(String zone_content) {
                this.zone_content = zone_content;
            }

            public String getZone_likecount() {
                return zone_likecount;
            }

            public void setZone_likecount(String zone_likecount) {
                this.zone_likecount = zone_likecount;
            }

            public String getZone_commentcount() {
                return zone_commentcount;
            }

            public void setZone_commentcount(String zone_commentcount) {
                this.zone_commentcount = zone_commentcount;
            }

            public String getZone_datetime() {
                return zone_datetime;
            }

            public void setZone_datetime(String zone_datetime) {
                this.zone_datetime = zone_datetime;
            }

            public String getZone_state() {
                return zone_state;
            }

            public void setZone_state(String zone_state) {
                this.zone_state = zone_state;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getZoneReadcount() {
                return zoneReadcount;
            }

            public void setZoneReadcount(String zoneReadcount) {
                this.zoneReadcount = zoneReadcount;
            }

            public String getCollectcount() {
                return collectcount;
            }

            public void setCollectcount(String collectcount) {
                this.collectcount = collectcount;
            }

            public String getSharecount() {
                return sharecount;
            }

            public void setSharecount(String sharecount) {
                this.sharecount = sharecount;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public void setDeleted_at(String deleted_at) {
                this.deleted_at = deleted_at;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getZoneTrans() {
                return zoneTrans;
            }

            public void setZoneTrans(String zoneTrans) {
                this.zoneTrans = zoneTrans;
            }

            public String getContentLen() {
                return contentLen;
            }

            public void setContentLen(String contentLen) {
                this.contentLen = contentLen;
            }

            public String getZone_imgcount() {
                return zone_imgcount;
            }

            public void setZone_imgcount(String zone_imgcount) {
                this.zone_imgcount = zone_imgcount;
            }

            public Object getZone_istrueimg() {
                return zone_istrueimg;
            }

            public void setZone_istrueimg(String zone_istrueimg) {
                this.zone_istrueimg = zone_istrueimg;
            }

            public String getIsLove() {
                return isLove;
            }

            public void setIsLove(String isLove) {
                this.isLove = isLove;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public List<String> getInterest() {
                return interest;
            }

            public void setInterest(List<String> interest) {
                this.interest = interest;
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

            public List<ImgBean> getImg() {
                return img;
            }

            public void setImg(List<ImgBean> img) {
                this.img = img;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            /**
             * One element of ZoneBean.img, every field a String. Its zone_imid shares a name with
             * ZoneBean's zone_imid, but no code here copies or compares the two, so any match
             * between them comes only from the data set on each.
             */
            public static class ImgBean {

                private String zoimId;
                private String zoimZoneid;
                private String zone_imid;
                private String zoimImgurl;
                private String zoimTime;
                private String zoimIsrecommend;

                public String getZoimId() {
                    return zoimId;
                }

                public void setZoimId(String zoimId) {
                    this.zoimId = zoimId;
                }

                public String getZoimZoneid() {
                    return zoimZoneid;
                }

                public void setZoimZoneid(String zoimZoneid) {
                    this.zoimZoneid = zoimZoneid;
                }

                public String getZone_imid() {
                    return zone_imid;
                }

                public void setZone_imid(String zone_imid) {
                    this.zone_imid = zone_imid;
                }

                public String getZoimImgurl() {
                    return zoimImgurl;
                }

                public void setZoimImgurl(String zoimImgurl) {
                    this.zoimImgurl = zoimImgurl;
                }

                public String getZoimTime() {
                    return zoimTime;
                }

                public void setZoimTime(String zoimTime) {
                    this.zoimTime = zoimTime;
                }

                public String getZoimIsrecommend() {
                    return zoimIsrecommend;
                }

                public void setZoimIsrecommend(String zoimIsrecommend) {
                    this.zoimIsrecommend = zoimIsrecommend;
                }
            }

            /**
             * The single video of a ZoneBean; all six fields are Strings and null until set.
             */
            public static class VideoBean {

                /**
                 * Capitalised unlike its siblings, yet its accessors are still named getId and
                 * setId.
                 */
                private String Id;
                private String zoneid;
                private String smurl;
                private String imgurl;
                private String uid;
                private String look;

                public String getId() {
                    return Id;
                }

                /**
                 * Assigns without this. because the parameter id and the field Id differ by case;
                 * naming the parameter Id would shadow the field and turn this into a
                 * self-assignment that leaves the field unchanged.
                 */
                public void setId(String id) {
                    Id = id;
                }

                public String getZoneid() {
                    return zoneid;
                }

                public void setZoneid(String zoneid) {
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

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getLook() {
                    return look;
                }

                public void setLook(String look) {
                    this.look = look;
                }
            }
        }

        /**
         * One entry of ObjBean.comment, all seven fields Strings. com_count is stored on each
         * entry, not on the list, and nothing checks it against the size of the comment list.
         */
        public static class CommentBean {

            private String zoco_id;
            private String com_count;
            private String uid;
            /**
             * Raw text, like zone_datetime; ordering comments by it as strings works only if every
             * value shares one fixed-width format.
             */
            private String time;
            private String content;
            private String name;
            private String portrait;

            public String getCom_count() {
                return com_count;
            }

            public void setCom_count(String com_count) {
                this.com_count = com_count;
            }

            public String getZoco_id() {
                return zoco_id;
            }

            public void setZoco_id(String zoco_id) {
                this.zoco_id = zoco_id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }
    }
}
