package crypto.algorithms

import factory.PlatformHolder

/** SHA-256 hash algorithm. */
object Sha256 : PlatformHolder("SHA-256")
