/*
 * Puts the content given to setContentView inside a SwipeRefreshLayout and turns pulls, taps on
 * the status views and bottom scrolls of a RecyclerView into OnLoadListener calls. The refresh
 * spinner and the loadingMore and noMoreData flags gate load-more, so the listener gets one
 * onLoadMore until loadComplete or a state change clears the flag.
 */
package com.garleria.lcfn_library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.widget.status.StatusViewContainer;

/**
 * A StatusViewContainer whose content sits in a SwipeRefreshLayout. Pulling down calls
 * onRefresh, tapping the error view onRetry and the empty view onEmpty. When the content is a
 * RecyclerView, scrolling to its bottom calls onLoadMore unless the last page is marked.
 * Showing any state, or loadComplete, ends a running refresh or load-more.
 */
public class SwipeStatusViewContainer extends StatusViewContainer {

    private final SwipeRefreshLayout refreshLayout;
    private View target;
    private OnLoadListener onLoadListener;
    private boolean noMoreData;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;

    public SwipeStatusViewContainer(Context context) {
        this(context, null);
    }

    public SwipeStatusViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadListener != null) {
                    onLoadListener.onRetry();
                }
            }
        });
        setOnEmptyClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadListener != null) {
                    onLoadListener.onEmpty();
                }
            }
        });
    }

    @Override
    public void setContentView(View view) {
        // The old content goes first, so refreshLayout holds only the newest view.
        if (target != null) {
            refreshLayout.removeView(target);
        }
        target = view;
        refreshLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A RecyclerView that later content has replaced unhooks this listener on its
                    // next scroll, instead of loading more for a container it no longer belongs
                    // to.
                    if (recyclerView.getParent() != refreshLayout) {
                        recyclerView.removeOnScrollListener(this);
                        return;
                    }
                    // A downward scroll (dy > 0) that can no longer move down means the list sits
                    // at its bottom.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        // Only the first call hands refreshLayout to the parent; after that it is already the
        // content view and just gets a new child.
        if (getContentView() != refreshLayout) {
            super.setContentView(refreshLayout);
        }
    }

    private void loadMore() {
        // Fast scrolling past the bottom sends many events; a running load or refresh, a marked
        // last page, a disabled load-more or a missing listener stops them here.
        if (onLoadListener == null || !loadMoreEnabled || noMoreData || loadingMore || refreshLayout.isRefreshing()) {
            return;
        }
        // Set before the call, so scroll events during onLoadMore are ignored.
        loadingMore = true;
        onLoadListener.onLoadMore();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    /**
     * Ends a running refresh or load-more.
     */
    public void loadComplete() {
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    /**
     * true after the last page: scrolling to the bottom no longer loads more.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void showLoading() {
        // Each state change first stops the spinner and clears loadingMore, so whatever state a
        // load ends in, the next pull or bottom scroll is accepted again.
        loadComplete();
        super.showLoading();
    }

    @Override
    public void showContent() {
        loadComplete();
        super.showContent();
    }

    @Override
    public void showEmpty() {
        loadComplete();
        super.showEmpty();
    }

    @Override
    public void showError() {
        loadComplete();
        super.showError();
    }
}
