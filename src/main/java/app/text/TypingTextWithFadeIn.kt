/*
 * Two composables reveal text a piece at a time. After an initial delay, a coroutine walks the
 * word boundaries of the text (or its character boundaries when enabled is false) and raises a
 * shared reveal count. Each character whose index is below that count fades its alpha from 0 to 1
 * over 500 ms. The AnnotatedString overload keeps each character's span color, while the String
 * overload uses a single color. Both rebuild a per-character styled string on every recomposition
 * and call onComplete after the last boundary.
 */
package app.text

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import java.text.BreakIterator
import java.text.StringCharacterIterator

@Composable
fun TypingTextWithFadeIn(
    text: AnnotatedString,
    textStyle: TextStyle,
    modifier: Modifier,
    color: Color,
    enabled: Boolean,
    delayMillis: Long = 500,
    frameDelayMillis: Long,
    onComplete: () -> Unit,
) {
    // Remembered per text, so a new text gets a fresh iterator; enabled is not a key, so changing
    // it alone keeps the current iterator.
    val iterator = remember(text) {
        if (enabled) BreakIterator.getWordInstance() else BreakIterator.getCharacterInstance()
    }
    // Count of leading characters allowed to be visible; reset to 0 whenever text changes, so
    // every character starts transparent.
    val revealCount = remember(text) { mutableStateOf(0) }

    // Reveal the text up to each boundary in turn, then report completion.
    LaunchedEffect(text) {
        delay(delayMillis)
        iterator.setText(StringCharacterIterator(text.text))
        // Starting from offset 0, next() yields the end of each segment in turn. For "Hi there"
        // with word breaks this gives 2, then 3, then 8, then DONE, and each value reveals every
        // character before it.
        var position = iterator.next()
        while (position != BreakIterator.DONE) {
            revealCount.value = position
            position = iterator.next()
            // The pause also follows the last boundary, so onComplete comes one frameDelayMillis
            // after the final reveal.
            delay(frameDelayMillis)
        }
        // Runs only if the loop finishes; a change of text cancels this coroutine first, so a
        // replaced text never reports completion.
        onComplete()
    }

    val annotatedStringBuilder = AnnotatedString.Builder()
    // One alpha animation per character index. Its target flips to 1 as soon as revealCount passes
    // that index, then it fades linearly over 500 ms, so several characters can be mid-fade at
    // once.
    text.text.forEachIndexed { index, char ->
        val alpha = animateFloatAsState(
            targetValue = if (index < revealCount.value) 1f else 0f,
            animationSpec = tween(durationMillis = 500, easing = LinearEasing),
            label = "fadeCharAlpha-$index",
        )
        // Only the color of the first span covering this index is carried over; other span
        // attributes are not copied into the rebuilt string.
        val spanStyle = text.spanStyles.firstOrNull { it.start <= index && it.end > index }?.item
        val fadedColor = (spanStyle?.color ?: color).copy(alpha = alpha.value)
        // pushStyle returns the stack depth, and pop(num) in finally restores it, so each
        // character gets exactly its own color span.
        val num = annotatedStringBuilder.pushStyle(SpanStyle(color = fadedColor))
        try {
            annotatedStringBuilder.append(char)
        } finally {
            annotatedStringBuilder.pop(num)
        }
    }

    // fillMaxWidth and 24 dp horizontal padding are applied after the caller's modifier.
    Text(
        text = annotatedStringBuilder.toAnnotatedString(),
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}

@Composable
fun TypingTextWithFadeIn(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier,
    color: Color,
    enabled: Boolean = true,
    delayMillis: Long = 500,
    frameDelayMillis: Long = 105,
    onComplete: () -> Unit,
) {
    val iterator = remember(text) {
        if (enabled) BreakIterator.getWordInstance() else BreakIterator.getCharacterInstance()
    }
    val revealCount = remember(text) { mutableStateOf(0) }

    // Reveal the text up to each boundary in turn, then report completion.
    LaunchedEffect(text) {
        delay(delayMillis)
        iterator.setText(StringCharacterIterator(text))
        var position = iterator.next()
        while (position != BreakIterator.DONE) {
            revealCount.value = position
            position = iterator.next()
            delay(frameDelayMillis)
        }
        onComplete()
    }

    val annotatedStringBuilder = AnnotatedString.Builder()
    text.forEachIndexed { index, char ->
        val alpha = animateFloatAsState(
            targetValue = if (index < revealCount.value) 1f else 0f,
            animationSpec = tween(durationMillis = 500, easing = LinearEasing),
            label = "fadeCharAlpha-$index",
        )
        val num = annotatedStringBuilder.pushStyle(SpanStyle(color = color.copy(alpha = alpha.value)))
        try {
            annotatedStringBuilder.append(char)
        } finally {
            annotatedStringBuilder.pop(num)
        }
    }

    Text(
        text = annotatedStringBuilder.toAnnotatedString(),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}
