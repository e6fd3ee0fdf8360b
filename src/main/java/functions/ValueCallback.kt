package functions

import kotlin.reflect.KCallable

/**
 * Combines Function and KCallable and declares no members of its own.
 */
interface ValueCallback<T> : Function<T>, KCallable<T>
