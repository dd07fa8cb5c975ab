package crypto.algorithms

import factory.PlatformHolder

/** ECDSA digital signatures. */
object Ecdsa : PlatformHolder("ECDSA")
