package crypto.algorithms

import factory.PlatformHolder

/** PBKDF2 key derivation function. */
object Pbkdf2 : PlatformHolder("PBKDF2")
