/*
 * Lets a signed-in user pick an identity with two radio buttons, keeping the next button disabled
 * until a choice is made. The choice is stored as a type code, and the next button opens either
 * the store station screen or the file upload screen, set up for an ID card, then closes this
 * screen. Leaving by the title back button or the device back key logs the user out of the cache,
 * token and IM session, then opens the login screen.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.ui.activity.storestation.StoreStationActivity;
import com.norreno.store.ui.activity.storestation.StoreStationFileUploadActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;

/**
 * description: 选择身份
 */

public class ChooseIdentityActivity extends ButtBaseActivity {
    @BindView(R.id.rb_r1)
    AppCompatRadioButton rbR1;
    @BindView(R.id.rb_r2)
    AppCompatRadioButton rbR2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private int type;

    @Override
    protected void initViews() {
        // Next stays unselected and unclickable until a radio button is checked.
        tvNext.setSelected(false);
        tvNext.setClickable(false);
        setTitle("选择身份");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_r1:
                        // rb_r1 stores type 1 and rb_r2 stores type 3.
                        type = 1;
                        break;
                    case R.id.rb_r2:
                        type = 3;
                        break;
                    default:
                        break;
                }
                // Any checked change enables the next button, so type is set before it can be
                // tapped.
                tvNext.setSelected(true);
                tvNext.setClickable(true);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        switch (type) {
            case 1:
                startNext(StoreStationActivity.class);
                break;
            case 2:
                startNext(StoreStationActivity.class);
                break;
            case 3:
                // The upload screen receives the UPLOAD_ID_CARD kind under its own simple class
                // name as the key, plus isNeedUploadNow true and fromWhere FROM_LOGIN.
                Bundle bundle = new Bundle();
                bundle.putInt(StoreStationFileUploadActivity.class.getSimpleName(), StoreStationFileUploadActivity.UPLOAD_ID_CARD);
                bundle.putBoolean("isNeedUploadNow",true);
                bundle.putInt("fromWhere",StoreStationFileUploadActivity.FROM_LOGIN);
                startNext(bundle,StoreStationFileUploadActivity.class);
                break;
            default:
                break;
        }
        // This screen closes after the next screen is started, whatever the type.
        finish();
    }

    @Override
    public void Click_Back(View view) {
        super.Click_Back(view);
        //登录注销
        CacheManager.loginOut();
        TokenManager.removeToken();
        HxIMUtils.logout();
        startNext(LoginActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key logs out once; returning true consumes the
        // key, so the superclass handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //登录注销
            CacheManager.loginOut();
            TokenManager.removeToken();
            HxIMUtils.logout();
            startNext(LoginActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getResId() {
        return R.layout.activity_choose_identity;
    }
}
