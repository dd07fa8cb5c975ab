/*
 * Abstract Random base whose companion holds two shared instances: a default one and one wrapping
 * a fresh SecureRandom.
 */
package app.crypto.random

import java.security.SecureRandom
import kotlin.random.Random

public abstract class CryptographyRandom : Random() {
    public companion object {
        internal val delegate = DefaultCryptographyRandom()
        internal val secureRandom = SecureCryptographyRandom(SecureRandom())
    }

    internal abstract fun nextLongFallback(): Long

    internal abstract fun nextLongFromSecure(): Long
}
