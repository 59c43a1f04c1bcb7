/*
 * Shows gifts in a full-width dialog anchored at the bottom with no dimming. The gift list and
 * zuan come from the arguments; the list is cut into pages of eight, and each page is a
 * LiWuFragment in a ViewPager. One selected gift is tracked as posi, its index in the full list.
 * Page clicks are mapped back to posi by gift id, and the other pages are then passed the current
 * id. Taps on qianText and songText forward action codes 3 and 4 to the listener set through
 * setListener. The "list" and "zuan" arguments must be set before onCreateView, which runs
 * setData.
 */
package com.alrolio.mo.activity.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.adapter.GiftHeadAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiWuDialog extends DialogFragment implements AdapterClickListener {
    private ViewPager viewPager;
    private ViewPageAdapter adapter;
    private AdapterClickListener listener;
    private List<LiWuBean.DataBean> liwu;
    private List<ArrayList<LiWuBean.DataBean>> list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TextView qianText;
    private TextView songText;
    private int posi = -1;
    private String zuan;
    GiftHeadAdapter headAdapter;


    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // --- 显示在底部 ---
        lp.gravity = Gravity.BOTTOM;
        // --- 背景不变暗 ---
        lp.dimAmount = 0.0f;
        //宽度铺满屏幕
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_li_wu, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_li_wu);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int padding = ScreenUtils.dip2px(getContext(), 60);
        // The pager height is half the screen width plus 60 dp. On a 1080 px screen where 60 dp is
        // 180 px, that gives 540 + 180 = 720 px.
        int itemSize = screenWidth / 2;
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, itemSize + padding));
        qianText = (TextView) view.findViewById(R.id.tv_li_wu_qian);
        songText = (TextView) view.findViewById(R.id.tv_li_wu_song);
        setData();
        return view;
    }

    private void setData() {
        liwu = (List<LiWuBean.DataBean>) getArguments().getSerializable("list");
        ArrayList<LiWuBean.DataBean> l = new ArrayList<>();
        // This runs before paging so that posi already points at any entry flagged as selected in
        // the incoming list.
        setSelect();
        // 每 8 个礼物为一页
        for (int i = 0; i < liwu.size(); i++) {
            l.add(liwu.get(i));
            if (l.size() == 8) {
                list.add(l);
                l = new ArrayList<>();
            }
        }
        // A short last page is kept: 19 gifts give pages of 8, 8 and 3, and an empty list gives no
        // pages.
        if (l.size() > 0) {
            list.add(l);
        }
        for (int i = 0; i < list.size(); i++) {
            // The local liwu shadows the field only inside this loop. Each fragment gets its slice
            // under "list", its page index under "posi", and this dialog as its listener.
            LiWuFragment liwu = new LiWuFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", list.get(i));
            bundle.putInt("posi", i);
            liwu.setArguments(bundle);
            liwu.setListener(this);
            fragments.add(liwu);
        }
        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Up to four pages on each side of the current one are kept alive.
        viewPager.setOffscreenPageLimit(4);
        zuan = getArguments().getString("zuan");
        qianText.setText(zuan);
        qianText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null)
                    listener.onAdapterClick(0, null, 3);
            }
        });
        songText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With nothing selected, a toast is shown. Otherwise zuan and the selected gift's
                // getGiviGoldTotal are both parsed with 0 as the fallback, so a zuan of 100
                // against a total of 5200 opens the DialogUtils dialog instead of sending.
                if (posi < 0) {
                    ToastUtils.showShort("请选择礼物");
                } else if (CommonUtil.parseMoneyAmountLong(zuan, 0L)
                        < CommonUtil.parseMoneyAmountLong(liwu.get(posi).getGiviGoldTotal(), 0L)) {
                    DialogUtils.createDialog(getActivity(), getString(R.string.yu_e_bu_zu), getString(R.string.tip_yu_e_content), getString(R.string.tip_cacel), getString(R.string.ok), new DialogClickListener() {
                        public void click(int position) {
                            // A click reported as position 1 forwards the same code 3 that a tap
                            // on qianText sends.
                            if (position == 1) {
                                if (listener != null) {
                                    listener.onAdapterClick(0, null, 3);
                                }
                            }
                        }
                    }).show();
                } else {
                    if (listener != null)
                        listener.onAdapterClick(posi, null, 4);
                }
            }
        });
    }

    public void onAdapterClick(int position, View view, int i) {
        // i is treated as the page index and position as the index within that page. The gift's id
        // is then looked up in the full list; if ids repeat, the last match wins.
        String gid = list.get(i).get(position).getGiviId();
        for (int j = 0; j < liwu.size(); j++) {
            if (gid.equals(liwu.get(j).getGiviId())) {
                posi = j;
            }
        }
        for (int j = 0; j < list.size(); j++) {
            // The clicked page is skipped, and every other page receives the current selected id
            // through setCheck.
            if (j != i) {
                ((LiWuFragment) fragments.get(j)).setCheck(getGId());
            }
        }
    }

    public String getGId() {
        if (posi != -1) {
            return liwu.get(posi).getGiviId();
        }
        // An empty string stands for no selection.
        return "";
    }

    public void setZuan(String z) {
        // Before the view exists the call is ignored, so zuan keeps the value that came from the
        // arguments.
        if (qianText != null) {
            zuan = z;
            qianText.setText(z);
        }
    }

    private void setSelect() {
        for (int i = 0; i < liwu.size(); i++) {
            // If several entries are flagged, the last one wins; with none flagged, posi stays -1.
            if(liwu.get(i).isSelect()){
                posi = i;
            }
        }
    }
}
