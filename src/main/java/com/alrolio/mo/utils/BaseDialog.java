/*
 * Base class for dialogs whose content view comes from the subclass. On first creation, onCreate
 * asks getView for the content, makes the dialog close on an outside touch, and sizes the window
 * to widthPercent of the screen width with the stored gravity. Since onCreate runs once,
 * setGravity and setWidthPercent take effect only when called before the dialog is first created
 * or shown.
 */
package com.alrolio.mo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrolio.mo.R;

public abstract class BaseDialog extends Dialog {
    public Context context;
    private int gravity = Gravity.CENTER;
    public double widthPercent = 0.75;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeId) {
        super(context, R.style.dialog);
        this.context = context;
        // Applies the default CENTER at construction; a gravity set later through setGravity is
        // applied in onCreate.
        getWindow().setGravity(this.gravity);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public abstract View getView();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a 1080 px screen with the default 0.75 gives a window 810 px wide.
        layoutParams.width = (int) (screenWidth * this.widthPercent);
        layoutParams.gravity = this.gravity;
        window.setAttributes(layoutParams);
    }

    private void init() {
        //点外部可取消
        setCanceledOnTouchOutside(true);
        // getView is called from onCreate, so any subclass fields it relies on must be set before
        // the dialog is shown.
        View view = getView();
        //添加弹窗内容
        setContentView(view);
    }

    /**
     * 设置弹窗位置
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置宽度比例
     */
    public void setWidthPercent(double widthPercent) {
        this.widthPercent = widthPercent;
    }
}
