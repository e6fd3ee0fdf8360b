/*
 * Gives each thread its own java.util.Random, created on first use, as the random source.
 */
package app.random

import java.util.Random

class ThreadLocalRandomImpl internal constructor() : RandomWithSource() {
    internal val implStorage = ImplStorage()

    override fun getRandom(): Random = implStorage.get()

    internal class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
