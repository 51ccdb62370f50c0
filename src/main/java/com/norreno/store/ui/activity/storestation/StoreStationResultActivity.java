/*
 * Shows the outcome of a store entry review from the "examineState" extra: 1 pending (also the
 * default), 2 failed, 3 succeeded. The submit button is hidden while pending; after a failure it
 * reopens StoreStationActivity, and after a success it opens StoreInformationNeedSubmitActivity,
 * finishing this screen either way. The action-bar back button logs the user out and returns to
 * login, while the hardware back key closes every activity on the stack.
 */
package com.norreno.store.ui.activity.storestation;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;
import com.garleria.lcfn_library.ActivityStackManager;

/**
 * 入驻结果  -- 1：审核中   2：失败   3：成功
 */
public class StoreStationResultActivity extends ButtBaseActivity {

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status_content_1)
    TextView tvStatusContent1;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Chosen once in initViews and read again in onViewClicked to pick the submit target.
     */
    private int examineState;

    @Override
    protected void initViews() {
        setTitle("信息提示");
        showActionBarBottomLine();
        examineState = getIntent().getIntExtra("examineState", 1);
        // A state outside 1 to 3 leaves the layout's default image, text and button as they are.
        switch (examineState) {
            case 1:
                imgStatus.setImageResource(R.drawable.fill_info_business_audit_review);
                tvStatusContent1.setText("审核中，请耐心等待！");
                submit.setVisibility(View.GONE);
                break;
            case 2:
                imgStatus.setImageResource(R.drawable.fill_info_business_audit_fail);
                tvStatusContent1.setText("审核失败！");
                submit.setVisibility(View.VISIBLE);
                submit.setText("查看原因");
                break;
            case 3:
                imgStatus.setImageResource(R.drawable.icon_store_status_review_success);
                tvStatusContent1.setText("入驻成功！");
                submit.setVisibility(View.VISIBLE);
                submit.setText("完善店铺资料");

                break;

        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_store_station_result;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void Click_Back(View v) {//退回到登录界面
        // Clears cached login data, the token and the HxIMUtils session before opening login, so
        // the user must sign in again.
        CacheManager.loginOut();
        TokenManager.removeToken();
        HxIMUtils.logout();
        startNext(LoginActivity.class);
        super.Click_Back(v);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // State 1 hides the button, so only 2 and 3 are handled.
        switch (examineState) {
            case 2:
                startNext(StoreStationActivity.class);
                finish();
                break;
            case 3:
                startNext(StoreInformationNeedSubmitActivity.class);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not repeat it; returning
        // true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Closes every activity held by ActivityStackManager, not just this one.
        ActivityStackManager.getInstance().killAllActivity();
    }
}
