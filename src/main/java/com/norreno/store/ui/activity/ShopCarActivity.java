/*
 * Titles the screen and places one ShopcarFragment in fl_container; loadData is empty because the
 * fragment does the loading.
 */
package com.norreno.store.ui.activity;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.ShopcarFragment;

/**
 * 购物车: hosts ShopcarFragment, which loads the cart each time it resumes.
 */
public class ShopCarActivity extends ButtBaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void initViews() {
        setTitle("购物车");
        showActionBarBottomLine();
        // Skips the add when the container already holds a fragment, as after a restore, so no
        // second cart fragment stacks on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new ShopcarFragment())
                    .commit();
        }
    }

    @Override
    protected void loadData() {
    }
}
