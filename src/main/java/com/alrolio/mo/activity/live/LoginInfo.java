/*
 * Plain public fields that the caller sets directly; none of them is checked here.
 */
package com.alrolio.mo.activity.live;

/**
 * The account that logs in to the room's IM channel.
 */
public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
