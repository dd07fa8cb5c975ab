/*
 * Downloads an image from a URL through Coil's shared image loader and writes the decoded bitmap
 * into a Compose state holder. A failed request writes null, while an empty URL returns early and
 * leaves the state unchanged.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap

class BitmapFetcher(private val imageUrl: String, private val context: Context, private val bitmapState: MutableState<Bitmap?>) {
    suspend fun fetch() {
        if (imageUrl.length == 0) { return }
 
        val request = ImageRequest.Builder(context).apply {
            data(imageUrl)
            // The disk cache is skipped but the network cache still applies. Hardware bitmaps are
            // turned off so that toBitmap returns an ordinary software bitmap.
            diskCachePolicy(CachePolicy.DISABLED)
            networkCachePolicy(CachePolicy.ENABLED)
            allowHardware(false)
        }.build()
        
        val imageLoader = SingletonImageLoader.get(context)
        val result = imageLoader.execute(request)
        
        val bitmap = when (result) {
            is SuccessResult -> result.image.toBitmap()
            is ErrorResult -> null
        }

        // On failure, this overwrites any bitmap shown earlier with null.
        bitmapState.value = bitmap
    }
}
