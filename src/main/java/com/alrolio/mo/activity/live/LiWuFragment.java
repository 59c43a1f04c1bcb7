/*
 * Shows one page of gift items in a four-column grid, using a serialized list and a page index
 * "posi" taken from the fragment arguments. Item clicks from the adapter are passed on to an outer
 * listener, with the page index in place of the flag. setCheck clears the selection on every item
 * whose id differs from the given one, and it relies on list and adapter having been set in
 * initData.
 */
package com.alrolio.mo.activity.live;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.interfaces.AdapterClickListener;

import java.util.List;

public class LiWuFragment extends BaseFragment implements AdapterClickListener {

	private RecyclerView recyclerView;
	private List<LiWuBean.DataBean> list;
	private AdapterClickListener listener;
	private LiWuAdapter adapter;
	/**
	 * Page index from the "posi" argument, reported as the flag of every click forwarded by
	 * onAdapterClick.
	 */
	private int posi;
	@Override
	public int getLayout() {
		return R.layout.view_pager_li_wu;
	}

	@Override
	public void initView(View view) {
		removeTopView();
		 recyclerView = view.findViewById(R.id.rv_li_wu);

	}

	@Override
	public void initData() {

		 list =(List<LiWuBean.DataBean>) getArguments().getSerializable("list");
		 posi = getArguments().getInt("posi");
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mInstance , 4);
		recyclerView.setLayoutManager(gridLayoutManager);
		 adapter = new LiWuAdapter(mInstance , list , this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void refresh() {

	}

	@Override
	public void initListeners() {

	}

	public void setListener(AdapterClickListener listener) {
		this.listener = listener;
	}

	public void setCheck(String a){
		if(!TextUtils.isEmpty(a)){
			for (int i = 0; i < list.size(); i++) {
				// The item whose id matches keeps its state; every other selected item is cleared,
				// and the whole grid is redrawn once per cleared item.
				if(!list.get(i).getGiviId().equals(a)){
					if(list.get(i).isSelect()){
						list.get(i).setSelect(false);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onAdapterClick(int position, View view, int flag) {

		if(listener != null){
			// The view is dropped and the flag is replaced with this page's index, so the receiver
			// learns which page the position belongs to.
			listener.onAdapterClick( position , null, posi);
		}
	}
}
