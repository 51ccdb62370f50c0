/*
 * Base fragment that wires up a swipe-capable status container, an inflated action bar and four
 * title-bar views, then waits to load data until the fragment is first shown. bindViews builds the
 * screen in a fixed order: container, background, action bar, status-bar colours, view lookups,
 * ButterKnifeInit, visibility flags, showLoading and finally initViews. Refresh, retry and
 * empty-state callbacks from the container all lead to the subclass's loadData, while load-more
 * does nothing unless overridden. Title-bar clicks are routed by view id to overridable no-op
 * hooks, and helpers start activities or create fragment instances reflectively.
 */
package com.garleria.lcfn_library;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.widget.status.StatusViewContainer;

public abstract class LcfnLazyLoadBaseFragment extends MultifunctionalLazyLoadFragment implements View.OnClickListener {

    /**
     * Assigned in bindViews and null before it runs, so setRightImageRes checks for null while
     * hideBackBtn requires bindViews to have run.
     */
    public ImageView iv_back, tv_righ_img;
    public TextView tv_title, tv_right;
    /**
     * Inflated with no parent in bindViews; the title setters use it as a null guard, so calling
     * them before bindViews has no effect.
     */
    private View actionBar;

    @Override
    public void bindViews(Bundle rootView) {
        SwipeStatusViewContainer container = new SwipeStatusViewContainer(getContext());
        // Each container callback is forwarded to the matching overridable method, so subclasses
        // react by overriding onRefresh, onLoadMore, onReTry or onEmpty rather than by touching
        // the container.
        container.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                LcfnLazyLoadBaseFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                LcfnLazyLoadBaseFragment.this.onLoadMore();
            }

            @Override
            public void onRetry() {
                LcfnLazyLoadBaseFragment.this.onReTry();
            }

