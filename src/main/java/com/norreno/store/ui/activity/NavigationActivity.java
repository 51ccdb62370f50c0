/*
 * Entry router shown after login: it picks the next screen from the cached user's roles and, for
 * store managers, from the store's admission state fetched from the server. loadData checks the
 * first role entry and either starts the store-count request or goes straight to another screen.
 * The response then passes to judgment, which chooses among the store-station, result and main
 * screens and ends with finish. The finish override may add the set-password screen on top,
 * whatever route was taken.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreEnterInfo;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.storestation.StoreStationActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;

import java.util.List;

public class NavigationActivity extends ButtBaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void loadData() {
        UserInfoEntity userInfoEntity = CacheManager.getUserInfo();
        List<UserInfoEntity.UserAuth> list = userInfoEntity.getUserAuth();
        // Only the first role entry decides the route. A null or empty list is handled like a
        // store manager. A first entry that matches none of the three branches starts neither a
        // request nor a screen.
        if (!ListUtils.isNull(list)) {
            if (list.get(0).isStoreManager()) {
                getCountStore();
            } else if (list.get(0).isLoginNoIdentity()) {
                startNext(ChooseIdentityActivity.class);
                finish();
            } else if (list.get(0).isTechnician() || list.get(0).isPlatformTechnician()) {
                startNext(MainActivity.class);
                finish();
            }
        } else {
            getCountStore();
        }
    }

    @Override
    protected void initViews() {
        hideBackBtn();
        hideActionBar();
        // The loading state stays up until judgment leaves the screen or a failure switches to the
        // retry view.
        showLoading();
    }

    @Override
    public void onReTry() {
        showLoading();
        // Retry repeats only the store-count request, not the role check in loadData.
        getCountStore();
    }

    /**
     * Every route ends here. An account that still has no password (flag 2) gets the set-password
     * screen on top of the screen it was routed to; that screen closes once the password is set.
     */
    @Override
    public void finish() {
        // after a logout (killAllActivity) there is no user any more
        UserInfoEntity user = CacheManager.getUserInfo();
        if (user != null && user.getFlag() == 2) {
            ActivityJumpManager.jumpToEditPasswordActivity(this, ActivityJumpManager.FROM_LOGIN_NOPWD,
                    user.getPhone(), null);
        }
        super.finish();
    }

    private void getCountStore() {
        HttpUtils.getCountStore(this, new HttpObserver<StoreEnterInfo>(this) {
            @Override
            public void onSuccess(Root<StoreEnterInfo> serverData) {
                StoreEnterInfo bean = serverData.getData();
                judgment(bean);
            }

            @Override
            public void onError(int state, int type, String msg) {
                showRetry();
            }
        });
    }

    private void judgment(StoreEnterInfo info) {
        if (info == null) {
            showRetry();
            return;
        }
        // An admission count of zero or less sends the user to store registration. Otherwise the
        // examine state picks the screen: 1 or 2 open the result screen with that state, 3 opens
        // the main screen with "examineState"=3 in its bundle, and 4 or 5 open the main screen
        // plainly. Any other value starts nothing, but finish below still runs.
        if (info.getIsAdmission() > 0) {
            switch (info.getExamineState()) {
                case 1:
                case 2:
                    ActivityJumpManager.startStoreStationResultActivity(NavigationActivity.this, info.getExamineState());
                    break;
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putInt("examineState", info.getExamineState());
                    startNext(bundle, MainActivity.class);
                    break;
                case 4:
                    startNext(MainActivity.class);
                    break;
                case 5:
                    startNext(MainActivity.class);
                    break;
            }
        } else {
            startNext(StoreStationActivity.class);
        }
        // Every non-null response ends here, so the set-password check in finish also runs after
        // these routes.
        finish();
    }
}
