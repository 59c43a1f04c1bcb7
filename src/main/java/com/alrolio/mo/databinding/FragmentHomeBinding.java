/*
 * Gives typed, non-null access to the views of the fragment_home layout, whose root must be a
 * FrameLayout. Both inflate overloads build the view tree and pass it to bind, which looks up the
 * five required children by id in a fixed order and returns one immutable instance. Code that
 * already holds an inflated tree can call bind directly. A missing child stops binding with a
 * NullPointerException naming that id, so a caller never gets a partly filled binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.sound.fragment.NoScrollViewPager;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llLeaderboard;

    @NonNull
    public final LinearLayout soundSearchIv;

    @NonNull
    public final NoScrollViewPager soundVp;

    @NonNull
    public final TextView textView7;

    /**
     * Private, so bind is the only way to create an instance; each field is set once here and
     * never changes.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout,
                                @NonNull LinearLayout llLeaderboard, @NonNull LinearLayout soundSearchIv,
                                @NonNull NoScrollViewPager soundVp, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.llLeaderboard = llLeaderboard;
        this.soundSearchIv = soundSearchIv;
        this.soundVp = soundVp;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is not
        // attached; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching happens in the addView below, so bind sees the same tree either way.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ll_leaderboard;
            LinearLayout llLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (llLeaderboard == null) {
                break missingId;
            }

            id = R.id.sound_search_iv;
            LinearLayout soundSearchIv = ViewBindings.findChildViewById(rootView, id);
            if (soundSearchIv == null) {
                break missingId;
            }

            id = R.id.sound_vp;
            // This is com.alrolio.sound.fragment.NoScrollViewPager. A sound_vp of another class fails
            // this assignment with ClassCastException.
            NoScrollViewPager soundVp = ViewBindings.findChildViewById(rootView, id);
            if (soundVp == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root class throws
            // ClassCastException here, after all children were found.
            return new FragmentHomeBinding((FrameLayout) rootView, linearLayout, llLeaderboard,
                    soundSearchIv, soundVp, textView7);
        }
        // id still holds the value set before the failed lookup, so the message names that view.
        // With both ll_leaderboard and textView7 absent, checking stops at ll_leaderboard, the
        // earlier one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
