/*
 * Gives typed, non-null access to the ten required views of the fragment_home_new layout, whose
 * root must be a LinearLayout. Both inflate overloads inflate the layout and pass the tree to
 * bind. bind resolves each child by id in a fixed order, stops at the first one absent, and only
 * then calls the private constructor, so every field of a returned instance is filled. Some ids
 * here map to other view classes than in FragmentHomeBinding; for example, sound_search_iv is a
 * RelativeLayout in this layout and a LinearLayout there.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.sound.fragment.NoScrollViewPager;

public final class FragmentHomeNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edSousuo;

    /**
     * Typed as ImageView although its id starts with ll_, as are llThd and llXgx; the layout must
     * declare image views under those ids.
     */
    @NonNull
    public final ImageView llFhb;

    @NonNull
    public final LinearLayout llLeaderboard;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final ImageView llThd;

    @NonNull
    public final LinearLayout llTopXiu;

    @NonNull
    public final ImageView llXgx;

    /**
     * A RelativeLayout here, while FragmentHomeBinding binds the same id as a LinearLayout, so
     * code shared between the two layouts cannot treat this field as one type.
     */
    @NonNull
    public final RelativeLayout soundSearchIv;

    @NonNull
    public final NoScrollViewPager soundVp;

    @NonNull
    public final ImageView ssImg;

    /**
     * Only bind calls this, after every lookup has succeeded; the fields are final and never
     * reassigned.
     */
    private FragmentHomeNewBinding(@NonNull LinearLayout rootView, @NonNull EditText edSousuo,
                                   @NonNull ImageView llFhb, @NonNull LinearLayout llLeaderboard,
                                   @NonNull LinearLayout llMore, @NonNull ImageView llThd,
                                   @NonNull LinearLayout llTopXiu, @NonNull ImageView llXgx,
                                   @NonNull RelativeLayout soundSearchIv,
                                   @NonNull NoScrollViewPager soundVp, @NonNull ImageView ssImg) {
        this.rootView = rootView;
        this.edSousuo = edSousuo;
        this.llFhb = llFhb;
        this.llLeaderboard = llLeaderboard;
        this.llMore = llMore;
        this.llThd = llThd;
        this.llTopXiu = llTopXiu;
        this.llXgx = llXgx;
        this.soundSearchIv = soundSearchIv;
        this.soundVp = soundVp;
        this.ssImg = ssImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false flag give an unattached root with no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that bind always receives the layout's own root;
        // passing parent to the inflater still supplies layout params. A true flag with a null
        // parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.ed_sousuo;
            // findChildViewById infers its return type from the variable, so a view of an
            // unrelated class under ed_sousuo throws ClassCastException on this assignment, not a
            // null result.
            EditText edSousuo = ViewBindings.findChildViewById(rootView, id);
            if (edSousuo == null) {
                break missingId;
            }

            id = R.id.ll_fhb;
            // An ImageView is required here; a LinearLayout under ll_fhb would throw
            // ClassCastException instead of leaving the block.
            ImageView llFhb = ViewBindings.findChildViewById(rootView, id);
            if (llFhb == null) {
                break missingId;
            }

            id = R.id.ll_leaderboard;
            LinearLayout llLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (llLeaderboard == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.ll_thd;
            ImageView llThd = ViewBindings.findChildViewById(rootView, id);
            if (llThd == null) {
                break missingId;
            }

            id = R.id.ll_top_xiu;
            LinearLayout llTopXiu = ViewBindings.findChildViewById(rootView, id);
            if (llTopXiu == null) {
                break missingId;
            }

            id = R.id.ll_xgx;
            ImageView llXgx = ViewBindings.findChildViewById(rootView, id);
            if (llXgx == null) {
                break missingId;
            }

            id = R.id.sound_search_iv;
            RelativeLayout soundSearchIv = ViewBindings.findChildViewById(rootView, id);
            if (soundSearchIv == null) {
                break missingId;
            }

            id = R.id.sound_vp;
            // This is the com.alrolio.sound.fragment NoScrollViewPager. A view of another class under
            // sound_vp throws ClassCastException here.
            NoScrollViewPager soundVp = ViewBindings.findChildViewById(rootView, id);
            if (soundVp == null) {
                break missingId;
            }

            id = R.id.ss_img;
            ImageView ssImg = ViewBindings.findChildViewById(rootView, id);
            if (ssImg == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of fragment_home_new; another root
            // class throws ClassCastException.
            return new FragmentHomeNewBinding((LinearLayout) rootView, edSousuo, llFhb,
                    llLeaderboard, llMore, llThd, llTopXiu, llXgx, soundSearchIv, soundVp, ssImg);
        }
        // getResourceName gives the full resource name of the id left by the failed lookup; if
        // ss_img is the only missing view, every earlier check passed and the message names
        // ss_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
