/*
 * Lets the user choose interest tags and save them. initData reads the "interest" name array from
 * the launching intent and asks the server for the tag list. refreshView marks as selected each
 * tag whose name matches one of those names, stores the joined names and ids through
 * UserInfoUtils, and hands the list to an InterestTagAdapter on the tag view. Tapping save joins
 * the selected ids with commas and posts them with the user id. The isSave flag keeps a second
 * post from starting while one is pending, and the screen finishes once the server reports
 * success.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.InterestListBean;
import com.alrolio.mo.databinding.ActivityPersonTagsBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.InterestTagAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonTagsActivity extends BaseActivity {

    /**
     * Set when a save post starts and cleared only on a server refusal or a request error; while
     * it is true, further save taps only show the loading dialog.
     */
    private boolean isSave = false;

    private ActivityPersonTagsBinding binding;
    private InterestTagAdapter adapter;
    private TextView tvSave;
    /**
     * Tag names passed in by the caller under the "interest" extra; when null or empty, no tag
     * starts selected and nothing is stored by refreshView.
     */
    private String[] interests;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_tags;
    }

    @Override
    public void initView() {
        // The content of layout_2 is cleared so the inflated binding root becomes its only child,
        // stretched to fill it.
        layout_2.removeAllViews();
        binding = ActivityPersonTagsBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // The third top-bar view is used as the save button; initListeners relies on initView
        // having assigned it first.
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.ge_ren_biao_qian));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initData() {
        interests = getIntent().getStringArrayExtra("interest");
        getData();
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());
    }

    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter exists only after a non-empty tag list has loaded, so a tap before
                // that, or with no tags, does nothing.
                if (adapter == null || adapter.getData().size() < 1){return;}

                ArrayList<ITagModel> data = adapter.getData();
                int size = data.size();
                boolean has = false;
                String str = "";
                for (int i = 0; i < size;i++){
                    if (data.get(i).isSelect()){
                        if (!has){ has = true; } else { str += ","; }
                        // Each selected id after the first is preceded by a comma, so ids 3 and 7
                        // give "3,7".
                        str += data.get(i).getId();
                    }
                }
                // With nothing selected a toast is shown and no request is sent.
                if (!has){
                    ToastUtils.showToast(getString(R.string.dan_qian_no_check));
                    return;
                }
                changeInterest(str);
            }
        };
    }

    /**
     * Posts the comma-joined ids for the inherited userid, showing a loading dialog that each
     * callback closes.
     */
    private void changeInterest(String str) {
        if (isSave){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",userid,new boolean[0]);
        httpParams.put("lables",str,new boolean[0]);
        OkGo.post("https://api.server.example/api/InformationPerfect").params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // isSave is cleared only on a refusal, because the screen finishes on success.
                if (response != null){
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        // The success field is compared as a string; putting the literal first
                        // keeps a null value from throwing.
                        if ("true".equals(bean.getSuccess())) {
                            finish();
                        } else {
                            isSave = false;
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }catch (Exception e){ e.printStackTrace(); }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }

    private void getData() {
        // The user id here comes from UserInfoUtils rather than the inherited userid field.
        OkGo.post("https://api.server.example/api/interestList").params("id", UserInfoUtils.getUserId(mInstance), new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response != null){
                    try {
                        InterestListBean bean = new Gson().fromJson(body,InterestListBean.class);
                        if (bean.isSuccess()){
                            List<ITagModel> obj = bean.getObj();
                            // A null or empty list leaves the adapter unset, which turns the save
                            // button into a no-op.
                            if (obj != null && obj.size() > 0)refreshView(obj);
                        }else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }catch (Exception e){ e.printStackTrace(); }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }

    private void refreshView(List<ITagModel> obj) {
        //走到这里把所有的名字，还有id拼接起来存起来
        if (interests != null && interests.length > 0){
            int size = obj.size();
            String str1 = "";
            String str2 = "";
            for (int i = 0; i < size; i++) {
                str1 += obj.get(i).getName() + ",";
                str2 += obj.get(i).getId() + ",";
                int length1 = interests.length;
                // Every tag name is checked against every passed-in name, so the cost grows with
                // both list sizes; repeated names just select the same tag again.
                for (int i1 = 0; i1 < length1; i1++) {
                    if (interests[i1].equals(obj.get(i).getName())) { obj.get(i).setSelect(true); }
                }
            }
            // Each loop pass appends a comma, so both strings are non-empty whenever obj has
            // entries, which getData ensures before calling here.
            if (str1.length() > 0 && str2.length() > 0){
                str1 = str1.substring(0, str1.length() - 1);
                str2 = str2.substring(0, str2.length() - 1);
                // Names are stored in slot 8 and ids in slot 9, in the same order as the server
                // list.
                UserInfoUtils.setUserInfo(mInstance,str1,8);
                UserInfoUtils.setUserInfo(mInstance,str2,9);
            }
        }

        // A new adapter is built on each load, replacing any earlier one on the tag view.
        adapter = new InterestTagAdapter(mInstance);
        adapter.setData(obj);
        binding.ftvTags.setAdapter(adapter);
    }
}
