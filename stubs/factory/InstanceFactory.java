// A stand-in for a library's instance factory, not the real library.
package factory;

public interface InstanceFactory {
    Object create();
}
