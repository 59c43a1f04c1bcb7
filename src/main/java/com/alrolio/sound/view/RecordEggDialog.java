/*
 * Shows a list of record entries in a bottom-anchored dialog with a back button. The caller passes
 * the data with setList and a listener with setClickListener before the dialog is shown;
 * onCreateView hands the stored list to a fresh adapter and routes back-button taps to the
 * listener. onStart makes the window transparent, bottom-aligned and as wide as the screen.
 */
package com.alrolio.sound.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.sound.adapter.RecordListAdapter2;
import com.alrolio.sound.bean.RecordEggBean;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;

import java.util.List;

public class RecordEggDialog extends DialogFragment {
    List<RecordEggBean.ObjBean.DataBean> list;
    RecyclerView rv;
    ImageView ivBack;
    RecordListAdapter2 adapter2;
    OnSmashGoldClickListener clickListener;

    /**
     * Must be called before the view is created; the field is read only in onCreateView, so a
     * later call does not reach the adapter.
     */
    public void setList(List<RecordEggBean.ObjBean.DataBean> list) {
        this.list=list;
    }

    public RecordEggDialog() {
    }
    public void setClickListener(OnSmashGoldClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.record_egg_dialog_lay, null);
        rv = view.findViewById(R.id.record_dialog_rv);
        ivBack = view.findViewById(R.id.record_dialog_back_iv);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new RecordListAdapter2(R.layout.record_item_lay_2);
        adapter2.setNewData(list);
        rv.setAdapter(adapter2);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the back button does nothing; the dialog does not dismiss
                // itself here.
                if (clickListener!=null){
                    clickListener.onBackClick();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        //设置背景
        window .setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Width is the display's pixel width from the current resources rather than MATCH_PARENT.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }


}
