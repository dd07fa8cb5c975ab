package crypto.algorithms

import factory.PlatformHolder

/** RSA PKCS#1 v1.5 signatures and encryption. */
object RsaPkcs1V15 : PlatformHolder("RSA-PKCS1-V1.5")
