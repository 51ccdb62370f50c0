package com.norreno.store.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garleria.lcfn_library.SwipeStatusViewContainer;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.widget.status.IStatusViewContainer;
import com.garleria.lcfn_library.widget.status.StatusViewContainer;
import com.norreno.store.R;
import com.norreno.store.http.ActivityLifecycleProvider;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: a status bar strip, the action bar (layout_actionbar: back, title,
 * right text, right image) and the getResId() layout inside a status view container (loading,
 * empty, retry). onCreate builds them, calls onBaseCreate, binds the views with ButterKnife, then
 * runs initViews and loadData.
 */
public abstract class ButtBaseActivity extends RxAppCompatActivity implements ActivityLifecycleProvider,
        IStatusViewContainer, View.OnClickListener {

    public ImageView iv_back, tv_righ_img;
    public TextView tv_title, tv_right;
    private View statusBar;
    private View actionBar;
    private SwipeStatusViewContainer statusViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_butt_base);
        // The screen draws under the system status bar; the strip keeps its room, and
        // hideStatusBar gives it to the content (full-screen pages).
        statusBar = findViewById(R.id.butt_status_bar);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBar.getLayoutParams().height = getResources().getDimensionPixelSize(resourceId);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // No dark status bar icons before API 24 here, so the strip is grey.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.tcolor_AA));
        }

        ViewGroup actionBarLayout = (ViewGroup) findViewById(R.id.butt_action_bar);
        actionBar = getLayoutInflater().inflate(R.layout.layout_actionbar, actionBarLayout, false);
        actionBarLayout.addView(actionBar);
        iv_back = (ImageView) actionBar.findViewById(R.id.iv_back);
        tv_title = (TextView) actionBar.findViewById(R.id.tv_title);
        tv_right = (TextView) actionBar.findViewById(R.id.tv_right);
        tv_righ_img = (ImageView) actionBar.findViewById(R.id.tv_righ_img);
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_righ_img.setOnClickListener(this);

        FrameLayout statusLayout = (FrameLayout) findViewById(R.id.butt_status_layout);
        statusViewContainer = new SwipeStatusViewContainer(this);
        statusViewContainer.setContentView(getLayoutInflater().inflate(getResId(), statusLayout, false));
        statusViewContainer.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                ButtBaseActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRetry() {
                onReTry();
            }

            @Override
            public void onEmpty() {
                onReTry();
            }
        });
        // Pull-to-refresh only on screens that handle it (they override onRefresh).
        try {
            statusViewContainer.setRefreshEnabled(
                    getClass().getMethod("onRefresh").getDeclaringClass() != ButtBaseActivity.class);
        } catch (NoSuchMethodException e) {
            statusViewContainer.setRefreshEnabled(false);
        }
        statusLayout.addView(statusViewContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        onBaseCreate(savedInstanceState);
        // Never unbound: the screens' own onDestroy uses their views after super.onDestroy().
        ButterKnife.bind(this);
        tv_righ_img.setVisibility(ShowRightImg() ? View.VISIBLE : View.GONE);
        tv_right.setVisibility(ShowRightText() ? View.VISIBLE : View.GONE);
        initViews();
        loadData();
    }

    /**
     * Runs in onCreate once the layouts are in place, before the views are bound.
     */
    protected void onBaseCreate(Bundle savedInstanceState) {
    }

    public abstract int getResId();

    protected abstract void initViews();

    protected abstract void loadData();

    /**
     * A paged request; screens with a paged list override it.
     */
    public void requestData(boolean isFirst, int page) {
    }

    /**
     * Tapping the retry (or empty) view loads the screen again.
     */
    public void onReTry() {
        loadData();
    }

    /**
     * Pull-to-refresh; ends the refresh unless a screen does more.
     */
    public void onRefresh() {
        loadComplete();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            Click_Back(v);
        } else if (id == R.id.tv_right) {
            clickRightText(v);
        } else if (id == R.id.tv_righ_img) {
            clickRightImg(v);
        }
    }

    /**
     * 点击返回图标
     */
    public void Click_Back(View v) {
        finish();
    }

    public void clickRightText(View v) {
    }

    public void clickRightImg(View v) {
    }

    /**
     * 是否显示右侧图片 / 文字
     */
    public boolean ShowRightImg() {
        return false;
    }

    public boolean ShowRightText() {
        return false;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightImageRes(int resId) {
        tv_righ_img.setImageResource(resId);
    }

    public void hideBackBtn() {
        iv_back.setVisibility(View.GONE);
    }

    public void hideActionBar() {
        actionBar.setVisibility(View.GONE);
    }

    public void showActionBarBottomLine() {
        actionBar.findViewById(R.id.action_bar_bottom_line).setVisibility(View.VISIBLE);
    }

    public void hideActionBarBottomLine() {
        actionBar.findViewById(R.id.action_bar_bottom_line).setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBar.setVisibility(View.VISIBLE);
    }

    public void hideStatusBar() {
        statusBar.setVisibility(View.GONE);
    }

    @Override
    public StatusViewContainer getStatusViewContainer() {
        return statusViewContainer;
    }

    /**
     * Ends a running pull-to-refresh.
     */
    public void loadComplete() {
        statusViewContainer.loadComplete();
    }

    public void startNext(Class<?> cls) {
        startNext(null, cls);
    }

    public void startNext(Class<?> cls, int requestCode) {
        startNext(null, cls, requestCode);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startNext(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startNext(Bundle bundle, Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
