/*
 * Fragment navigation helpers that run through this fragment's FragmentManager and record every
 * move on the back stack.
 */
package com.alrolio.mo.activity.msg;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class ChatBaseFragment extends Fragment {
    public void forward(Fragment toFragment, boolean addToBackStack) {
        // Uses this fragment's own id as the container, with no back-stack tag.
        forward(getId(), toFragment, null, addToBackStack);
    }

    public void forward(int containerViewId, Fragment toFragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // true hides this fragment and adds the target beside it, so this one stays alive; false
        // replaces it. Either way backward() pops the entry.
        if (addToBackStack) {
            ft.hide(this);
            ft.add(containerViewId, toFragment);
        } else {
            ft.replace(containerViewId, toFragment);
        }
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    public void backward() {
        getFragmentManager().popBackStack();
    }
}
