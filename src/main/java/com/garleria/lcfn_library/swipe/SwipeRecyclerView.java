package com.garleria.lcfn_library.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garleria.lcfn_library.SwipeStatusViewContainer;
import com.garleria.lcfn_library.widget.status.IStatusViewContainer;
import com.garleria.lcfn_library.widget.status.StatusViewContainer;

/**
 * A RecyclerView with pull-to-refresh, load-more at the bottom and loading / empty / error
 * views. Refresh and load-more are on until switched off.
 */
public class SwipeRecyclerView extends FrameLayout implements IStatusViewContainer {

    private final SwipeStatusViewContainer statusViewContainer;
    private final RecyclerView recyclerView;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        statusViewContainer = new SwipeStatusViewContainer(context);
        statusViewContainer.setContentView(recyclerView);
        addView(statusViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public StatusViewContainer getStatusViewContainer() {
        return statusViewContainer;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        statusViewContainer.setOnLoadListener(onLoadListener);
    }

    public void setEmptyImgRes(int resId) {
        statusViewContainer.setEmptyImgRes(resId);
    }

    /**
     * Ends a running refresh or load-more and shows the list (callers show loading, then call this on data).
     */
    public void loadComplete() {
        statusViewContainer.showContent();
    }

    public void setNoMoreData(boolean noMoreData) {
        statusViewContainer.setNoMoreData(noMoreData);
    }

    /**
     * Switches off both pull-to-refresh and load-more.
     */
    public void setDisnable() {
        statusViewContainer.setRefreshEnabled(false);
        statusViewContainer.setLoadMoreEnabled(false);
    }

    /**
     * Switches on both pull-to-refresh and load-more.
     */
    public void setEnable() {
        statusViewContainer.setRefreshEnabled(true);
        statusViewContainer.setLoadMoreEnabled(true);
    }

    public void setEnableRefresh() {
        statusViewContainer.setRefreshEnabled(true);
    }

    public void setDisableRefresh() {
        statusViewContainer.setRefreshEnabled(false);
    }

    public void setDisableLoadMore() {
        statusViewContainer.setLoadMoreEnabled(false);
    }
}
