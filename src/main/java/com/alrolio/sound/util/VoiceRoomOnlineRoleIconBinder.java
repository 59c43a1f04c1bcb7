/*
 * Picks the role badge for one person in a voice room's online list and shows or hides an
 * ImageView to match. bind gets a drawable resource from resolveRoleIconRes, which tests owner
 * first, then manager, then VIP, and returns 0 when none applies. Role values come from two
 * places: the seat state's admin list, looked up by user id, and the person's own admin field,
 * parsed with a fallback of 0. Either source can grant a role. Ownership can also match on the
 * numeric owner id or on the owner uid string.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.bean.SeatBean;

import java.util.List;

public final class VoiceRoomOnlineRoleIconBinder {
    private VoiceRoomOnlineRoleIconBinder() {
    }

    public static void bind(ImageView iconView,
                            RoomOnlineBean.PersonBean person,
                            int ownerId,
                            String ownerUid,
                            SeatBean.ObjBean roomSeatBean) {
        if (iconView == null) {
            return;
        }
        int iconRes = resolveRoleIconRes(person, ownerId, ownerUid, roomSeatBean);
        // A result of 0 means no badge, so the view is hidden and its drawable cleared, leaving no
        // image from an earlier bind.
        if (iconRes == 0) {
            iconView.setVisibility(View.GONE);
            iconView.setImageDrawable(null);
            return;
        }
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(iconRes);
    }

    private static int resolveRoleIconRes(RoomOnlineBean.PersonBean person,
                                          int ownerId,
                                          String ownerUid,
                                          SeatBean.ObjBean roomSeatBean) {
        if (person == null) {
            return 0;
        }
        int userId = person.getId();
        // Ids of zero or below get no badge at all, even if the person is flagged VIP or admin.
        if (userId <= 0) {
            return 0;
        }
        // Both admin values are passed on because either one alone can make the person owner or
        // manager.
        int seatAdmin = resolveAdminRoleFromSeatState(roomSeatBean, userId);
        int legacyAdmin = ApiJsonCompat.parseInt(person.getAdmin(), 0);
        // The checks run in priority order: an owner who is also VIP gets only the owner icon, and
        // a VIP manager gets the manager icon.
        if (isRoomOwner(userId, ownerId, ownerUid, seatAdmin, legacyAdmin)) {
            return R.mipmap.room_roomer_img_img;
        }
        if (isRoomManager(seatAdmin, legacyAdmin, person.getAdmin())) {
            return R.mipmap.room_manger_img_img;
        }
        if (isRoomVip(person, roomSeatBean)) {
            return R.mipmap.room_vip_img_img;
        }
        return 0;
    }

    private static boolean isRoomOwner(int userId,
                                       int ownerId,
                                       String ownerUid,
                                       int seatAdmin,
                                       int legacyAdmin) {
        // An ownerId of zero or below counts as unknown and is skipped.
        if (ownerId > 0 && userId == ownerId) {
            return true;
        }
        if (!TextUtils.isEmpty(ownerUid) && isSameUid(String.valueOf(userId), ownerUid)) {
            return true;
        }
        // A role value of 2 from either source marks the owner even when neither id nor uid
        // matched.
        return seatAdmin == 2 || legacyAdmin == 2;
    }

    private static boolean isRoomManager(int seatAdmin, int legacyAdmin, String rawAdmin) {
        if (seatAdmin == 1) {
            return true;
        }
        if (legacyAdmin == 1) {
            return true;
        }
        // The unparsed admin string is compared as well, whatever value parseInt produced for it.
        return "1".equals(rawAdmin);
    }

    private static boolean isRoomVip(RoomOnlineBean.PersonBean person, SeatBean.ObjBean roomSeatBean) {
        if (person.getIs_vip() == 1) {
            return true;
        }
        // The seat state's VIP list is searched by the id as a decimal string, for example "1234".
        return roomSeatBean != null && roomSeatBean.isUidInVipList(String.valueOf(person.getId()));
    }

    private static int resolveAdminRoleFromSeatState(SeatBean.ObjBean roomSeatBean, int userId) {
        if (roomSeatBean == null || userId <= 0) {
            return 0;
        }
        List<SeatBean.ObjBean.RoomAdminBean> admins = roomSeatBean.getAdmin();
        if (admins == null || admins.isEmpty()) {
            return 0;
        }
        // Null entries are skipped and the first entry with a matching id decides the role; no
        // match gives 0.
        for (SeatBean.ObjBean.RoomAdminBean admin : admins) {
            if (admin == null) {
                continue;
            }
            if (admin.getId() == userId) {
                return admin.getAdminRole();
            }
        }
        return 0;
    }

    private static boolean isSameUid(String left, String right) {
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            return false;
        }
        String leftValue = left.trim();
        String rightValue = right.trim();
        if (leftValue.equals(rightValue)) {
            return true;
        }
        // As a fallback, all non-digits are stripped, so "1234" matches "u1234" because both
        // reduce to "1234". Two strings with no digits, such as "abc" and "xyz", both reduce to
        // empty and do not match.
        String leftDigits = leftValue.replaceAll("\\D+", "");
        String rightDigits = rightValue.replaceAll("\\D+", "");
        return !TextUtils.isEmpty(leftDigits) && leftDigits.equals(rightDigits);
    }
}
