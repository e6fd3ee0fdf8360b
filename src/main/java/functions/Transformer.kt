/*
 * A function from T to V that also exposes a Source counterpart.
 */
package functions

public interface Transformer<T, V> : ValueSink<V>, (T) -> V {
    public interface Source<T, V> : ValueCallback<V>, (T) -> V

    fun getSource(): Source<T, V>
}
