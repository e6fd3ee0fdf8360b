/*
 * Builds an unbiased bounded nextInt on two primitives, nextBits and nextInt. The companion
 * forwards all three calls to a shared default instance.
 */
package app.random

import app.exception.SuppressedExceptions
import java.io.Serializable

@Suppress("KDocMissingDocumentation")
public abstract class RandomBase {

    public companion object Default : RandomBase(), Serializable {
        internal val DEFAULT_INSTANCE: RandomBase = SuppressedExceptions().delegate

        public override fun nextBits(bitCount: Int): Int = DEFAULT_INSTANCE.nextBits(bitCount)

        public override fun nextInt(): Int = DEFAULT_INSTANCE.nextInt()

        public override fun nextInt(from: Int, until: Int): Int = DEFAULT_INSTANCE.nextInt(from, until)
    }

    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }

        val n = until - from

        // A negative n means the subtraction overflowed, so the loop further down handles it;
        // Int.MIN_VALUE is exactly 2^31 and is kept here.
        if (n > 0 || n == Int.MIN_VALUE) {
            var rnd: Int
            when {
                (n and -n) == n -> { // power of 2
                    val bitCount = 31 - n.countLeadingZeroBits()
                    return from + nextBits(bitCount)
                }
                else -> {
                    // For other n, such as 6, a draw is retried when it falls in the partial last
                    // bucket of the 2^31 possible values, which keeps every remainder equally
                    // likely.
                    do {
                        val bits = nextInt() ushr 1
                        rnd = bits % n
                        // the sum turns negative for draws in the incomplete last bucket
                    } while (bits - rnd + (n - 1) < 0)
                }
            }
            return from + rnd
        }

        // The range is wider than Int.MAX_VALUE: draw until a value falls inside it

        while (true) {
            val rnd = nextInt()
            if (rnd in from until until) {
                return rnd
            }
        }
    }

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int
}
