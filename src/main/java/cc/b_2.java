/*
 * Declares b_2 as a Closeable interface with one empty nested interface, a.
 */
package cc;

import java.io.Closeable;

public interface b_2 extends Closeable {
    interface a {}
}
