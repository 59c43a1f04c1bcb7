/*
 * Shows a private chat with one user as a frameless dialog anchored to the bottom of the screen,
 * half the screen high. The name and id come from the arguments: the name fills the title, and the
 * id is passed to a PersonalChatFragment hosted inside the dialog. The parent fragment acts as a
 * MessageListener. It is told unRead(false) when the view is built and c2cBack() when the dialog
 * is dismissed.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.utils.ScreenUtils;

public class SiXinDialog extends DialogFragment {
	private ImageView backImage;
	private TextView leftText;
	private PersonalChatFragment fragment;
	private MessageListener listener;



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.si_xin_dialog_style);
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Recomputed on each start, so the dialog takes half of the screen height that applies
			// at that moment.
			int height = ScreenUtils.getScreenHeight(getActivity())/2;
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			// Replacing the dialog's dismiss listener means the DialogFragment's own onDismiss is
			// called here by hand, before c2cBack.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					SiXinDialog.this.onDismiss(dialog);
					if(listener != null){
						listener.c2cBack();
					}
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_si_xin, container, false);
		backImage = view.findViewById(R.id.iv_base_back);
		leftText = view.findViewById(R.id.tv_left_title);
		leftText.setVisibility(View.VISIBLE);
		setData();
		return view;
	}

	private void setData() {
		String name = getArguments().getString("name");
		String id = getArguments().getString("id");
		// The parent fragment must implement MessageListener, or this cast throws; with no parent
		// fragment, listener stays null and no callbacks fire.
		listener = (MessageListener) getParentFragment();
		if(listener != null){
			listener.unRead(false);
		}
		leftText.setText(name);
		 fragment = new PersonalChatFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("IS_GROUP", false);
		bundle.putString("INTENT_DATA", id);
		bundle.putString("showOnlyMsgView", "1");
		fragment.setArguments(bundle);
		// The commit is allowed after state is saved, so the chat view is attached even if the
		// host has saved state, at the cost of that change not being restored.
		getChildFragmentManager().beginTransaction().replace(R.id.fl_zb_xin_xi, fragment).commitAllowingStateLoss();
		initListeners();
	}

	private void initListeners() {
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
