// Stand-in for a library-internal provider (not the real library): hands out the value it holds.
package store;

public interface ProviderHolder {
    Object provide();
}
