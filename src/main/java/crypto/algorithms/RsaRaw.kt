package crypto.algorithms

import factory.PlatformHolder

/** RSA-RAW (RSA without padding). */
object RsaRaw : PlatformHolder("RSA-RAW")
