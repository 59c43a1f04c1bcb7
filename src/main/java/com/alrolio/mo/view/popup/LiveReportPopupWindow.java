/*
 * Shows a bottom popup listing report reasons and a cancel button, following the same
 * build-and-show-in-constructor flow as the string list popup. FirstOpenCategory wires a
 * RecyclerView over the ReortReasonBean.ObjBean list. It creates and shows the window, dims the
 * background, and restores full alpha on dismiss. A row tap reports the chosen reason's id as text
 * with code 1 and closes the popup; cancel only closes it.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.MaxHeightRecyclerView;
import com.alrolio.mo.bean.ReortReasonBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

import java.util.List;

/**
 * 举报原因列表弹窗
 */
public class LiveReportPopupWindow implements View.OnClickListener {

	private List<ReortReasonBean.ObjBean> mStr;
	private MyPopResultListener mListener;
	private Context context;
	private PopupWindow popupWindow;
	private View customView;
	private Button tv_cancle;
	private MaxHeightRecyclerView popupWindowRecycler;
	private QAPopWindowListAdapter popadpater;
	/** 弹窗依附的视图 */
	private View mView;
	private boolean mTag;

	public LiveReportPopupWindow(Context context, View v, List<ReortReasonBean.ObjBean> strings) {
		super();
		this.context = context;
		this.mStr = strings;
		mView = v;
		this.FirstOpenCategory();
	}

	/**
	 * Does the same as the three-argument constructor, and also records isgoods in mTag before the
	 * popup is built and shown.
	 */
	public LiveReportPopupWindow(Context context, View v, List<ReortReasonBean.ObjBean> strings, boolean isgoods) {
		super();
		this.context = context;
		this.mStr = strings;
		this.mTag = isgoods;
		mView = v;
		this.FirstOpenCategory();
	}
	public void setMyPopResultListener(MyPopResultListener listener) {
		this.mListener = listener;
	}

	private void FirstOpenCategory() {
		customView = LayoutInflater.from(context).inflate(R.layout.layout_strlist_cancle, null, false);
		popupWindowRecycler = customView.findViewById(R.id.recycleview);
		tv_cancle = customView.findViewById(R.id.tv_cancle);
		popupWindowRecycler.requestFocus();
		popupWindowRecycler.setHasFixedSize(true); // 使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
		// 设置布局管理器
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		popupWindowRecycler.setLayoutManager(mLayoutManager);
		// 设置Item增加、移除动画
		popupWindowRecycler.setItemAnimator(new DefaultItemAnimator());
		popupWindowRecycler.setFocusable(true);
		// 设置适配器
		popadpater = new QAPopWindowListAdapter(context, mStr);
		popupWindowRecycler.setAdapter(popadpater);
		popupWindowRecycler.setClickable(true);
		// The callback runs only after a tap, so popupWindow, assigned below, is set by the time
		// dismiss is called.
		popadpater.setOnitemClickListener(new IOnitemClickListener() {
			@Override
			public void onClick(View view, int position) {
				if (mListener != null) {
					// The listener gets the id, not the row text, turned into a string by
					// concatenating with an empty string. For example, an id of 3 arrives as "3"
					// with code 1.
					mListener.setPopText(mStr.get(position).getId()+"",1);
				}
				popupWindow.dismiss();
			}
		});

		// The final true makes the window focusable. Width matches the parent and height wraps the
		// list content.
		popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);

		tv_cancle.setOnClickListener(this);

		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is set so that taps outside the popup can close it along with the
		// outside-touch flag.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Under Gravity.BOTTOM the last two arguments are offsets; MATCH_PARENT is -1, so both
		// offsets are -1 pixel.
		popupWindow.showAtLocation(mView, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The dim is undone only in the dismiss listener, so each closing path, whether row tap,
		// cancel or outside tap, restores alpha 1.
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
