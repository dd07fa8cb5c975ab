package crypto.algorithms

import factory.PlatformHolder

/** SHA-1 hash algorithm. */
object Sha1 : PlatformHolder("SHA-1")
