package crypto.algorithms

import factory.PlatformHolder

/** HMAC message authentication codes. */
object Hmac : PlatformHolder("HMAC")
