package com.garleria.lcfn_library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garleria.lcfn_library.widget.status.IStatusViewContainer;
import com.garleria.lcfn_library.widget.status.StatusViewContainer;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment base with a status-bar strip, an action bar slot and the getResId() layout inside a
 * status view container, stacked in that order. bindViews runs each time the view is made.
 * Loading is lazy: onFragmentFirstVisible runs the first time the fragment is visible to the
 * user (resumed, visible hint set, not hidden), onFragmentResume every time it becomes visible.
 */
public abstract class MultifunctionalLazyLoadFragment extends RxFragment implements IStatusViewContainer {

    private View contentView;
    private View statusBarLayout;
    private View statusBarView;
    private FrameLayout actionBarLayout;
    private FrameLayout statusLayout;
    private View layoutView;
    private StatusViewContainer statusViewContainer;
    private boolean firstVisible = true;
    private boolean visible;

    /**
     * The layout shown under the action bar.
     */
    public abstract int getResId();

    /**
     * Called from onCreateView once the views exist.
     */
    public abstract void bindViews(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.lcfn_fragment_multifunctional, container, false);
        statusBarLayout = contentView.findViewById(R.id.lcfn_status_bar_layout);
        statusBarView = contentView.findViewById(R.id.lcfn_status_bar_view);
        actionBarLayout = (FrameLayout) contentView.findViewById(R.id.lcfn_action_bar_layout);
        statusLayout = (FrameLayout) contentView.findViewById(R.id.lcfn_status_layout);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarView.getLayoutParams().height = getResources().getDimensionPixelSize(resourceId);
        }
        layoutView = inflater.inflate(getResId(), statusLayout, false);
        statusViewContainer = null;
        setStatusContainer(new StatusViewContainer(getContext()));
        firstVisible = true;
        visible = false;
        bindViews(savedInstanceState);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (contentView != null && isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (contentView != null && isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visible = false;
        contentView = null;
    }

    private void dispatchVisible(boolean nowVisible) {
        if (visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        }
    }

    /**
     * The first time the fragment is visible after its view was made.
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * Each time the fragment becomes visible, the first time included.
     */
    public void onFragmentResume() {
    }

    /**
     * The root view: status bar strip, action bar and the status container with the layout.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * Moves the getResId() layout into the given container, which replaces the current one.
     */
    public void setStatusContainer(StatusViewContainer container) {
        if (statusViewContainer != null) {
            statusLayout.removeView(statusViewContainer);
        }
        if (layoutView.getParent() != null) {
            ((ViewGroup) layoutView.getParent()).removeView(layoutView);
        }
        container.setContentView(layoutView);
        statusLayout.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusViewContainer = container;
    }

    @Override
    public StatusViewContainer getStatusViewContainer() {
        return statusViewContainer;
    }

    /**
     * Puts the view in the action bar slot, full width and R.dimen.lcfn_action_bar_height high.
     */
    public void setActionBar(View actionBar) {
        actionBarLayout.removeAllViews();
        actionBarLayout.addView(actionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.lcfn_action_bar_height)));
    }

    public void showActionBar() {
        actionBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        actionBarLayout.setVisibility(View.GONE);
    }

    public void setActionBarBackgroudColor(int color) {
        actionBarLayout.setBackgroundColor(color);
    }

    public void showStatusBar() {
        statusBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideStatusBar() {
        statusBarLayout.setVisibility(View.GONE);
    }

    /**
     * Colour of the status bar strip itself, drawn over its background.
     */
    public void setStatusBarViewBackgroundColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    /**
     * Colour behind the status bar strip.
     */
    public void setStatusBarBackgroundColor(int color) {
        statusBarLayout.setBackgroundColor(color);
    }
}
