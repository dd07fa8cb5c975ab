package crypto.algorithms

import factory.PlatformHolder

/** SHA3-224 hash algorithm. */
object Sha3_224 : PlatformHolder("SHA3-224")
