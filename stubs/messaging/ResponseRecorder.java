// Stand-in for Firebase In-App Messaging's fetch-response recorder (not the real library): counts the responses seen.
package messaging;

public class ResponseRecorder {
    public int recorded;

    public synchronized void record(Object response) {
        recorded++;
    }
}
