/*
 * Shows one verse from a JSON list kept in the widget's Preferences state, as a Glance home-screen
 * widget with three layouts chosen by host size. provideGlance installs appWidgetEntry, which
 * reads the stored list and index, decodes the list and picks one verse. It then hands that
 * verse's text, reference, id and smallest thumbnail to the layout matching LocalSize. Each layout
 * builds an Intent to MainActivity carrying the verse id and makes the whole box launch it on tap.
 * Anything writing widget state must use versesKey and currentItemIndexKey, or this code sees no
 * data.
 */
package app.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.lanrilio.data.network.model.VerseApiModel
import com.lanrilio.ui.main.MainActivity
import app.core.JsonConfigs
import androidx.glance.appwidget.provideContent

class VersesWidget : GlanceAppWidget() {

    /**
     * In Responsive mode the content is composed for each listed size, and LocalSize equals one of
     * these three values. The when in appWidgetEntry depends on that exact match.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(
            smallSize,
            mediumSize,
            largeSize,
        )
    )

    /**
     * Preferences-backed state is what lets currentState<Preferences>() below read the two keys.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    companion object {
        /**
         * Holds the whole verse list as one JSON string that decodes to List<VerseApiModel>.
         */
        val versesKey = stringPreferencesKey("prefs_widget_verses_key")
        /**
         * Position in the decoded list. When absent it is treated as 0.
         */
        val currentItemIndexKey = intPreferencesKey("prefs_current_item_index_key")
        /**
         * Intent extra name for the verse id. The value put under it may be null when no verse was
         * found.
         */
        const val extraVerseId = "widget_extra_verse_id"
        const val defaultAction = "widget_default_action"

        // Small widget: square
        val smallSize = DpSize(120.dp, 120.dp)

        // Medium widget: landscape format
        val mediumSize = DpSize(200.dp, 180.dp)

        // Large widget: bigger square
        val largeSize = DpSize(240.dp, 240.dp)
    }

    @Composable
    fun appWidgetEntry() {
        val context = LocalContext.current
        val size = LocalSize.current
        val preferences = currentState<Preferences>()
        val currentItemIndex = preferences[currentItemIndexKey] ?: 0

        val verses =
            preferences[versesKey]?.let { JsonConfigs.defaultJson.decodeFromString<List<VerseApiModel>>(it) }
        // getOrNull yields null for an index past the end, for example index 5 with 3 verses. In
        // that case the id below is null and the URL, text and reference become empty strings.
        val firstVerseObject = verses?.getOrNull(currentItemIndex)
        // Thumbnail with the smallest area
        val thumbnailUrl = firstVerseObject?.thumbnailUrls?.minByOrNull {
            // A 80x60 thumbnail (area 4800) wins over 100x100 (10000). On a tie the earlier entry
            // is kept, and a null or empty list gives an empty URL.
            it.width * it.height
        }?.url.orEmpty()
        val verseId = firstVerseObject?.id
        val verseText = firstVerseObject?.content.orEmpty()
        val verseReference = firstVerseObject?.reference.orEmpty()

        // There is no else branch, so a size matching none of the three constants draws nothing.
        when (size) {
            smallSize -> smallWidget(
                context = context,
                verseId = verseId,
                thumbnailUrl = thumbnailUrl,
                verseText = verseText,
                verseReference = verseReference,
            )

            mediumSize -> mediumWidget(
                context = context,
                verseId = verseId,
                thumbnailUrl = thumbnailUrl,
                verseText = verseText,
                verseReference = verseReference,
            )

            largeSize -> largeWidget(
                context = context,
                verseId = verseId,
                thumbnailUrl = thumbnailUrl,
                verseText = verseText,
                verseReference = verseReference,
            )
        }
    }

    @Composable
    fun largeWidget(
        context: Context,
        verseId: String?,
        thumbnailUrl: String,
        verseText: String,
        verseReference: String
    ) {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context such
        // as a widget click. FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so MainActivity
        // opens as its root. The same Intent setup is repeated in all three layouts.
        val largeDestination = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            action = defaultAction
            putExtra(extraVerseId, verseId)
        }
        // Only the large layout also passes its Intent into the content composable, besides making
        // the Box clickable.
        Box(
            modifier = GlanceModifier
                .clickable(actionStartActivity(largeDestination))
                .fillMaxSize(),
            content = {
                LargeWidgetContent(
                    thumbnailUrl = thumbnailUrl,
                    context = context,
                    verseText = verseText,
                    verseReference = verseReference,
                    largeDestination = largeDestination,
                )
            },
        )
    }


    @Composable
    fun mediumWidget(
        context: Context,
        verseId: String?,
        thumbnailUrl: String,
        verseText: String,
        verseReference: String
    ) {
        val mediumDestination = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            action = defaultAction
            putExtra(extraVerseId, verseId)
        }
        // Fit keeps the whole image visible in the wider medium layout, while the small layout
        // crops.
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .clickable(actionStartActivity(mediumDestination)),
            content = {
                VerseWidgetContent(
                    thumbnailUrl = thumbnailUrl,
                    context = context,
                    verseText = verseText,
                    verseReference = verseReference,
                    imageContentScale = ContentScale.Fit,
                )
            }
        )
    }

    @Composable
    fun smallWidget(
        context: Context,
        verseId: String?,
        thumbnailUrl: String,
        verseText: String,
        verseReference: String
    ) {
        val smallDestination = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            action = defaultAction
            putExtra(extraVerseId, verseId)
        }
        // Crop fills the small square by cutting off image edges instead of letterboxing.
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .clickable(actionStartActivity(smallDestination)),
            content = {
                VerseWidgetContent(
                    thumbnailUrl = thumbnailUrl,
                    context = context,
                    verseText = verseText,
                    verseReference = verseReference,
                    imageContentScale = ContentScale.Crop,
                )
            },
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // State is read inside appWidgetEntry rather than here, so recompositions of the provided
        // content see updated preferences.
        provideContent {
            appWidgetEntry()
        }
    }
}
