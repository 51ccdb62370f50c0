/*
 * Shows a full-screen, swipeable gallery of images whose addresses arrive in the launching intent,
 * either as a string array or as a serialized list. initViews builds one PhotoView per address and
 * hands the views to the inner pager adapter. The adapter loads each image only when its page is
 * instantiated. A "current/total" counter is kept in step as pages change, and tapping any image
 * closes the screen.
 */
package com.norreno.store.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.widget.viewpager.LargerImageViewPager;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class LargerImageViewActivity extends ButtBaseActivity {

    /**
     * Intent extra keys: URLS carries a String[], LIST carries a serialized List<String> that is
     * read only when URLS is absent, and POS carries the zero-based page to open on.
     */
    public static final String URLS = "URLS";
    public static final String POS = "pos";
    public static final String LIST = "list";
    @BindView(R.id.viewpager)
    LargerImageViewPager viewpager;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    /**
     * Holds one view per address, in the same order as urlsdata, so a single pager position
     * indexes both.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private String[] urlsdata;

    @Override
    public int getResId() {
        return R.layout.activity_larger_image_view;
    }

    @Override
    protected void initViews() {
        hideActionBar();
        hideStatusBar();
        urlsdata = getIntent().getStringArrayExtra(URLS);
        if (urlsdata == null) {
            // The fallback list is flattened into one string and split on commas, so each
            // comma-separated piece becomes one page.
            List<String> list = (List<String>) getIntent().getSerializableExtra(LIST);
            urlsdata = Utils.listToString(list).split(",");
        }
        // The position is zero-based, and when POS is missing the pager opens on the second page,
        // index 1.
        int clickPosition = getIntent().getIntExtra(POS, 1);
        for (String data : urlsdata) {
            PhotoView photoView = new PhotoView(this);
            photoView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    LargerImageViewActivity.this.finish();
                }
            });
            imageViews.add(photoView);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(imageViews);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setCurrentItem(clickPosition);
        // The counter is shown one-based: opening at position 2 of 5 images reads "3/5".
        tvPos.setText((clickPosition + 1) + "/" + urlsdata.length);

        // Only page selection matters here, so the scroll callbacks are left empty.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPos.setText((position + 1) + "/" + urlsdata.length);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Pager adapter over the prebuilt views; it never creates views and only attaches them to the
     * container or detaches them.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<ImageView> list;

        public MyPagerAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = list.get(position);
            // The image is requested every time the page is instantiated, and the same position is
            // used to read urlsdata.
            ShowImageUtils.showImageViewNoCenter(container.getContext(),
                    R.drawable.pic_default_goods_detail_page, urlsdata[position], iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached so it can be re-added on a later instantiateItem, because a
            // view can have only one parent.
            container.removeView((View) object);
        }
    }
}
