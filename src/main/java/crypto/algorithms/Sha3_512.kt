package crypto.algorithms

import factory.PlatformHolder

/** SHA3-512 hash algorithm. */
object Sha3_512 : PlatformHolder("SHA3-512")
