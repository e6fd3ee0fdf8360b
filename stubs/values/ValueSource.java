// A stand-in for a library value-lookup interface (not a real library).
package values;

public interface ValueSource {
    String getString(String key, String defaultValue);

    Object get(ValueKey key);
}
