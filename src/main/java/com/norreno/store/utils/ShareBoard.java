/*
 * Opens the Umeng share board for WeChat Moments, WeChat, QQ and QZone, sharing a text, an image
 * or a web link. The image and link paths first require WeChat or QQ to be installed and a
 * non-empty URL. They then report the outcome through the caller's ShareListener: success when a
 * platform returns a result, error on a failed share or an empty URL. A cancelled share, or
 * neither app installed, calls the listener with nothing. The public shareWeb overloads only turn
 * a drawable id or an image string into a thumbnail and delegate to the private one.
 */
package com.norreno.store.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.norreno.store.R;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareBoard {


    /**
     * 分享文本
     *
     * @param activity 上下文Activity
     */
    public static void shareText(final Activity activity) {


        // Shares the fixed text "hello" and gives the caller no listener. Errors are only logged.
        new ShareAction(activity).withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {


                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }


    /**
     * 分享图片
     *
     * @param activity 上下文
     */
    public static void shareImage(final Activity activity, final String imgUrl, final ShareListener shareListener) {

        boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
        boolean install1 = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);

        // Either app is enough: the toast and early return happen only when both WeChat and QQ are
        // missing. This check runs before the URL check, so in that case even an empty URL does
        // not reach the listener.
        if (!install&&!install1) {
            ToastUtils.show("没有安装微信或者QQ无法分享");
            return;
        }
        // An empty or null image URL goes to shareError without opening the board.
        if (TextUtils.isEmpty(imgUrl)) {

            shareListener.shareError();
            return;
        }
        UMImage image = new UMImage(activity, imgUrl);
        // The thumbnail is always the bundled choose_car drawable, whatever image is shared.
        image.setThumb(new UMImage(activity, R.drawable.choose_car));
        new ShareAction(activity).withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        shareListener.shareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        LogUtils.e(throwable.getMessage());
                        shareListener.shareError();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }

    /**
     * 分享界面shareWeb
     *
     * @param activity 上下文
     */
    private static void shareWeb(final Activity activity, String title, String description, UMImage thumImg, String linkUrl, final ShareListener shareListener) {

        boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
        boolean install1 = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);

        if (!install && !install1) {
            ToastUtils.show("没有安装微信或者QQ无法分享");
            return;
        }
        // Only linkUrl is checked here. Title, description and thumbnail are passed on as given.
        if (TextUtils.isEmpty(linkUrl)) {

            shareListener.shareError();
            return;
        }

        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);//标题
        web.setThumb(thumImg);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        shareListener.shareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        LogUtils.e(throwable.getMessage());
                        shareListener.shareError();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }


    /**
     * 分享界面shareWeb
     *
     * @param activity 上下文
     */
    public static void shareWeb(final Activity activity, String title, String description, int thumImg, String linkUrl, final ShareListener shareListener) {

        // Here thumImg is a drawable resource id. The UMImage is built before the install and URL
        // checks, so it is created even when nothing gets shared.
        shareWeb(activity, title, description, new UMImage(activity, thumImg), linkUrl, shareListener);


    }


    /**
     * 分享界面shareWeb
     *
     * @param activity 上下文
     */
    public static void shareWeb(final Activity activity, String title, String description, String thumImg, String linkUrl, final ShareListener shareListener) {

        // Here thumImg is an image string wrapped in UMImage. Otherwise this behaves the same as
        // the resource-id overload.
        shareWeb(activity, title, description, new UMImage(activity, thumImg), linkUrl, shareListener);


    }


    public interface ShareListener {

        void shareSuccess();

        void shareError();
    }
}
