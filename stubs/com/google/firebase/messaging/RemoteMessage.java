// Stand-in for Firebase Cloud Messaging (not the real library): a delivered message read from its extras
// ("gcm.n.*" / "gcm.notification.*" keys for the notification part).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {
        private final String title;

        Notification(Bundle bundle) {
            String t = bundle.getString("gcm.n.title");
            title = t != null ? t : bundle.getString("gcm.notification.title");
        }

        public String getTitle() {
            return title;
        }
    }
}
