/*
 * Builds a permission popup with a no-speak checkbox, a kick checkbox, a confirm button and a back
 * button. Unlike the other popups, construction only inflates and wires the views, and show()
 * creates and displays the window. upData sets the title and the TYPE value and replaces the
 * contents of the internal string list. Confirm reports the chosen permission through check() and
 * closes the popup; back only closes it.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言、踢人权限选择弹窗
 */
public class PermissionPopupWindow implements View.OnClickListener {

	private List<String> mStr;
	private MyPopResultListener mListener;
	private Context context;
	private PopupWindow popupWindow;
	private View customView;
	private TextView tv_sure;
	private QAPopWindowListAdapter popadpater;
	/** 弹窗依附的视图 */
	private View mView;
	private TextView tv_title;
	private int TYPE;//类型
	private ImageView iv_back;
	private CheckBox rb_nospeak;
	private CheckBox rb_out;

	/**
	 * FirstOpenCategory reassigns mStr to a new empty list after this assignment, so the strings
	 * passed in are not what mStr holds afterwards.
	 */
	public PermissionPopupWindow(Context context, View v, List<String> strings) {
		super();
		this.context = context;
		this.mStr = strings;
		mView = v;
		this.FirstOpenCategory();
	}
	public PermissionPopupWindow(Context context, View v) {
		super();
		this.context = context;
		mView = v;
		this.FirstOpenCategory();
	}
	public void setMyPopResultListener(MyPopResultListener listener) {
		this.mListener = listener;
	}

	/**
	 * Copies list into mStr with clear then addAll, so the caller's list is not kept by reference.
	 * It also stores i in TYPE. The adapter refresh runs only when popadpater is set.
	 */
	public void upData(List<String> list, String s, int i) {
		TYPE = i;
		tv_title.setText(s);
		mStr.clear();
		mStr.addAll(list);
		if (popadpater != null) {
			popadpater.notifyDataSetChanged();
		}
	}

	private void FirstOpenCategory() {
		// Creating the list here lets upData clear and refill it no matter which constructor was
		// used.
		mStr = new ArrayList<>();
		customView = LayoutInflater.from(context).inflate(R.layout.layout_permission, null, false);
		iv_back = customView.findViewById(R.id.iv_back);
		tv_title = customView.findViewById(R.id.tv_title);
		tv_sure = customView.findViewById(R.id.tv_sure);
		rb_nospeak = customView.findViewById(R.id.rb_nospeak);
		rb_out = customView.findViewById(R.id.rb_out);
		RadioGroup radiogroup = customView.findViewById(R.id.rg_menu);

		tv_sure.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	/**
	 * Each call builds a new PopupWindow around the same customView, and the field then points to
	 * the newest window, which is the one onClick dismisses.
	 */
	public void show(){
		popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(mView, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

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
		if (i == R.id.iv_back) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		} else if (i == R.id.tv_sure) {
			if (popupWindow != null && popupWindow.isShowing()) {
				if (mListener != null) {
					check();
				}
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * Both boxes checked sends "禁言踢人" with code 2, and only no-speak checked sends "禁言" with code
	 * 1. Kick alone or neither box sends nothing. Here the single & gives the same result as &&,
	 * since both operands are plain isChecked calls.
	 */
	private void check(){
		if (rb_out.isChecked()&rb_nospeak.isChecked()){
			mListener.setPopText("禁言踢人",2);
		}else if (rb_nospeak.isChecked()) {
			mListener.setPopText("禁言",1);
		}
	}
}
