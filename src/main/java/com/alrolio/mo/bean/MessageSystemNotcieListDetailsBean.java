/*
 * Holds a detail result whose record can arrive either as data or as obj, two classes with the
 * same eleven fields, plus a code, three message strings and a success flag. isSuccess widens the
 * flag with the code, and getDetail hides which carrier was filled by always handing back a
 * DataBean, copying obj into a new one when data is absent. Code that needs the record should go
 * through getDetail rather than getData or getObj.
 */
package com.alrolio.mo.bean;

public class MessageSystemNotcieListDetailsBean {

    /**
     * Primitive, so it is 0 when unset, and 0 is not one of the codes isSuccess accepts.
     */
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private ObjBean obj;
    /**
     * Raw flag; read it through isSuccess, which may report true even when this is false.
     */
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

    public boolean isSuccess() {
        // True when the flag is set or code is 1 or 200: success false with code 200 gives true,
        // success false with code 0 or 500 gives false. setSuccess(false) cannot override a code
        // of 1 or 200.
        return success || code == 1 || code == 200;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getDetail() {
        // Prefers data and returns that same instance, so edits to it change this bean; obj is
        // ignored whenever data is non-null.
        if (data != null) {
            return data;
        }
        // Null only when both carriers are null.
        if (obj == null) {
            return null;
        }
        // Builds a new DataBean from obj on every call, so edits to the returned copy are not
        // written back to obj and two calls return different objects.
        DataBean detail = new DataBean();
        // Copies each of the eleven fields one by one; a field added to ObjBean and DataBean needs
        // its own line here, or it reads as 0 or null in the result.
        detail.setId(obj.getId());
        detail.setType(obj.getType());
        detail.setUid(obj.getUid());
        detail.setImage(obj.getImage());
        detail.setTitle(obj.getTitle());
        detail.setDesc(obj.getDesc());
        detail.setDesc1(obj.getDesc1());
        detail.setContent(obj.getContent());
        detail.setWebUrl(obj.getWebUrl());
        detail.setNickname(obj.getNickname());
        detail.setCreateTime(obj.getCreateTime());
        return detail;
    }

    /**
     * Eleven fields with capitalised names; setters assign without this. because each parameter
     * differs from its field only by case.
     */
    public static class DataBean {

        /**
         * Id, Type and Uid are ints, so absent values read as 0 and cannot be told apart from a
         * real 0.
         */
        private int Id;
        private int Type;
        private int Uid;
        private String Image;
        private String Title;
        private String Desc;
        private String Desc1;
        private String Content;
        private String WebUrl;
        private String Nickname;
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public String getDesc1() {
            return Desc1;
        }

        public void setDesc1(String desc1) {
            Desc1 = desc1;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String webUrl) {
            WebUrl = webUrl;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Same fields and accessors as DataBean but a distinct type, so getDetail converts it field by
     * field rather than by a cast.
     */
    public static class ObjBean {

        private int Id;
        private int Type;
        private int Uid;
        private String Image;
        private String Title;
        private String Desc;
        private String Desc1;
        private String Content;
        private String WebUrl;
        private String Nickname;
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public String getDesc1() {
            return Desc1;
        }

        public void setDesc1(String desc1) {
            Desc1 = desc1;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String webUrl) {
            WebUrl = webUrl;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
