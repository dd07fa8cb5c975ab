/*
 * Pairs a cached image with its extras map. Two values are equal only when both the image and the
 * extras are equal, and the hash combines both.
 */
package imagecache

import app.support2.immutableMap
import image.Image

class CacheValue(
    val image: Image,
    extras: Map<String, Any?>
) {
    val extras: Map<String, Any?> = extras.immutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int = image.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
