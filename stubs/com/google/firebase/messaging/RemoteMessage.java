// Stand-in for Firebase Cloud Messaging's RemoteMessage: the notification part of a push. No push
// arrives through the stand-in, so no instance is made.
package com.google.firebase.messaging;

import androidx.annotation.Nullable;

public abstract class RemoteMessage {
    @Nullable
    public abstract Notification getNotification();

    public abstract static class Notification {
        @Nullable
        public abstract String getTitle();

        @Nullable
        public abstract String getBody();
    }
}
