/*
 * Specialises IMMessageMgr's CommonJson type so its payload is typed as CustomOnlineBean.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.activity.live.IMMessageMgr;

public class CustomOnlineNumInfo extends IMMessageMgr.CommonJson<CustomOnlineBean> {
}
