// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: a user profile; unset fields stay null.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;

    String userID;
    String nickName;
    String faceUrl;
    Integer gender;
    int level;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender == null ? V2TIM_GENDER_UNKNOWN : gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Nothing here sets the level, since ImStore.profile reads only id, nick, face and gender, so
     * this gives 0; the SDK gives the level stored in the user's profile.
     */
    public int getLevel() {
        return level;
    }
}
