/*
 * Holds a response with a success flag, a message string, an untyped attributes list and an
 * ObjBean payload. The payload pairs one CommentBean with a list of CommentsBean entries. Both
 * types carry the same zoco_ and memb_ string fields, and CommentsBean adds target_uid. Every
 * member is a plain getter or setter, so nothing is checked or derived here.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * success and msg sit beside obj rather than inside it, and obj is a plain reference that stays
 * null until it is set.
 */
public class TalkDetailsBean {

    private ObjBean obj;
    private boolean success;
    private String msg;
    /**
     * The wildcard type lets the list hold elements of any type; nothing in this class reads or
     * casts them.
     */
    private List<?> attributes;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Because the type is List<?>, callers can read elements only as Object and cannot add
     * anything except null.
     */
    public List<?> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<?> attributes) {
        this.attributes = attributes;
    }

    /**
     * Holds one comment and a list of comments as two independent fields; nothing here links the
     * list entries to the single comment.
     */
    public static class ObjBean {

        private CommentBean comment;
        /**
         * Stays null until set; a missing list is not replaced with an empty one.
         */
        private List<CommentsBean> comments;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * All eight fields are strings, the ids and time included, so any numeric or date use
         * needs parsing by the caller.
         */
        public static class CommentBean {

            private String zoco_id;
            private String zoco_gagaid;
            private String memb_nickname;
            private String zoco_time;
            private String memb_bigimg;
            private String zoco_parentid;
            private String zoco_content;
            private String zoco_zoneid;

            public String getZoco_id() {
                return zoco_id;
            }

            public void setZoco_id(String zoco_id) {
                this.zoco_id = zoco_id;
            }

            public String getZoco_gagaid() {
                return zoco_gagaid;
            }

            public void setZoco_gagaid(String zoco_gagaid) {
                this.zoco_gagaid = zoco_gagaid;
            }

            public String getMemb_nickname() {
                return memb_nickname;
            }

            public void setMemb_nickname(String memb_nickname) {
                this.memb_nickname = memb_nickname;
            }

            public String getZoco_time() {
                return zoco_time;
            }

            public void setZoco_time(String zoco_time) {
                this.zoco_time = zoco_time;
            }

            public String getMemb_bigimg() {
                return memb_bigimg;
            }

            public void setMemb_bigimg(String memb_bigimg) {
                this.memb_bigimg = memb_bigimg;
            }

            public String getZoco_parentid() {
                return zoco_parentid;
            }

            public void setZoco_parentid(String zoco_parentid) {
                this.zoco_parentid = zoco_parentid;
            }

            public String getZoco_content() {
                return zoco_content;
            }

            public void setZoco_content(String zoco_content) {
                this.zoco_content = zoco_content;
            }

            public String getZoco_zoneid() {
                return zoco_zoneid;
            }

            public void setZoco_zoneid(String zoco_zoneid) {
                this.zoco_zoneid = zoco_zoneid;
            }
        }

        /**
         * Has the same eight string fields as CommentBean plus target_uid. The two classes share
         * no supertype, so code that handles both must treat them separately.
         */
        public static class CommentsBean {

            private String zoco_id;
            private String zoco_gagaid;
            private String memb_nickname;
            private String zoco_time;
            private String memb_bigimg;
            private String zoco_parentid;
            private String zoco_content;
            private String zoco_zoneid;
            private String target_uid;

            /**
             * target_uid exists only on this type; CommentBean has no matching field.
             */
            public String getTarget_uid() {
                return target_uid;
            }

            public void setTarget_uid(String target_uid) {
                this.target_uid = target_uid;
            }

            public String getZoco_id() {
                return zoco_id;
            }

            public void setZoco_id(String zoco_id) {
                this.zoco_id = zoco_id;
            }

            public String getZoco_gagaid() {
                return zoco_gagaid;
            }

            public void setZoco_gagaid(String zoco_gagaid) {
                this.zoco_gagaid = zoco_gagaid;
            }

            public String getMemb_nickname() {
                return memb_nickname;
            }

            public void setMemb_nickname(String memb_nickname) {
                this.memb_nickname = memb_nickname;
            }

            public String getZoco_time() {
                return zoco_time;
            }

            public void setZoco_time(String zoco_time) {
                this.zoco_time = zoco_time;
            }

            public String getMemb_bigimg() {
                return memb_bigimg;
            }

            public void setMemb_bigimg(String memb_bigimg) {
                this.memb_bigimg = memb_bigimg;
            }

            public String getZoco_parentid() {
                return zoco_parentid;
            }

            public void setZoco_parentid(String zoco_parentid) {
                this.zoco_parentid = zoco_parentid;
            }

            public String getZoco_content() {
                return zoco_content;
            }

            public void setZoco_content(String zoco_content) {
                this.zoco_content = zoco_content;
            }

            public String getZoco_zoneid() {
                return zoco_zoneid;
            }

            public void setZoco_zoneid(String zoco_zoneid) {
                this.zoco_zoneid = zoco_zoneid;
            }
        }
    }
}
