/*
 * A settings screen whose rows lead to password change, feedback and logout. Logout clears the
 * cached user, the token and the chat session, then opens the login screen in a new task.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;

/**
 * 设置: 修改密码, 投诉建议, 退出登录
 */
public class SettingActivity extends ButtBaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitle("设置");
        showActionBarBottomLine();
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.ll_edit_password, R.id.ll_suggestion, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_password: // 修改密码
                // Passes the cached user's phone with FROM_LOGIN_MODIFY as the entry mode and null
                // as the last argument.
                ActivityJumpManager.jumpToEditPasswordActivity(this, ActivityJumpManager.FROM_LOGIN_MODIFY,
                        CacheManager.getUserInfo().getPhone(), null);
                break;
            case R.id.ll_suggestion: // 投诉建议
                startNext(SuggestionActivity.class);
                break;
            case R.id.tv_logout: // 退出登录, and the login screen replaces every open screen
                // All three clean-ups run before startActivity, in this order, and none of their
                // results is checked.
                CacheManager.loginOut();
                TokenManager.removeToken();
                HxIMUtils.logout();
                Intent intent = new Intent(this, LoginActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are
                // set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
