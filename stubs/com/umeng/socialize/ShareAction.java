// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * open() shows no share board: it hands the text (or the image URL, or the link) to the first
 * platform in the display list whose app is installed, through a plain ACTION_SEND, and reports
 * onResult; with none installed it reports onError.
 */
public class ShareAction {

    private final Activity activity;
    private String text = "";
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.text = image.toShareText();
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.text = web.toShareText();
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        SHARE_MEDIA target = null;
        for (SHARE_MEDIA platform : displayList) {
            if (UMShareAPI.isInstalled(activity, platform)) {
                target = platform;
                break;
            }
        }
        SHARE_MEDIA reported = target != null ? target : (displayList.length > 0 ? displayList[0] : null);
        if (callback != null) {
            callback.onStart(reported);
        }
        if (target == null) {
            if (callback != null) {
                callback.onError(reported, new Throwable("no app to share to is installed"));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(UMShareAPI.packageOf(target));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(target, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(target);
        }
    }
}
