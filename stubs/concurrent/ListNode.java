// A stand-in for kotlinx.coroutines' internal ConcurrentLinkedListNode, not the real library.
package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListNode {
    public static final AtomicReferenceFieldUpdater<ListNode, Object> NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "next");

    public volatile Object next;
}
