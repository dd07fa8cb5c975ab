/*
 * Generates ints from five 32-bit shift-register words plus an addend that grows by 362437 each
 * step; the output is the sum of the two. The constructor seeds x, y and v from its arguments,
 * derives addend, and discards 64 outputs before use.
 */
package random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class XorShiftRandom extends RandomDefault implements Serializable {
    @NotNull
    private static final Companion Default = new Companion(null);

    public XorShiftRandom(int x, int y) {
        super(0);
        v = ~x;
        this.x = x;
        this.y = y;
        z = 0;
        w = 0;
        addend = (x << 10) ^ (y >>> 4);
        if ((x | y | z | w | v) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        // Discard the first outputs so the initial state is mixed.
        int i = 0;
        while (i < 64) {
            i++;
            nextInt();
        }
    }

    public int x;
    public int y;
    public int z;
    public int w;
    public int v, addend;

    @Override
    public final int nextBits(int bitCount) {
        return (-bitCount >> 31) & (nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        // Each step shifts the words down one place and builds the new last word from the old x
        // and old v with xor-shifts. Overflow of addend simply wraps.
        int t = x;
        t ^= t >>> 2;
        x = y;
        y = z;
        z = w;
        int v0 = v;
        w = v0;

        t ^= t << 1;
        t ^= v0 ^ (v0 << 4);
        v = t;
        int d0 = addend + 362437;
        addend = d0;
        return t + d0;
    }
}
