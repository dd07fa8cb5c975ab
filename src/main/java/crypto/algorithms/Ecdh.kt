package crypto.algorithms

import factory.PlatformHolder

/** ECDH key agreement. */
object Ecdh : PlatformHolder("ECDH")
