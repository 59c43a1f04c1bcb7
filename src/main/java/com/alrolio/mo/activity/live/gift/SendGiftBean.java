/*
 * Plain data holder: callers fill it through setters, and the banner layout reads back the send
 * size and the latest refresh time through the GiftIdentify overrides. No field is checked or
 * derived, so every getter returns exactly what was last set, and unset fields stay null, zero or
 * false. clone is Object's shallow field copy, so a copy shares the same String references, which
 * cannot change because String is immutable.
 */
package com.alrolio.mo.activity.live.gift;

/**
 * One gift send (or a mount's entry) shown as a banner in a RewardLayout. Sends with the same
 * gift id and sender id make one combo, whose running total is theGiftCount.
 */
public class SendGiftBean implements RewardLayout.GiftIdentify, Cloneable {
    private String theGiftId;
    private String theUserId;
    /**
     * Size of one send, exposed through GiftIdentify. No setter here updates theGiftCount from it;
     * the two are set separately by callers.
     */
    private int theSendGiftSize;
    private int theGiftCount;
    /**
     * Stored exactly as passed; this class neither reads a clock nor checks the value.
     */
    private long theLatestRefreshTime;
    private String userId;
    private String userName;
    private String userImg;
    private String giftName;
    private String giftImg;
    private boolean hideGiftCount;
    private boolean zuoqiEnterBanner;
    private String zuoqiWelcomeTitle;
    private boolean mysteriousSender;

    public String getTheGiftId() {
        return theGiftId;
    }

    public void setTheGiftId(String theGiftId) {
        this.theGiftId = theGiftId;
    }

    public String getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(String theUserId) {
        this.theUserId = theUserId;
    }

    @Override
    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    @Override
    public void setTheSendGiftSize(int theSendGiftSize) {
        this.theSendGiftSize = theSendGiftSize;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public boolean isHideGiftCount() {
        return hideGiftCount;
    }

    public void setHideGiftCount(boolean hideGiftCount) {
        this.hideGiftCount = hideGiftCount;
    }

    public boolean isZuoqiEnterBanner() {
        return zuoqiEnterBanner;
    }

    public void setZuoqiEnterBanner(boolean zuoqiEnterBanner) {
        this.zuoqiEnterBanner = zuoqiEnterBanner;
    }

    public String getZuoqiWelcomeTitle() {
        return zuoqiWelcomeTitle;
    }

    public void setZuoqiWelcomeTitle(String zuoqiWelcomeTitle) {
        this.zuoqiWelcomeTitle = zuoqiWelcomeTitle;
    }

    public boolean isMysteriousSender() {
        return mysteriousSender;
    }

    public void setMysteriousSender(boolean mysteriousSender) {
        this.mysteriousSender = mysteriousSender;
    }

    /**
     * Because the class implements Cloneable, super.clone copies every field and does not throw
     * the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
