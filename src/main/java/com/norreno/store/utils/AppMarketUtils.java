/*
 * Builds intents for this app's store page and for installing a downloaded APK file.
 */
package com.norreno.store.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用市场与安装包
 */
public class AppMarketUtils {

    private AppMarketUtils() {
    }

    /**
     * 打开应用市场中本应用的详情页；没有应用市场时打开网页 webUrl
     */
    public static void gotoMarket(Context context, String webUrl) {
        // The market URI uses the running package name, so the page matches the installed app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // resolveActivity returns null when no installed app handles market: links, and in that
        // case the web page is opened.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        // NEW_TASK lets a non-activity context, such as the application, start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 安装 apk 的 Intent。7.0 起经 FileProvider（authority：包名 + ".fileprovider"）授权访问文件
     */
    public static Intent getInstall(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // This MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
