/*
 * Supplies composable content for several screens from one function object: invoke switches on
 * caseIndex, casts its four untyped arguments to the types that case expects, and emits UI into
 * the Composer passed as the third argument. Most cases are pager page bodies that get a
 * PagerScope and a page index, read state from firstCaptured and send events through
 * secondCaptured. Case 1 wraps animated content in a layout node, and the last case renders a
 * journey overview. Each case opens a trace section only while tracing is active and closes it on
 * every path it returns by, and remembered callbacks come from consecutive composer slots.
 */
package app.ui

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import android.support.v4.media.session.g
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp
import app.articles2.ArticlesScreen
import app.articles2.ArticlesState
import app.auth.screens.ResetPasswordScreen
import callbacks.EventForwardLambda
import app.flow3.ChangeEmailScreen
import app.flow3.ChangeEmailState
import chapters.ChapterSummaryScreen
import beldefen.BeldeFenState
import com.lanrilio.R
import functions.QuadFunction
import functions.ThreeArgFunction
import highlights.HighlightTab
import app.highlights.HighlightsScreen
import app.highlights.HighlightsState
import immutable.ImmutableLists
import journey.NewJourneyScreen
import journey.VariantLambda
import journeyactions.JourneyActionLambda
import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.journey.NewJourneyState
import prayer.E2eDataGroup
import prayer.PrayForAllEntry
import app.prayer.PrayerDetailsScreen
import app.prayer.PrayerDetailsState
import prayer.PrimaryEntry
import prayer.SecondaryEntry
import prompts.JournalPromptsScreen
import app.ui.components.JournalPromptsState
import prompts.PromptClickLambda
import prompts.PromptType
import app.lesson2.QuizState
import resetpassword.ResetPasswordState

/**
 * Composable content lambda shared by several screens; [caseIndex] selects which content is emitted.
 */
