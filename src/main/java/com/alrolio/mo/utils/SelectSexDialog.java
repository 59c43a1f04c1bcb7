/*
 * Builds a dialog in code: a vertical layout with a numeric code field, a button to request a
 * code, a masked numeric password field and a confirm button. The two listeners are set after
 * construction through their setters. Each button reads the fields at click time and passes
 * trimmed text, and a click before its listener is set does nothing. The dialog stays open after
 * confirm, so closing it is left to the listener or the user.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Setting the payment password: a verification code field with a button that asks for a code,
 * a password field and a confirm button that hands both on.
 */
public class SelectSexDialog extends Dialog {
    public interface OnSelectSexResultListener {
        /** The user asked for a verification code. */
        void selectResult(String result);
    }

    public interface OnSelectSureListener {
        /** result is the password typed, code the verification code. */
        void selectSure(String result, String code);
    }

    private OnSelectSexResultListener resultListener;
    private OnSelectSureListener sureListener;

    public SelectSexDialog(Activity activity) {
        super(activity);
        // The 16dp padding is converted to pixels for this device.
        int pad = ScreenUtils.dip2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText code = new EditText(activity);
        code.setHint("验证码");
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button getCode = new Button(activity);
        getCode.setText("获取验证码");
        EditText pwd = new EditText(activity);
        pwd.setHint("支付密码");
        // The number class with the password variation gives a digit keyboard and masked input.
        pwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button sure = new Button(activity);
        sure.setText(android.R.string.ok);
        root.addView(code);
        root.addView(getCode);
        root.addView(pwd);
        root.addView(sure);
        setContentView(root);
        // Passes the trimmed text of the code field, which may be empty.
        getCode.setOnClickListener(v -> {
            if (resultListener != null) {
                resultListener.selectResult(code.getText().toString().trim());
            }
        });
        sure.setOnClickListener(v -> {
            if (sureListener != null) {
                // The password comes first, then the code; both are trimmed and may be empty.
                sureListener.selectSure(pwd.getText().toString().trim(), code.getText().toString().trim());
            }
        });
    }

    public void setOnSelectSexResultListener(OnSelectSexResultListener listener) {
        this.resultListener = listener;
    }

    public void setOnSelectSureListener(OnSelectSureListener listener) {
        this.sureListener = listener;
    }
}
