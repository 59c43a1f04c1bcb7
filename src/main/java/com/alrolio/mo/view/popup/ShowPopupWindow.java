/*
 * A PopupWindow subclass that shows the given tag models in a flow layout and treats them as a
 * single-select group, keeping the selection in each model's select flag. Tapping the outer layout
 * closes the popup. When a listener is present, tapping an unselected tag clears every flag, marks
 * the tapped one and reports its position. It then refreshes the adapter and closes; tapping the
 * already selected tag only closes. With no listener, tag taps do nothing.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.ZhiBoAdapter;

import java.util.List;

public class ShowPopupWindow extends PopupWindow {

    private FlowTagView tagView;// 流式标签


    private ZhiBoAdapter adapter;
    private   AdapterClickListener listener;
    private LinearLayout layout_2;

    /**
     * Passing a null l leaves the tags inert; only a tap on the outer layout can then dismiss the
     * popup.
     */
    public ShowPopupWindow(Context context, final List<ITagModel> list, AdapterClickListener l) {
        super(context);
        this.listener = l;
        init(context, list);
    }

    private void init(Context context, final List<ITagModel> list) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_bottom_popup_window, null);
        layout_2 = view.findViewById(R.id.pop_layout);
        tagView = (FlowTagView) view.findViewById(R.id.ftv_zhi_bo);

        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowPopupWindow.this.dismiss();
            }
        });

        tagView.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {

                if(listener!=null){

                    // For example, with three tags and the second selected, tapping the first
                    // clears all three flags, selects the first and reports position 0 with a null
                    // view and 0.
                    if(!list.get(position).isSelect()){
                        for (int i =0;i<list.size();i++){
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        listener.onAdapterClick(position,null,0);
                        // adapter is assigned later in init, but this callback runs only on a tap
                        // after init has finished.
                        adapter.notifyDataSetChanged();
                    }

                    ShowPopupWindow.this.dismiss();
                }
            }
        });


        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.window_share_anim);


        // init runs once from the constructor, so this branch builds the adapter over the same
        // list that the click handler changes.
        if (adapter==null){
            adapter = new ZhiBoAdapter(context,list);
            tagView.setAdapter(adapter);
        }

        // A transparent background drawable is set so the window draws no backdrop of its own
        // behind the layout.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

    }
}
