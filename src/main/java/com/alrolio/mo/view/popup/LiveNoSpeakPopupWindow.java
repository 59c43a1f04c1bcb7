/*
 * Builds a bottom-anchored popup that lists plain strings, with an optional title and a cancel
 * button, and shows it straight from the constructor. The constructor stores the context, the
 * anchor view, the list and the title, then FirstOpenCategory inflates the layout and wires the
 * RecyclerView and its adapter. It then creates the PopupWindow, shows it and dims the host
 * background to 0.6. Tapping a row sends that row's string with code 1 to the listener given
 * through setMyPopResultListener, then closes the popup; the cancel button only closes it. Each
 * way of closing runs the dismiss listener, which sets the alpha back to 1.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.MaxHeightRecyclerView;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

import java.util.List;

/**
 * 禁言选项列表弹窗
 */
public class LiveNoSpeakPopupWindow implements View.OnClickListener {

	private String title;
	private List<String> mStr;
	private MyPopResultListener mListener;
	private Context context;
	private PopupWindow popupWindow;
	private View customView;
	private Button tv_cancle;
	private MaxHeightRecyclerView popupWindowRecycler;
	private TextView tv_title;
	private QAliverPopWindowListAdapter popadpater;
	/** 弹窗依附的视图 */
	private View mView;

	/**
	 * The popup is already on screen when this returns, so a result listener can only be attached
	 * afterwards. That still works because the row click reads mListener at the moment of the tap.
	 */
	public LiveNoSpeakPopupWindow(Context context, View v, List<String> strings, String title) {
		super();
		this.context = context;
		this.title = title;
		this.mStr = strings;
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
		tv_title  = customView.findViewById(R.id.tv_title);

		// Only an exactly empty title hides the header. A null title takes the else branch and is
		// passed to setText.
		if ("".equals(title)){
			tv_title.setVisibility(View.GONE);
		}else {
			tv_title.setText(title);
		}

		popupWindowRecycler.requestFocus();
		popupWindowRecycler.setHasFixedSize(true); // 使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
		// 设置布局管理器
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		popupWindowRecycler.setLayoutManager(mLayoutManager);
		// 设置Item增加、移除动画
		popupWindowRecycler.setItemAnimator(new DefaultItemAnimator());
		popupWindowRecycler.setFocusable(true);
		// 设置适配器
		popadpater = new QAliverPopWindowListAdapter(context, mStr);
		popupWindowRecycler.setAdapter(popadpater);
		popupWindowRecycler.setClickable(true);
		// position indexes the same list that was handed to the adapter, so mStr must keep those
		// rows while the popup is open. Code 1 is the only code this popup sends.
		popadpater.setOnitemClickListener(new IOnitemClickListener() {
			@Override
			public void onClick(View view, int position) {
				if (mListener != null) {
					mListener.setPopText(mStr.get(position),1);
				}
				// popupWindow is assigned further down, but this callback runs only after a tap,
				// and by then the field is set.
				popupWindow.dismiss();
			}
		});

		// The final true makes the window focusable. Width fills the parent and height wraps the
		// list.
		popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);

		tv_cancle.setOnClickListener(this);

		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Setting a background drawable lets the outside-touch setting close the popup when the
		// user taps outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// With Gravity.BOTTOM the last two arguments are x and y offsets, and MATCH_PARENT is -1,
		// so the popup is shifted by -1 pixel on each axis.
		popupWindow.showAtLocation(mView, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The dim is applied after showing and undone only in the dismiss listener. A row tap, the
		// cancel button and an outside tap therefore all restore alpha 1.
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
			// The isShowing check keeps a repeated cancel tap from dismissing a window that is
			// already closed.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}
}
