/*
 * Parcelable carrier of six string fields. writeToParcel writes them in a fixed order, and the
 * Parcel constructor reads them back in that same order. Because of this, the two field lists must
 * always change together.
 */
package com.alrolio.mo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One change made on the profile page (like, collect, comment count or follow state), handed back
 * to the list screens so they can update their own rows.
 */
public class DynamicRefreshStorage implements Parcelable {
    private String zoneId;
    private String zoneImid;
    /**
     * The flags and the count are kept as strings, and Parcel.writeString accepts null, so unset
     * fields come back as null after the round trip.
     */
    private String isLike;
    private String isCollect;
    private String commentCount;
    private String isLove;

    /**
     * Empty constructor for building an instance with setters before parcelling; every field
     * starts null.
     */
    public DynamicRefreshStorage() {
    }

    /**
     * The read order must match writeToParcel exactly. Parcel values are positional, so swapping
     * two lines would, for example, put isLike into zoneId.
     */
    protected DynamicRefreshStorage(Parcel in) {
        zoneId = in.readString();
        zoneImid = in.readString();
        isLike = in.readString();
        isCollect = in.readString();
        commentCount = in.readString();
        isLove = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays of them when the object is unparcelled.
     */
    public static final Creator<DynamicRefreshStorage> CREATOR = new Creator<DynamicRefreshStorage>() {
        @Override
        public DynamicRefreshStorage createFromParcel(Parcel in) { return new DynamicRefreshStorage(in); }

        @Override
        public DynamicRefreshStorage[] newArray(int size) { return new DynamicRefreshStorage[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoneId);
        dest.writeString(zoneImid);
        dest.writeString(isLike);
        dest.writeString(isCollect);
        dest.writeString(commentCount);
        dest.writeString(isLove);
    }

    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneImid() { return zoneImid; }
    public void setZoneImid(String zoneImid) { this.zoneImid = zoneImid; }
    public String getIsLike() { return isLike; }
    public void setIsLike(String isLike) { this.isLike = isLike; }
    public String getIsCollect() { return isCollect; }
    public void setIsCollect(String isCollect) { this.isCollect = isCollect; }
    public String getCommentCount() { return commentCount; }
    public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
    public String getIsLove() { return isLove; }
    public void setIsLove(String isLove) { this.isLove = isLove; }
}
