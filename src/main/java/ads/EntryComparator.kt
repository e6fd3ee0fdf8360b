package ads

import java.util.Comparator

/**
 * Orders items by their `b` value.
 */
class EntryComparator<T> : Comparator<T> {
    /**
     * Both arguments must be me.a. Any other type throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int = c7.d_2.l((a as me.a).b, (b as me.a).b)
}
