// Stand-in for Firebase In-App Messaging's EventType (not the real library).
package messaging.events;

public enum EventType {
    IMPRESSION_EVENT_TYPE
}
