package crypto.algorithms

import factory.PlatformHolder

/** SHA-384 hash algorithm. */
object Sha384 : PlatformHolder("SHA-384")
