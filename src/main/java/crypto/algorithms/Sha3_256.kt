package crypto.algorithms

import factory.PlatformHolder

/** SHA3-256 hash algorithm. */
object Sha3_256 : PlatformHolder("SHA3-256")
