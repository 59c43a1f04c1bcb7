/*
 * Shows one page of a face picker grid and broadcasts the face the user picks. The factory stores
 * a page index in the arguments, and initView reads it back. It fills the list with fifteen plain
 * faces for page 0 or six entries for any other page, then binds the list to an adapter on a
 * fifteen-column grid. A click fills in the result fields of that FaceBean, drawing a random
 * outcome for the game types, and posts it on the default EventBus inside a FaceEvent.
 */
package com.alrolio.sound.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.adapter.FaceAdapter;
import com.alrolio.sound.bean.FaceBean;
import com.alrolio.sound.event.FaceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FragmentFace extends BaseFragment {
    int pos;
    RecyclerView rl_face;
    /**
     * Final and never cleared, so each initView call appends its entries to whatever the list
     * already holds.
     */
    private final List<FaceBean> faceBeanList = new ArrayList<>();
    private FaceAdapter faceAdapter;
    private static final String KEY_POS = "key_pos";

    /**
     * initView calls getArguments() without a null check, so the fragment must be built through
     * this factory for KEY_POS to be readable.
     */
    public static FragmentFace instance(int pos) {
        FragmentFace fragment = new FragmentFace();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POS, pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_face;
    }

    @Override
    public void initView(View view) {
        rl_face = (RecyclerView) view.findViewById(R.id.rl_face);
        removeTopView();
        pos = getArguments().getInt(KEY_POS);
        // Only 0 selects the fifteen plain faces; every other index, not just 1, gets the
        // six-entry page.
        if (pos == 0) {
            initOneData();
        } else {
            initTwoData();
        }
        faceAdapter = new FaceAdapter(faceBeanList);
        // Fifteen columns with every item spanning three gives five cells per row. Page 0's
        // fifteen faces fill three full rows, and the six-entry page fills one row plus one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mInstance, 15);
        rl_face.setLayoutManager(gridLayoutManager);
        rl_face.setAdapter(faceAdapter);
        // The span is constant for every position; span 5 against these 15 columns would give
        // three cells per row instead of five.
        faceAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 3;
            }
        });

        faceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The fields written below stay on this item, so a later click overwrites random
                // and gift_name. Fields set in only one case, roll_time and svga, are never reset.
                FaceBean faceBean = (FaceBean) adapter.getItem(position);
                Random random = new Random();
                // Default label is the face name; only types 1 to 3 replace it with a drawn
                // outcome, and every other type posts the name itself.
                faceBean.gift_name = faceBean.name;
                switch (faceBean.type) {
                    case 1:
                        // nextInt(3) returns 0, 1 or 2, one index per entry of the three-element
                        // strCais; a draw of 2 picks its last entry.
                        faceBean.random = random.nextInt(3);
                        faceBean.gift_name = strCais[faceBean.random];
                        faceBean.opts = "出";
                        break;
                    case 2:
                        // nextInt(6) covers exactly the six entries of strShaiZis; a draw of 0
                        // picks its first entry.
                        faceBean.random = random.nextInt(6);
                        faceBean.gift_name = strShaiZis[faceBean.random];
                        faceBean.opts = "掷出";
                        break;
                    case 3:
                        // nextInt(9) matches the nine entries of strQians, and this is the only
                        // case that sets roll_time.
                        faceBean.random = random.nextInt(9);
                        faceBean.gift_name = strQians[faceBean.random];
                        faceBean.opts = "抽签";
                        faceBean.roll_time = 3000;
                        break;
                    case 4:
                        // No draw happens here: random keeps any earlier value, gift_name stays
                        // the face name, and only svga is set.
                        faceBean.svga = "deng";
                        break;
                }
                // The one-argument constructor leaves canSend false; the bean itself travels as
                // the payload.
                FaceEvent event=new FaceEvent(90004);
                event.into=faceBean;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Two plain faces (type 0) and four entries whose type picks a branch in the click handler,
     * with backgrounds face_16 to face_21 in list order.
     */
    private void initTwoData() {
        FaceBean faceBean1 = new FaceBean();
        faceBean1.name = "睡觉";
        faceBean1.type = 0;
        faceBean1.background = "face_16";
        faceBeanList.add(faceBean1);

        FaceBean faceBean2 = new FaceBean();
        faceBean2.name = "大哭";
        faceBean2.type = 0;
        faceBean2.background = "face_17";
        faceBeanList.add(faceBean2);

        FaceBean faceBean3 = new FaceBean();
        faceBean3.name = "猜拳";
        faceBean3.type = 1;
        faceBean3.background = "face_18";
        faceBeanList.add(faceBean3);

        FaceBean faceBean4 = new FaceBean();
        faceBean4.name = "掷色子";
        faceBean4.type = 2;
        faceBean4.background = "face_19";
        faceBeanList.add(faceBean4);

        FaceBean faceBean5 = new FaceBean();
        faceBean5.name = "亮灯";
        faceBean5.type = 4;
        faceBean5.background = "face_20";
        faceBeanList.add(faceBean5);

        FaceBean faceBean6 = new FaceBean();
        faceBean6.name = "抽签";
        faceBean6.type = 3;
        faceBean6.background = "face_21";
        faceBeanList.add(faceBean6);
    }

    /**
     * All fifteen entries are type 0, so a click on this page only copies the name into gift_name;
     * backgrounds run face_01 to face_15 in list order.
     */
    private void initOneData() {
        FaceBean faceBean1 = new FaceBean();
        faceBean1.name = "流汗";
        faceBean1.type = 0;
        faceBean1.background = "face_01";
        faceBeanList.add(faceBean1);

        FaceBean faceBean2 = new FaceBean();
        faceBean2.name = "囧";
        faceBean2.type = 0;
        faceBean2.background = "face_02";
        faceBeanList.add(faceBean2);

        FaceBean faceBean3 = new FaceBean();
        faceBean3.name = "吃惊";
        faceBean3.type = 0;
        faceBean3.background = "face_03";
        faceBeanList.add(faceBean3);

        FaceBean faceBean4 = new FaceBean();
        faceBean4.name = "得意";
        faceBean4.type = 0;
        faceBean4.background = "face_04";
        faceBeanList.add(faceBean4);

        FaceBean faceBean5 = new FaceBean();
        faceBean5.name = "舒服";
        faceBean5.type = 0;
        faceBean5.background = "face_05";
        faceBeanList.add(faceBean5);

        FaceBean faceBean6 = new FaceBean();
        faceBean6.name = "可怜";
        faceBean6.type = 0;
        faceBean6.background = "face_06";
        faceBeanList.add(faceBean6);

        FaceBean faceBean7 = new FaceBean();
        faceBean7.name = "做梦";
        faceBean7.type = 0;
        faceBean7.background = "face_07";
        faceBeanList.add(faceBean7);

        FaceBean faceBean8 = new FaceBean();
        faceBean8.name = "倒挂";
        faceBean8.type = 0;
        faceBean8.background = "face_08";
        faceBeanList.add(faceBean8);

        FaceBean faceBean9 = new FaceBean();
        faceBean9.name = "头晕";
        faceBean9.type = 0;
        faceBean9.background = "face_09";
        faceBeanList.add(faceBean9);

        FaceBean faceBean10 = new FaceBean();
        faceBean10.name = "洗澡";
        faceBean10.type = 0;
        faceBean10.background = "face_10";
        faceBeanList.add(faceBean10);

        FaceBean faceBean11 = new FaceBean();
        faceBean11.name = "杂耍";
        faceBean11.type = 0;
        faceBean11.background = "face_11";
        faceBeanList.add(faceBean11);

        FaceBean faceBean12 = new FaceBean();
        faceBean12.name = "深思";
        faceBean12.type = 0;
        faceBean12.background = "face_12";
        faceBeanList.add(faceBean12);

        FaceBean faceBean13 = new FaceBean();
        faceBean13.name = "胜利";
        faceBean13.type = 0;
        faceBean13.background = "face_13";
        faceBeanList.add(faceBean13);

        FaceBean faceBean14 = new FaceBean();
        faceBean14.name = "闭嘴";
        faceBean14.type = 0;
        faceBean14.background = "face_14";
        faceBeanList.add(faceBean14);

        FaceBean faceBean15 = new FaceBean();
        faceBean15.name = "悠闲";
        faceBean15.type = 0;
        faceBean15.background = "face_15";
        faceBeanList.add(faceBean15);
    }

    /**
     * Each array's length must equal the bound passed to nextInt in its click case, or a draw
     * could index past its end.
     */
    static final String[] strCais = {"布", "剪刀", "石头"};
    static final String[] strShaiZis = {"一点", "二点", "三点", "四点", "五点", "六点"};
    static final String[] strQians = {"一点", "二点", "三点", "四点", "五点", "六点", "七点", "八点", "九点"};

    @Override
    public void refresh() {

    }
}
