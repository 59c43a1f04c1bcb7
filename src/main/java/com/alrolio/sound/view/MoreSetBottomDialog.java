/*
 * Shows a bottom sheet with one charm-value toggle whose icon and text reflect the isWhich flag,
 * which the caller sets before the view is built. A tap on the icon reports the opposite of that
 * flag to the OnBottomClickListener. onStart anchors the window at the bottom at full screen width
 * over a transparent background.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnBottomClickListener;

/**
 * 语音房更多功能添加魅力值
 */
public class MoreSetBottomDialog extends DialogFragment {


    View frView;
    ImageView ivCharm;
    TextView tvCharm;
    OnBottomClickListener clickListener;


    //是否是开启魅力值
    boolean isWhich;


    /**
     * Call this before onCreateView, because the label and icon are chosen there only once. Later
     * calls only change the value that the next tap reports.
     */
    public  void setWhich(boolean isWhich){
        this.isWhich = isWhich;
    }


    public void setClickListener(OnBottomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before inflation so that only the charm layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.room_charm_lay,null);
        ivCharm = frView.findViewById(R.id.dialog_charm_iv);
        tvCharm = frView.findViewById(R.id.dialog_charm_tv);

        ivCharm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    // Sends the requested new state: with charm on (isWhich true) it sends false,
                    // and otherwise true. The dialog does not dismiss itself here, and its label
                    // stays the same.
                    clickListener.onItemClick(!isWhich);
                }
            }
        });

        // When true, the view offers closing (close icon and label). When false, it offers
        // opening.
        if (isWhich){
            tvCharm.setText("关闭魅力值");
            Glide.with(getActivity()).load(R.drawable.ic_charm_close).into(ivCharm);
        }else {
            tvCharm.setText("开启魅力值");
            Glide.with(getActivity()).load(R.drawable.ic_charm_open).into(ivCharm);
        }
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        // Full pixel width at bottom gravity. Height is left to the window's existing attributes.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }
}
