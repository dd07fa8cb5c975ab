/*
 * Forwards each draw to the java.util.Random that getRandom returns, fetching it anew on every
 * call.
 */
package random;

import java.util.Random;

public abstract class AbstractRandom extends RandomDefault {
    public AbstractRandom() {
        super(0);
    }

    @Override
    public final int nextBits(int bitCount) {
        // (-bitCount >> 31) is all ones for bitCount 1 to 32 and zero for 0, so nextBits(0)
        // returns 0 rather than a full int; nextBits(8) keeps the top 8 bits.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    public final float nextFloat() {
        return getRandom().nextFloat();
    }

    public final int nextInt(int until) {
        return getRandom().nextInt(until);
    }

    public abstract Random getRandom();

    public AbstractRandom(int ignored) {
        super(0);
    }
}
