/*
 * Bundles three Compose bodies behind one three-argument function and picks one by kind: a quiz
 * pager, a ripple-free clickable modifier, and a something-went-wrong screen. The primary and
 * extra fields carry each branch's callbacks or state. Each branch casts them to the type it
 * expects, so the values must match the kind they are built with. The secondary constructor fixes
 * kind to 1 for the modifier case, and the other kinds come through the primary constructor. The
 * enabled flag means something different in each branch: it picks the pager target, gates the
 * click, or shows the support button.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import com.lanrilio.R
import functions.ThreeArgFunction
import icons.AppIcons
import labels.iconLabel
import app.lesson2.QuizState
import app.flow2.toTextStyle
import app.ui.compose.composeValue
import app.ui.compose.composeWith
import androidx.compose.material3.MaterialTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

class DialogContentFive(
    private val primary: Any?,
    private val enabled: Boolean,
    private val extra: Any?,
    private val kind: Int
) : ThreeArgFunction {
    /**
     * Puts the click callback into primary and the interaction source into extra, the slots that
     * branch 1 reads back.
     */
    constructor(enabled: Boolean, onClick: () -> Unit, source: MutableInteractionSource) : this(
        kind = 1,
        primary = onClick,
        enabled = enabled,
        extra = source
    )

    /**
     * Only the error branch reads p1; p2 and p3 are the Composer and change flags for the body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> composeWith(p2, p3) {
            val quiz = primary as QuizState
            @Suppress("UNCHECKED_CAST")
            val content = extra as (Int) -> Unit
            // The pager always has three pages whatever quiz.totalPages is, so it shows a start,
            // middle or end position rather than one page per question.
            val state = rememberPagerState { 3 }
            LaunchedEffect(quiz.currentPage) {
                // When disabled, the first question maps to page 0, the last to 2 and any other to
                // 1. For example, with totalPages 5, currentPage 0 gives 0, 2 gives 1 and 4 gives
                // 2. With totalPages 1, page 0 hits the first case and stays at 0. When enabled,
                // the target is always 2.
                val page = when {
                    !enabled -> when (quiz.currentPage) {
                        0 -> 0
                        quiz.totalPages - 1 -> 2
                        else -> 1
                    }
                    else -> 2
                }
                state.animateScrollToPage(page)
            }
            HorizontalPager(
                state = state,
                modifier = Modifier.fillMaxSize()
            ) {
                // The page index is ignored, so every page draws the same card from the current
                // quiz.
                QuestionCard(
                    quiz = quiz,
                    content = content,
                )
            }
        }

        // Returns the Modifier itself instead of emitting UI, so the caller applies it to its own
        // node.
        1 -> composeValue(p2, p3) {
            @Suppress("UNCHECKED_CAST")
            val onClick = primary as () -> Unit
            // remember keeps the source from the first composition, so press state persists across
            // recompositions.
            val interactionSource =
                remember { extra as MutableInteractionSource }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
        }

        else -> composeWith(p2, p3) {
            val onRetry = primary as () -> Unit
            val onContactSupport = extra as () -> Unit
            // The caller supplies the ColumnScope through p1; weight below needs that scope.
            val receiver = p1 as ColumnScope
            with(receiver) {
                // Equal weights above and below the message block split the leftover height, which
                // keeps the message vertically centred while the buttons sit at the bottom.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_something_went_wrong),
                        contentDescription = "support_image",
                        modifier = Modifier.padding(bottom = 40.dp)
                    )
                    Text(
                        text = stringResource(R.string.error_common),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.titleMedium,
                    )
                    Text(
                        text = stringResource(R.string.something_went_wrong_screen_message),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                ButtonPrimary(
                    text = iconLabel(AppIcons.WifiOff, R.string.no_internet_screen_btn),
                    onClick = onRetry,

                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                )
                // The contact-support link appears only when enabled is true, while the retry
                // button is always shown.
                if (enabled) {
                    ButtonText(
                        text = stringResource(R.string.something_went_wrong_screen_contact_support),
                        onClick = onContactSupport,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                        style = MaterialTheme.typography.extendedTypography.caption,
                        shape = RoundedCornerShape(12.dp)
                    )
                }
            }
        }
    }
}
