/*
 * Confirmation screen shown after an order or a review is submitted, chosen by the MODE intent
 * extra. initViews adjusts which buttons and texts appear for that mode. Every exit leads to the
 * main screen: the home buttons, the toolbar back button and the hardware back key. The
 * check-order button also opens the main screen, but with a bundle value.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DisplayUtil;

public class OrderSubmitSuccessActivity extends ButtBaseActivity {

    /**
     * Intent extra key whose value is ORDER_SUBMIT_SUCCESS or COMMENT_SUBMIT_SUCCESS.
     */
    public static final String MODE = "mode";
    public static final int ORDER_SUBMIT_SUCCESS = 10;
    public static final int COMMENT_SUBMIT_SUCCESS = 20;
    @BindView(R.id.ok)
    ImageView ok;
    @BindView(R.id.ordersuccess)
    TextView ordersuccess;
    @BindView(R.id.checkorder)
    TextView checkorder;
    @BindView(R.id.gohome)
    TextView gohome;
    @BindView(R.id.gohome_comment)
    TextView gohomeComment;
    @BindView(R.id.default_layout)
    LinearLayout defaultLayout;


    @Override
    public int getResId() {
        return R.layout.activity_order_submit_success;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // A missing extra counts as an order submission. Any value other than the two constants
        // matches no case, so the layouts keep the visibility set in the layout file.
        switch (getIntent().getIntExtra(MODE, ORDER_SUBMIT_SUCCESS)) {
            case ORDER_SUBMIT_SUCCESS:
                gohomeComment.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
                break;
            case COMMENT_SUBMIT_SUCCESS:
                ordersuccess.setText("评价提交成功");
                defaultLayout.setVisibility(View.GONE);
                // Gives the single review-mode home button half of the screen width less 60dp.
                // Example: at 1080px wide with 60dp = 180px, (1080 − 180) / 2 = 450px.
                int width = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 60)) / 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gohomeComment.getLayoutParams();
                layoutParams.width = width;
                gohomeComment.setLayoutParams(layoutParams);
                gohomeComment.setVisibility(View.VISIBLE);
                break;
        }
        setTitle("提交成功");
    }


    @Override
    public void Click_Back(View view) {
        // Runs the base back handling first, then opens the main screen.
        super.Click_Back(view);
        goHomePage();
    }

    @OnClick({R.id.checkorder, R.id.gohome, R.id.gohome_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkorder:
                goMyOrder();
                break;
            case R.id.gohome:
                goHomePage();
                break;
            case R.id.gohome_comment:
                goHomePage();
                break;
        }
    }

    //跳到主页
    public void goHomePage() {
        startNext(MainActivity.class);
    }

    /**
     * 查看我的订单
     */
    public void goMyOrder() {
        Bundle bundle = new Bundle();
        // Opens the main screen with "MAINTAG"=300 in its bundle, unlike the plain home route.
        bundle.putInt("MAINTAG", 300);
        startNext(bundle, MainActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event acts, so holding the key does not launch the main screen
        // repeatedly. Returning true stops the default back handling, so this activity closes
        // through finish only after the main screen is started.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goHomePage();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
