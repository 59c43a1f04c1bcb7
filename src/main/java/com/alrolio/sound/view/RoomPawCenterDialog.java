/*
 * Centered password prompt for entering a room. The caller sets the room bean and the listener
 * before showing it, and onCreateView writes the room title and uid into the header. Cancel sends
 * (true, ""); confirm sends (false, text) with the raw input, or shows a toast when the input is
 * empty. onStart makes the window transparent, centered and as wide as the screen.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.bean.OnLivingListBean;
import com.alrolio.sound.myinterface.OnCenterPawTipClickListener;

/**
 * 显示中间的 dialog
 */
public class RoomPawCenterDialog extends DialogFragment {

    /**
     * Read only in onCreateView, so setBean must be called before the view is created for the
     * header to show the room.
     */
    OnLivingListBean.ObjDTO objDTO; //房间bean
    Object object;//其他object bean
    TextView tvCancel,tvSure,tvName,tvId;
    EditText etPaw;
    OnCenterPawTipClickListener clickListener;

    public void setClickListener(OnCenterPawTipClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setBean(OnLivingListBean.ObjDTO dto){
        objDTO = dto;
    }
    /**
     * Java picks the ObjDTO overload above for arguments whose static type is ObjDTO; values of
     * any other type land here.
     */
    public void setBean(Object object){
        this.object = object;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not applied; the window width is
        // set in onStart instead.
        View view = inflater.inflate(R.layout.room_paw_input_tip, null);
        tvCancel = view.findViewById(R.id.room_tip_paw_cancel);
        tvSure = view.findViewById(R.id.room_tip_paw_sure);
        tvName = view.findViewById(R.id.room_tip_paw_name);
        tvId = view.findViewById(R.id.room_tip_paw_id);
        etPaw = view.findViewById(R.id.room_tip_paw_et);

        if (objDTO != null) {
            tvName.setText(objDTO.getTitle());
            // Concatenating with "" passes setText a CharSequence, so if getUid returns an int it
            // is not read as a resource id.
            tvId.setText(objDTO.getUid() + "");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPawTip(true, "");
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // Unlike RoomEnterPwdDialog, the text is neither trimmed nor length-checked;
                    // only an empty string is rejected.
                    String str = etPaw.getText().toString();
                    if(StringUtils.isEmpty(str)){
                        ToastUtils.showShort("请输入密码");
                    }else{
                        clickListener.onPawTip(false, str);
                    }

                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        // 一句话搞定背景透明
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // 设置宽度为屏宽
        params.width = getResources().getDisplayMetrics().widthPixels;
        win.setAttributes(params);
    }
}
