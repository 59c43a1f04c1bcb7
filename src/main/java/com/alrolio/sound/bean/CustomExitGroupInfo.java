package com.alrolio.sound.bean;

import com.alrolio.mo.activity.live.IMMessageMgr;

/**
 * Binds IMMessageMgr.CommonJson to CustomExitGroupBean and adds no members.
 */
public class CustomExitGroupInfo extends IMMessageMgr.CommonJson<CustomExitGroupBean> {
}
