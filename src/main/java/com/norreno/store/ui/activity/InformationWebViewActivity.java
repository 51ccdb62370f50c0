/*
 * Shows the web page named by the "url" extra in a WebView. The title comes from the "title" extra
 * and is replaced by the page's own title once loading finishes. JavaScript is enabled, and a
 * WebviewCallAndroidJs object is exposed to page scripts under the name "app". The loading state
 * lasts until the page finishes, and retry is shown only when the main document fails. Activity
 * results are also forwarded to the UMeng share API.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.WebviewCallAndroidJs;
import com.umeng.socialize.UMShareAPI;

public class InformationWebViewActivity extends ButtBaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void initViews() {
        showActionBarBottomLine();

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        // Limits the title to half the screen width, for example 540 px on a 1080 px screen.
        // Multiplying before dividing keeps the integer result exact.
        titleLayoutParams.width = DisplayUtil.getScreenWidth(this) * 50 / 100;
        tv_title.setLayoutParams(titleLayoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms the page out so its full width fits the
        // screen.
        settings.setLoadWithOverviewMode(true);
        showLoading();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onLoadResource(view, url);
                String title = view.getTitle();
                // An untitled page clears the bar rather than keeping the title from the extra.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                } else {
                    setTitle("");
                }
                showContent();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Failures of sub-resources such as images or scripts are ignored; only a
                // main-document failure switches to retry.
                if (webResourceRequest.isForMainFrame()) {
                    showRetry();
                }
            }
        });
    }

    @Override
    protected void loadData() {

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        webView.addJavascriptInterface(new WebviewCallAndroidJs(this), "app");
        String title = getIntent().getStringExtra("title");
        // Sets the title from the extra; a missing extra yields an empty title until the page
        // supplies one.
        if (TextUtils.isEmpty(title)) {
            setTitle("");
        } else {
            setTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI after the base handling, which it needs to complete
        // its own activity flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getResId() {
        return R.layout.activity_information_web_view;
    }
}
