package crypto.algorithms

import factory.PlatformHolder

/** RSA-OAEP asymmetric encryption/decryption with Optimal Asymmetric Encryption Padding. */
object RsaOaep : PlatformHolder("RSA-OAEP")
