// A stand-in for a library lookup key (not a real library).
package values;

public final class ValueKey {
}
