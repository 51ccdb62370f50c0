// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat calls back into after a share or sign-in. No WeChat request is ever sent
 * through this stand-in, so there is nothing to hand back: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
