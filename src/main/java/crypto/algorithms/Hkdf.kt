package crypto.algorithms

import factory.PlatformHolder

/** HKDF key derivation. */
object Hkdf : PlatformHolder("HKDF")
