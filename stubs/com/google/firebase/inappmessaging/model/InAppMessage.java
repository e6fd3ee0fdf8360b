// Stand-in for Firebase In-App Messaging (not the real library): a message handed to a display (no member is called).
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
}
