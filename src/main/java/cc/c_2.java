/*
 * Declares c_2 as a Closeable interface with eleven abstract methods, including flush, whose
 * parameters use a, h_2 and hf.d_2.
 */
package cc;

import java.io.Closeable;
import java.util.List;

public interface c_2 extends Closeable {
    void B();

    void D(boolean p0, int p1, List p2);

    int F0();

    void L(a p0, byte[] p1);

    void S(boolean p0, int p1, hf.d_2 p2, int p3);

    void c(int p0, long p1);

    void d(int p0, int p1, boolean p2);

    void f0(int p0, a p1);

    void flush();

    void l0(h_2 p0);

    void q0(h_2 p0);
}
