// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain service whose hooks
// the app overrides. No token or message ever arrives from the stand-in, so they are not called.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    public abstract void onNewToken(String token);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
