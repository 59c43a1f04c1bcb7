/*
 * NewGiftPackFragment calls it with the tapped backpack item and the from value reported by the
 * page.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.sound.bean.MyPackageBean;

public interface OnGiftPackClick {
    void onClickPackageBean(MyPackageBean.ObjBean.PsackBean bean, int from);
}
