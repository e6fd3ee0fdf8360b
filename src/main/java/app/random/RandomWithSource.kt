package app.random

import java.util.Random

abstract class RandomWithSource internal constructor() : RandomBase() {

    /**
     * Read on every draw. For nextBits(3), the shift of 29 keeps the top 3 bits and the mask is
     * -1. For 0, the mask is 0, because a shift by 32 would change nothing.
     */
    abstract fun getRandom(): Random

    // Upper bitCount bits of a random int; 0 when bitCount is 0.
    public final override fun nextBits(bitCount: Int): Int =
        (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    public final override fun nextInt(): Int =
        getRandom().nextInt()

}
