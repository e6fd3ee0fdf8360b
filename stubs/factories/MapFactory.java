// A stand-in for a library factory interface (not a real library): makes a new object on each call.
package factories;

public interface MapFactory {
    Object create();
}
