/*
 * Specialises IMMessageMgr's CommonJson type so its payload is typed as CustomFullNoticeBean.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.activity.live.IMMessageMgr;

public class CustomFullNoticeInfo extends IMMessageMgr.CommonJson<CustomFullNoticeBean> {
}
