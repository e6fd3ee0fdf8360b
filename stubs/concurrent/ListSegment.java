// A stand-in for kotlinx.coroutines' internal Segment, not the real library.
package concurrent;

public abstract class ListSegment extends ListNode {
    public final long id;

    protected ListSegment(long id) {
        this.id = id;
    }

    public abstract boolean isRemoved();

    /** Unlinks this segment from the list. */
    public abstract void remove();
}
