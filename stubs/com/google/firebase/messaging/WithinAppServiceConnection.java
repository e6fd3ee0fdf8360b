// A stand-in for Firebase Messaging (WithinAppServiceConnection), not the real library.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    /** A message handed to the in-app service; its task completes once the service is done. */
    public static class BindRequest {
        public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
    }
}
