/*
 * Hands a list of GiftBoxChildBean entries from LiWuLieBiaoBean to the preview handler.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.sound.bean.LiWuLieBiaoBean;

import java.util.List;

public interface OnGiftBoxPreviewListener {
    void onGiftBoxPreview(List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> childList);
}
