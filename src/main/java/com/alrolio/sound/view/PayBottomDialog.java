/*
 * Bottom-sheet dialog with two option rows and a cancel row; each tap only reports a type code to
 * the listener set through setClickListener. None of the click handlers dismiss the dialog, so
 * closing it after a choice is left to the listener.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;

public class PayBottomDialog extends DialogFragment {
    View frView;
    TextView tvWx,tvZFB,tvCancel;
    /**
     * Codes passed to onItemClick: 0 for tvCancel, 1 for tvWx and 2 for tvZFB.
     */
    public static final int TEXT_TYPE_0 = 0;
    public static final int TEXT_TYPE_1 = 1;
    public static final int TEXT_TYPE_2 = 2;

    OnBottomItemClickListener clickListener;

    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.pay_dialog_lay, null);
        tvWx = frView.findViewById(R.id.pay_type_wx_tv);
        tvZFB = frView.findViewById(R.id.pay_type_zfb_tv);
        tvCancel = frView.findViewById(R.id.pay_cancel_tv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (clickListener!=null){
                    clickListener.onItemClick(TEXT_TYPE_0);
                }
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onItemClick(TEXT_TYPE_1);
                }
            }
        });
        tvZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onItemClick(TEXT_TYPE_2);
                }
            }
        });

        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //修改宽窗
        Window window = getDialog().getWindow();
        // Uses a transparent background and the bottom animation style. The sheet is anchored to
        // the bottom with its width set to the screen's pixel width, while the height keeps the
        // window's default.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

}
