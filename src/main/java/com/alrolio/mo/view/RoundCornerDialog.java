/*
 * Dialog listing one smash's prize records in a RecyclerView. The caller passes the records and
 * may set a ConfirmListener. getView builds the list with a RoundCornerDialogAdapter over that
 * same list and forwards the position of each tapped item.
 */
package com.alrolio.mo.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.RoundCornerDialogAdapter;
import com.alrolio.mo.utils.BaseDialog;
import com.alrolio.sound.bean.RecordEggBean;

import java.util.List;

/**
 * Shows the prizes of one smash. Tapping a prize reports its position to the confirm listener;
 * top_view closes the dialog.
 */
public class RoundCornerDialog extends BaseDialog {
    private final Activity activity;
    private final List<RecordEggBean.ObjBean.DataBean> data;
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirmClick(int position);
    }

    public RoundCornerDialog(Activity activity, List<RecordEggBean.ObjBean.DataBean> data) {
        super(activity);
        this.activity = activity;
        this.data = data;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, null);
        view.findViewById(R.id.top_view).setOnClickListener(v -> dismiss());
        RecyclerView rv = view.findViewById(R.id.firm_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        RoundCornerDialogAdapter adapter = new RoundCornerDialogAdapter(activity, data);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The listener is looked up at tap time, so setConfirmListener works whether it is
            // called before or after the dialog is shown; with none set, taps do nothing.
            if (confirmListener != null) {
                confirmListener.onConfirmClick(position);
            }
        });
        rv.setAdapter(adapter);
        return view;
    }
}
