package com.flipkart.shopsy.bnpl;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;

import app.bnpl.eligibility.CheckEligibilityNotifications;

/**
 * Foreground service of the check-eligibility upload. It shows its foreground notification (first-time
 * titles for mode 1, periodic ones otherwise), posts the "check back later" notification and stops.
 * What the upload carries and its format are shown nowhere in the tree, so it uploads nothing.
 */
public class BNPLUploadService extends Service {
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_TYPE = "type";

    public static Intent generateIntent(Context context, int mode, String type) {
        return new Intent(context, BNPLUploadService.class).putExtra(EXTRA_MODE, mode).putExtra(EXTRA_TYPE, type);
    }

    public static void start(Context context, int mode, String type) {
        ContextCompat.startForegroundService(context, generateIntent(context, mode, type));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int mode = intent != null ? intent.getIntExtra(EXTRA_MODE, 0) : 0;
        String type = intent != null ? intent.getStringExtra(EXTRA_TYPE) : null;
        UploadConfig config = FlipkartApplication.getConfigManager().getCheckEligibilityConfig();
        boolean firstTime = mode == 1;
        Notification notification = new Notification.Builder(this, "fk_channel_alerts_subs")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(config == null ? null : firstTime ? config.uploadFirstTimeTitle : config.uploadPeriodicTitle)
                .setContentText(config == null ? null : firstTime ? config.uploadFirstTimeSubtitle : config.uploadPeriodicSubtitle)
                .build();
        startForeground(713, notification);
        CheckEligibilityNotifications.showCheckBackLaterNotification(this, type);
        stopForeground(true);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
