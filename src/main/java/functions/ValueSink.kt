package functions

/**
 * Adds no members to ValueHolder and only narrows its role.
 */
interface ValueSink<T> : ValueHolder<T>
