package com.norreno.store.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garleria.lcfn_library.LcfnLazyLoadBaseFragment;
import com.norreno.store.http.FragmentLifecycleProvider;

/**
 * Lazily loading fragment (the tabs of MainActivity): the action bar and status views come from
 * LcfnLazyLoadBaseFragment, data is loaded the first time the fragment is visible, and the views
 * are bound with ButterKnife.
 */
public abstract class ButtLazyLoadBaseFragment extends LcfnLazyLoadBaseFragment implements FragmentLifecycleProvider {

    private Unbinder unbinder;

    @Override
    public abstract int getResId();

    @Override
    public void ButterKnifeInit(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
