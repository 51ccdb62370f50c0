package com.garleria.lcfn_library.swipe;

/**
 * Callbacks of a list with pull-to-refresh, load-more and empty / error views.
 */
public interface OnLoadListener {

    /** Pulled down to refresh. */
    void onRefresh();

    /** Scrolled to the bottom while more data may follow. */
    void onLoadMore();

    /** The error view was tapped. */
    void onRetry();

    /** The empty view was tapped. */
    void onEmpty();
}
