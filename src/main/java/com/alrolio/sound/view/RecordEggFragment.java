/*
 * Shows the same record list as the dialog version inside a BaseFragment, building the list in
 * initView from data given through setList beforehand; initData, initListeners and refresh do
 * nothing here.
 */
package com.alrolio.sound.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.adapter.RecordListAdapter2;
import com.alrolio.sound.bean.RecordEggBean;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;

import java.util.List;

public class RecordEggFragment extends BaseFragment {
    List<RecordEggBean.ObjBean.DataBean> list;
    RecyclerView rv;
    RecordListAdapter2 adapter2;
    OnSmashGoldClickListener clickListener;

    public void setList(List<RecordEggBean.ObjBean.DataBean> list) {
        this.list=list;
    }

    public RecordEggFragment() {
    }
    public void setClickListener(OnSmashGoldClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public int getLayout() {
        // Layout id handed to BaseFragment; it must contain the record_dialog_rv list looked up in
        // initView.
        return R.layout.fragment_record_egg_lay;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        rv = view.findViewById(R.id.record_dialog_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new RecordListAdapter2(R.layout.record_item_lay_2);
        // The list must already be set when initView runs; it is handed to a new adapter each time
        // the view is built.
        adapter2.setNewData(list);
        rv.setAdapter(adapter2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }



    @Override
    public void refresh() {

    }
}
