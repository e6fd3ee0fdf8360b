package ads

import search.SearchEngine
import java.util.Comparator

/**
 * Orders search engines by their name.
 */
class EntryComparator<T> : Comparator<T> {
    /**
     * Both arguments must be SearchEngine. Any other type throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as SearchEngine).name, (b as SearchEngine).name)
}