            @Override
            public void onEmpty() {
                LcfnLazyLoadBaseFragment.this.onEmpty();
            }
        });

        // Goes through the override below: if a swipe container is already installed, its listener
        // replaces the one just set on this container.
        setStatusContainer(container);


        getContentView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_f2));
        //获取actionbar
        actionBar = View.inflate(getContext(), R.layout.layout_actionbar, null);
        setActionBar(actionBar);
        setActionBarBackgroudColor(ContextCompat.getColor(getContext(), R.color.white));
        // Up to and including API 23 both the status bar view and the status bar use tcolor_AA;
        // newer versions get a white status bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            setStatusBarViewBackgroundColor(ContextCompat.getColor(getContext(), R.color.tcolor_AA));
            setStatusBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.tcolor_AA));
        } else {
            setStatusBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        hideActionBar();
        // Any lookup that returns null here makes the following setOnClickListener throw a
        // NullPointerException.
        iv_back = (ImageView) getContentView().findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) getContentView().findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_right = (TextView) getContentView().findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_righ_img = (ImageView) getContentView().findViewById(R.id.tv_righ_img);
        tv_righ_img.setOnClickListener(this);
        // Subclass view binding runs before initViews, so initViews can use the bound views.
        ButterKnifeInit(getContentView());
        // Both right-side views stay GONE unless a subclass overrides ShowRightImg or
        // ShowRightText to return true.
        tv_righ_img.setVisibility(ShowRightImg() ? View.VISIBLE : View.GONE);
        tv_right.setVisibility(ShowRightText() ? View.VISIBLE : View.GONE);
        hideStatusBar();
        // The loading state is shown now, but data is only requested later, in
        // onFragmentFirstVisible.
        showLoading();
        initViews();
    }

    @Override
    public void setStatusContainer(StatusViewContainer v) {
        // The old listener is carried over only when both the old and the new container are swipe
        // containers; in every other case v keeps whatever listener it already has.
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer && v instanceof SwipeStatusViewContainer) {
            OnLoadListener statusContainer = ((SwipeStatusViewContainer) getStatusViewContainer()).getOnLoadListener();
            ((SwipeStatusViewContainer) v).setOnLoadListener(statusContainer);
        }
        super.setStatusContainer(v);
    }

    /**
     * 加载结束
     */
    public void loadComplete() {
        // Does nothing when a non-swipe container is installed; setNoMoreData behaves the same
        // way.
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).loadComplete();
        }
    }

    /**
     * 加载完毕，没有更多数据了
     */
    public void setNoMoreData(boolean noMoreData) {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).setNoMoreData(noMoreData);
        }
    }


    /**
     * Retry, empty and refresh all reload from scratch through loadData, with no distinction
     * between the three causes.
     */
    public void onReTry() {
        loadData();
    }

    public void onEmpty() {
        loadData();
    }

    public void onRefresh() {
        loadData();
    }

    /**
     * Default no-op, so paging happens only in subclasses that override this and report progress
     * through loadComplete and setNoMoreData.
     */
    public void onLoadMore() {

    }



    /**
     * 初始化 ButterKnife
     */
    public abstract void ButterKnifeInit(View rootView);

    /**
     * 解绑
     */
    public abstract void unbindButterKnife();

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first time the fragment becomes visible, this triggers the initial load, which is
        // what makes loading lazy.
        loadData();
    }

    protected abstract void initViews();

    protected abstract void loadData();

    @Override
    public void onClick(View v) {
        // This fragment is the shared listener for all four title-bar views, so it dispatches on
        // view id; any other id falls through without action.
        int id = v.getId();
        if (id == R.id.iv_back) {
            Click_Back(v);
        } else if (id == R.id.tv_title) {
            Click_Title(v);
        } else if (id == R.id.tv_right) {
            Click_Right_Text(v);
        } else if (id == R.id.tv_righ_img) {
            Click_Right_Img(v);
        }
    }


    /**
     * 点击  返回图标回调
     */
    public void Click_Back(View v) {

    }

    /**
     * 点击标题
     */
    public void Click_Title(View v) {

    }

    /**
     * 点击Right_Text
     */
    public void Click_Right_Text(View v) {

    }

    /**
     * 点击Right_Img
     */
    public void Click_Right_Img(View v) {

    }


    /**
     * 是否显示右侧图片
     */
    public boolean ShowRightImg() {
        return false;
    }

    public boolean ShowRightText() {
        return false;
    }

    /**
     * 隐藏返回按钮
     */
    protected void hideBackBtn() {
        iv_back.setVisibility(View.GONE);
    }

    /**
     * 设置actionbar的标题
     */
    public void setTitle(String title) {
        if (actionBar != null)
            ((TextView) actionBar.findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * 设置actionbar的标题颜色
     */
    public void setTitleColor(@ColorInt int color) {
        if (actionBar != null)
            ((TextView) actionBar.findViewById(R.id.tv_title)).setTextColor(color);
    }


    /**
     * 设置actionbar的标题
     */
    public void setTitle(int title) {
        if (actionBar != null)
            ((TextView) actionBar.findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * 设置actionbar的标题字号
     */
    public void setTitleSize(float size) {
        // The size is read as raw pixels, not sp: passing 36f gives 36 px regardless of font
        // scale.
        if (actionBar != null)
            ((TextView) actionBar.findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    public void startNext(Class cls) {
        startNext(null, cls);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void startNext(Bundle bundle, Class cls) {
        final Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void startNext(Bundle bundle, Class cls, int requestCode) {
        final Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void startNextRequest(Class cls, int requestCode) {
        startNext(null, cls, requestCode);
    }

    public static <T extends LcfnLazyLoadBaseFragment> T newInstans(Class tclass) {
        return newInstans(null, tclass);
    }

    /**
     * Creates the fragment through its no-arg constructor and returns null if tclass is not a
     * LcfnLazyLoadBaseFragment subclass or cannot be instantiated, for example when it is
     * abstract. The cast to T is unchecked, so a mismatched target type fails with a
     * ClassCastException at the caller.
     */
    public static <T extends LcfnLazyLoadBaseFragment> T newInstans(Bundle args, Class tclass) {
        T fragment = null;
        try {
            Object newInstance = tclass.newInstance();
            if (newInstance instanceof LcfnLazyLoadBaseFragment) {
                fragment = (T) newInstance;
                fragment.setArguments(args);
            } else {
                fragment = null;
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclass unbinding runs after the superclass has torn down the view.
        unbindButterKnife();
    }


    public void showActionBarBottomLine() {
        if (actionBar != null) {
            // Requires the action bar layout to contain action_bar_bottom_line; otherwise
            // setVisibility throws.
            View viewById = actionBar.findViewById(R.id.action_bar_bottom_line);
            viewById.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImageRes(int resId) {
        if (tv_righ_img != null) {
            tv_righ_img.setImageResource(resId);
        }
    }


}
