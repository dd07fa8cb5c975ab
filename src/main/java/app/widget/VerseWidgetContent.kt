package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

/**
 * Content composable for the verse widget that handles verse loading and display
 */
// variant 0 is the small widget, any other value the medium widget
class VerseWidgetContent(
    private val verseKey: String,
    private val context: Context,
    private val verse: String,
    private val reference: String,
    private val variant: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state starts at null and is recreated whenever verseKey changes.
        val state = remember(verseKey) { mutableStateOf<VerseWidgetState.VerseData?>(null) }
        // A new task is built when the key, context or state instance changes.
        val task = remember(verseKey, context, state) {
            AlarmTask(verseKey, context, state, if (variant == 0) 2 else 1)
        }
        LaunchedEffect(verseKey, task)
        Box(
            modifier = GlanceModifier.fillMaxSize().background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The variant is narrowed to 0 or 1. The lambda is built and invoked at once inside
            // the white Box.
            WidgetBackgroundLambda(state, context, verse, reference, if (variant == 0) 0 else 1)()
        }
    }
}
