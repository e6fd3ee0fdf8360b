package functions

import kotlin.reflect.KCallable

/**
 * Adds no members to KCallable and only narrows its role.
 */
interface ValueSink<T> : KCallable<T>
