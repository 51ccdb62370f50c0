/*
 * Pages through a fixed list of prebuilt views for product images, using each view itself as its
 * page key.
 */
package com.norreno.store.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品详情 图片展示 适配器
 */

public class ProductViewPageAdapter extends PagerAdapter {

    private List<View> views;

    public ProductViewPageAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added when its page is created and removed in destroyItem, so
        // it must have no parent at that moment.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
