package crypto.algorithms

import factory.PlatformHolder

/** MD5 hash algorithm. */
object Md5 : PlatformHolder("MD5")
