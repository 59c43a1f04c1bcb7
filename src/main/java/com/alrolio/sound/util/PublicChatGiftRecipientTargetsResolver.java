/*
 * Contract for turning a gift record and its chat message into the recipient list for the gift
 * line.
 */
package com.alrolio.sound.util;

import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.bean.LivingChatMsg;

import java.util.List;

public interface PublicChatGiftRecipientTargetsResolver {

    List<PublicChatGiftRecipientTarget> resolve(LiWuBean.DataBean liwu, LivingChatMsg msg);
}
