package app.navigation.journal

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import functions.ThreeArgFunction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

// FlowRow content of selectable chips: kind 0 shows feedback reasons, any other kind shows categories.
internal class FeedbackChipContent(
        private val kind: Int,
        private val items: List<*>,
        private val selected: MutableState<*>,
    ) : ThreeArgFunction {
        /**
         * The untyped entry point casts its three arguments and throws ClassCastException if they
         * are not a FlowRowScope, a Composer and an Int. It always returns Unit.
         */
        override fun invoke(
            p1: Any,
            p2: Any,
            p3: Any,
        ): Any {
            invoke(p1 as FlowRowScope, p2 as Composer, p3 as Int)
            return Unit
        }

        /**
         * These casts are unchecked. If `items` holds the wrong element type for `kind`, it fails
         * only when the loop reads an element. If `selected` holds the wrong type, it fails when
         * its list is read.
         */
        @Suppress("UNCHECKED_CAST")
        fun invoke(
            scope: FlowRowScope,
            composer: Composer,
            changed: Int,
        ) {
            // Both branches build the same chip layout and differ only in element type and state,
            // so a change to one must be copied to the other.
            if (kind == 0) {
                val selectedReasons = selected as MutableState<List<FeedbackReason>>
                // The body is skipped only when the composer allows it. For example, changed = 16
                // gives (16 and 0x11) == 16, so the first argument is false. Values such as 0 or
                // 17 give true.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    // traceEventEnd below runs only under the same isTraceInProgress check, so
                    // each start is paired with an end.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1449473388,
                            changed,
                            -1,
                            "com.example.ui.journal.feedback.JournalFeedbackContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JournalFeedbackScreen.kt:202)",
                        )
                    }
                    // The loop has no per-item key, so animation and click slots are matched by
                    // position. If the list is reordered, each chip takes over the state held at
                    // its new position.
                    for (reason in (items as List<FeedbackReason>)) {
                        // Reading the state's value here registers the read, so toggling a
                        // selection recomposes this content.
                        val isSelected = (selectedReasons.value).contains(reason)
                        val targetBg: Color
                        if (isSelected) {
                            // Each side of the branch uses its own replace group, so the composer
                            // keeps their slots apart when selection flips.
                            composer.startReplaceGroup(-905641168)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            // Throws unless an ExtendedColors instance has been provided above
                            // this point.
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetBg = colors0.staticBrand
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-905534838)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetBg = colors0.backgroundPrimary
                            composer.endReplaceGroup()
                        }
                        // The colour is not switched at once; it animates toward the new target
                        // whenever isSelected changes.
                        val bg by animateColorAsState(targetBg, null, null, null, composer, 0, 14)
                        val targetFg: Color
                        if (isSelected) {
                            composer.startReplaceGroup(-905295952)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetFg = colors0.staticWhite
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-905189622)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetFg = colors0.foregroundPrimary
                            composer.endReplaceGroup()
                        }
                        val fg by animateColorAsState(
                            targetFg,
                            null,
                            null,
                            null,
                            composer,
                            0,
                            14,
                        )
                        // A selected chip loses its outline (0dp) because its brand fill marks it.
                        // An unselected chip keeps a 1dp outline.
                        val strokeWidth by animateDpAsState(
                            (if (isSelected) 0.dp else 1.dp),
                            null,
                            null,
                            null,
                            composer,
                            0,
                            14,
                        )
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                        val colors =
                            composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                            )
                        // RoundedCornerShape(50) is 50 percent, which gives a pill shape; for
                        // example, a 40dp-tall chip gets 20dp corners. The clip comes before the
                        // background so the fill stays inside the shape.
                        val modifier =
                            Modifier
                                .border(
                                    strokeWidth,
                                    colors.strokePrimary,
                                    (RoundedCornerShape(50)),
                                )
                                .clip(RoundedCornerShape(50))
                                .background(bg)
                        // Click handler is remembered per reason and toggles it in the selection
                        val reasonChanged = composer.changed(reason.ordinal)
                        // The handler is rebuilt only on first composition or when this position
                        // now holds a reason with a different ordinal. Otherwise the remembered
                        // one is reused.
                        var onClick = composer.rememberedValue()
                        if (reasonChanged || onClick === Composer.Empty) {
                            // The selection is read when the click happens, not when the handler
                            // is built, so a stale isSelected is never used.
                            onClick = {
                                selectedReasons.value =
                                    if (selectedReasons.value.contains(reason)) {
                                        // Removes the reason. The toggle never adds an item that
                                        // is already present, so the list holds no duplicates.
                                        selectedReasons.value - reason
                                    } else {
                                        // Appends, so the list keeps the order in which items were
                                        // picked.
                                        selectedReasons.value + reason
                                    }
                            }
                            composer.updateRememberedValue(onClick)
                        }
                        // The padding is 16dp horizontally and 10dp vertically. It is applied
                        // after clickable, so the padded area is part of the touch target.
                        Row(
                            modifier =
                                modifier
                                    .clickable(onClick = onClick as () -> Unit)
                                    .padding(16.dp, 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val label = stringResource(reason.labelResId, composer, 0)
                            MaterialTheme.getTypography(composer, MaterialTheme.`$stable`)
                            val typography =
                                composer.consume(LocalExtendedTypography) as? ExtendedTypography ?: error(
                                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            // Labels are capped at one line, so a long label never makes the chip
                            // taller.
                            Text(
                                text = label,
                                color = fg,
                                maxLines = 1,
                                style =
                                    TextStyleMapper.map(
                                        typography.bodyMedium,
                                    ),
                            )
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the chips from the previous composition stay as they are.
                    composer.skipToGroupEnd()
                }
            } else {
                // Category chips follow the same rules as reason chips above: the same colours,
                // outline, toggle and ordering.
                val selectedCategories = selected as MutableState<List<FeedbackCategory>>
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1339170837,
                            changed,
                            -1,
                            "com.example.ui.journal.feedback.JournalFeedbackContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JournalFeedbackScreen.kt:324)",
                        )
                    }
                    for (category in (items as List<FeedbackCategory>)) {
                        val isSelected = (selectedCategories.value).contains(category)
                        val targetBg: Color
                        if (isSelected) {
                            composer.startReplaceGroup(41773621)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetBg = colors0.staticBrand
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(41879951)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetBg = colors0.backgroundPrimary
                            composer.endReplaceGroup()
                        }
                        val bg1 by animateColorAsState(targetBg, null, null, null, composer, 0, 14)
                        val targetFg: Color
                        if (isSelected) {
                            composer.startReplaceGroup(42118837)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetFg = colors0.staticWhite
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(42225167)
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            val colors0 =
                                composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            targetFg = colors0.foregroundPrimary
                            composer.endReplaceGroup()
                        }
                        val fg1 by animateColorAsState(
                            targetFg,
                            null,
                            null,
                            null,
                            composer,
                            0,
                            14,
                        )
                        val strokeWidth1 by animateDpAsState(
                            (if (isSelected) 0.dp else 1.dp),
                            null,
                            null,
                            null,
                            composer,
                            0,
                            14,
                        )
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                        val colors =
                            composer.consume(LocalExtendedColors) as? ExtendedColors ?: error(
                                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                            )
                        val modifier =
                            Modifier
                                .border(
                                    strokeWidth1,
                                    colors.strokePrimary,
                                    (RoundedCornerShape(50)),
                                )
                                .clip(RoundedCornerShape(50))
                                .background(bg1)
                        // Click handler is remembered per category and toggles it in the selection
                        val categoryChanged = composer.changed(category.ordinal)
                        var onClick = composer.rememberedValue()
                        // As with reasons, the handler is rebuilt only when this position's
                        // category ordinal changes or nothing is remembered yet.
                        if (categoryChanged || onClick === Composer.Empty) {
                            onClick = {
                                selectedCategories.value =
                                    if (selectedCategories.value.contains(category)) {
                                        selectedCategories.value - category
                                    } else {
                                        selectedCategories.value + category
                                    }
                            }
                            composer.updateRememberedValue(onClick)
                        }
                        Row(
                            modifier =
                                modifier
                                    .clickable(onClick = onClick as () -> Unit)
                                    .padding(16.dp, 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val label = stringResource(category.labelResId, composer, 0)
                            MaterialTheme.getTypography(composer, MaterialTheme.`$stable`)
                            val typography =
                                composer.consume(LocalExtendedTypography) as? ExtendedTypography ?: error(
                                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                                )
                            Text(
                                text = label,
                                color = fg1,
                                maxLines = 1,
                                style =
                                    TextStyleMapper.map(
                                        typography.bodyMedium,
                                    ),
                            )
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the category chips from the previous composition stay
                    // unchanged.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
