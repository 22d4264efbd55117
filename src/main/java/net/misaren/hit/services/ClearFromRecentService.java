package net.misaren.hit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by StartActivity and kept out of the task's life (stopWithTask false in the manifest),
 * so that it is told when the app is swiped out of the recent apps, and then stops.
 */
public class ClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }
}
