package crypto.algorithms

import factory.PlatformHolder

/** AES-CBC symmetric cipher. */
object AesCbc : PlatformHolder("AES-CBC")
