/*
 * Holds the push and share addresses, fans title, status and seat list of a room. status keeps
 * whatever JSON type arrives: getStatus parses it to an int with default 0, and setStatus stores a
 * boxed Integer that the getter parses again.
 */
package com.alrolio.sound.bean;

import com.google.gson.annotations.JsonAdapter;
import com.alrolio.mo.utils.ApiJsonCompat;

import java.util.List;

public class SoundBoDetailsBean {
    private String pushUrl;
    private String shareUrl;
    private String fans_title;
    private Object status;
    /**
     * Seats are read through SoundBoSeatListDeserializer, the same adapter ObjBean uses for its
     * seat list.
     */
    @JsonAdapter(SoundBoSeatListDeserializer.class)
    private List<SoundBoSeatBean> seat;

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFans_title() {
        return fans_title;
    }

    public void setFans_title(String fans_title) {
        this.fans_title = fans_title;
    }

    public int getStatus() {
        return ApiJsonCompat.parseInt(status, 0);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SoundBoSeatBean> getSeat() {
        return seat;
    }

    public void setSeat(List<SoundBoSeatBean> seat) {
        this.seat = seat;
    }
}
