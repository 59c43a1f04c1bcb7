/*
 * Asks for a room password and reports the outcome through OnCenterPawTipClickListener. Cancel
 * sends (true, ""); confirm sends (false, password) only when the trimmed input has at least
 * PWD_LENGTH characters. onCreateView keeps the input view in a field so that onStart can focus it
 * and open the keyboard once the window is shown. The dialog never dismisses itself; that is left
 * to the listener.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.view.PasswordEditText;
import com.alrolio.sound.myinterface.OnCenterPawTipClickListener;

/**
 * 进房密码弹窗
 */
public class RoomEnterPwdDialog extends DialogFragment {

    /**
     * This is a minimum length only; longer input is still passed on unless the input view limits
     * it.
     */
    private static final int PWD_LENGTH = 4;

    private OnCenterPawTipClickListener clickListener;
    private PasswordEditText pwdInput;

    public void setClickListener(OnCenterPawTipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_enter_pwd, container, false);
        pwdInput = view.findViewById(R.id.room_enter_pwd_input);
        TextView cancel = view.findViewById(R.id.room_enter_pwd_cancel);
        TextView confirm = view.findViewById(R.id.room_enter_pwd_confirm);
        cancel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPawTip(true, "");
            }
        });
        confirm.setOnClickListener(v -> submitPassword());
        return view;
    }

    private void submitPassword() {
        // Without a listener, a confirm tap does nothing, not even the length toast.
        if (clickListener == null || pwdInput == null) {
            return;
        }
        // Leading and trailing spaces are dropped before the check, so "12 34" passes with 5
        // characters, while " 123 " fails as 3.
        String pwd = pwdInput.getText() == null ? "" : pwdInput.getText().toString().trim();
        if (StringUtils.isEmpty(pwd) || pwd.length() < PWD_LENGTH) {
            ToastUtils.showShort("请输入4位房间密码");
            return;
        }
        clickListener.onPawTip(false, pwd);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog() == null ? null : getDialog().getWindow();
        if (win == null) {
            return;
        }
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = win.getAttributes();
        // The dialog is centered and spans the full screen width.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        if (pwdInput != null) {
            // Posting the call delays focus and the soft keyboard until the input is attached and
            // laid out in the newly configured window.
            pwdInput.post(() -> {
                pwdInput.requestFocus();
                KeyboardUtils.showSoftInput(pwdInput);
            });
        }
    }
}
