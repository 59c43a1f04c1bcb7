/*
 * A Fragment, not a dialog despite its name, that shows two room ranking lists in a ViewPager
 * under a sliding tab bar. setRoomid must be called before the view is created, because
 * onCreateView passes the stored id to both child ranking fragments when it builds them. The pages
 * are managed by the child fragment manager, and the close icon finishes the whole hosting
 * activity.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.mo.R;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.fragment.NewRoomRankFind2Fragment;
import com.alrolio.sound.fragment.NewRoomRankFindFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomRankingBottomDialog extends Fragment {
    /**
     * The tab titles are in page order and must match the order in which fragments are added in
     * onCreateView.
     */
    public static final String[] titles = {"房间贡献榜", "房间魅力榜"};
    ViewPager vp;
    SlidingTabLayout sTab;
    List<Fragment> fragments = new ArrayList<>();
    NewGiftFragmentAdapter fragmentAdapter;
    String roomid;
    public void setRoomid(String str){
        roomid = str;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_room_rank_lay, null);
        sTab = view.findViewById(R.id.pop_room_tab);
        vp = view.findViewById(R.id.pop_room_vp);

        NewRoomRankFindFragment fragment  = new NewRoomRankFindFragment();
        fragment.setRoomid(roomid);

        NewRoomRankFind2Fragment fragment2  = new NewRoomRankFind2Fragment();
        fragment2.setRoomid(roomid);
        fragments.add(fragment);
        fragments.add(fragment2);


        // Using the child fragment manager ties the page fragments to this fragment's lifecycle.
        fragmentAdapter = new NewGiftFragmentAdapter(getChildFragmentManager(), fragments);

        view.findViewById(R.id.dialog_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        vp.setAdapter(fragmentAdapter);
        sTab.setViewPager(vp, titles);
        // With only two pages, both stay alive once loaded, so switching tabs does not recreate
        // either list.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);

        // setViewPager already links the tab bar to the pager; this listener also moves the pager
        // when a tab is tapped, and reselecting a tab does nothing.
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                vp.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return view;
    }
}
