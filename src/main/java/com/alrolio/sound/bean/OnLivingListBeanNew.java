/*
 * Read-only holder for a live list response: a message, a success flag and a list of entries whose
 * fields are all strings. No setters or constructors are defined, so the fields can only be filled
 * reflectively, for example by a JSON library.
 */
package com.alrolio.sound.bean;

import java.io.Serializable;
import java.util.List;

public class OnLivingListBeanNew implements Serializable {

    private String msg;
    /**
     * Boxed Boolean, so getSuccess returns null when the value is absent and unboxing it then
     * throws.
     */
    private Boolean success;
    private List<ObjDTOLiveData> live_data;

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<ObjDTOLiveData> getLive_data() {
        return live_data;
    }

    /**
     * Serializable entry in which every field, roomid included, is kept as raw text.
     */
    public static class ObjDTOLiveData implements Serializable {

        private String address;
        private String hot_num;
        private String roomid;
        private String title;
        private String watch_number;
        private String is_t;
        private String type;
        private String id;

        private String isLove;

        public String getId() {
            return id;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getIs_t() {
            return is_t;
        }

        public String getIsLove() {
            return isLove;
        }

        public String getHot_num() {
            return hot_num;
        }

        public String getAddress() {
            return address;
        }

        public String getWatch_number() {
            return watch_number;
        }
    }
}
