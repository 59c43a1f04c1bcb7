/*
 * Shows a text-input popup at the bottom of the anchor view as soon as it is constructed, dimming
 * the background until it is dismissed. A TextWatcher shows a toast once the text grows past 255
 * characters. The send button passes the trimmed text to the listener with code -1 and closes the
 * window. show() displays the same window again at the same position.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;

/**
 * 消息输入弹窗
 */
public class SendMessagePopupWindow implements View.OnClickListener {

	private MyPopResultListener mListener;
	private Context context;
	private PopupWindow popupWindow;
	private View customView;
	/** 弹窗依附的视图 */
	private View mView;
	private EditText et_content;
	private boolean mTag;

	public SendMessagePopupWindow(Context context, View v) {
		super();
		this.context = context;
		mView = v;
		this.FirstOpenCategory();
	}

	public void setMyPopResultListener(MyPopResultListener listener) {
		this.mListener = listener;
	}

	/**
	 * Returns the text with surrounding whitespace removed; "  hi " becomes "hi", and blank input
	 * becomes "".
	 */
	public String getContent(){
		return et_content.getText().toString().trim();
	}

	private void FirstOpenCategory() {
		customView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false);
		et_content = customView.findViewById(R.id.et_input_pop);
		TextView bt_input_pop = customView.findViewById(R.id.bt_input_pop);

		// 最多输入255个字
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// This only shows a toast and does not cut the text. Because it runs on every
				// change, the toast repeats for each edit while the length stays above 255.
				if (charSequence.length() > 255) {
					ToastUtils.showToast("最多输入255个字!");
				}
			}
			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// The final true makes the window focusable, so it can take keyboard input together with
		// INPUT_METHOD_NEEDED below.
		popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);

		bt_input_pop.setOnClickListener(this);
		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// With Gravity.BOTTOM the last two arguments are offsets of -1 pixel each, because
		// MATCH_PARENT is -1.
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

	/**
	 * Shows the window built in the constructor again at the same bottom position, for example
	 * after it has been dismissed.
	 */
	public void show(){
		popupWindow.showAtLocation(mView, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.bt_input_pop) {
			if (popupWindow != null && popupWindow.isShowing()) {
				// The text is read before dismiss while the EditText still holds it. This popup
				// always reports code -1.
				mListener.setPopText(getContent() , -1);
				popupWindow.dismiss();
			}
		}
	}
}
