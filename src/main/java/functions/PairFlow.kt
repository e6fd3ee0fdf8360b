/*
 * Joins Transformer and ValueSink under one type, adding no members.
 */
package functions

public interface PairFlow<T, V> : Transformer<T, V>, ValueSink<V>
