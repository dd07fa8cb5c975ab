/*
 * Identifies a bitmap step by a fixed string, so every instance is equal and gives the same hash.
 * loadBitmap runs a BackgroundJob on the IO dispatcher and returns the source bitmap when the job
 * gives null.
 */
package app.image

import android.graphics.Bitmap
import app.ui.compose.BackgroundJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCacheKey {
    val cacheKey: String = ImageCacheKey::class.java.name + "-25"

    suspend fun loadBitmap(src: Bitmap): Bitmap {
        val dst = withContext(Dispatchers.IO, BackgroundJob(src, null, 11))
        return dst ?: src
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageCacheKey && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    override fun toString(): String = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
