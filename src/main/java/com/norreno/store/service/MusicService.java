/*
 * A started service that plays the default notification tone once for each start request and then
 * stops; it cannot be bound.
 */
package com.norreno.store.service;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

/**
 * 新订单提示音：播放一次系统默认通知音后结束自己
 */
public class MusicService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
        // getRingtone can return null when no tone resolves, and play is skipped then.
        if (ringtone != null) {
            ringtone.play();
        }
        // Stops only if no newer start has arrived; START_NOT_STICKY keeps the system from
        // restarting it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
