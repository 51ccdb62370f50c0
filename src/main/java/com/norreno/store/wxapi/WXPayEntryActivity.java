/*
 * Handles the WeChat SDK's callback intent. onCreate gives the intent to the SDK, which reports
 * back through onResp, and the activity finishes at once without showing anything. Pay responses
 * are posted on EventBus's default instance as a PayEvent that counts as success only for ERR_OK
 * and carries WeChat's error text.
 */
package com.norreno.store.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.norreno.store.event.PayEvent;
import com.norreno.store.utils.PayBiz;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's pay result and posts it as the PayEvent that PayActivity waits for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
            EventBus.getDefault().post(new PayEvent(PayBiz.PAY_WAY_WECHAT, resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errStr));
    }
}
