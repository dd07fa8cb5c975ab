/*
 * Default CryptographyRandom that forwards calls to the shared companion secureRandom instance,
 * some straight to that instance's wrapped SecureRandom.
 */
package app.crypto.random

internal class DefaultCryptographyRandom : CryptographyRandom() {

    override fun nextInt(): Int {
        return secureRandom.secureRandom.nextInt()
    }

    override fun nextInt(from: Int, until: Int): Int {
        // SecureCryptographyRandom does not override this, so Kotlin Random's default range logic
        // applies there.
        return secureRandom.nextInt(from, until)
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        secureRandom.nextBytes(array)
        return array
    }

    /**
     * Unlike the other members, this one does not forward and always throws.
     */
    override fun nextLongFallback(): Long {
        throw NullPointerException()
    }

    override fun nextLongFromSecure(): Long {
        return secureRandom.nextLongFromSecure()
    }

    override fun nextBits(bitCount: Int): Int {
        return secureRandom.nextBits(bitCount)
    }

    override fun nextLong(): Long {
        return secureRandom.secureRandom.nextLong()
    }
}
