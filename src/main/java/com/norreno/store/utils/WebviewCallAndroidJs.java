/*
 * Exposes two share methods to JavaScript in a WebView and forwards each to ShareBoard on the
 * activity's UI thread. A call with one argument shares an image, and a call with four shares a
 * link. Bridge calls arrive on a WebView background thread, so the hop to the UI thread is needed
 * before any board is shown. Share outcomes are ignored.
 */
package com.norreno.store.utils;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebviewCallAndroidJs {

    private Activity activity;

    public WebviewCallAndroidJs(Activity activity) {

        this.activity = activity;

    }


    /**
     * 分享图片
     */
    @JavascriptInterface
    public void share(final String imgurl) {

        // This is logged before the hop to the UI thread, so it names the bridge thread. The link
        // overload logs inside run, so it names the UI thread.
        Log.e("TAG", Thread.currentThread().getName() + "---" + System.currentTimeMillis());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ShareBoard.shareImage(activity, imgurl, new ShareBoard.ShareListener() {
                    @Override
                    public void shareSuccess() {

                    }

                    @Override
                    public void shareError() {

                    }
                });

            }
        });

    }


    /**
     * 分享链接
     */
    @JavascriptInterface
    public void share(final String title, final String des, final String thumburl, final String linkurl) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.e("TAG", Thread.currentThread().getName());
                ShareBoard.shareWeb(activity, title, des, thumburl, linkurl, new ShareBoard.ShareListener() {
                    @Override
                    public void shareSuccess() {

                    }

                    @Override
                    public void shareError() {

                    }
                });

            }
        });
    }
}
