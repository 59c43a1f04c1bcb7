/*
 * Binds IMMessageMgr.CommonJson to SeatBean.ObjBean as its payload type.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.activity.live.IMMessageMgr;

public class SeatGroupInfo  extends IMMessageMgr.CommonJson<SeatBean.ObjBean> {
}
