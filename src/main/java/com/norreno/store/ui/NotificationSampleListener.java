/*
 * Shows a download's progress in one notification. initNotification builds the channel and a
 * shared builder. Each callback then edits that builder and reposts it under the same id, so the
 * entry updates in place instead of stacking. initNotification must run before the download
 * starts, because every callback uses manager and builder directly. The end callback turns the
 * ongoing entry into a dismissible one that installs the file on success.
 */
package com.norreno.store.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.norreno.store.utils.AppMarketUtils;

/**
 * 新版本安装包下载：在通知栏显示下载进度，下载完成后点击通知安装
 */
public class NotificationSampleListener extends DownloadListener1 {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public NotificationSampleListener(Context context) {
        // Keeps the application context, so the listener holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void initNotification() {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 on; low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // With setOnlyAlertOnce, only the first post alerts, and later progress reposts update
        // silently.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(0, 0, true);
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        // Shows the resumed offset as soon as the connection opens.
        progress(task, currentOffset, totalLength);
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        if (totalLength > 0) {
            // Multiplies in long before dividing: 2,500,000 of 10,000,000 bytes gives 25. When the
            // length is unknown, the bar stays indeterminate.
            int percent = (int) (currentOffset * 100 / totalLength);
            builder.setProgress(100, percent, false).setContentText(percent + "%");
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        builder.setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setProgress(0, 0, false);
        if (cause == EndCause.COMPLETED) {
            // Uses request code 0 with FLAG_UPDATE_CURRENT, so a later download reuses this
            // PendingIntent with fresh extras.
            PendingIntent install = PendingIntent.getActivity(context, 0,
                    AppMarketUtils.getInstall(context, task.getFile()), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle("新版本下载完成").setContentText("点击安装").setContentIntent(install);
        } else {
            builder.setContentTitle("新版本下载失败").setContentText("");
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
