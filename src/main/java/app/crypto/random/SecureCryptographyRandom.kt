/*
 * CryptographyRandom reading straight from a wrapped SecureRandom; Random's non-overridden methods
 * build on nextBits.
 */
package app.crypto.random

import java.security.SecureRandom

internal class SecureCryptographyRandom(val secureRandom: SecureRandom) : CryptographyRandom() {
    override fun nextInt(): Int {
        return secureRandom.nextInt()
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        // Empty arrays skip the SecureRandom call.
        if (array.isEmpty().not()) {
            secureRandom.nextBytes(array)
        }
        return array
    }

    override fun nextLongFallback(): Long {
        throw NullPointerException()
    }

    override fun nextLongFromSecure(): Long {
        return secureRandom.nextLong()
    }

    /**
     * bitCount 0 would shift by 32, which Int shifts treat as 0, so the mask (0 shr 31 = 0) clears
     * the result; for 8, the mask is -1 and ushr 24 leaves 0..255.
     */
    override fun nextBits(bitCount: Int): Int {
        // Upper bitCount bits of a random int; 0 when bitCount is 0.
        return (-bitCount shr 31) and (secureRandom.nextInt() ushr (32 - bitCount))
    }

    override fun nextLong(): Long {
        return secureRandom.nextLong()
    }

}
