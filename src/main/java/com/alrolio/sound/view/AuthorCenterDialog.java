/*
 * Shows a centered card for the occupant of one seat, filled from a SoundBoSeatBean, and turns
 * each button tap into a callback. The bean must be given through setBean before the view is
 * created. onCreateView reads it once to fill the name, id and avatar, to set the admin, mic and
 * seat rows, and to copy uid, key and the state strings into fields. Every click handler forwards
 * the same uid and key with a TYPE code to the OnCenterAuthorClickListener, and only the cut-down
 * button can show a toast of its own instead. onStart then stretches the window to the screen
 * width.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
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
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.myinterface.OnCenterAuthorClickListener;

public class AuthorCenterDialog extends DialogFragment {
    RoundedImageView headImage;
    TextView tvName, tvUserId, tvJubao;
    ImageView ivBack;
    FrameLayout flSendGift, flCutDown, flJinMike, flJinSeat, flAdmin;
    TextView tvMIkeState, tvSeatState, tvAdmin;
    TextView tvHome,tvFollow;
    ImageView ivMikeState, ivSeatState, ivAdmin;
    /**
     * Read only in onCreateView, so changing it after the view exists does not update what is
     * shown.
     */
    SoundBoSeatBean bean;
    //2代表送礼物  3代表切ta下麦 4 禁止上麦 5禁止上座
    public static final int TYPE_BACK = 0, TYPE_JU_BAO = 1, TYPE_SEND_GIFT = 2, TYPE_CUT_DOWN = 3, TYPE_JIN_MIKE = 4
            , TYPE_JIN_SEAT = 5,TYPE_ADD_ADMIN = 6,TYPE_HOME = 7 ,TYPE_FOLLOW = 8;
    /**
     * Receives taps as onStateViewClick(uid, type, key), where type is one of the TYPE constants.
     * While it is null, every tap does nothing, except that cut-down still shows its toast when
     * admin is "1".
     */
    OnCenterAuthorClickListener authorClickListener;
    /**
     * Copied from the bean in onCreateView. They stay null when no bean was set, and then every
     * callback receives nulls.
     */
    String uid;
    String key;
    /**
     * Raw flags from the bean. Mike and seat are only tested for "0", while admin is compared
     * against both "0" and "1".
     */
    String mikeState;
    String seatState;
    String admin;

    /**
     * Can be set before or after the view is created, because the click handlers read this field
     * when tapped rather than keeping a copy.
     */
    public void setAuthorClickListener(OnCenterAuthorClickListener authorClickListener) {
        this.authorClickListener = authorClickListener;
    }

    /**
     * Must be called before the dialog is shown, since onCreateView reads the bean only once.
     */
    public void setBean(SoundBoSeatBean bean) {
        this.bean = bean;
    }

    /**
     * The fragment framework recreates dialogs through this empty constructor, and an instance
     * made this way has no bean or listener.
     */
    public AuthorCenterDialog() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the window size is set in onStart.
        View v = inflater.inflate(R.layout.author_dialog_tip_lay, null);
        ivBack = v.findViewById(R.id.author_dialog_close_iv);
        tvJubao = v.findViewById(R.id.author_jubao_tv);
        tvName = v.findViewById(R.id.author_head_name_tv);
        headImage = v.findViewById(R.id.author_head_iv);
        tvUserId = v.findViewById(R.id.author_head_id_tv2);
        flSendGift = v.findViewById(R.id.author_send_gift);
        flCutDown = v.findViewById(R.id.author_cut_ta_down);
        flJinMike = v.findViewById(R.id.author_jin_ta_mai);
        flJinSeat = v.findViewById(R.id.author_jin_ta_zuo);
        flAdmin = v.findViewById(R.id.author_admin_room);
        ivAdmin = v.findViewById(R.id.author_admin_iv);
        tvAdmin = v.findViewById(R.id.author_admin_tv);
        tvHome = v.findViewById(R.id.author_dialog_home_tv);
        tvFollow = v.findViewById(R.id.author_dialog_follow_tv);

        ivMikeState = v.findViewById(R.id.author_jin_ta_mai_iv);
        tvMIkeState = v.findViewById(R.id.author_jin_ta_mai_tv);

        ivSeatState = v.findViewById(R.id.author_jin_ta_zuo_iv);
        tvSeatState = v.findViewById(R.id.author_jin_ta_zuo_tv);
        String name;
        String img;
        if (bean != null) {
            uid = bean.getUid();
            key = bean.getKey();
            name = bean.getName();
            img = bean.getImg();


            mikeState = bean.getMike();
            seatState = bean.getSeat();
            admin = bean.getAdmin();
            // Only "0" and "1" change the admin row. Any other non-empty value keeps the layout's
            // default text and icon.
            if(!StringUtils.isEmpty(admin)){
                if("0".equals(admin)){ //不是房主
                    tvAdmin.setText(R.string.i18n_l_258491b9c8);
                    // Glide.with(getActivity()) ties each image load to the host activity's
                    // lifecycle.
                    Glide.with(getActivity()).load(R.drawable.user_card_set_admin).into(ivAdmin);
                }else if("1".equals(admin)){//是房主
                    tvAdmin.setText(R.string.voice_remove_admin);
                    Glide.with(getActivity()).load(R.drawable.user_card_cancel_admin).into(ivAdmin);
                }

            }
            if (!StringUtils.isEmpty(uid)) {
                tvUserId.setText(uid);
            }
            if (!StringUtils.isEmpty(name)) {
                tvName.setText(name);
            }
            if (!StringUtils.isEmpty(img)) {
                // The stored image value goes through CommonUtil.imageHttp with an empty second
                // argument, and the result is what Glide loads.
                String imageUrl = CommonUtil.imageHttp(img, "");
                Glide.with(getActivity()).load(imageUrl).into(headImage);
            }
            // Any non-empty value other than "0", for example "1", shows the closed-mic icon and
            // the second label. An empty or null value keeps the layout default.
            if (!StringUtils.isEmpty(mikeState)) {
                if (mikeState.equals("0")) {//开麦
                    Glide.with(getActivity()).load(R.drawable.user_card_open_mic).into(ivMikeState);
                    tvMIkeState.setText(R.string.voice_unmute_seat);
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_mic).into(ivMikeState);
                    tvMIkeState.setText(R.string.i18n_l_3b8a2e5793);
                }
            }
            // Follows the same rule as the mic row: "0" gives the open-position icon, and anything
            // else non-empty gives the closed one.
            if (!StringUtils.isEmpty(seatState)) {
                if (seatState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_position).into(ivSeatState);
                    tvSeatState.setText(R.string.voice_unlock_seat);
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_position).into(ivSeatState);
                    tvSeatState.setText(R.string.i18n_l_bc7e740efd);
                }
            }
        }
        // Each handler sends uid and key as they are at tap time, together with its own TYPE code.
        // Nothing here closes the dialog; the back tap only reports TYPE_BACK.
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
        flJinMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_JIN_MIKE,key);
                }
            }
        });
        flJinSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_JIN_SEAT,key);
                }
            }
        });
        // This is the only handler with a guard. When admin is "1" it shows a toast and never
        // calls the listener, so TYPE_CUT_DOWN is sent only for other admin values, null included.
        flCutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(admin)){ //是房主
                    ToastUtils.showToast("当前麦位为房主，请先解除房主");
                }else{
                    if (authorClickListener != null) {
                        authorClickListener.onStateViewClick(uid, TYPE_CUT_DOWN,key);
                    }
                }
            }
        });
        flAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_ADD_ADMIN,key);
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

    /**
     * Runs once the dialog's window exists, so the window attributes can be changed here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the full display width in pixels, read again each time onStart runs.
        // Gravity keeps the card vertically centered.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

}
