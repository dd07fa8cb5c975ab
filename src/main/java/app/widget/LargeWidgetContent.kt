package app.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.ContentScale

/**
 * The large widget: the medium layout over a cropped image, its verse column opening the verse
 * (largeDestination) as the rest of the widget does.
 */
@Composable
fun LargeWidgetContent(
    thumbnailUrl: String,
    context: Context,
    verseText: String,
    verseReference: String,
    largeDestination: Intent,
) {
    VerseWidgetContent(
        thumbnailUrl = thumbnailUrl,
        context = context,
        verseText = verseText,
        verseReference = verseReference,
        imageContentScale = ContentScale.Crop,
        variant = 1,
        columnModifier = GlanceModifier.clickable(actionStartActivity(largeDestination)),
    )
}
