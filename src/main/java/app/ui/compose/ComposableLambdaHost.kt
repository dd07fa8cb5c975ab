package app.ui.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.draw.clip
import app.shape.ButtonLabel
import android.util.DisplayMetrics
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SliderState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.coroutines.MultiCaseCoroutine
import errors.ExhaustiveWhenException
import functions.ThreeArgFunction
import kotlin.text.StringsKt
import layouts.LayoutModifiers
import modifiers.SkeletonModifiers
import navigation.NavControllerLocal
import app.payment.SubscriptionItem
import app.text.LockedScaleText
import app.ui.shimmer.ShimmerArea
import app.ui.shimmer.ShimmerBoundsType
import app.ui.shimmer.ShimmerDrawModifier
import app.ui.shimmer.ShimmerEffect
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.ShimmerTheme
import shimmer.ShimmerThemeLocal
import app.coroutines2.CoroutineTask
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import util.ComposeFunctions
import app.flow2.bold
import app.flow2.medium
import app.flow2.semiBold

/**
 * Shared three-argument lambda whose body is chosen by [kind]; each kind is one
 * composable lambda or helper used by the app's screens.
 */
class ComposableLambdaHost(
    val kind: Int,
) : ThreeArgFunction {

    /** Reads the extended typography from the theme; fails when no provider is present. */
    private fun requireTypography(composer: Composer): ExtendedTypography =
        composer.consume(LocalExtendedTypography) as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

    /** Reads the extended colors from the theme; fails when no provider is present. */
    private fun requireColors(composer: Composer): ExtendedColors =
        composer.consume(LocalExtendedColors) as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

    /**
     * There is no skip check. The body runs on every call, and arg3 is used only as trace data.
     */
    private fun renderFeedbackTitle(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (isTraceInProgress()) {
            traceEventStart(
                1015526152, intValue, -1,
                "com.lanrilio.ui.lesson.activities.ComposableSingletons\$OneActivityContentKt.lambda\$1015526152.<anonymous> (OneActivityContent.kt:527)",
            )
        }
        val modifier = Modifier.padding(top = Dp(8f))
        val text = StringResources_androidKt.stringResource(R.string.complete_lesson_screen_feedback_title, composer, 0)
        val typography = requireTypography(composer)
        val style: TextStyle = TextStyleMapper.map(typography.caption).medium()
        val colors = requireColors(composer)
        LockedScaleText.text(
            text, modifier, 2.0f, style, colors.foregroundSecondary, 0L, 0L, null, 0L, 0, false, 0, 0,
            composer, 432, 0, 262112,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }

    private fun renderNotDoneLabel(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (isTraceInProgress()) {
            traceEventStart(
                1913553585, intValue, -1,
                "com.lanrilio.ui.lesson.activities.ComposableSingletons\$OneActivityContentKt.lambda\$1913553585.<anonymous> (OneActivityContent.kt:541)",
            )
        }
        val modifier = Modifier.padding(top = Dp(8f))
        val text = StringResources_androidKt.stringResource(R.string.one_time_action_not_done, composer, 0)
        val typography = requireTypography(composer)
        val style: TextStyle = TextStyleMapper.map(typography.caption).medium()
        val colors = requireColors(composer)
        LockedScaleText.text(
            text, modifier, 2.0f, style, colors.foregroundSecondary, 0L, 0L, null, 0L, 0, false, 0, 0,
            composer, 432, 0, 262112,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }

    private fun renderPlayPauseIcon(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val isPlaying = arg1 as Boolean
        val composer = arg2 as Composer
        var intValue = arg3 as Int
        // If bits 1 and 2 are both clear, the caller gave no change state for isPlaying, so it is
        // compared here. A 4 marks it changed and a 2 marks it unchanged, so an incoming 0 becomes
        // 4 or 2.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composer.changed(isPlaying)) 4 else 2)
        }
        // The first argument is false only when the masked bits equal 18 (0b10010), meaning the
        // argument is reported unchanged and bit 0 is clear. 0x12 may skip, while 0x13 or 0x14
        // runs. Bit 0 is passed on separately.
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -515874700, intValue, -1,
                    "com.lanrilio.ui.lesson.activities.ComposableSingletons\$PlaybackContentKt.lambda\$-515874700.<anonymous> (PlaybackContent.kt:263)",
                )
            }
            if (!isPlaying) {
                // Play and pause use different group keys. When isPlaying flips, the icon group is
                // replaced rather than updated in place.
                composer.startReplaceGroup(-1030126660)
                val painter = PainterResources_androidKt.painterResource(R.drawable.ic_player_play, composer, 0)
                val colors = requireColors(composer)
                IconKt.Icon_ww6aTOc_3(painter, null, null, colors.staticWhite, composer, 0x30, 4)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1029832997)
                val painter = PainterResources_androidKt.painterResource(R.drawable.ic_player_pause, composer, 0)
                val colors = requireColors(composer)
                IconKt.Icon_ww6aTOc_3(painter, null, null, colors.staticWhite, composer, 0x30, 4)
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the output of the previous composition is kept unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun renderPlayPauseIconInline(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val isPlaying = arg1 as Boolean
        val composer = arg2 as Composer
        var intValue = arg3 as Int
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composer.changed(isPlaying)) 4 else 2)
        }
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2113558978, intValue, -1,
                    "com.lanrilio.ui.lesson.activities.ComposableSingletons\$PlaybackContentKt.lambda\$-2113558978.<anonymous> (PlaybackContent.kt:345)",
                )
            }
            if (!isPlaying) {
                composer.startReplaceGroup(-814878286)
                val painter = PainterResources_androidKt.painterResource(R.drawable.ic_player_play, composer, 0)
                val colors = requireColors(composer)
                IconKt.Icon_ww6aTOc_3(painter, null, null, colors.staticWhite, composer, 0x30, 4)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-814584623)
                val painter = PainterResources_androidKt.painterResource(R.drawable.ic_player_pause, composer, 0)
                val colors = requireColors(composer)
                IconKt.Icon_ww6aTOc_3(painter, null, null, colors.staticWhite, composer, 0x30, 4)
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun renderQuizToolbarLabel(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as RowScope
        val composer = arg2 as Composer
        var intValue = arg3 as Int
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -673519850, intValue, -1,
                    "com.lanrilio.ui.lesson.activities.ComposableSingletons\$QuizActivityContentKt.lambda\$-673519850.<anonymous> (QuizActivityContent.kt:120)",
                )
            }
            val companion = Modifier
            // Mask 2 keeps the default fill flag, so the box takes weight 1 of the row's free
            // width and fills the row's height.
            val modifier = RowScope.`weight$default`(
                scope, companion.fillMaxHeight(), 1.0f, false, 2, null,
            )
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            // Fails at once when no applier is present to receive the layout node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // Creates a new node while inserting and reuses the existing one on recomposition. It
            // must be matched by the endNode call below.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
            Updater.set_impl_2(
                updater, materialized,
                android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
            )
            val instance = BoxScopeInstance.INSTANCE
            val textModifier = companion.padding(start = Dp(20f))
            val text = StringResources_androidKt.stringResource(R.string.lesson_activity_quiz, composer, 0)
            val typography = requireTypography(composer)
            val style: TextStyle = typography.titleMedium
            val colors = requireColors(composer)
            TextKt.Text_Nvy7gAk(
                text, textModifier, colors.foregroundPrimary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, style, composer, 48, 0, 131064,
            )
            // Closes the node opened by startReusableNode. Everything emitted between the two
            // calls becomes a child of the box.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun shimmerModifier(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val baseModifier = arg1 as Modifier
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        // This group and the inner one opened below must close in reverse order. The inner one
        // closes before the area is built, and this one closes just before the return.
        composer.startReplaceGroup(-116855440)
        if (isTraceInProgress()) {
            traceEventStart(
                -116855440, intValue, -1,
                "com.lanrilio.core.ui.widget.shimmer.shimmer.<anonymous> (Modifier.kt:17)",
            )
        }
        composer.startReplaceGroup(-628926797)
        val bounds = ShimmerBoundsType.Custom
        // The cast throws when the local does not hold a ShimmerTheme.
        val theme = composer.consume(ShimmerThemeLocal.local) as ShimmerTheme
        // Trace sections nest here. This one closes after the ShimmerState is remembered, the next
        // one closes after LaunchedEffect, and the bounds one closes after the rect is read.
        if (isTraceInProgress()) {
            traceEventStart(
                -79546891, 6, -1,
                "com.lanrilio.core.ui.widget.shimmer.rememberShimmer (Shimmer.kt:11)",
            )
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1143175814, 0, -1,
                "com.lanrilio.core.ui.widget.shimmer.rememberShimmerEffect (ShimmerEffect.kt:21)",
            )
        }
        val widthPx = composer.consume(CompositionLocalsKt.getLocalDensity()).toPx_0680j_4(theme.shimmerWidth)
        val themeChanged = composer.changed(theme)
        var rememberedEffect = composer.rememberedValue()
        // Keyed on the theme alone. If the density changes but the theme does not, widthPx changes
        // and the effect built earlier is kept. An empty slot means this is the first composition.
        if (themeChanged || rememberedEffect == Composer.Empty) {
            val created = ShimmerEffect(theme.animationSpec, theme.blendMode, theme.rotation, theme.shaderColors, widthPx)
            composer.updateRememberedValue(created)
            rememberedEffect = created
        }
        val effect = rememberedEffect as ShimmerEffect
        // Compares by instance, so any newly created effect gets a new task even if it equals the
        // old one.
        val effectChanged = composer.changedInstance(effect)
        var effectTask = composer.rememberedValue()
        if (effectChanged || effectTask == Composer.Empty) {
            effectTask = MultiCaseCoroutine(effect, null, 8)
            composer.updateRememberedValue(effectTask)
        }
        // Keyed on the effect, so the running task is cancelled and restarted whenever a new
        // effect is remembered.
        EffectsKt.LaunchedEffect(effect, effectTask as Function2<*, *, *>, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        if (isTraceInProgress()) {
            traceEventStart(
                676196084, 6, -1,
                "com.lanrilio.core.ui.widget.shimmer.rememberShimmerBounds (ShimmerBounds.kt:10)",
            )
        }
        val displayMetrics: DisplayMetrics = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
            .getResources().getDisplayMetrics()
        val metricsChanged = composer.changed(displayMetrics)
        var rememberedBounds = composer.rememberedValue()
        if (metricsChanged || rememberedBounds == Composer.Empty) {
            // bounds is fixed to Custom above, so neither the Window nor the View branch is taken
            // and null is remembered as the rect.
            if (bounds == ShimmerBoundsType.Window) {
                rememberedBounds = Rect(
                    0.0f, 0.0f, displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat(),
                )
            } else if (bounds == ShimmerBoundsType.View) {
                rememberedBounds = Rect.Zero
            } else {
                if (bounds != bounds) {
                    throw ExhaustiveWhenException(0)
                }
                rememberedBounds = null
            }
            composer.updateRememberedValue(rememberedBounds)
        }
        val rect = rememberedBounds as Rect?
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Uses a plain or rather than || so that every changed() call runs on every pass.
        // Short-circuiting would skip some slot reads and shift every remembered value that comes
        // after them.
        val stateChanged = composer.changed(theme) or composer.changed(effect) or composer.changed(rect)
        var rememberedState = composer.rememberedValue()
        if (stateChanged || rememberedState == Composer.Empty) {
            rememberedState = ShimmerState(theme, effect, rect)
            composer.updateRememberedValue(rememberedState)
        }
        val state = rememberedState as ShimmerState
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        val areaWidthPx = composer.consume(CompositionLocalsKt.getLocalDensity()).toPx_0680j_4(state.theme.shimmerWidth)
        // Also a non-short-circuit or. The 15.0f key never changes, so only a different
        // areaWidthPx, or an empty slot, rebuilds the area.
        val areaChanged = composer.changed(areaWidthPx) or composer.changed(15.0f)
        var rememberedArea = composer.rememberedValue()
        if (areaChanged || rememberedArea == Composer.Empty) {
            rememberedArea = ShimmerArea(areaWidthPx)
            composer.updateRememberedValue(rememberedArea)
        }
        val area = rememberedArea as ShimmerArea
        val taskChanged = composer.changedInstance(state) or composer.changedInstance(area)
        var areaTask = composer.rememberedValue()
        if (taskChanged || areaTask == Composer.Empty) {
            areaTask = CoroutineTask(state, area, null, 13)
            composer.updateRememberedValue(areaTask)
        }
        // Restarts the area task whenever the area or the state is replaced.
        EffectsKt.LaunchedEffect(area, state, areaTask as Function2<*, *, *>, composer, 0)
        val drawChanged = composer.changed(area) or composer.changed(state)
        var rememberedDraw = composer.rememberedValue()
        if (drawChanged || rememberedDraw == Composer.Empty) {
            rememberedDraw = ShimmerDrawModifier(area, state.effect)
            composer.updateRememberedValue(rememberedDraw)
        }
        val drawModifier = rememberedDraw as ShimmerDrawModifier
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        // This kind returns the remembered draw modifier instead of Unit, so its caller receives a
        // modifier.
        return drawModifier
    }

    private fun renderSpeedSliderThumb(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val state = arg1 as SliderState
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        // The first argument is false only when the masked bits equal 16, so 0x10 may skip while
        // 0x11 or 0x00 runs. The slider state is never compared with changed(), so only these
        // flags decide.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2071334209, intValue, -1,
                    "com.lanrilio.ui.lesson.audio.ComposableSingletons\$ChangePlaybackSpeedScreenKt.lambda\$-2071334209.<anonymous> (ChangePlaybackSpeedScreen.kt:128)",
                )
            }
            val modifier = Modifier.size(Dp(24f))
            val colors = requireColors(composer)
            val modifier1 = BackgroundKt.background_bw27NRU(modifier, colors.background, RoundedCornerShapeKt.getCircleShape())
            val borderWidth = Dp(2f)
            val colors1 = requireColors(composer)
            BoxKt.Box(
                BorderKt.border_xT4_qwU(modifier1, borderWidth, colors1.strokePrimary, RoundedCornerShapeKt.getCircleShape()),
                composer, 0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun renderSpeedSliderTrack(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val state = arg1 as SliderState
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1423106752, intValue, -1,
                    "com.lanrilio.ui.lesson.audio.ComposableSingletons\$ChangePlaybackSpeedScreenKt.lambda\$-1423106752.<anonymous> (ChangePlaybackSpeedScreen.kt:143)",
                )
            }
            val colors = requireColors(composer)
            val color = colors.strokePrimary
            val modifier = Modifier.fillMaxWidth().height(Dp(24f))
            // The draw lambda is rebuilt only when the outline color changes, so Canvas gets the
            // same instance across recompositions otherwise.
            val changed = composer.changed(color)
            var onDraw = composer.rememberedValue()
            if (changed || onDraw == Composer.Empty) {
                onDraw = androidx.compose.foundation.text.c(color, 6)
                composer.updateRememberedValue(onDraw)
            }
            CanvasKt.Canvas(modifier, onDraw as Function1<*, *>, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Like the other AnimatedVisibility bodies, this always runs and does no change check.
     */
    private fun renderOnboardingProgressBackground(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (isTraceInProgress()) {
            traceEventStart(
                -427379535, intValue, -1,
                "com.lanrilio.ui.onboarding.ideal_experience.ComposableSingletons\$IdealExperienceScreenKt.lambda\$-427379535.<anonymous> (IdealExperienceScreen.kt:216)",
            )
        }
        val modifier = Modifier.padding(Dp(4f)).fillMaxSize()
        val colors = requireColors(composer)
        // RoundedCornerShape(50) is a 50 percent corner radius, which gives fully rounded ends. A
        // 40 dp tall box gets 20 dp corners.
        BoxKt.Box(
            BackgroundKt.background_bw27NRU(modifier, colors.staticBrand, RoundedCornerShapeKt.RoundedCornerShape(50)),
            composer, 0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }

    private fun renderPrayerDetailsSpacer(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as LazyItemScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -614553739, intValue, -1,
                    "com.lanrilio.ui.prayer_request.details.ComposableSingletons\$PrayerDetailsScreenKt.lambda\$-614553739.<anonymous> (PrayerDetailsScreen.kt:580)",
                )
            }
            SpacerKt.Spacer(Modifier.height(Dp(48f)), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** Selection callback that does nothing beyond checking its argument types. */
    private fun onSelectionChanged(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Each cast throws ClassCastException when the type does not match. Otherwise there is no
        // effect.
        arg1 as Int
        arg2 as Int
        arg3 as String
        return Unit
    }

    private fun renderArticlesLoader(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as LazyItemScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1768179010, intValue, -1,
                    "com.lanrilio.ui.articles.ComposableSingletons\$ArticlesScreenKt.lambda\$-1768179010.<anonymous> (ArticlesScreen.kt:266)",
                )
            }
            val companion = Modifier
            val modifier = companion.fillMaxWidth().padding(Dp(8f))
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
            Updater.set_impl_2(
                updater, materialized,
                android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
            )
            val instance = BoxScopeInstance.INSTANCE
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                companion.size(Dp(28f)), 0L, Dp(3f), 0L, 0,
                0.0f, composer, 390, 58,
            )
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun renderLifeFeelBackground(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (isTraceInProgress()) {
            traceEventStart(
                -19451657, intValue, -1,
                "com.lanrilio.ui.onboarding.life_feel.ComposableSingletons\$LifeFeelTooBusyScreenKt.lambda\$-19451657.<anonymous> (LifeFeelTooBusyScreen.kt:210)",
            )
        }
        val modifier = Modifier.padding(Dp(4f)).fillMaxSize()
        val colors = requireColors(composer)
        BoxKt.Box(
            BackgroundKt.background_bw27NRU(modifier, colors.staticBrand, RoundedCornerShapeKt.RoundedCornerShape(50)),
            composer, 0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }

    private fun renderPrayersLoader(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as LazyItemScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -846315832, intValue, -1,
                    "com.lanrilio.ui.prayer_request.list.ComposableSingletons\$PrayersListScreenKt.lambda\$-846315832.<anonymous> (PrayersListScreen.kt:259)",
                )
            }
            val companion = Modifier
            val modifier = companion.fillMaxWidth().padding(Dp(8f))
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
            Updater.set_impl_2(
                updater, materialized,
                android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
            )
            val instance = BoxScopeInstance.INSTANCE
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                companion.size(Dp(28f)), 0L, Dp(3f), 0L, 0,
                0.0f, composer, 390, 58,
            )
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun renderPrayRequestButton(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        val composer = arg2 as Composer
        val intValue = arg3 as Int
        if (isTraceInProgress()) {
            traceEventStart(
                -1569269570, intValue, -1,
                "com.lanrilio.ui.prayer_request.list.ComposableSingletons\$PrayersListScreenKt.lambda\$-1569269570.<anonymous> (PrayersListScreen.kt:468)",
            )
        }
        val text = StringResources_androidKt.stringResource(R.string.button_main_request_prayer, composer, 0)
        val typography = requireTypography(composer)
        val style: TextStyle = typography.caption
        val colors = requireColors(composer)
        TextKt.Text_Nvy7gAk(
            text, null, colors.staticWhite, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            style, composer, 0, 0, 131066,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 28 each have a body, and every other value, negative ones
     * included, falls through to the ColumnScope body at the end. Each body casts its arguments,
     * so pairing a kind with the wrong argument types throws ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg1 as LazyGridItemScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -848361496, intValue, -1,
                            "com.lanrilio.ui.chats.catalog.b.ComposableSingletons\$ChatCatalogBScreenKt.lambda\$-848361496.<anonymous> (ChatCatalogBScreen.kt:135)",
                        )
                    }
                    val companion = Modifier
                    val top = Dp(24f)
                    val horizontal = 16f
                    val modifier = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal)).fillMaxWidth()
                    val text = StringResources_androidKt.stringResource(R.string.chats_section_ask_about, composer, 0)
                    val typography = requireTypography(composer)
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).bold()
                    val colors = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text, modifier, colors.foregroundSecondary, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 131064,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope = arg1 as LazyGridItemScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            862744332, intValue, -1,
                            "com.lanrilio.ui.chats.catalog.b.ComposableSingletons\$ChatCatalogBScreenKt.lambda\$862744332.<anonymous> (ChatCatalogBScreen.kt:194)",
                        )
                    }
                    val companion = Modifier
                    val top = Dp(24f)
                    val horizontal = 16f
                    val modifier = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal), bottom = Dp(12f)).fillMaxWidth()
                    val text = StringResources_androidKt.stringResource(
                        R.string.chats_section_recommendations, composer, 0,
                    )
                    val typography = requireTypography(composer)
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).bold()
                    val colors = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text, modifier, colors.foregroundSecondary, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 131064,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 2 to 4 hand their cast arguments to library functions and return what those
            // functions return.
            2 -> return `ComposableSingletons$ContextMenuUiKt`.a(
                arg1 as ContextMenuColors,
                arg2 as Composer,
                arg3 as Int,
            )
            3 -> return Operation.TestOperation.a(
                arg1 as Applier<*>,
                arg2 as SlotWriter,
                arg3 as RememberManager,
            )
            4 -> return ComposeViewAdapter.h(
                arg1 as CompositionInstance,
                arg2 as ViewInfo,
                arg3 as List<*>,
            )
            5 -> {
                val scope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1006518814, intValue, -1,
                            "com.lanrilio.ui.journey.new_journey.widget.ComposableSingletons\$JourneyListContentKt.lambda\$-1006518814.<anonymous> (JourneyListContent.kt:244)",
                        )
                    }
                    val companion = Modifier
                    val top = Dp(56f)
                    val horizontal = 16f
                    val modifier = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal), bottom = Dp(horizontal)).fillMaxWidth()
                    val text = StringResources_androidKt.stringResource(
                        R.string.journey_new_module_journey_locked_message, composer, 0,
                    )
                    val typography = requireTypography(composer)
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).medium()
                    val colors = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text, modifier, colors.foregroundSecondary, null, 0L, null, null, null, 0L, null,
                        TextAlign.Center, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 130040,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val item = arg1 as SubscriptionItem?
                val composer = arg2 as Composer
                var intValue = arg3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(item)) 4 else 2)
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -845215390, intValue, -1,
                            "com.lanrilio.ui.payment.v2.ComposableSingletons\$PaymentV2ScreenKt.lambda\$-845215390.<anonymous> (PaymentV2Screen.kt:391)",
                        )
                    }
                    // A null item shows two skeleton bars in a column. A non-null item shows the
                    // price heading. Each branch has its own group key, so switching between them
                    // replaces the content rather than updating it in place.
                    if (item != null) {
                        val highlightArgs = arrayOfNulls<Any>(1)
                        val headingArgs = arrayOfNulls<Any>(3)
                        val trialDays = item.trialDaysCount
                        // The outer group closes at the endReplaceGroup after the text call. The
                        // inner group closes right after the annotated string is built. The two
                        // must stay nested in this order.
                        composer.startReplaceGroup(1581704524)
                        composer.startReplaceGroup(-503165703)
                        val builder = AnnotatedString.Builder()
                        val headingRes = R.string.subscription_screen_heading
                        // Fills the format arguments in order: trial days first, then the
                        // per-month price, then the full price.
                        headingArgs[0] = trialDays
                        headingArgs[1] = item.pricePerMonthFormatted
                        headingArgs[2] = item.priceFormatted
                        val fullText = StringResources_androidKt.stringResource(headingRes, headingArgs, composer, 0)
                        val highlightRes = R.string.subscription_screen_heading_highlighted_text
                        // The highlighted text is built from the same trialDays, so it can match a
                        // run inside the heading.
                        highlightArgs[0] = trialDays
                        val highlighted = StringResources_androidKt.stringResource(
                            highlightRes, highlightArgs, composer, 0,
                        )
                        builder.append(fullText)
                        // The bold span is placed from the start index up to that index plus the
                        // highlighted length. A start of 10 with a 6-character highlighted text
                        // bolds characters 10 until 16.
                        val startIndex = StringsKt.N(fullText, highlighted, 0, false, 6)
                        // A negative start index adds no style, and the text is then shown fully
                        // unbolded.
                        if (startIndex >= 0) {
                            val endIndex = highlighted.length + startIndex
                            // The span is added only when it ends within fullText, so addStyle
                            // never gets an end past the text.
                            if (endIndex <= fullText.length) {
                                builder.addStyle(
                                    SpanStyle(fontWeight = FontWeight.Bold),
                                    startIndex,
                                    endIndex,
                                )
                            }
                        }
                        val annotated = builder.toAnnotatedString()
                        composer.endReplaceGroup()
                        val modifier = Modifier.padding(horizontal = Dp(16f)).fillMaxWidth()
                        val typography = requireTypography(composer)
                        val style: TextStyle = TextStyleMapper.map(typography.titleLarge).semiBold()
                        val colors = requireColors(composer)
                        LockedScaleText.annotatedText(
                            annotated, modifier, 1.2f, style, colors.foregroundPrimary, 0L, 0L,
                            TextAlign.Center, 0L, 0, false, 0, 0,
                            composer, 432, 0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Closed by the endReplaceGroup after endNode, so the column node sits
                        // fully inside this group.
                        composer.startReplaceGroup(1583929580)
                        val companion = Modifier
                        val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.Top, Alignment.Start, composer, 0,
                        )
                        val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                        val materialized = ComposedModifierKt.materializeModifier(composer, companion)
                        val nodeCompanion = ComposeUiNode.Companion_2
                        val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater.constructor_impl(composer)
                        android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
                        Updater.set_impl_2(
                            updater, materialized,
                            android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
                        )
                        val instance = ColumnScopeInstance.INSTANCE
                        val horizontal = 16f
                        val modifier1 = companion.padding(horizontal = Dp(horizontal)).fillMaxWidth()
                        val barHeight = 24f
                        val modifier2 = SkeletonModifiers.skeleton(
                            modifier1.height(Dp(barHeight)),
                        )
                        val colors = requireColors(composer)
                        BoxKt.Box(ComposeFunctions.roundedBackground(horizontal, modifier2, colors.foregroundTertiary), composer, 0)
                        val modifier3 = LayoutModifiers.skeletonHeight(
                            barHeight,
                            companion.padding(top = Dp(3f)).padding(horizontal = Dp(48f)).fillMaxWidth(),
                            theme, composer, stable,
                        )
                        val colors1 = requireColors(composer)
                        BoxKt.Box(ComposeFunctions.roundedBackground(horizontal, modifier3, colors1.foregroundTertiary), composer, 0)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val scope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1795471424, intValue, -1,
                            "com.lanrilio.ui.chats.catalog.topics.ComposableSingletons\$PopularChatTopicsScreenKt.lambda\$-1795471424.<anonymous> (PopularChatTopicsScreen.kt:141)",
                        )
                    }
                    val modifier = Modifier.padding(horizontal = Dp(16f)).fillMaxWidth()
                    val text = StringResources_androidKt.stringResource(R.string.chats_suggestions_heading, composer, 0)
                    val typography = requireTypography(composer)
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).bold()
                    val colors = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text, modifier, colors.foregroundSecondary, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 131064,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val state = arg1 as SliderState
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1197429413, intValue, -1,
                            "com.lanrilio.ui.reader_settings.ComposableSingletons\$ReaderSettingsDialogKt.lambda\$1197429413.<anonymous> (ReaderSettingsDialog.kt:207)",
                        )
                    }
                    val modifier = Modifier.size(Dp(24f))
                    val colors = requireColors(composer)
                    val modifier1 = BackgroundKt.background_bw27NRU(
                        modifier, colors.background, RoundedCornerShapeKt.getCircleShape(),
                    )
                    val borderWidth = Dp(2f)
                    val colors1 = requireColors(composer)
                    BoxKt.Box(
                        BorderKt.border_xT4_qwU(modifier1, borderWidth, colors1.strokePrimary, RoundedCornerShapeKt.getCircleShape()),
                        composer, 0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val state = arg1 as SliderState
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1255411686, intValue, -1,
                            "com.lanrilio.ui.reader_settings.ComposableSingletons\$ReaderSettingsDialogKt.lambda\$1255411686.<anonymous> (ReaderSettingsDialog.kt:222)",
                        )
                    }
                    val colors = requireColors(composer)
                    val color = colors.strokePrimary
                    val modifier = Modifier.fillMaxWidth().height(Dp(24f))
                    // Same remembering as the track in kind 20, but with a different last argument
                    // to the lambda factory.
                    val changed = composer.changed(color)
                    var onDraw = composer.rememberedValue()
                    if (changed || onDraw == Composer.Empty) {
                        onDraw = androidx.compose.foundation.text.c(color, 5)
                        composer.updateRememberedValue(onDraw)
                    }
                    CanvasKt.Canvas(modifier, onDraw as Function1<*, *>, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val scope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            898818154, intValue, -1,
                            "com.lanrilio.ui.chats.chat.ComposableSingletons\$ChatScreenKt.lambda\$898818154.<anonymous> (ChatScreen.kt:331)",
                        )
                    }
                    val companion = Modifier
                    val modifier = companion.fillMaxWidth().padding(Dp(8f))
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode.Companion_2
                    val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(
                        updater, materialized,
                        android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
                    )
                    val instance = BoxScopeInstance.INSTANCE
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        companion.size(Dp(24f)), 0L, Dp(3f), 0L,
                        0, 0.0f, composer, 390, 58,
                    )
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                var intValue = arg3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(scope)) 4 else 2)
                }
                // Like kind 17, this builds a weighted, full-height box with a start-aligned
                // title. Only the string and the trace key differ.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1039596314, intValue, -1,
                            "com.lanrilio.ui.lesson.activities.ComposableSingletons\$OneActivityContentKt.lambda\$-1039596314.<anonymous> (OneActivityContent.kt:117)",
                        )
                    }
                    val companion = Modifier
                    val modifier = RowScope.`weight$default`(
                        scope, companion.fillMaxHeight(), 1.0f, false, 2, null,
                    )
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.CenterStart, false,
                    )
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode.Companion_2
                    val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(
                        updater, materialized,
                        android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
                    )
                    val instance = BoxScopeInstance.INSTANCE
                    val textModifier = companion.padding(start = Dp(20f))
                    val text = StringResources_androidKt.stringResource(
                        R.string.lesson_activity_one_time_action, composer, 0,
                    )
                    val typography = requireTypography(composer)
                    val style: TextStyle = typography.titleMedium
                    val colors = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text, textModifier, colors.foregroundPrimary, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 131064,
                    )
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val scope = arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        283802056, intValue, -1,
                        "com.lanrilio.ui.lesson.activities.ComposableSingletons\$OneActivityContentKt.lambda\$283802056.<anonymous> (OneActivityContent.kt:498)",
                    )
                }
                val companion = Modifier
                // Clipping to a circle before the background keeps the content of the 64 dp box
                // within the circle as well.
                val modifier = ClipKt.clip(
                    companion.size(Dp(64f)),
                    RoundedCornerShapeKt.getCircleShape(),
                )
                val colors = requireColors(composer)
                val modifier1 = BackgroundKt.background_bw27NRU(
                    modifier, colors.staticBrand, RoundedCornerShapeKt.getCircleShape(),
                )
                val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val materialized = ComposedModifierKt.materializeModifier(composer, modifier1)
                val nodeCompanion = ComposeUiNode.Companion_2
                val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater.constructor_impl(composer)
                android.support.v4.media.session.g.z(nodeCompanion, updater, policy, updater, localMap)
                Updater.set_impl_2(
                    updater, materialized,
                    android.support.v4.media.session.g.v(nodeCompanion, updater, keyHash, updater),
                )
                val instance = BoxScopeInstance.INSTANCE
                val iconModifier = companion.size(Dp(30f))
                val painter = PainterResources_androidKt.painterResource(R.drawable.ic_check, composer, 0)
                val colors1 = requireColors(composer)
                IconKt.Icon_ww6aTOc_3(
                    painter, null, iconModifier, colors1.staticWhite, composer, 0x1b0, 0,
                )
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // Kinds 13 to 28 delegate to the private helpers, except 22. Kinds 22 and 23 draw the
            // same 48 dp spacer and differ only in trace key. Kinds 15 and 16 differ only in group
            // and trace keys.
            13 -> return renderFeedbackTitle(arg1, arg2, arg3)
            14 -> return renderNotDoneLabel(arg1, arg2, arg3)
            15 -> return renderPlayPauseIcon(arg1, arg2, arg3)
            16 -> return renderPlayPauseIconInline(arg1, arg2, arg3)
            17 -> return renderQuizToolbarLabel(arg1, arg2, arg3)
            18 -> return shimmerModifier(arg1, arg2, arg3)
            19 -> return renderSpeedSliderThumb(arg1, arg2, arg3)
            20 -> return renderSpeedSliderTrack(arg1, arg2, arg3)
            21 -> return renderOnboardingProgressBackground(arg1, arg2, arg3)
            22 -> {
                val scope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1101627465, intValue, -1,
                            "com.lanrilio.ui.prayer_request.details.ComposableSingletons\$PrayerDetailsScreenKt.lambda\$-1101627465.<anonymous> (PrayerDetailsScreen.kt:565)",
                        )
                    }
                    SpacerKt.Spacer(Modifier.height(Dp(48f)), composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> return renderPrayerDetailsSpacer(arg1, arg2, arg3)
            24 -> return onSelectionChanged(arg1, arg2, arg3)
            25 -> return renderArticlesLoader(arg1, arg2, arg3)
            26 -> return renderLifeFeelBackground(arg1, arg2, arg3)
            27 -> return renderPrayersLoader(arg1, arg2, arg3)
            28 -> return renderPrayRequestButton(arg1, arg2, arg3)
            else -> {
                val scope = arg1 as ColumnScope
                val composer = arg2 as Composer
                var intValue = arg3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            437825154, intValue, -1,
                            "com.lanrilio.ui.verse.completed.ComposableSingletons\$CompletedVersesScreenKt.lambda\$437825154.<anonymous> (CompletedVersesScreen.kt:51)",
                        )
                    }
                    val companion = Modifier
                    // The two weighted spacers split the free height 1 : 1.3 above and below the
                    // content. With 230 dp free, 100 dp goes above and 130 dp below.
                    SpacerKt.Spacer(ColumnScope.`weight$default`(scope, companion, 1.0f, false, 2, null), composer, 0)
                    val horizontal = 16f
                    val modifier = companion.padding(horizontal = Dp(horizontal)).fillMaxWidth()
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(R.drawable.img_completed_verses, composer, 0),
                        null, modifier, null, null, 0.0f, null, composer, 0x1b0, 120,
                    )
                    val top = Dp(32f)
                    val modifier1 = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal)).fillMaxWidth()
                    val text = StringResources_androidKt.stringResource(R.string.all_verses_finished_heading, composer, 0)
                    val textAlignCompanion = TextAlign.Companion
                    val textAlign = textAlignCompanion.getCenter_e0LSkKk()
                    val typography = requireTypography(composer)
                    val style: TextStyle = typography.titleLarge
                    val colors = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text, modifier1, colors.foregroundPrimary, null, 0L, null, null, null, 0L, null,
                        TextAlign.box_impl(textAlign), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 130040,
                    )
                    val modifier2 = LayoutModifiers.paddedFullWidth(horizontal, companion, 0.0f, 1, null)
                    val text1 = StringResources_androidKt.stringResource(R.string.all_verses_finished_text, composer, 0)
                    val textAlign1 = textAlignCompanion.getCenter_e0LSkKk()
                    val typography1 = requireTypography(composer)
                    val style1: TextStyle = TextStyleMapper.map(typography1.bodyMedium).semiBold()
                    val colors1 = requireColors(composer)
                    TextKt.Text_Nvy7gAk(
                        text1, modifier2, colors1.foregroundPrimary, null, 0L, null, null, null, 0L, null,
                        TextAlign.box_impl(textAlign1), 0L, 0, false, 0, 0, null, style1, composer, 48, 0, 130040,
                    )
                    SpacerKt.Spacer(ColumnScope.`weight$default`(scope, companion, 1.3f, false, 2, null), composer, 0)
                    // The controller may be null. The cast accepts that, and it is passed on as
                    // is.
                    val navController = composer.consume(NavControllerLocal.local) as NavController?
                    val modifier3 = companion.padding(start = Dp(horizontal), end = Dp(horizontal), bottom = Dp(horizontal)).fillMaxWidth()
                    val label = ComposeFunctions.ButtonLabel(R.string.action_got_it)
                    // The click lambda is rebuilt only when a different controller instance is
                    // provided.
                    val changedInstance = composer.changedInstance(navController)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick == Composer.Empty) {
                        onClick = androidx.navigation.a_2(navController, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonPrimary.render(
                        label, onClick as Function0<*>, modifier3, 0.0f, false, null, null, null, composer, 384, 248,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
