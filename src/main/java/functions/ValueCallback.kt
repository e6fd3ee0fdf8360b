package functions

/**
 * Combines Function and ValueHolder and declares no members of its own.
 */
interface ValueCallback<T> : Function<T>, ValueHolder<T>
