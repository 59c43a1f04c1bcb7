/*
 * Bottom-sheet dialog that lists calling-code regions fetched from the server and reports the one
 * that is tapped. newInstance puts the current code into the arguments, and onCreate reads it back
 * with "+86" as the fallback. onCreateView sets up the list and starts the fetch, and onStart pins
 * the window to the bottom at full width. The fetch refills the shared items list, which the inner
 * adapter reads directly, and the row whose code matches selectedCode is highlighted. A tap passes
 * the item to the listener, if one is set, and then dismisses the dialog.
 */
package com.alrolio.mo.activity.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.PhoneNumberListBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoginRegionBottomDialog extends DialogFragment {

    private static final String ARG_SELECTED_CODE = "selected_code";

    /**
     * Backing list for the adapter; cleared and refilled on each successful response.
     */
    private final List<PhoneNumberListBean.ItemBean> items = new ArrayList<>();
    private RegionAdapter adapter;
    /**
     * Optional; when it is null, a tap only dismisses.
     */
    private OnRegionSelectedListener listener;
    /**
     * Default highlight, kept when the arguments carry no non-empty code.
     */
    private String selectedCode = "+86";

    public static LoginRegionBottomDialog newInstance(String selectedCode) {
        LoginRegionBottomDialog dialog = new LoginRegionBottomDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_CODE, selectedCode);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottom_dialog);
        if (getArguments() != null) {
            String code = getArguments().getString(ARG_SELECTED_CODE);
            if (!TextUtils.isEmpty(code)) {
                selectedCode = code;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_region, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_region_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RegionAdapter();
        recyclerView.setAdapter(adapter);
        // The fetch runs each time the view is created, so a recreated view loads the list again.
        fetchRegionList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment is shown embedded rather than as a
        // dialog; the window setup is then skipped.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background show at the edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
    }

    private void fetchRegionList() {
        if (getActivity() != null) {
            ViewUtils.createLoadingDialog(getActivity(), getString(R.string.loading));
        }
        OkGo.get("https://apix.app.example/api/v2/user/security/reg-list")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // The response may arrive after dismissal; isAdded guards the getResources
                        // and getContext calls, but the loading dialog is still closed first.
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.showToast(getContext(), getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            PhoneNumberListBean bean = gson.fromJson(str, PhoneNumberListBean.class);
                            // Cleared before filling, so a failed or empty response leaves an
                            // empty list and shows the notice below.
                            items.clear();
                            if (bean != null && bean.isSuccess() && bean.resolveList() != null) {
                                items.addAll(bean.resolveList());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (items.isEmpty()) {
                                ToastUtils.showToast(getContext(), "暂无地区数据");
                            }
                        } catch (Exception e) {
                            // A parse failure leaves the list empty, since it was cleared before
                            // parsing, and shows the generic failure toast.
                            e.printStackTrace();
                            ToastUtils.showToast(getContext(), getResources().getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_region, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            PhoneNumberListBean.ItemBean item = items.get(position);
            String cnName = item.getCn_name();
            String code = item.getCode();

            // Null or empty names and codes display as blank text.
            holder.tvName.setText(TextUtils.isEmpty(cnName) ? "" : cnName);
            holder.tvCode.setText(TextUtils.isEmpty(code) ? "" : code);

            // Case-insensitive match, so "+86" matches "+86"; an empty selectedCode highlights no
            // row.
            boolean selected = !TextUtils.isEmpty(selectedCode) && selectedCode.equalsIgnoreCase(code);
            holder.itemView.setBackgroundResource(selected ? R.drawable.bg_login_region_item_selected : android.R.color.transparent);

            holder.itemView.setOnClickListener(v -> {
                if (listener != null && item != null) {
                    listener.onRegionSelected(item);
                }
                // Dismisses even when there is no listener to receive the item.
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class VH extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvCode;

            VH(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_region_name);
                tvCode = itemView.findViewById(R.id.tv_region_code);
            }
        }
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(PhoneNumberListBean.ItemBean item);
    }
}
