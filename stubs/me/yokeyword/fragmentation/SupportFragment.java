/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragment (not served): a Fragment
 * that loads child SupportFragments into a container, shows one and hides the others (tags are the
 * fragments' class names), and finds them again by class.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment {
    protected Activity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        load(getChildFragmentManager(), containerId, 0, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        load(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void showHideFragment(SupportFragment showFragment) {
        showHide(getChildFragmentManager(), showFragment, null);
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        Fragment f = getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(f) ? fragmentClass.cast(f) : null;
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager fm = getFragmentManager();
        Fragment f = fm == null ? null : fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(f) ? fragmentClass.cast(f) : null;
    }

    /** Back pressed while this fragment is shown; true when it handled it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    static void load(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment f = fragments[i];
            if (f == null) {
                continue;
            }
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (show != null) {
            ft.show(show);
        }
        if (hide != null) {
            ft.hide(hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }
}
