/*
 * Shows a centered card for one seat occupant, with user id, name, avatar, and icon-and-label
 * pairs for mic and seat state, all read once from a SoundBoSeatBean when the view is built.
 * setBean must therefore be called before the dialog creates its view, and later calls do not
 * redraw it. Three buttons each report an action code with the occupant's uid and key to an
 * OnCenterDownClickListener, which does the actual work. The dialog does not dismiss itself after
 * a click.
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
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.myinterface.OnCenterDownClickListener;

public class UserCutDownCenterDialog extends DialogFragment {

    FrameLayout flCouSeat, flCutMike, flDown;
    TextView tvName;
    RoundedImageView headImage;
    String uid;
    String key;
    String seatState;
    String mikeState;
    ImageView ivStateSeat, ivStateMike;//开麦闭麦，开座下座
    TextView tvStateMike, tvStateSeat, tvUserId;
    SoundBoSeatBean bean;
    OnCenterDownClickListener downClickListener;
    /**
     * Decides whether the seat and mic buttons appear; it is read only in onCreateView.
     */
    boolean isAuthor;

    /**
     * Only stores its arguments; nothing in this class rereads them after onCreateView has run.
     */
    public void setBean(SoundBoSeatBean bean, boolean isAuthor) {
        this.bean = bean;
        this.isAuthor = isAuthor;
    }


    /**
     * The listener is looked up at click time, so it may be set at any point before the user taps.
     */
    public void setDownClickListener(OnCenterDownClickListener downClickListener) {
        this.downClickListener = downClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's XML layout params, and onStart sets the
        // window size instead.
        View view = inflater.inflate(R.layout.user_cut_down_listener_dialog, null);
        flDown = view.findViewById(R.id.user_cut_down_mai_fl);
        tvName = view.findViewById(R.id.user_cut_down_name);
        headImage = view.findViewById(R.id.user_head_down);
        flCouSeat = view.findViewById(R.id.user_cut_seat_fl);
        flCutMike = view.findViewById(R.id.user_cut_mike_fl);
        ivStateMike = view.findViewById(R.id.author_jin_ta_mai_iv);
        ivStateSeat = view.findViewById(R.id.author_jin_ta_zuo_iv);
        tvStateMike = view.findViewById(R.id.author_jin_ta_mai_tv);
        tvStateSeat = view.findViewById(R.id.author_jin_ta_zuo_tv);
        tvUserId = view.findViewById(R.id.author_head_id_tv2);
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift, and
        // invisible views receive no touches.
        if (isAuthor) {
            flCouSeat.setVisibility(View.VISIBLE);
            flCutMike.setVisibility(View.VISIBLE);
        } else {
            flCouSeat.setVisibility(View.INVISIBLE);
            flCutMike.setVisibility(View.INVISIBLE);
        }
        // With no bean, the layout's placeholder texts and images stay, and uid and key remain
        // null, so clicks pass null to the listener.
        if (bean != null) {
            uid = bean.getUid();
            key = bean.getKey();
            String name = bean.getName();
            String img = bean.getImg();
            mikeState = bean.getMike();
            seatState = bean.getSeat();
            // Each empty or null value leaves the matching view at its layout default rather than
            // blanking it.
            if (!StringUtils.isEmpty(uid)) {
                tvUserId.setText(uid);
            }
            if (!StringUtils.isEmpty(name)) {
                tvName.setText(name);
            }
            if (!StringUtils.isEmpty(img)) {
                String imgUrl = CommonUtil.imageHttp(img, "");
                Glide.with(getActivity()).load(imgUrl).into(headImage);
            }
            // Only "0" selects the open-mic icon and the unmute label; any other non-empty value,
            // such as "1", takes the closed-mic branch.
            if (!StringUtils.isEmpty(mikeState)) {
                if (mikeState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_mic).into(ivStateMike);
                    tvStateMike.setText(R.string.voice_unmute_seat);
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_mic).into(ivStateMike);
                    tvStateMike.setText(R.string.i18n_l_3b8a2e5793);
                }
            }
            if (!StringUtils.isEmpty(seatState)) {
                // Follows the same rule as the mic state: "0" gives the open-seat icon and unlock
                // label, and anything else non-empty gives the closed-seat pair.
                if (seatState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_position).into(ivStateSeat);
                    tvStateSeat.setText(R.string.voice_unlock_seat);
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_position).into(ivStateSeat);
                    tvStateSeat.setText(R.string.i18n_l_bc7e740efd);
                }
            }
        }
        // Codes go out as 1 for flDown, 2 for flCutMike and 3 for flCouSeat, with the uid and key
        // captured when the view was built.
        flDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    downClickListener.onCutDownClick(uid, 1, key);
                }
            }
        });
        flCutMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    downClickListener.onCutDownClick(uid, 2, key);
                }
            }
        });
        flCouSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    downClickListener.onCutDownClick(uid, 3, key);
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes getDialog() is non-null, which holds while the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Uses the full screen width in pixels, for example 1080 on a 1080-pixel-wide display, so
        // the card is only centered vertically.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);

    }
}
