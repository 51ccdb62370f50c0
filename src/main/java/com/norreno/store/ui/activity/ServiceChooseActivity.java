package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.ServiceFragment;

/**
 * Hosts a ServiceFragment in cl_container, forwarding the activity's intent extras to it. It
 * intercepts the back key so that an open popup window in that fragment closes before the activity
 * does.
 */
public class ServiceChooseActivity extends ButtBaseActivity {

    private ServiceFragment serviceFragment;

    @Override
    protected void initViews() {
        setTitle("选择门店");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle extras = getIntent().getExtras();
        // After recreation the fragment manager restores the earlier fragment. Looking it up first
        // prevents a second ServiceFragment from being added on top.
        serviceFragment = (ServiceFragment) fragmentManager.findFragmentById(R.id.cl_container);
        if (serviceFragment == null) {
            serviceFragment = ServiceFragment.newInstance(extras);
            fragmentManager.beginTransaction().add(R.id.cl_container, serviceFragment).commit();
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_service_choose;
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onBackPressed() {
        // Back first closes the fragment's popup if it is showing. Only when the popup is already
        // closed does back leave the screen.
        if (serviceFragment != null && serviceFragment.getPopWindow().isShowing()) {
            serviceFragment.getPopWindow().dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
