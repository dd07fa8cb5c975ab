/*
 * Runs the fetcher on the IO dispatcher so that main-thread callers can suspend on load; the
 * result arrives only through the shared bitmap state.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader(private val imageUrl: String, private val context: Context, private val bitmapState: MutableState<Bitmap?>) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            BitmapFetcher(imageUrl = imageUrl, context = context, bitmapState = bitmapState).fetch()
        }
    }
}
