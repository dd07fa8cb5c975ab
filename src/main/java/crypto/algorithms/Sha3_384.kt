package crypto.algorithms

import factory.PlatformHolder

/** SHA3-384 hash algorithm. */
object Sha3_384 : PlatformHolder("SHA3-384")
