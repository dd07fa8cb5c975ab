package crypto.algorithms

import factory.PlatformHolder

/** AES-CTR stream cipher. */
object AesCtr : PlatformHolder("AES-CTR")
