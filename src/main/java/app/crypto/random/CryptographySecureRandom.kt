/*
 * Wraps a CryptographyRandom in a SecureRandom via CryptographyRandomSpi, with no provider.
 */
package app.crypto.random

import java.security.SecureRandom

public class CryptographySecureRandom(cryptographyRandom: CryptographyRandom) :
    SecureRandom(CryptographyRandomSpi(cryptographyRandom), null)