class ComposeSlotLambda(
    val firstCaptured: Any?,
    val secondCaptured: Any?,
    val caseIndex: Int
) : QuadFunction<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Returns Unit in every case. Any caseIndex outside 0 to 8, including negative values, falls
     * into the else branch, so the arguments must then be a Float, a Function0, a Composer and an
     * Int. Passing argument types that do not match the chosen case ends in a ClassCastException
     * at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                // A trace section is started only when a trace is in progress, with p4 handed over
                // as this call's change mask. The traceEventEnd at the end of the case closes it.
                if (isTraceInProgress()) {
                    traceEventStart(
                        126234316,
                        p4,
                        -1,
                        "com.lanrilio.ui.lesson.activities.QuizContent.<anonymous>.<anonymous> (QuizActivityContent.kt:156)"
                    )
                }
                // p2 is the pager page index. Pages 0 to 2 each use their own replace group key,
                // so moving to another page replaces the previous page's slots instead of reusing
                // them. Any other index emits an empty group, which keeps the composer's group
                // nesting balanced.
                when (p2) {
                    0 -> {
                        p3.startReplaceGroup(1052095248)
                        // Each page gets the captured QuizState and event callback. Because
                        // changed is 0, the callee compares its arguments itself.
                        QuizFirstPage(
                            quizState = firstCaptured as QuizState,
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    1 -> {
                        p3.startReplaceGroup(1052097108)
                        QuizSecondPage(
                            quizState = firstCaptured as QuizState,
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    2 -> {
                        p3.startReplaceGroup(1052099085)
                        QuizThirdPage(
                            quizState = firstCaptured as QuizState,
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    else -> {
                        p3.startReplaceGroup(-1751429226)
                        p3.endReplaceGroup()
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            1 -> {
                p1 as AnimatedContentScope
                p2 as Boolean
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        536033341,
                        p4,
                        -1,
                        "com.lanrilio.ui.lesson.activities.AnimatedPlayerButton.<anonymous> (ScriptureActivity.kt:1099)"
                    )
                }
                // The graphics-layer block is remembered. It is rebuilt only when layerState is a
                // different object, or on first composition when the slot still holds
                // Composer.Empty, so graphicsLayer does not receive a new lambda on every
                // recomposition.
                val layerState = firstCaptured as State<*>
                val invalid = p3.changed(layerState)
                var layerBlock = p3.rememberedValue()
                if (invalid || layerBlock == Composer.Empty) {
                    layerBlock = VariantLambda(5, layerState)
                    p3.updateRememberedValue(layerBlock)
                }
                val modifier = GraphicsLayerModifierKt.graphicsLayer(
                    Modifier,
                    layerBlock as Function1<GraphicsLayerScope, Unit>
                )
                // Box layout node aligned to the top start, holding the animated content
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // These values are collected before the node is started and are then written into
                // it through the Updater calls below.
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p3, 0).hashCode()
                val localMap = p3.currentCompositionLocalMap
                val materializedModifier = ComposedModifierKt.materializeModifier(p3, modifier)
                val nodeCompanion = ComposeUiNode.Companion
                val constructor = nodeCompanion.Constructor
                // Node operations need an applier, so invalidApplier is called before any of them
                // when none is present.
                if (p3.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // On first insertion a new ComposeUiNode is created from the companion
                // constructor, and on recomposition the existing node is reused. endNode below
                // closes the node after the content has been emitted inside it.
                p3.startReusableNode()
                if (p3.inserting) {
                    p3.createNode(constructor)
                } else {
                    p3.useNode()
                }
                val nodeComposer = Updater.`constructor-impl`(p3)
                g.z(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, localMap)
                // The materialized modifier, which carries the graphics layer, is set on the node.
                // The content is then invoked with the Boolean target state. p4 shr 3 and 14 moves
                // p2's change bits down to the first-parameter position: for p4 = 16, 16 shr 3 =
                // 2, and 2 and 14 = 2.
                Updater.`set-impl`(
                    nodeComposer,
                    materializedModifier,
                    g.v(nodeCompanion, nodeComposer, compositeKeyHash, nodeComposer)
                )
                (secondCaptured as ThreeArgFunction<Boolean, Composer, Int, Unit>).invoke(
                    p2,
                    p3,
                    p4 shr 3 and 14
                )
                p3.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            2 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        986140489,
                        p4,
                        -1,
                        "com.lanrilio.ui.prayer_request.details.PrayerDetailsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PrayerDetailsScreen.kt:333)"
                    )
                }
                // p2 indexes the captured list directly, so it must be below the list's size. The
                // entry's subtype picks the card, and each subtype has its own replace group key.
                val e2eDataGroup = (firstCaptured as List<E2eDataGroup>)[p2]
                if (e2eDataGroup is PrimaryEntry) {
                    p3.startReplaceGroup(-1506758346)
                    // Primary and secondary entries render the same card, using the request from
                    // the captured state and the entry's content. Only their group keys differ, so
                    // switching between the two still replaces the slots.
                    PrayerDetailsScreen.PrayerEntryCard(
                        request = (secondCaptured as PrayerDetailsState).request,
                        content = e2eDataGroup.content,
                        modifier = null,
                        composer = p3,
                        changed = 0
                    )
                    p3.endReplaceGroup()
                } else if (e2eDataGroup is SecondaryEntry) {
                    p3.startReplaceGroup(-1506752106)
                    PrayerDetailsScreen.PrayerEntryCard(
                        request = (secondCaptured as PrayerDetailsState).request,
                        content = e2eDataGroup.content,
                        modifier = null,
                        composer = p3,
                        changed = 0
                    )
                    p3.endReplaceGroup()
                } else if (e2eDataGroup is PrayForAllEntry) {
                    p3.startReplaceGroup(-1506745619)
                    // The title is looked up from string resources during composition, so it is
                    // resolved against the resources current at that point.
                    PrayerDetailsScreen.PrayForAllCard(
                        content = e2eDataGroup.content,
                        details = e2eDataGroup.details,
                        title = StringResources_androidKt.stringResource(
                            R.string.pray_for_all_prayer,
                            p3,
                            0
                        ),
                        modifier = null,
                        composer = p3,
                        changed = 0
                    )
                    p3.endReplaceGroup()
                } else {
                    // Only the three entry types above are rendered, and any other subtype makes
                    // this branch throw.
                    throw androidx.compose.foundation.e0_2.x(p3, -1506760632)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            3 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        1778034673,
                        p4,
                        -1,
                        "com.lanrilio.ui.articles.LoadedContent.<anonymous>.<anonymous> (ArticlesScreen.kt:156)"
                    )
                }
                // The category for page p2 is looked up, and if the result is non-null, its id
                // selects the page model. When either step gives null, the page stays empty and
                // only the trace is closed.
                CollectionsKt.Z(p2, (firstCaptured as ArticlesState).categories)?.let {
                    (firstCaptured as ArticlesState).pagesByCategory[it.id]?.let { model ->
                        ArticlesScreen.ArticlesPage(
                            model = model,
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            modifier = null,
                            composer = p3,
                            changed = 0
                        )
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            4 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1476116145,
                        p4,
                        -1,
                        "com.lanrilio.ui.highlights.LoadedContent.<anonymous>.<anonymous> (HighlightsScreen.kt:235)"
                    )
                }
                // Tabs come from the fixed HighlightTab.allTabs list rather than from state, so a
                // given page index always maps to the same tab. That tab is then the key into
                // pagesByTab.
                CollectionsKt.Z(
                    p2,
                    HighlightTab.allTabs
                )?.let { highlightTabType ->
                    (firstCaptured as HighlightsState).pagesByTab[highlightTabType]?.let { model ->
                        HighlightsScreen.HighlightsPage(
                            model = model,
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            modifier = null,
                            composer = p3,
                            changed = 0
                        )
                    }
                } ?: run {
                    // When the let chain gives null, because there is no tab for p2 or no model
                    // for that tab, the trace is closed here before the early return. This keeps
                    // traceEventStart and traceEventEnd paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            5 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1323594732,
                        p4,
                        -1,
                        "com.lanrilio.ui.auth.reset_password.ResetPasswordContent.<anonymous>.<anonymous> (ResetPasswordScreen.kt:195)"
                    )
                }
                // This follows the same page-per-step pattern as the quiz case. The three reset
                // steps share the captured ResetPasswordState and callback, and an unknown index
                // yields an empty group.
                when (p2) {
                    0 -> {
                        p3.startReplaceGroup(-664215893)
                        ResetPasswordScreen.ResetPasswordFirstStep(
                            state = (firstCaptured as ResetPasswordState),
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    1 -> {
                        p3.startReplaceGroup(-664211349)
                        ResetPasswordScreen.ResetPasswordSecondStep(
                            resetPasswordState = (firstCaptured as ResetPasswordState),
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    2 -> {
                        p3.startReplaceGroup(-664206805)
                        ResetPasswordScreen.ResetPasswordThirdStep(
                            state = (firstCaptured as ResetPasswordState),
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    else -> {
                        p3.startReplaceGroup(876871726)
                        p3.endReplaceGroup()
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            6 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        160258675,
                        p4,
                        -1,
                        "com.lanrilio.ui.profile.change_email.ChangeEmailContent.<anonymous>.<anonymous> (ChangeEmailScreen.kt:151)"
                    )
                }
                // Only two steps exist here, so a p2 of 2 or more emits an empty group.
                when (p2) {
                    0 -> {
                        p3.startReplaceGroup(-610234040)
                        ChangeEmailScreen.ChangeEmailFirstStep(
                            content = (firstCaptured as ChangeEmailState),
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    1 -> {
                        p3.startReplaceGroup(-610229560)
                        ChangeEmailScreen.ChangeEmailSecondStep(
                            content = (firstCaptured as ChangeEmailState),
                            onEvent = secondCaptured as Function1<Any?, Unit>,
                            composer = p3,
                            changed = 0
                        )
                        p3.endReplaceGroup()
                    }

                    else -> {
                        p3.startReplaceGroup(-1743332753)
                        p3.endReplaceGroup()
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            7 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        1088361783,
                        p4,
                        -1,
                        "com.lanrilio.ui.journal.prompts.JournalPromptsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JournalPromptsScreen.kt:207)"
                    )
                }
                // p2 indexes PromptType.types directly, so it must be below that list's size. The
                // Simple type reads simpleGroup, and every other type reads otherGroup.
                val promptType = PromptType.types[p2]
                val promptGroup = if (promptType == PromptType.Simple)
                    (firstCaptured as JournalPromptsState).simpleGroup else
                    (firstCaptured as JournalPromptsState).otherGroup
                val onEvent = secondCaptured as Function1<Any?, Unit>
                // The chat-click wrapper is remembered with onEvent as its only key, so it is
                // rebuilt only when the callback instance changes or the slot is still empty.
                val invalid = p3.changed(onEvent)
                var startChatClick = p3.rememberedValue()
                if (invalid || startChatClick == Composer.Empty) {
                    startChatClick = EventForwardLambda(onEvent, 8)
                    p3.updateRememberedValue(startChatClick)
                }
                // The custom-prompt wrapper also captures promptType, so it is keyed on both
                // onEvent and the type's ordinal. Boolean or evaluates both sides, so both changed
                // calls always run and the composer's change tracking stays in step.
                val invalid2 = p3.changed(onEvent) or p3.changed(promptType.ordinal)
                var startCustomPromptClick = p3.rememberedValue()
                if (invalid2 || startCustomPromptClick == Composer.Empty) {
                    startCustomPromptClick = PromptClickLambda(onEvent, promptType, 1)
                    p3.updateRememberedValue(startCustomPromptClick)
                }
                // Both remembered wrappers are passed to the page, along with two flags read
                // straight from the captured state.
                JournalPromptsScreen.PromptsPage(
                    promptGroup = promptGroup,
                    startChatClick = startChatClick as Function1<Any?, Unit>,
                    startCustomPromptClick = startCustomPromptClick as Function0<Unit>,
                    isPublicJournalPremium = (firstCaptured as JournalPromptsState).isPublicJournalPremium,
                    showPublicJournalToggle = (firstCaptured as JournalPromptsState).showPublicJournalToggle,
                    composer = p3,
                    changed = 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            8 -> {
                p1 as PagerScope
                p2 as Int
                p3 as Composer
                p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        858367251,
                        p4,
                        -1,
                        "com.lanrilio.ui.journey.chapter_summary.BeldeFenContent.<anonymous>.<anonymous>.<anonymous> (ChapterSummaryScreen.kt:182)"
                    )
                }
                // The summary page model is looked up by p2, and nothing is drawn when the lookup
                // gives null. Each page fills the pager and scrolls vertically with a scroll state
                // remembered in that page's composition. It also keeps 88.dp of padding clear at
                // the bottom.
                CollectionsKt.Z(p2, (firstCaptured as BeldeFenState).pages)?.let { model ->
                    ChapterSummaryScreen.SummaryPage(
                        model = model,
                        onEvent = secondCaptured as Function1<Any?, Unit>,
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(
                                state = ScrollKt.rememberScrollState(0, p3, 0, 1)
                            )
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 88.dp
                            ),
                        composer = p3,
                        changed = 0
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            else -> {
                p1 as Float
                p2 as Function0<Unit>
                p3 as Composer
                p4 as Int
                // changed starts as the caller's mask. Bits the caller already set are kept, and
                // only the empty slots are filled in by asking the composer.
                var changed = p4
                // If the bits under mask 6 are empty, p1 is recorded as 4 when the Float differs
                // from the stored value, and as 2 otherwise. For p4 = 0 and an unchanged p1, this
                // gives 2.
                if (p4 and 6 == 0) {
                    changed = p4 or if (p3.changed(p1)) 4 else 2
                }
                // The same is done for p2 in the next three-bit slot (mask 48), using instance
                // comparison because it is a function: 32 for a new instance, 16 for the same one.
                // Continuing the example, changed becomes 2 or 16 = 18.
                if (p4 and 48 == 0) {
                    changed = changed or if (p3.changedInstance(p2)) 32 else 16
                }
                // The body runs unless changed and 147 equals 146. With changed = 18, 18 and 147 =
                // 18, which is not 146, so the body executes. When the body is skipped,
                // skipToGroupEnd keeps the previous output.
                if (p3.shouldExecute((changed and 147) != 146, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1170510111,
                            changed,
                            -1,
                            "com.lanrilio.ui.journey.new_journey.NewJourneyContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NewJourneyScreen.kt:255)"
                        )
                    }
                    // When no journey is selected, the title and item list fall back to defaults.
                    // This branch therefore always calls JourneyOverview with non-null values.
                    val journeySummaryItem = (firstCaptured as NewJourneyState).selectedJourney
                    // -1 when no journey is selected
                    val numberOfDays = journeySummaryItem?.journey?.numberOfDays ?: -1
                    val journeyTitle = journeySummaryItem?.journey?.title ?: ""
                    val journeyItems = journeySummaryItem?.journey?.items
                        ?.let { ImmutableLists.toImmutableList(it) }
                        ?: ImmutableLists.toImmutableList(emptyList())
                    val onEvent = secondCaptured as Function1<Any?, Unit>
                    // Three action wrappers are remembered in three consecutive slots, each keyed
                    // on onEvent and built with a different case number. They must stay in this
                    // order, because each rememberedValue call reads the next slot.
                    val invalid = p3.changed(onEvent)
                    var rememberedValue = p3.rememberedValue()
                    if (invalid || rememberedValue == Composer.Empty) {
                        rememberedValue = JourneyActionLambda(onEvent, 1)
                        p3.updateRememberedValue(rememberedValue)
                    }
                    val invalid2 = p3.changed(onEvent)
                    var rememberedValue2 = p3.rememberedValue()
                    if (invalid2 || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = JourneyActionLambda(onEvent, 2)
                        p3.updateRememberedValue(rememberedValue2)
                    }
                    val invalid3 = p3.changed(onEvent)
                    var rememberedValue3 = p3.rememberedValue()
                    if (invalid3 || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = JourneyActionLambda(onEvent, 3)
                        p3.updateRememberedValue(rememberedValue3)
                    }
                    // (changed shl 9) and 64512 moves p1's and p2's bits from positions 1 to 6 up
                    // to positions 10 to 15, which matches their fourth and fifth places in
                    // JourneyOverview. With changed = 18, 18 shl 9 = 9216, and 9216 and 64512 =
                    // 9216.
                    NewJourneyScreen.JourneyOverview(
                        journeyTitle,
                        journeyItems,
                        numberOfDays,
                        p1,
                        p2,
                        rememberedValue as Function0<Unit>,
                        rememberedValue2 as Function0<Unit>,
                        rememberedValue3 as Function0<Unit>,
                        p3,
                        (changed shl 9) and 64512
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p3.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
