// A stand-in for a library's cancellable handle, not the real library.
package control;

public interface Cancellable {
    Object cancel();
}
