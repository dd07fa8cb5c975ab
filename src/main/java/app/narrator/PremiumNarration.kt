package app.narrator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.experiments.PremiumListeningAccess
import app.flow2.debouncedClickable
import app.lesson2.LessonState
import app.lesson2.Message2
import app.lesson2.OnPremiumRequested
import app.lesson2.PrayerState
import app.lesson2.ScriptureState
import app.lesson2.SeekEvent
import app.ui.tag.GradientVertical
import app.ui.tag.SurfaceTagStyle
import app.ui.tag.Tag
import app.ui.tag.TagSize
import com.lanrilio.R

/**
 * The premium narration of the current prayer or scripture, as the listening player offers it: with
 * premium listening access the narrator, which opens the narrator picker; without it the "Get Premium"
 * badge, which opens the unlock dialog. Nothing when the activity has no premium audio.
 */
@Composable
fun PremiumNarration(state: LessonState, onEvent: (Message2) -> Unit) {
    val (audio, premiumAudios) = when (val activity = state.currentActivity) {
        is PrayerState -> activity.audioObject to activity.premiumAudios
        is ScriptureState -> activity.audioObject to activity.premiumAudios
        else -> return
    }
    if (premiumAudios.isEmpty()) return
    if (state.premiumListeningAccess == PremiumListeningAccess.GRANTED) {
        Tag(
            text = audio?.narrator?.name.orEmpty(),
            size = TagSize.ExtraLarge,
            style = SurfaceTagStyle,
            modifier = Modifier.debouncedClickable(onClick = { onEvent(SeekEvent) }),
        )
    } else {
        Tag(
            style = GradientVertical(colors = listOf(Color(0xFF1463FF), Color(0xFF78C7EA))),
            text = stringResource(R.string.audio_premium_promo_badge_get_premium),
            size = TagSize.ExtraLarge,
            modifier = Modifier.debouncedClickable(onClick = { onEvent(OnPremiumRequested) }),
        )
    }
}
