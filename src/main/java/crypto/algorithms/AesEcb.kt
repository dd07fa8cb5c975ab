package crypto.algorithms

import factory.PlatformHolder

/** AES-ECB symmetric cipher. */
object AesEcb : PlatformHolder("AES-ECB")
