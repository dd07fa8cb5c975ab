/*
 * Shows a scrollable card that invites the user to open the next module, with an image, a heading,
 * body text and a button. Two effects share one long state. The first sets it to the milliseconds
 * left until unlockTime each time unlockTime changes. The second counts it down one second at a
 * time. While the value is above zero the button is disabled and shows a countdown; at zero it
 * shows the call to action and calls onModuleUnlockClicked.
 */
package app.effects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.model.Lesson
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.text.LockedScaleTextMaxScale
import app.widget.input.nonScaledSp
import app.shape.ButtonLabel
import app.flow2.verticalScrollbar
import app.flow2.TextStyleMapper
import modifiers.BorderModifiers
import app.image.ImageWithRetry
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay

@Composable
public fun UnlockNewModuleCard(
    lesson: Lesson,
    imageUrlOverride: String?,
    index: kotlin.Int,
    modifier: Modifier,
    unlockTime: LocalDateTime?,
    onModuleUnlockClicked: () -> Unit
): Unit {
  // Despite its name this holds the milliseconds remaining. It starts at 0, so the first frame
  // shows the enabled button until the first effect has run.
  val elapsedMillis = remember { mutableLongStateOf(0L) }

  LaunchedEffect(unlockTime) {
    // Milliseconds left until the module unlocks, zero when there is nothing to wait for
    elapsedMillis.longValue = unlockTime?.let {
      // An unlock time in the past gives a negative duration, which is clamped to 0. An unlock
      // time 90 seconds ahead gives 90000.
      Duration.between(LocalDateTime.now(), it).toMillis().coerceAtLeast(0L)
    } ?: 0L
  }

  val lMillis = elapsedMillis.longValue
  // Keying on the current value means each write cancels and relaunches this effect, so it repeats
  // once per second. At zero the body does nothing and the ticking stops. A new unlockTime sets a
  // new value and starts the chain again.
  LaunchedEffect(lMillis) {
    // Ticks the countdown once per second while time is left
    if (elapsedMillis.longValue > 0L) {
      delay(1000L)
      // The clamp turns a final step such as 400 - 1000 into 0 instead of a negative value.
      elapsedMillis.longValue = (elapsedMillis.longValue - 1000L).coerceAtLeast(0L)
    }
  }

  val scrollState = rememberScrollState()

  // Throws IllegalStateException when the composition local does not hold this type.
  val colors = LocalExtendedColors.current as? ExtendedColors
     ?:  error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

  val typography = LocalExtendedTypography.current as? ExtendedTypography
     ?:  error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

  // The background wraps the caller's modifier. The scrollbar reads the same scrollState as
  // verticalScroll. Because the padding comes after the scroll, it applies inside the scrolled
  // content.
  Column(
      modifier = BorderModifiers.roundedBackground(20.0f, modifier, colors.backgroundPrimary).verticalScrollbar(scrollState).verticalScroll(scrollState).padding(all = 20.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // A non-null override takes priority over the lesson's own image.
    ImageWithRetry(
        imageUrl = imageUrlOverride ?: lesson.imageUrl,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth().height(height = 200.dp)
    )
    LockedScaleTextMaxScale(
        text = stringResource(R.string.home_tab_new_chapter_heading),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
        maxScale = 1.1f,
        style = typography.titleSmall,
        color = colors.foregroundPrimary
    )
    LockedScaleTextMaxScale(
        text = stringResource(R.string.home_tab_new_chapter_text, index),
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth(),
        maxScale = 1.3f,
        style = TextStyleMapper.map(typography.bodyMedium),
        color = colors.foregroundPrimary.copy(alpha = 0.5f),
        maxLines = 4
    )
    val lMillis = elapsedMillis.longValue
    // While the module is locked the button shows the remaining time as hh:mm:ss
    val buttonText = if (lMillis <= 0) stringResource(R.string.home_tab_new_chapter_cta, (index + 1).toString()) else lMillis.div(other = 1000).let {
      val hours = it.div(other = 3600L)
      val remainder = it.rem(other = 3600L)
      val minutes = remainder.div(other = 60L)
      val seconds = remainder.rem(other = 60L)
      stringResource(R.string.open_module_countdown, (index + 1).toString(),
        "%02d:%02d:%02d".format(hours, minutes, seconds))
    }
    // Enabled uses the same lMillis as the label, so the button becomes clickable at the moment
    // the countdown text is replaced.
    ButtonPrimary(
        text = ButtonLabel(buttonText),
        onClick = onModuleUnlockClicked,
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
        enabled = lMillis <= 0,
        textStyle = typography.titleXXSmall.copy(fontSize = 17.nonScaledSp, lineHeight = 20.nonScaledSp)
    )
  }
}
