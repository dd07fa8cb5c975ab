package crypto.algorithms

import factory.PlatformHolder

/** RSA-PSS (Probabilistic Signature Scheme). */
object RsaPss : PlatformHolder("RSA-PSS")
