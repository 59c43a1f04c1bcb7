/*
 * Shows a centered card for one person in a room's online list, built from a
 * RoomOnlineBean.PersonBean, and reports each tap to an OnCenterAuthorClickListener. setBean must
 * run before the view is created. onCreateView copies the id, name, avatar, admin and online
 * values and picks label text from them. The manage and cut buttons choose their TYPE code from
 * the admin and online values read when the view was built, so one button can mean add or remove
 * admin, or down or up. onStart then stretches the window to the screen width.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.myinterface.OnCenterAuthorClickListener;

public class AuthorHouseDialog extends DialogFragment {
    RoundedImageView headImage;
    TextView tvName, tvUserId, tvJubao;
    ImageView ivBack;
    FrameLayout flSendGift, flCutDown, flManager,flTi;
    TextView tvOnline, tvSeatState, tvAdmin;
    TextView tvHome,tvFollow;
    ImageView ivSeatState, ivAdmin;
    RoomOnlineBean.PersonBean bean;
    //2代表送礼物  3代表切ta下麦 4 禁止上麦 5禁止上座
    public static final int TYPE_BACK = 0, TYPE_JU_BAO = 1, TYPE_SEND_GIFT = 2, TYPE_CUT_DOWN = 3, TYPE_JIN_MIKE = 4
            , TYPE_JIN_SEAT = 5,TYPE_ADD_ADMIN = 6,TYPE_HOME = 7 ,TYPE_FOLLOW = 8,TYPE_REMOVE_ADMIN = 9,TYPE_CUT_UP = 10,TYPE_OUT_ROOM = 11;
    /**
     * Receives taps as onStateViewClick(uid, type, key). Codes 9, 10 and 11 come from the manage,
     * cut and flTi buttons in this dialog.
     */
    OnCenterAuthorClickListener authorClickListener;
    /**
     * uid is built from bean.getId() plus an empty string, so every callback receives the string
     * form of the id.
     */
    String uid;
    String key;

    String mikeState;
    String seatState;
    String admin;
    String isHousreManager;
    boolean isAuthor;

    public void setAuthorClickListener(OnCenterAuthorClickListener authorClickListener) {
        this.authorClickListener = authorClickListener;
    }

    /**
     * Must be called before the view is created; without a bean onCreateView closes the dialog.
     * isHousreManager and isAuthor are only stored here.
     */
    public void setBean(RoomOnlineBean.PersonBean bean, String isHousreManager,boolean isAuthor) {
        this.bean = bean;
        this.isHousreManager = isHousreManager;
        this.isAuthor = isAuthor;
    }

    /**
     * The fragment framework recreates the dialog through this empty constructor, which leaves
     * bean null and triggers the dismiss in onCreateView.
     */
    public AuthorHouseDialog() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog rebuilt by the system has no member set, so it closes.
        if (bean == null) {
            // Returning null right after dismissing means none of the view lookups below run
            // without a bean.
            dismissAllowingStateLoss();
            return null;
        }
        // Uses a separate layout from the seat dialog, with a null parent; the window size is
        // applied in onStart.
        View v = inflater.inflate(R.layout.author_dialog_tip_lay2, null);
        ivBack = v.findViewById(R.id.author_dialog_close_iv);
        tvJubao = v.findViewById(R.id.author_jubao_tv);
        tvName = v.findViewById(R.id.author_head_name_tv);
        headImage = v.findViewById(R.id.author_head_iv);
        tvUserId = v.findViewById(R.id.author_head_id_tv2);
        flSendGift = v.findViewById(R.id.author_send_gift);
        flCutDown = v.findViewById(R.id.author_cut_ta_down);
        flManager = v.findViewById(R.id.author_jin_ta_mai);
        flTi = v.findViewById(R.id.author_ti);
        ivAdmin = v.findViewById(R.id.author_admin_iv);
        tvAdmin = v.findViewById(R.id.author_admin_tv);
        tvOnline = v.findViewById(R.id.tv_mai_online);

        tvHome = v.findViewById(R.id.author_dialog_home_tv);
        tvFollow = v.findViewById(R.id.author_dialog_follow_tv);

        ivSeatState = v.findViewById(R.id.author_jin_ta_zuo_iv);
        tvSeatState = v.findViewById(R.id.author_jin_ta_zuo_tv);
        uid = bean.getId() + "";
        String name = bean.getUsername();
        String img = bean.getImg();
        // These locals are captured by the click handlers below with their values at this moment,
        // so later changes to the bean do not reach the buttons.
        String admin = bean.getAdmin();
        String online = bean.getOnline();

        Log.i("AuthorDialog", "admin   : " + admin);
        Log.i("AuthorDialog", "online   : " + online);
        if (!StringUtils.isEmpty(uid)) {
            tvUserId.setText(uid);
        }
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        if (!StringUtils.isEmpty(img)) {
            String imageUrl = CommonUtil.imageHttp(img, "");
            Glide.with(getActivity()).load(imageUrl).into(headImage);
        }
        // Only "1" shows voice_remove_admin. Every other non-empty value shows the add label, and
        // an empty value keeps the layout text.
        if (!StringUtils.isEmpty(admin)) {
            if ("1".equals(admin)) {//房主
                tvAdmin.setText(R.string.voice_remove_admin);
            } else {
                tvAdmin.setText(R.string.i18n_l_258491b9c8);
            }
        }
        // "1" and any other non-empty value choose between two labels, and the cut button below
        // uses the same test.
        if (!StringUtils.isEmpty(online)) {
            if ("1".equals(online)) {//上麦
                tvOnline.setText(R.string.i18n_l_556ef32d48);
            } else {
                tvOnline.setText(R.string.i18n_l_186ef365f2);
            }
        }
        // The plain handlers forward uid and key with a fixed TYPE code and do nothing when the
        // listener is null.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_BACK,key);
                }
            }
        });
        tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_JU_BAO,key);
                }
            }
        });
        flSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_SEND_GIFT,key);
                }
            }
        });
        // Sends TYPE_REMOVE_ADMIN when admin was "1" and TYPE_ADD_ADMIN for any other non-empty
        // value. With an empty or null admin, or no listener, the tap does nothing.
        flManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null && !StringUtils.isEmpty(admin)) {
                    if("1".equals(admin)){//房主
                        authorClickListener.onStateViewClick(uid, TYPE_REMOVE_ADMIN,key);
                    }else{
                        authorClickListener.onStateViewClick(uid, TYPE_ADD_ADMIN,key);
                    }
                }
            }
        });
        // Sends TYPE_OUT_ROOM without checking admin or online.
        flTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_OUT_ROOM,key);
                }
            }
        });
        // When admin is "1" this shows a toast and stops. Otherwise online "1" sends
        // TYPE_CUT_DOWN, any other non-empty online, for example "0", sends TYPE_CUT_UP, and an
        // empty online sends nothing.
        flCutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(admin)){ //是房主
                    ToastUtils.showToast("当前麦位为房主，请先解除房主");
                }else{
                    if (authorClickListener != null && !StringUtils.isEmpty(online)) {
                        if ("1".equals(online)) {//上麦
                            authorClickListener.onStateViewClick(uid, TYPE_CUT_DOWN,key);
                        }else{
                            authorClickListener.onStateViewClick(uid, TYPE_CUT_UP,key);
                        }
                    }
                }

            }
        });
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_HOME,key);
                }
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_FOLLOW,key);
                }
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the view is built, once the dialog's window exists.
        Window window = getDialog().getWindow();
        // Sets a transparent background and the online_center_dialog animation style, then centers
        // the window at the full display width in pixels.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

}
