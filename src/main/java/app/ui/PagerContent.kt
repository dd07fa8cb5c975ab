/*
 * Compose content lambda that places a HorizontalPager inside a column for one of two lesson
 * screens, chosen by the constructor that built it. Each constructor stores its screen's values in
 * shared fields and sets variant, and invoke casts those fields back to the types that branch
 * expects. invoke gets the column scope, the Composer and the changed bits through untyped
 * ThreeArgFunction parameters. It skips when Compose reports no change; otherwise it remembers a
 * PagerContentLambda for the pages and passes it to HorizontalPager, wrapped in trace markers.
 */
package app.ui

import app.analytics3.AnalyticsTracker
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.experiments.PremiumListeningAccess
import functions.ThreeArgFunction
import lesson.LessonState
import app.lesson2.PrayerState
import app.lesson2.ScriptureState

// Variant 0 renders the prayer pages, variant 1 the scripture pages.
class PagerContent : ThreeArgFunction {
    /**
     * Set to 0 by the prayer constructor and to 1 by the scripture one; invoke sends every value
     * other than 0 down the scripture branch.
     */
    val variant: Int
    val pagerState: PagerState
    /**
     * Holds either a PrayerState or a ScriptureState, so both of them must be LessonState
     * subtypes.
     */
    val lessonState: LessonState
    val isAudioDownloaded: Boolean
    /**
     * The initial verse id String in variant 0 and the AnalyticsTracker in variant 1; the casts in
     * invoke throw ClassCastException if this does not match variant.
     */
    val extraArgument: Any?
    val onPlayAudio: Function1<*, *>
    /**
     * Passed through unchanged into PagerContentLambda, as are onPlayAudio, premiumAccess and
     * activeIndex.
     */
    val onShowPlayAudioTooltip: Function1<*, *>
    val premiumAccess: PremiumListeningAccess
    val activeIndex: State<*>
    /**
     * A ScrollState in variant 0 and the isProcessingClick MutableState in variant 1.
     */
    val extraState: Any?

    constructor(pagerState: PagerState, prayerState: PrayerState, initialVerseId: String, scrollState: ScrollState, isAudioDownloaded: Boolean, onPlayAudio: Function1<*, *>, onShowPlayAudioTooltip: Function1<*, *>, premiumAccess: PremiumListeningAccess, activeIndex: State<*>) {
        this.variant = 0
        this.pagerState = pagerState
        this.lessonState = prayerState
        this.extraArgument = initialVerseId
        this.extraState = scrollState
        this.isAudioDownloaded = isAudioDownloaded
        this.onPlayAudio = onPlayAudio
        this.onShowPlayAudioTooltip = onShowPlayAudioTooltip
        this.premiumAccess = premiumAccess
        this.activeIndex = activeIndex
    }

    /**
     * Scripture-screen constructor; the tracker and click flag reuse the fields that the prayer
     * variant fills with the verse id and scroll state.
     */
    constructor(pagerState: PagerState, scriptureState: ScriptureState, isAudioDownloaded: Boolean, analyticsTracker: AnalyticsTracker, onPlayAudio: Function1<*, *>, onShowPlayAudioTooltip: Function1<*, *>, premiumAccess: PremiumListeningAccess, activeIndex: State<*>, isProcessingClick: MutableState<*>) {
        this.variant = 1
        this.pagerState = pagerState
        this.lessonState = scriptureState
        this.isAudioDownloaded = isAudioDownloaded
        this.extraArgument = analyticsTracker
        this.onPlayAudio = onPlayAudio
        this.onShowPlayAudioTooltip = onShowPlayAudioTooltip
        this.premiumAccess = premiumAccess
        this.activeIndex = activeIndex
        this.extraState = isProcessingClick
    }

    /**
     * column must be a ColumnScope, content the Composer and index the Int change bitmask; any
     * other runtime type makes the casts below throw.
     */
    override fun invoke(column: Any, content: Any, index: Any): Any {
        when (this.variant) {
            0 -> {
                val prayerState = this.lessonState as PrayerState
                val initialVerseId = this.extraArgument as String
                val scrollState = this.extraState as ScrollState
                val columnScope = column as ColumnScope
                val composer = content as Composer
                val bits = index as Int
                // The first argument is false only when bits AND 0x11 equals 16: bits 16 gives
                // false and lets the composer skip if it can, while bits 17 or 0 give true and
                // force execution.
                if (!composer.shouldExecute((bits and 0x00000011) != 16, bits and 0x00000001)) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end run only while a trace is being recorded; the key and
                    // label name this group in the trace.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1631600958,
                            bits,
                            -1,
                            "com.lanrilio.ui.lesson.activities.PrayerContent.<anonymous> (PrayerActivity.kt:194)"
                        )
                    }
                    // The key and the composer keep the same lambda instance across
                    // recompositions, with its captured values refreshed, so the pager gets a
                    // stable content parameter.
                    val lambda = rememberComposableLambda(
                        -1089810143,
                        true,
                        PagerContentLambda(
                            prayerState,
                            initialVerseId,
                            scrollState,
                            this.isAudioDownloaded,
                            this.onPlayAudio,
                            this.onShowPlayAudioTooltip,
                            this.premiumAccess,
                            this.activeIndex
                        ),
                        composer,
                        54,
                    )
                    // Positional call: pagerState first, then defaults, the page lambda, the
                    // composer, and the trailing integer masks of the Compose calling convention,
                    // which must stay in step with this argument list.
                    HorizontalPager(
                        this.pagerState, null, null, null, 0, 0.0f, null, null, false, false, null,
                        null, null, null, lambda, composer, 100663296, 24576, 16126
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val scriptureState = this.lessonState as ScriptureState
                val analyticsTracker = this.extraArgument as AnalyticsTracker
                val isProcessingClick = this.extraState as MutableState<*>
                val columnScope = column as ColumnScope
                val composer = content as Composer
                val bits = index as Int
                // Same skip test as in the prayer branch.
                if (!composer.shouldExecute((bits and 0x00000011) != 16, bits and 0x00000001)) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            118397314,
                            bits,
                            -1,
                            "com.lanrilio.ui.lesson.activities.ScriptureContent.<anonymous> (ScriptureActivity.kt:272)"
                        )
                    }
                    // A different key from the prayer branch keeps the two remembered lambdas
                    // apart; note this PagerContentLambda constructor takes the scripture
                    // arguments in its own order.
                    val lambda = rememberComposableLambda(
                        -93632573,
                        true,
                        PagerContentLambda(
                            scriptureState,
                            this.isAudioDownloaded,
                            analyticsTracker,
                            this.onPlayAudio,
                            this.onShowPlayAudioTooltip,
                            this.premiumAccess,
                            this.activeIndex,
                            isProcessingClick
                        ),
                        composer,
                        54,
                    )
                    HorizontalPager(
                        this.pagerState, null, null, null, 0, 0.0f, null, null, false, false, null,
                        null, null, null, lambda, composer, 100663296, 24576, 16126
                    )
                    // Closes the trace section opened above whenever tracing is on.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
