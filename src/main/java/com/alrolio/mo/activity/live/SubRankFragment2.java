/*
 * Shows a paged ranking list for the date filter given as param1, with pull-to-refresh and
 * load-more through SmartRefreshLayout. load requests the page held in page. Its callback reads
 * isRefresh and isLoad to decide between replacing the list and appending to it, and it steps page
 * back on empty or failed loads. Row taps either open a user's detail screen or toggle a follow.
 * On a successful follow or unfollow, the row's love flag changes and the adapter is redrawn.
 */
package com.alrolio.mo.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.adapter.RankAdapter;
import com.alrolio.mo.bean.ResultBean;
import com.alrolio.mo.databinding.FragmentSubRankFragment2Binding;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SubRankFragment2 extends Fragment {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
	RadiusImageView riv_bg;
	private RecyclerView recyclve;
	private RadiusImageView riv;
	/**
	 * Pages are 1-based. The value is stepped back when a request returns an empty page, or when a
	 * load-more fails.
	 */
	private int page = 1;
	private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
	private RankAdapter adapter;
	private SmartRefreshLayout refreshLayout;
	private FragmentSubRankFragment2Binding binding;
	/**
	 * Mode of the request in flight: isRefresh means replace the list, isLoad means append to it;
	 * the handlers set exactly one of them.
	 */
	boolean isRefresh ;
	boolean isLoad;

	public SubRankFragment2() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 */
	public static SubRankFragment2 newInstance(String param1, String param2) {
		SubRankFragment2 fragment = new SubRankFragment2();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_sub_rank_fragment2, container, false);
		recyclve = view.findViewById(R.id.recyclve);
		refreshLayout = view.findViewById(R.id.smart_refresh);
		initView();
		return view;
	}

	private void initView() {
		binding = FragmentSubRankFragment2Binding.inflate(getLayoutInflater());
		recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new RankAdapter(getActivity(), list);
		recyclve.setAdapter(adapter);
		isRefresh = true;
		isLoad = false;
		// The first load runs in refresh mode, so its result replaces the (empty) list.
		load();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// The flags are read by the load callback, not by load() itself.
				page = 1;
				load();
				isRefresh = true;
				isLoad = false;
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				page++;
				load();
				isRefresh = false;
				isLoad = true;
			}
		});
		adapter.setRankIOnitemClickListener(new IOnitemClickListener() {
			@Override
			public void onClick(View v, int position) {
				if (v.getId() == R.id.riv) {
					goDetail(list.get(position).getUid());
				} else {
					// The follow button is ignored on the row of the current user; love 0 means
					// not followed, so the tap follows, and any other value unfollows.
					if (v.getId() == R.id.tv_at && !UserInfoUtils.getUserId(getActivity()).equals(list.get(position).getUid())) {
						if (list.get(position).getLove() == 0) {
							likeSome(list.get(position).getUid(), position);
						} else {
							unLikeSome(list.get(position).getUid(), position);
						}
					}
				}
			}
		});
	}

	private void unLikeSome(String uid, final int posi) {
		GetRequest request = OkGo.get(Constants.unLikeSomeOne)
				.params("id", UserInfoUtils.getUserId(getActivity()))
				.params("mid", uid);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					Gson gson = new Gson();
					ResultBean resultBean = gson.fromJson(s, ResultBean.class);
					if (resultBean.isSuccess()) {
						ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_success));
						// The row's flag is changed only after the server reports success, so a
						// failed request leaves the button as it was.
						list.get(posi).setLove(0);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_fail));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}
		});
	}

	private void likeSome(String uid, final int posi) {
		GetRequest request = OkGo.get(Constants.LikeSomeOne)
				.params("id", UserInfoUtils.getUserId(getActivity()))
				.params("mid", uid);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					Gson gson = new Gson();
					ResultBean resultBean = gson.fromJson(s, ResultBean.class);
					if (resultBean.isSuccess()) {
						ToastUtils.showToast(getString(R.string.guan_zhu_success));
						list.get(posi).setLove(1);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtils.showToast(getString(R.string.guan_zhu_fail));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Ranking requests carry this fragment as their tag, so they are cancelled here and their
		// callbacks do not touch views that are gone.
		OkGo.getInstance().cancelTag(this);
		super.onDestroyView();
	}

	private void load() {
		// page is sent as text and status_date comes from param1; with no arguments, mParam1 is
		// null.
		GetRequest request = OkGo.get("https://apix.rank-service.example/api/Live/live_ranking_play")
				.params("id", UserInfoUtils.getUserId(getActivity()))
				.params("page", page + "")
				.params("status_date", mParam1)
				.tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				// When response is null, nothing is done here, and both indicators are left as
				// they are.
				if (response != null) {
					try {
						Log.i("AAAA ", "rank   ：   " + s);
						Gson gson = new Gson();
						PaiHangBean2 bean = gson.fromJson(s, PaiHangBean2.class);
						if (bean.isSuccess()) {
							if(isRefresh){
								refreshLayout.finishRefresh();
								// An empty refresh steps page from 1 to 0; the next load-more then
								// raises it back to 1 and asks for the first page again.
								if(bean.getObj().size() == 0){
									page--;
								}else {
									list.clear();
									list.addAll(bean.getObj());
									adapter.notifyDataSetChanged();
								}
							}
							if(isLoad){
								refreshLayout.finishLoadMore();
								// An empty load-more steps back, for example from 3 to 2, so the
								// next load-more asks for page 3 again instead of skipping it.
								if(bean.getObj().size() == 0){
									page--;
								}else {
									list.addAll(bean.getObj());
									adapter.notifyDataSetChanged();
								}
							}
						} else {
							// Both indicators are stopped, since one call serves both modes; only
							// a failed load-more steps page back, and a failed refresh keeps page
							// 1.
							refreshLayout.finishRefresh();
							refreshLayout.finishLoadMore();
							if(isLoad){
								page--;
							}
							ToastUtils.showToast(bean.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// Same on network errors: both indicators stop, and a failed load-more steps page back.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				if(isLoad){
					page--;
				}
				// getString needs an attached fragment, so the toast is skipped once the fragment
				// is detached, but the indicators and page are still updated.
				if (!isAdded()) return;
				ToastUtils.showToast(getString(R.string.request_server_fail));
			}
		});
	}

	private void goDetail(String id) {
		// The ranked user's uid is passed under the "id" extra.
		Intent intent = new Intent(getActivity(), DynamicActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}
}
