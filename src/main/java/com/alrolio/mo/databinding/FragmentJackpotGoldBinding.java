/*
 * Binds the fragment_jackpot_gold layout: a FrameLayout root holding a SwipeRefreshLayout and a
 * RecyclerView, both required. inflate builds the tree and passes it to bind, which finds
 * jackpot_refresh first and then jackpot_rv. The first one absent aborts binding with a
 * NullPointerException naming its id; a returned instance always holds both views.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class FragmentJackpotGoldBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout jackpotRefresh;

    @NonNull
    public final RecyclerView jackpotRv;

    private FragmentJackpotGoldBinding(@NonNull FrameLayout rootView,
            @NonNull SwipeRefreshLayout jackpotRefresh, @NonNull RecyclerView jackpotRv) {
        this.rootView = rootView;
        this.jackpotRefresh = jackpotRefresh;
        this.jackpotRv = jackpotRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJackpotGoldBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, giving an unattached root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJackpotGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below so that bind always
        // receives the inflated root. A true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_jackpot_gold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJackpotGoldBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.jackpot_refresh;
            SwipeRefreshLayout jackpotRefresh = ViewBindings.findChildViewById(rootView, id);
            if (jackpotRefresh == null) {
                break missingId;
            }

            id = R.id.jackpot_rv;
            // Each child's subtree is searched below the root, so jackpot_rv is found even when
            // the layout nests it inside jackpot_refresh.
            RecyclerView jackpotRv = ViewBindings.findChildViewById(rootView, id);
            if (jackpotRv == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; another root class throws ClassCastException
            // after both children were found.
            return new FragmentJackpotGoldBinding((FrameLayout) rootView, jackpotRefresh,
                    jackpotRv);
        }
        // If both views are missing, jackpot_refresh is named, because its check runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
