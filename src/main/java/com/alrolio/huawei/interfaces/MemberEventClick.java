/*
 * Declares two callbacks for opening and closing video for a member identified by uid and userId.
 */
package com.alrolio.huawei.interfaces;

public interface MemberEventClick {
    boolean openVideo(String uid, String userId);
    void closeVideo(String uid, String userId);
}
