/*
 * Builds the content of a highlight popup that switches between three rows according to the Int
 * state it is invoked with. The object holds the selected text, the highlight id, an optional
 * existing TextHighlight and a set of callbacks, and it is invoked like a composable lambda with
 * an AnimatedContentScope, the state, a Composer and change flags. State 0 shows four text
 * actions, state 2 shows three text actions, and state 1 shows a row of color swatches plus an
 * underline button. The rows move between states only by writing into the shared expandedState:
 * state 0 writes 2 and state 2 writes 1. Most actions end by calling onDismiss, while the two
 * expand actions leave the popup open.
 */
package app.highlights

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.flow2.toTextStyle
import app.ui.compose.composeWith
import modifiers.BorderModifiers
import functions.QuadFunction
import kotlin.Function3 as ThreeArgFunction
import com.lanrilio.R

/**
 * Bundles everything the popup needs so it can be passed where a four-argument function of
 * AnimatedContentScope, Int, Composer and Int is expected. highlight is null when the text has no
 * stored highlight yet, and that decides which color callback fires and how the color ring and
 * note label render.
 */
class HighlightPopupContent2(
    val text: String,
    val onDismiss: () -> Unit,
    val onAction3: (String, Int) -> Unit,
    val highlightId: Int,
    val highlight: TextHighlight?,
    val onAction4: (String, Int) -> Unit,
    val expandedState: MutableState<Int?>,
    val onColorPick: (HighlightColor?) -> Unit,
    val onUnderline: (String, Int) -> Unit,
    val onItemAction: ThreeArgFunction<String, Int, HighlightColor, Unit>,
    val onAction2: (String, Int) -> Unit,
) : QuadFunction<AnimatedContentScope, Int, Composer, Int, Unit> {

    /**
     * The state argument selects the branch of the when below. The composer and changed flags are
     * handed straight to composeWith, which receives the UI body as a trailing lambda.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        state: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Every property is copied into a local before the body runs, so the click lambdas below
        // capture these locals rather than reading from the instance.
        val text = this.text
        val onDismiss = this.onDismiss
        val onAction3 = this.onAction3
        val highlightId = this.highlightId
        val highlight = this.highlight
        val onAction4 = this.onAction4
        val expandedState = this.expandedState
        val onColorPick = this.onColorPick
        val onUnderline = this.onUnderline
        val onItemAction = this.onItemAction
        val onAction2 = this.onAction2
        composeWith(composer, changed) {
        // The when has no else branch, so any state other than 0, 1 or 2 composes nothing inside
        // composeWith.
        when (state) {
            2 -> {
                // CompositionLocals can only be read during composition, so the clipboard manager
                // is fetched here and captured by the click lambda instead of being looked up when
                // the click happens.
                val clipboardManager = LocalClipboardManager.current

                // Each theme lookup throws IllegalStateException during composition if the
                // provided local is not a ExtendedColors or ExtendedTypography.
                Row(
                    modifier = Modifier.background(
                            (LocalExtendedColors.current as? ExtendedColors
                                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                                .backgroundPrimary,
                            RoundedCornerShape(8.dp)
                        ).padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copies the raw text to the clipboard and closes the popup. Branch 0 has the
                    // same action with the same label.
                    Text(
                        text = stringResource(R.string.highlight_popup_action_1),
                        modifier = Modifier
                            .clickable {
                                // ClipboardManager.setText takes an AnnotatedString, so the plain
                                // text is wrapped without any styling.
                                val clip = androidx.compose.ui.text.AnnotatedString(text)
                                clipboardManager.setText(clip)
                                onDismiss()
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                    Text(
                        text = stringResource(R.string.highlight_popup_action_2),
                        modifier = Modifier
                            .clickable {
                                // Writes the value that matches the color-swatch branch of this
                                // when. onDismiss is not called, so the popup stays open for the
                                // next step.
                                expandedState.value = 1
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                    // In this row the third action calls onAction2. The third action in branch 0
                    // calls onAction3, so the two rows trigger different callbacks behind a
                    // similar label.
                    Text(
                        text = stringResource(R.string.highlight_popup_action_3),
                        modifier = Modifier
                            .clickable {
                                // The callback runs before onDismiss, so it still sees the popup's
                                // text and id while the popup is being closed.
                                onAction2(text, highlightId)
                                onDismiss()
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                }
            }
            1 -> {
                // The second padding adds to the first one horizontally. Each side therefore gets
                // 8 + 6 = 14dp, while top and bottom keep 8dp.
                Row(
                    modifier = Modifier.background(
                            (LocalExtendedColors.current as? ExtendedColors
                                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                                .backgroundPrimary,
                            RoundedCornerShape(8.dp)
                        ).padding(8.dp).padding(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One tappable swatch is drawn for each HighlightColor entry, in declaration
                    // order. Each swatch's contentDescription is the color's code string.
                    for (highlightColor in HighlightColor.entries) {
                        Box(
                            modifier = Modifier
                                .semantics { contentDescription = highlightColor.code }
                                .clickable {
                                    // An existing highlight gets the picked color through
                                    // onColorPick alone. With no highlight, onItemAction receives
                                    // the text, the id and the color. In both cases onDismiss
                                    // follows.
                                    if (highlight != null) {
                                        onColorPick(highlightColor)
                                    } else {
                                        onItemAction.invoke(text, highlightId, highlightColor)
                                    }
                                    onDismiss()
                                }
                                .padding(horizontal = 10.dp, vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The color currently applied to the highlight gets a ring around its swatch
                            Box(
                                modifier = Modifier
                                    .size(26.dp)
                                    .border(
                                        1.5.dp,
                                        if (highlight?.markup?.color == highlightColor) {
                                            // Only the color equal to the highlight's current
                                            // color gets a visible ring. When highlight is null,
                                            // or has no color, every swatch shows a
                                            // transparent border.
                                            highlightColor.color
                                        } else {
                                            Color.Transparent
                                        },
                                        CircleShape
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The 20dp filled circle sits centered in the 26dp ringed box.
                                // That leaves (26 - 20) / 2 = 3dp per side, and the 1.5dp border
                                // takes half of it, so a 1.5dp gap shows between the ring and the
                                // fill when the ring is visible.
                                Box(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .background(highlightColor.color, CircleShape)
                                        .clip(CircleShape)
                                )
                            }
                        }
                    }
                    // The underline button sits after all the swatches, in the same row.
                    Box(
                        modifier = Modifier
                            .clickable {
                                // The property is copied to a local so the null check smart-casts
                                // and markup.color can be read without a nullable chain.
                                val currentHighlight = highlight
                                // When a highlight exists, onColorPick receives its current color,
                                // so the color stays the same. onDismiss runs in this block and
                                // then runs again after onUnderline. With no highlight, only
                                // onUnderline and a single onDismiss run.
                                if (currentHighlight != null) {
                                    onColorPick(currentHighlight.markup.color)
                                    onDismiss()
                                }
                                onUnderline(text, highlightId)
                                onDismiss()
                            }
                            .padding(horizontal = 10.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_underline),
                            contentDescription = "underline"
                        )
                    }
                }
            }
            // Branch 0 is the first row reached through the expandedState writes. It is the only
            // row with four actions and the only one that scrolls.
            0 -> {
                val clipboardManager = LocalClipboardManager.current

                // The modifiers are applied in a set order. The outer 16dp horizontal padding
                // comes first, then the width is capped at 80% of what remains, then the 8dp
                // rounded background is drawn. Inner padding and horizontalScroll come last, so
                // the four actions scroll inside the rounded background when they are wider than
                // the cap.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(0.8f)
                        .let { baseModifier ->
                            BorderModifiers.roundedBackground(
                                8.dp,
                                baseModifier,
                                (LocalExtendedColors.current as? ExtendedColors
                                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                                    .backgroundPrimary
                            ).let { roundedModifier ->
                                roundedModifier.padding(8.dp).horizontalScroll(rememberScrollState(0))
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.highlight_popup_action_1),
                        modifier = Modifier
                            .clickable {
                                val clip = androidx.compose.ui.text.AnnotatedString(text)
                                clipboardManager.setText(clip)
                                onDismiss()
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                    Text(
                        text = stringResource(R.string.highlight_popup_action_2),
                        modifier = Modifier
                            .clickable {
                                // Moves to branch 2, the three-action row, without dismissing the
                                // popup.
                                expandedState.value = 2
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                    // Only the label depends on whether the highlight carries a note. The click
                    // always calls onAction3 with the same text and id, whether or not a note
                    // exists.
                    Text(
                        text = stringResource(
                            if (highlight?.note != null) {
                                R.string.note_action_1
                            } else {
                                R.string.highlight_popup_action_3
                            }
                        ),
                        modifier = Modifier
                            .clickable {
                                onAction3(text, highlightId)
                                onDismiss()
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                    // The fourth action is present only in this row. It passes the text and id to
                    // onAction4 and then closes the popup.
                    Text(
                        text = stringResource(R.string.highlight_action_4),
                        modifier = Modifier
                            .clickable {
                                onAction4(text, highlightId)
                                onDismiss()
                            }
                            .padding(12.dp),
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .foregroundPrimary,
                        style = (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .bodyMedium.toTextStyle()
                    )
                }
            }
        }
        }
    }
}
