// A stand-in for kotlinx.coroutines' internal channel segment, not the real library.
package channels;

import concurrent.ListSegment;

public abstract class BufferSegment extends ListSegment {
    protected BufferSegment(long id) {
        super(id);
    }
}
