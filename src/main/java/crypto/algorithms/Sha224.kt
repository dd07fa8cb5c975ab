package crypto.algorithms

import factory.PlatformHolder

/** SHA-224 hash algorithm. */
object Sha224 : PlatformHolder("SHA-224")
