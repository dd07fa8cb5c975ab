/*
 * Adapts a CryptographyRandom to SecureRandomSpi so a SecureRandom can draw bytes from it; seeding
 * calls throw.
 */
package app.crypto.random

import java.security.SecureRandomSpi

internal class CryptographyRandomSpi(private val cryptographyRandom: CryptographyRandom) :
    SecureRandomSpi() {
    override fun engineNextBytes(bytes: ByteArray) {
        // Empty arrays skip the wrapped random entirely.
        if (bytes.isEmpty().not()) {
            cryptographyRandom.nextBytes(bytes)
        }
    }

    override fun engineSetSeed(seed: ByteArray) {
        throw UnsupportedOperationException()
    }

    override fun engineGenerateSeed(size: Int): ByteArray {
        throw UnsupportedOperationException()
    }
}
