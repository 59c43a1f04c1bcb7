/*
 * Callbacks for taps in the online list: a RoomOnlineBean.PersonBean or a DialogOnlineBean for the
 * tapped person, plus a close signal with no data.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.sound.bean.DialogOnlineBean;
import com.alrolio.sound.bean.RoomOnlineBean;

/**
 * 房间内「在线」弹窗回调。
 */
public interface OnCenterOnlineClickListener {

    void onMysteriousAudienceManage(RoomOnlineBean.PersonBean anchor);

    void onItemAudienceClick(DialogOnlineBean anchor);

    void onClickClose();

    void onAudienceAvatarPopup(RoomOnlineBean.PersonBean anchor);
}
