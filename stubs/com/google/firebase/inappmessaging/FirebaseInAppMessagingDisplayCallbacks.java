// Stand-in for Firebase In-App Messaging (not the real library): the callbacks handed to a display (no member is called).
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
}
