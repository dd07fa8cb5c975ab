package crypto.algorithms

import factory.PlatformHolder

/** SHA-512 hash algorithm. */
object Sha512 : PlatformHolder("SHA-512")
