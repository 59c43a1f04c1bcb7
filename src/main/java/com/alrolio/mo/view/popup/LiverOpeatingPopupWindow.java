/*
 * Inflates a fixed operations layout and shows it at once as a bottom popup over the whole
 * activity window, dimming the background until it is dismissed. The constructor needs an
 * Activity, because it anchors the popup to that activity's decor view. onClick closes the window
 * only for a view with the cancel id.
 */
package com.alrolio.mo.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

/**
 * 主播操作弹窗
 */
public class LiverOpeatingPopupWindow implements View.OnClickListener {

	private String title;
	private MyPopResultListener mListener;
	private Context context;
	private PopupWindow popupWindow;
	private View customView;
	private LinearLayout llLikai;
	private LinearLayout llFenxiang;
	private LinearLayout llShengyin;
	private TextView tv_title;
	private View mView;

	private boolean isLeve;

	public LiverOpeatingPopupWindow(Context context, boolean isleve) {
		super();
		this.context = context;
		this.title = title;
		this.isLeve=isleve;
		// The cast requires an Activity; any other Context throws ClassCastException here, before
		// anything is shown.
		this.mView = ((Activity) context).getWindow().getDecorView();
		this.FirstOpenCategory();
	}

	public void setMyPopResultListener(MyPopResultListener listener) {
		this.mListener = listener;
	}

	private void FirstOpenCategory() {

		customView = LayoutInflater.from(context).inflate(R.layout.layout_liver_opeating, null, false);
		// The final true makes the window focusable. It spans the parent's width and wraps its
		// content height.
		popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The background drawable lets the outside-touch flag close the popup when the user taps
		// outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// With Gravity.BOTTOM the last two arguments are offsets, and MATCH_PARENT is -1, so the
		// popup sits 1 pixel off on each axis.
		popupWindow.showAtLocation(mView, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Background alpha stays at 0.6 until the dismiss listener below sets it back to 1.
		UiUtils.setBackgroundAlpha(0.6f, context);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				UiUtils.setBackgroundAlpha(1f, context);
			}
		});

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.tv_cancle) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}
}
