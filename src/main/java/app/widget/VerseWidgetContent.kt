package app.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import com.lanrilio.R

/**
 * Content composable for the verse widget that handles verse loading and display
 */
// variant 0 is the small widget (text sizes of VerseColumnContent), any other value the medium one
@Composable
fun VerseWidgetContent(
    thumbnailUrl: String,
    context: Context,
    verseText: String,
    verseReference: String,
    imageContentScale: ContentScale,
    variant: Int = if (imageContentScale == ContentScale.Crop) 0 else 1,
    columnModifier: GlanceModifier = GlanceModifier,
) {
    // The state starts at null and is recreated whenever the thumbnail URL changes.
    val state = remember(thumbnailUrl) { mutableStateOf<Bitmap?>(null) }
    // A new loader is built when the URL, context or state instance changes.
    val loader = remember(thumbnailUrl, context, state) { BitmapLoader(thumbnailUrl, context, state) }
    LaunchedEffect(thumbnailUrl, loader) { loader.load() }
    Box(
        modifier = GlanceModifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The state is read during composition, so a new bitmap redraws the image. While it holds
        // null, the bundled img_bg_widget drawable is drawn instead.
        val bitmap = state.value
        Image(
            provider = if (bitmap != null) ImageProvider(bitmap) else ImageProvider(R.drawable.img_bg_widget),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = imageContentScale,
        )
        // The column spans the full width with 16 dp horizontal and 20 dp vertical padding.
        Column(modifier = columnModifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp)) {
            VerseColumnContent(context, variant, verseText, verseReference).invoke(this)
        }
    }
}
