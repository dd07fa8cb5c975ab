/*
 * Delegates every draw to the calling thread's ThreadLocalRandom, so no seed is held, and the Int
 * constructor argument is ignored.
 */
package app.random

import random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random implementation backed by [ThreadLocalRandom].
 */
internal class RandomSource() : AbstractRandom(0) {
    constructor(ignored: Int) : this()

    override fun nextIntRange(from: Int, until: Int): Int {
        // from is inclusive and until is exclusive, and from >= until throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLongBounded(): Long {
        return ThreadLocalRandom.current().nextLong(1000L)
    }

    override fun nextLongRange(): Long {
        // Same range as nextLongBounded: 0 to 999.
        return ThreadLocalRandom.current().nextLong(0, 1000L)
    }

    override fun getDefault(): Random {
        return ThreadLocalRandom.current()
    }
}
