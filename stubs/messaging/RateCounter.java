// Stand-in for Firebase In-App Messaging's rate-limit Counter proto (not the real library).
package messaging;

public final class RateCounter {
    private final long value;
    private final long startTime;

    public RateCounter(long value, long startTime) {
        this.value = value;
        this.startTime = startTime;
    }

    public long getValue() {
        return value;
    }

    public long getStartTime() {
        return startTime;
    }
}
