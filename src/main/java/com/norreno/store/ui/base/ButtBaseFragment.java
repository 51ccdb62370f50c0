package com.norreno.store.ui.base;

import android.os.Bundle;

import com.garleria.lcfn_library.SwipeStatusViewContainer;

/**
 * Base of the app's inner fragments (pages of a ViewPager, fragments an activity adds). Unlike the
 * tabs (ButtLazyLoadBaseFragment) they show their content at once, and those that load show
 * their own loading state; their lists refresh themselves, so the page has no pull-to-refresh.
 * Their action bar stays hidden unless they show it.
 */
public abstract class ButtBaseFragment extends ButtLazyLoadBaseFragment {

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        ((SwipeStatusViewContainer) getStatusViewContainer()).setRefreshEnabled(false);
        showContent();
    }

    public void setEmptyImgRes(int resId) {
        getStatusViewContainer().setEmptyImgRes(resId);
    }
}
