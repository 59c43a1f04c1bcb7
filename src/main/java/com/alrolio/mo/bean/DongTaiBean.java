/*
 * Holds a feed reply as plain data: a header of topic fields, a message, a success value and a
 * list of entries, each with nested video and image records. Every member is a bare field with a
 * getter and setter, and no method validates, converts or defaults a value.
 */
package com.alrolio.mo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * No annotations rename fields, so under reflection-based mapping each key must match a field name
 * exactly, mixed snake_case and camelCase included.
 */
public class DongTaiBean {

    /**
     * May be null; getters here return fields as stored, without defaults, so callers check for
     * null before reading header values.
     */
    private HeadBean attributes;
    private String msg;
    /**
     * Kept as a String rather than a boolean, so callers compare text.
     */
    private String success;
    /**
     * Null until set; the getter returns this list itself, not a copy, so changes made by a caller
     * show up in the bean.
     */
    private List<DataBean> obj;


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

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DataBean> getObj() {
        return obj;
    }

    public void setObj(List<DataBean> obj) {
        this.obj = obj;
    }

    /**
     * Every value is a String and stays null until set; isNull is text, not a boolean.
     */
    public static class HeadBean {

        private String description;
        private String isNull;
        private String topicName;
        /**
         * Stored independently of topicImg; no method here combines the two.
         */
        private String imgUrlPre;
        private String topicImg;
        private String topicDesc;

        public String getTopicImg() {
            return topicImg;
        }

        public void setTopicImg(String topicImg) {
            this.topicImg = topicImg;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public void setTopicDesc(String topicDesc) {
            this.topicDesc = topicDesc;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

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
     * Every scalar field is a String, including those whose comments describe counts or yes/no
     * states, so arithmetic or tests need parsing with a null check.
     */
    public static class DataBean {
        private String adver_img;//广告的标志图片
        private String member_level;//用户等级
        private String shareUrl;//分享链接
        private String isCollect;//是否收藏
        private String collectcount;//收藏数量

        /**
         * 动态相关
         */
        private String zone_id;//动态Id，
        private String zone_imid;//用户ID
        private String sex;//性别，
        private String zone_content;//内容，
        private String zone_likecount;//点赞数，
        private String zone_commentcount;//评论数,
        /**
         * Kept as raw text; nothing here parses it or applies a time zone.
         */
        private String zone_datetime;//时间
        private String zone_state;//状态
        private String sharecount;//分享数量
        /**
         * Starts as an empty list so getImg is non-null on a new entry, but setImg accepts null
         * and then that no longer holds.
         */
        private List<ImageBean> img = new ArrayList<>();
        /**
         * Not derived from img, and the class does not keep the two consistent.
         */
        private String zone_imgcount;//图片数量，
        private String zone_istrueimg;//是否有真实照片验证
        /**
         * 用户信息
         */
        private String isLove;//是否关注，
        private String isLike;//是否点赞，
        private String memb_bigimg;//用户头像，
        private String memb_nickname;//用户昵称，
        private String memb_country;//国家
        /**
         * Null until set; getVideo returns it as is.
         */
        private VideoBean video;//视频
        private String topic;//话题
        private String zoneReadcount;//阅读数
        private String type;//数据类型
        /**
         * Stored separately from zone_likecount, with no link between the two.
         */
        private String like_count;//点赞数量
        private String deleted_at;//删除时间
        private String recommend;//推荐
        private String zoneTrans;//转发数量
        private String contentLen;//文字长度
        /**
         * Empty by default like img, but setInterest can replace it with null, and getInterest
         * hands out the live list.
         */
        private List<String> interest=new ArrayList<>();

        public String getAdver_img() {
            return adver_img;
        }

        public void setAdver_img(String adver_img) {
            this.adver_img = adver_img;
        }

        public String getMember_level() {
            return member_level;
        }

        public void setMember_level(String member_level) {
            this.member_level = member_level;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(String collectcount) {
            this.collectcount = collectcount;
        }

        /**
         * Returns the field itself, so adding to the result changes this entry.
         */
        public List<String> getInterest() {
            return interest;
        }

        public void setInterest(List<String> interest) {
            this.interest = interest;
        }

        public String getSharecount() {
            return sharecount;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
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

        public String getDeleted_at() {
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

        public String getZone_istrueimg() {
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

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * Returns the live list in whatever order it holds; nothing here sorts or filters it.
         */
        public List<ImageBean> getImg() {
            return img;
        }

        public void setImg(List<ImageBean> img) {
            this.img = img;
        }

        /**
         * Six String fields with getters and setters and no defaults.
         */
        public static class VideoBean {
            /**
             * Capitalised unlike the other fields; getId and setId still read and write it.
             */
            private String Id;
            private String imgurl;
            private String smurl;
            private String uid;
            private String look;
            private String zoneid;

            public String getId() {
                return Id;
            }

            /**
             * The parameter id differs from the field Id only in case, so the plain assignment
             * needs no this prefix.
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

        /**
         * Its zone_imid field shares its name with the one on DataBean, but the two are separate
         * values and nothing copies one to the other.
         */
        public static class ImageBean {
            private String zoimId;
            private String zoimZoneid;
            private String zone_imid;//用户ID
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
    }
}
