package app.ui.lambdas2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import android.support.v4.media.session.g
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.composables.ComposableLambdas
import com.lanrilio.R
import functions.ThreeArgFunction
import modifiers.BorderModifiers

/**
 * Hosts several composable bodies behind one ThreeArgFunction, and variant picks which one runs.
 * Each one casts p1 to its scope or SliderState, p2 to the Composer and p3 to the Int of change
 * flags, so a caller that passes other types fails with ClassCastException. Any variant outside 0
 * to 8 falls through to the checkbox icon body.
 */
class ComposableLambda2(private val variant: Int) : ThreeArgFunction {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (variant) {
            0 -> {
                val offerButton = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val i = p3 as Int
                // Tracing runs only while a trace is in progress, and every traceEventStart must
                // be matched by traceEventEnd on the same path.
                if (isTraceInProgress()) {
                    traceEventStart(-691687525, i, -1, "com.lanrilio.ui.onboarding.topic.ComposableSingletons\$TopicScreenKt.lambda\$-691687525.<anonymous> (TopicScreen.kt:221)")
                }
                // The 4dp padding comes before fillMaxSize, so the pill is inset 4dp on every side
                // of the space it fills.
                val modifier: Modifier = Modifier.Companion.padding(Dp(4f)).fillMaxSize()
                // Throws IllegalStateException when no ExtendedColors instance is provided above
                // this point in the tree. Every body below keeps the same rule for colours and
                // typography.
                val consumed = composer.consume(LocalExtendedColors)
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // RoundedCornerShape(50) rounds by 50 percent, so the short sides become full
                // semicircles.
                BoxKt.Box(
                    BackgroundKt.background_bw27NRU(modifier, extendedColors.backgroundSecondary, RoundedCornerShapeKt.RoundedCornerShape(50)),
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                val sliderState = p1 as SliderState
                val composer = p2 as Composer
                val i = p3 as Int
                // The composer may skip only when i masked by 0x11 is exactly 16, with the force
                // bit (i and 1) clear. For example, i = 16 can skip and i = 17 always runs.
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-999698626, i, -1, "com.lanrilio.core.ui.widget.ComposableSingletons\$WavingSeekBarKt.lambda\$-999698626.<anonymous> (WavingSeekBar.kt:74)")
                    }
                    // A 16dp circle in foregroundPrimary, used as the slider thumb.
                    val modifier: Modifier = Modifier.Companion.size(Dp(16f))
                    val consumed = composer.consume(LocalExtendedColors)
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    BoxKt.Box(
                        BackgroundKt.background_bw27NRU(modifier, extendedColors.foregroundPrimary, RoundedCornerShapeKt.getCircleShape()),
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping must still close the group, or the slot table falls out of step
                    // with the groups that follow.
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val sliderState = p1 as SliderState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    // This fills in the two SliderState bits only when the caller left them unset
                    // (i and 6 is 0). Bit 8 chooses changedInstance over changed, and the result
                    // adds 4 when the state changed or 2 when it is unchanged. For example, i = 0
                    // with a new state gives i = 4.
                    i = i or (if (if ((i and 8) == 0) composer.changed(sliderState) else composer.changedInstance(sliderState)) 4 else 2)
                }
                // The body is skipped only when i masked by 0x13 equals exactly 18, which means
                // the state is unchanged and the force bit is clear. For example, i = 18 skips,
                // while i = 20 or i = 19 runs.
                if (composer.shouldExecute((i and 0x13) != 18, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2036709027, i, -1, "com.lanrilio.core.ui.widget.ComposableSingletons\$WavingSeekBarKt.lambda\$-2036709027.<anonymous> (WavingSeekBar.kt:81)")
                    }
                    val defaults = SliderDefaults
                    // The track is 3dp high, while the thumb from variant 1 is 16dp.
                    val modifier: Modifier = Modifier.Companion.height(Dp(3f))
                    // Setting a zero gap means the active and inactive segments meet with no space
                    // around the thumb.
                    val thumbTrackGapSize = Dp(0f)
                    val colorsLocal = LocalExtendedColors
                    val consumed = composer.consume(colorsLocal)
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val activeTrackColor = extendedColors.foregroundPrimary
                    // Reads the extended colours a second time for the inactive track. The same
                    // missing-theme failure applies.
                    val consumedTrack = composer.consume(colorsLocal)
                    val trackColors = (if (consumedTrack is ExtendedColors) consumedTrack else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    // Only activeTrackColor and inactiveTrackColor are given, the second being
                    // neutral at fraction 0.1. The default mask 1013 leaves just bits 1 and 3
                    // clear, which matches those two positions, so every other colour takes the
                    // library default.
                    val colors: SliderColors = defaults.colors_q0g_0yA(
                        0L, activeTrackColor, 0L, trackColors.backgroundNeutral.copy(alpha = 0.1f), 0L, 0L, 0L, 0L, 0L,
                        0L, composer, 0, 6, 1013
                    )
                    // The stop-indicator lambda is created only while the slot is still empty, so
                    // every recomposition passes Track the same instance.
                    var drawStopIndicator = composer.rememberedValue()
                    if (drawStopIndicator === Composer.Empty) {
                        drawStopIndicator = ComposableLambdas(21)
                        composer.updateRememberedValue(drawStopIndicator)
                    }
                    defaults.Track_4EFweAY(
                        sliderState, modifier, false, colors, drawStopIndicator as Function2<*, *, *>, null, thumbTrackGapSize,
                        0.0f, composer, 0x6186030 or (i and 0xe), 164
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val offerButton = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val i = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(2122896174, i, -1, "com.lanrilio.ui.payment.ComposableSingletons\$PaymentScreenKt.lambda\$2122896174.<anonymous> (PaymentScreen.kt:425)")
                }
                // A 24dp circle in backgroundSecondary, with the check icon centred inside it.
                val modifier: Modifier = Modifier.Companion.size(Dp(24f))
                val colorsLocal = LocalExtendedColors
                val consumed = composer.consume(colorsLocal)
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                val backgroundModifier: Modifier = BackgroundKt.background_bw27NRU(
                    modifier, extendedColors.backgroundSecondary,
                    RoundedCornerShapeKt.getCircleShape()
                )
                val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                // Folds the Long composite key into an Int with Long.hashCode, for example the
                // high 32 bits XOR the low 32 bits.
                val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized: Modifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val constructor: () -> ComposeUiNode = nodeCompanion.Constructor
                // Node creation needs an applier, and invalidApplier fails here before any node is
                // started.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // startReusableNode must pair with the endNode below. A node is created only while
                // inserting, and on recomposition the existing node is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater.constructor_impl(composer)
                g.z(nodeCompanion, updater, policy, updater, currentCompositionLocalMap)
                Updater.set_impl(updater, materialized, g.v(nodeCompanion, updater, hashCode, updater))
                val painter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_check, composer, 0)
                val consumedTint = composer.consume(colorsLocal)
                val tintColors = (if (consumedTint is ExtendedColors) consumedTint else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // The content description "check" is fixed text rather than a string resource. The
                // tint is staticWhite, so it does not follow the theme's foreground colour.
                IconKt.Icon_ww6aTOc(painter, "check", null, tintColors.staticWhite, composer, 0x30, 4)
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            4 -> {
                val offerButton = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val i = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(291660607, i, -1, "com.lanrilio.ui.profile.feedback.ComposableSingletons\$FeedbackScreenKt.lambda\$291660607.<anonymous> (FeedbackScreen.kt:262)")
                }
                val companion = Modifier.Companion
                // The banner is full width and a fixed 94dp tall. After the 16dp inner padding, 94
                // - 2 × 16 = 62dp is left for the icon and text.
                val modifier: Modifier = companion.fillMaxWidth().height(Dp(94f))
                val colorsLocal = LocalExtendedColors
                val consumed = composer.consume(colorsLocal)
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                val bannerColor = extendedColors.successSolid800
                val f = 16f
                // The 16dp padding is applied after the border modifier, so the content sits 16dp
                // inside the bordered area.
                val rowModifier: Modifier = BorderModifiers.roundedBackground(f, modifier, bannerColor).padding(Dp(f))
                // With Top alignment, the 24dp icon lines up with the first line of a message that
                // wraps.
                val policy: MeasurePolicy = RowKt.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.Top, composer, 0
                )
                val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized: Modifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val constructor: () -> ComposeUiNode = nodeCompanion.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater.constructor_impl(composer)
                g.z(nodeCompanion, updater, policy, updater, currentCompositionLocalMap)
                Updater.set_impl(updater, materialized, g.v(nodeCompanion, updater, hashCode, updater))
                val iconModifier: Modifier = companion.size(Dp(24f))
                val painter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_heart_hands, composer, 0)
                val consumedIcon = composer.consume(colorsLocal)
                val iconColors = (if (consumedIcon is ExtendedColors) consumedIcon else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                IconKt.Icon_ww6aTOc(painter, null, iconModifier, iconColors.foregroundPrimary, composer, 0x1b0, 0)
                val textModifier: Modifier = companion.padding(start = Dp(f))
                val s = StringResources_androidKt.stringResource(R.string.feedback_screen_banner_message, composer, 0)
                val consumedTypography = composer.consume(LocalExtendedTypography)
                val typography = (if (consumedTypography is ExtendedTypography) consumedTypography else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // The body style is passed through TextStyleMapper, while variant 8 uses its
                // heading style directly.
                val style: TextStyle = TextStyleMapper.map(typography.bodyMedium)
                val consumedText = composer.consume(colorsLocal)
                val textColors = (if (consumedText is ExtendedColors) consumedText else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                TextKt.Text_Nvy7gAk(
                    s, textModifier, textColors.foregroundPrimary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, composer, 48, 0, 131064
                )
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            5 -> {
                val offerButton = p1 as LazyItemScope
                val composer = p2 as Composer
                val i = p3 as Int
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-530113844, i, -1, "com.lanrilio.ui.journal.prompts.ComposableSingletons\$JournalPromptsScreenKt.lambda\$-530113844.<anonymous> (JournalPromptsScreen.kt:299)")
                    }
                    val companion = Modifier.Companion
                    // size(56dp) follows fillMaxWidth, so the width stays full and only the height
                    // is fixed at 56dp. The navigation bar inset is then taken from inside that
                    // 56dp.
                    val modifier: Modifier = WindowInsetsPadding_androidKt.navigationBarsPadding(
                        companion.fillMaxWidth().size(Dp(56f))
                    )
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor: () -> ComposeUiNode = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    g.z(nodeCompanion, updater, policy, updater, currentCompositionLocalMap)
                    Updater.set_impl(updater, materialized, g.v(nodeCompanion, updater, hashCode, updater))
                    // The spinner is 28dp with a 3dp stroke, centred in the row.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        companion.size(Dp(28f)),
                        0L, Dp(3f), 0L, 0, 0.0f, composer, 390, 58
                    )
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val sliderState = p1 as SliderState
                val composer = p2 as Composer
                val i = p3 as Int
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2133814375, i, -1, "com.lanrilio.ui.bible_stories.playback.ComposableSingletons\$BibleStoriesVideoPlaybackSpeedScreenKt.lambda\$-2133814375.<anonymous> (BibleStoriesVideoPlaybackSpeedScreen.kt:141)")
                    }
                    val modifier: Modifier = Modifier.Companion.size(Dp(24f))
                    val colorsLocal = LocalExtendedColors
                    val consumed = composer.consume(colorsLocal)
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    // The background is drawn first and the 2dp strokePrimary border on top of it,
                    // both on the same circle, so the ring lies over the outer edge of the 24dp
                    // fill.
                    val backgroundModifier: Modifier = BackgroundKt.background_bw27NRU(
                        modifier, extendedColors.backgroundTertiary,
                        RoundedCornerShapeKt.getCircleShape()
                    )
                    val borderWidth = Dp(2f)
                    val consumedBorder = composer.consume(colorsLocal)
                    val borderColors = (if (consumedBorder is ExtendedColors) consumedBorder else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    BoxKt.Box(
                        BorderKt.border_xT4_qwU(backgroundModifier, borderWidth, borderColors.strokePrimary, RoundedCornerShapeKt.getCircleShape()),
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                val sliderState = p1 as SliderState
                val composer = p2 as Composer
                val i = p3 as Int
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1818269112, i, -1, "com.lanrilio.ui.bible_stories.playback.ComposableSingletons\$BibleStoriesVideoPlaybackSpeedScreenKt.lambda\$1818269112.<anonymous> (BibleStoriesVideoPlaybackSpeedScreen.kt:156)")
                    }
                    val consumed = composer.consume(LocalExtendedColors)
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val color = extendedColors.strokePrimary
                    val modifier: Modifier = Modifier.Companion.fillMaxWidth().height(Dp(24f))
                    // The draw lambda is rebuilt whenever strokePrimary changes, or on first
                    // composition. Otherwise the cached one is reused, so Canvas redraws only on a
                    // real colour change.
                    val changed = composer.changed(color)
                    var onDraw = composer.rememberedValue()
                    if (changed || onDraw === Composer.Empty) {
                        onDraw = androidx.compose.foundation.text.c(color, 10)
                        composer.updateRememberedValue(onDraw)
                    }
                    // The canvas is full width and 24dp tall.
                    CanvasKt.Canvas(modifier, onDraw as Function1<*, *>, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val offerButton = p1 as LazyItemScope
                val composer = p2 as Composer
                val i = p3 as Int
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1297181547, i, -1, "com.lanrilio.ui.journey.change_plan.ComposableSingletons\$ChooseNextModuleScreenKt.lambda\$1297181547.<anonymous> (ChooseNextModuleScreen.kt:164)")
                    }
                    val companion = Modifier.Companion
                    val f = 16f
                    val startPadding = Dp(f)
                    val endPadding = Dp(f)
                    val modifier: Modifier = companion.padding(start = startPadding, top = Dp(f), end = endPadding).fillMaxWidth()
                    // Text colour comes from ExtendedColors and not from the typography style.
                    val s = StringResources_androidKt.stringResource(R.string.selecting_topic_module_heading, composer, 0)
                    val consumedTypography = composer.consume(LocalExtendedTypography)
                    val typography = (if (consumedTypography is ExtendedTypography) consumedTypography else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val style: TextStyle = typography.titleSmall
                    val consumed = composer.consume(LocalExtendedColors)
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    TextKt.Text_Nvy7gAk(
                        s, modifier, extendedColors.foregroundPrimary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 0, 0, 131064
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val offerButton = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val i = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(1832220619, i, -1, "com.lanrilio.core.ui.widget.checkbox.ComposableSingletons\$DuomoCheckboxKt.lambda\$1832220619.<anonymous> (DuomoCheckbox.kt:81)")
                }
                // Only the check glyph in staticWhite is drawn here, and any box behind it is left
                // to the caller. There is no content description.
                val painter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_check, composer, 0)
                val consumed = composer.consume(LocalExtendedColors)
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                IconKt.Icon_ww6aTOc(painter, null, null, extendedColors.staticWhite, composer, 0x30, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        // Every variant returns Unit, and its output is what it emits into the composer.
        return Unit
    }
}
