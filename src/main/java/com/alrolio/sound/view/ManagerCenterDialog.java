/*
 * Renders a management card for one voice-room seat from a SoundBoSeatBean and turns each tapped
 * control into one onStateViewClick call. Each call carries the seat's uid, key and a TYPE_ code.
 * onCreateView unpacks the bean once into fields that the click listeners read later, so setBean
 * must be called before the view is created. The mic and seat icons and labels depend on whether
 * the bean's strings equal "0". onStart centres the window at full screen width over a transparent
 * background.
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
import com.alrolio.sound.myinterface.OnCenterManagerClickListener;

public class ManagerCenterDialog extends DialogFragment {

    private ImageView ivBack,ivAdmin,ivSeatState;
    TextView tvReport;
    RoundedImageView rivHead;
    TextView tvName;
    TextView tvId;
    FrameLayout flSendGift;
    FrameLayout flCut;
    FrameLayout flJinMai;
    FrameLayout flJinZhuo;
    TextView tvZhang;
    ImageView ivMai;
    TextView tvMai;
    TextView tvZuo;
    TextView tvZhu;
    TextView tvGuan;
    /**
     * Optional. Every handler null-checks it, so without a listener taps do nothing, except that
     * the cut-down control still shows its toast for admin "1".
     */
    OnCenterManagerClickListener authorClickListener;
    /**
     * Read only in onCreateView. Changing it after the view exists neither refreshes the card nor
     * changes the values that are passed to the listener.
     */
    SoundBoSeatBean bean;
    /**
     * uid, key and the three state strings are copied from the bean in onCreateView. They stay
     * null when no bean was set, and the listener then receives a null uid and key.
     */
    String uid;
    String key;
    String mikeState;
    String seatState;
    String admin;


    /**
     * These are the action codes passed as the second argument of onStateViewClick. The listener
     * tells actions apart only by these values, so they must stay distinct.
     */
    public static final int TYPE_BACK = 0;
    public static final int TYPE_JU_BAO = 1;
    public static final int TYPE_SEND_GIFT = 2;
    public static final int TYPE_CUT_DOWN = 3;
    public static final int TYPE_JIN_MIKE = 4;
    public static final int TYPE_JIN_SEAT = 5;
    public static final int TYPE_ADD_ADMIN = 6;
    public static final int TYPE_HOME = 7;
    public static final int TYPE_FOLLOW = 8;




    public void setManagerClickListener(OnCenterManagerClickListener authorClickListener){
        this.authorClickListener = authorClickListener;
    }

    public void setBean(SoundBoSeatBean bean) {
        this.bean = bean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the dialog size is set through window
        // attributes in onStart.
        View frView = inflater.inflate(R.layout.manager_dialog_tip_lay,null);

        ivBack = frView.findViewById(R.id.author_dialog_close_iv);
        tvReport = frView.findViewById(R.id.author_jubao_tv);
        tvName = frView.findViewById(R.id.author_head_name_tv);
        rivHead = frView.findViewById(R.id.author_head_iv);
        tvId = frView.findViewById(R.id.author_head_id_tv2);
        flSendGift = frView.findViewById(R.id.author_send_gift);
        flCut = frView.findViewById(R.id.author_cut_ta_down);
        flJinMai = frView.findViewById(R.id.author_jin_ta_mai);
        flJinZhuo = frView.findViewById(R.id.author_jin_ta_zuo);
        ivAdmin = frView.findViewById(R.id.author_admin_iv);
        tvZhu = frView.findViewById(R.id.author_admin_tv);
        tvGuan = frView.findViewById(R.id.author_dialog_home_tv);
        tvZhang = frView.findViewById(R.id.author_dialog_follow_tv);
        ivMai = frView.findViewById(R.id.author_jin_ta_mai_iv);
        tvMai = frView.findViewById(R.id.author_jin_ta_mai_tv);
        ivSeatState = frView.findViewById(R.id.author_jin_ta_zuo_iv);
        tvZuo = frView.findViewById(R.id.author_jin_ta_zuo_tv);


        // With no bean, every view keeps its layout defaults.
        if (bean != null){
            uid = bean.getUid();
            key =bean.getKey();
            String name = bean.getName();
            String pic = bean.getImg();
            mikeState = bean.getMike();
            seatState = bean.getSeat();
            admin = bean.getAdmin();
            // Null or empty strings are skipped, so the layout's default text stays instead of
            // turning blank.
            if (!StringUtils.isEmpty(uid)){
                tvId.setText(uid);
            }
            if (!StringUtils.isEmpty(name)){
                tvName.setText(name);
            }

            if (!StringUtils.isEmpty(pic)){
                Glide.with(getActivity()).load(CommonUtil.imageHttp(pic,"")).into(rivHead);
            }

            // "0" shows the open-mic icon with the unmute label. Any other non-empty value, such
            // as "1", shows the closed-mic icon and the other label. A null or empty value leaves
            // both views untouched.
            if (!StringUtils.isEmpty(mikeState)){
                if (mikeState.equals("0")){
                    Glide.with(getActivity()).load(R.drawable.user_card_open_mic).into(ivMai);
                    tvMai.setText(R.string.voice_unmute_seat);
                }else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_mic).into(ivMai);
                    tvMai.setText(R.string.i18n_l_3b8a2e5793);

                }
            }

            // Same rule for the seat: "0" gives the open-position icon with the unlock label, and
            // any other non-empty value gives the closed icon.
            if (!StringUtils.isEmpty(seatState)){
                if (seatState.equals("0")){
                    Glide.with(getActivity()).load(R.drawable.user_card_open_position).into(ivSeatState);
                    tvZuo.setText(R.string.voice_unlock_seat);
                }else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_position).into(ivSeatState);
                    tvZuo.setText(R.string.i18n_l_bc7e740efd);

                }
            }

        }


        // This handler only reports TYPE_BACK. It does not dismiss the dialog itself.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_BACK,key);
                }
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_JU_BAO,key);
                }
            }
        });

        flSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_SEND_GIFT,key);
                }
            }
        });

        flJinMai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_JIN_MIKE,key);
                }
            }
        });

        flJinZhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_JIN_SEAT,key);
                }
            }
        });

        // This is the only handler that checks state before reporting. An admin value of exactly
        // "1" shows a toast instead, so TYPE_CUT_DOWN never reaches the listener. A null value or
        // any other value passes through.
        flCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1是房主
                if("1".equals(admin)){
                    ToastUtils.showToast("当前麦位为房主，请先解除房主");
                }else {
                    if (authorClickListener != null){
                        authorClickListener.onStateViewClick(uid,TYPE_CUT_DOWN,key);
                    }
                }
            }
        });

        tvGuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_HOME,key);
                }
            }
        });

        tvZhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authorClickListener != null){
                    authorClickListener.onStateViewClick(uid,TYPE_FOLLOW,key);
                }
            }
        });
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is set to the display's pixel width, for example 1080 on a 1080-pixel-wide screen,
        // with centred gravity. Height keeps the window's existing value.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }
}
