/*
 * Shows a bottom-anchored room menu with report, exit and cancel entries, plus settings and clear
 * entries when setAdmin(true) was called before the view is created. Each tap forwards a TEXT_TYPE
 * code to OnBottomItemClickListener if one is set. onStart spans the window across the full
 * display width at the bottom with a transparent background.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;

public class RoomSetUserBottomDialog extends DialogFragment {

    TextView tvJB, tvExit, tvCancel;
    View frView;
    OnBottomItemClickListener clickListener;
    /**
     * Read only in onCreateView, so setAdmin must be called before the dialog is shown.
     */
    private boolean isadmin;
    /**
     * This dialog sends 0, 1, 4, 5 and 7; 5 comes from the exit entry.
     */
    public final static int TEXT_TYPE_0 = 0; // 取消
    public final static int TEXT_TYPE_1 = 1; // 举报
    public final static int TEXT_TYPE_2 = 2;
    public final static int TEXT_TYPE_3 = 3;
    public final static int TEXT_TYPE_4 = 4; // 设置
    public final static int TEXT_TYPE_5 = 5;
    public final static int TEXT_TYPE_7 = 7; // 房主操作列表里「清理」

    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.room_setting_user_dailog_lay, null);
        tvJB = frView.findViewById(R.id.room_set_jb);
        tvExit = frView.findViewById(R.id.room_set_exit);
        tvCancel = frView.findViewById(R.id.room_set_cancel_tv);
        TextView tvSet = frView.findViewById(R.id.room_set_set);
        TextView tvRoomerClear = frView.findViewById(R.id.room_roomer_clear);
        // Non-admins get both admin entries as GONE, so they take no space and cannot be tapped.
        if (isadmin) {
            tvSet.setVisibility(View.VISIBLE);
            tvRoomerClear.setVisibility(View.VISIBLE);
        } else {
            tvSet.setVisibility(View.GONE);
            tvRoomerClear.setVisibility(View.GONE);
        }
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_4);
                }
            }
        });
        tvRoomerClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_7);
                }
            }
        });
        // Cancel only reports code 0; closing the dialog is left to the listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_0);
                }
            }
        });
        tvJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(TEXT_TYPE_1);
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(TEXT_TYPE_5);
            }
        });
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window listAu = getDialog().getWindow();
        // The dialog is assumed to have a window here; there is no null check.
        listAu.setBackgroundDrawableResource(android.R.color.transparent);
        listAu.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams layoutParams = listAu.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Width is set to the display width in pixels rather than MATCH_PARENT.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        listAu.setAttributes(layoutParams);
    }

    public void setAdmin(boolean admin) {
        isadmin = admin;
    }
}
