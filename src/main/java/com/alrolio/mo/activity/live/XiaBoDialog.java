/*
 * Shows a full-screen, transparent summary dialog with live-session figures read from a serialized
 * XiaBoBean.DataBean passed in the arguments under "model". It has two buttons. Both close the
 * dialog, and the second also notifies an optional AdapterClickListener.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;

public class XiaBoDialog extends DialogFragment {

    private TextView renText;
    private TextView shiText;
    private TextView fenText;
    private TextView zuanText;
    private TextView quText;
    private TextView queText;

    /**
     * Optional callback. It is called only from the second button, after dismiss.
     */
    private AdapterClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.default_dialog_style;
        // setStyle has to run in onCreate, before the dialog is created, for the frameless theme
        // to apply.
        setStyle(style, theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only once the dialog has been created, so size and background are
            // set here in onStart. MATCH_PARENT makes it cover the screen, and the transparent
            // drawable lets the layout draw its own backdrop.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_xia_bo, container, false);

        renText = (TextView) rootView.findViewById(R.id.tv_zb_guan_kan);
        shiText = (TextView) rootView.findViewById(R.id.tv_zb_shi_jian);
        fenText = (TextView) rootView.findViewById(R.id.tv_zb_fen);
        zuanText = (TextView) rootView.findViewById(R.id.tv_zb_zuan);
        quText = (TextView) rootView.findViewById(R.id.tv_zb_qu);
        queText = (TextView) rootView.findViewById(R.id.tv_zb_que);

        // Views are filled in during onCreateView, so the arguments have to be set before the
        // fragment is shown.
        setData();


        return rootView;
    }

    private void setData() {
        // Requires an arguments Bundle that holds the bean under "model".
        XiaBoBean.DataBean bean = (XiaBoBean.DataBean)getArguments().getSerializable("model");
        renText.setText(bean.getLive_look() + getString(R.string.peopleislooking));
        // The time label and the duration are joined with two spaces.
        shiText.setText(getResources().getString(R.string.timelong) + "  " + bean.getLive_time_long());
        fenText.setText(bean.getAdd_user());
        zuanText.setText(bean.getDiamond());

        initListeners();
    }

    public void  setListener(AdapterClickListener listener){
        this.listener = listener;
    }

    private void initListeners(){
        quText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        queText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener!=null){
                    // Sends fixed values of 0, null and 0. The receiver can only tell that this
                    // button was pressed.
                    listener.onAdapterClick(0,null,0);
                }
            }
        });
    }
}
