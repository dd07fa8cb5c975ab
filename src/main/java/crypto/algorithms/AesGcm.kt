package crypto.algorithms

import factory.PlatformHolder

/** AES-GCM authenticated encryption. */
object AesGcm : PlatformHolder("AES-GCM")
