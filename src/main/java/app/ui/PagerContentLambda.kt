/*
 * Builds the page lambdas for a horizontal pager that shows a prayer or a scripture passage. Page
 * 0 renders the reading page. Any other index renders the listening page, but only when the item
 * has audio content; otherwise that page stays empty. Style and offset arrive as State holders and
 * are read inside the lambda, so each composition uses their current values rather than the values
 * from when the lambda was built.
 */
package app.ui

import app.analytics3.AnalyticsTracker
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import ui.chats.chat.TargetAction
import app.lesson2.PrayerState
import app.lesson2.ScriptureState
import app.experiments.PremiumListeningAccess
import reading.ReadingStyle

fun prayerPagerContent(
    prayer: PrayerState,
    prayerText: String,
    scrollState: ScrollState,
    isPlaying: Boolean,
    onPageChange: (Any?) -> Unit,
    onAction: (Any?) -> Unit,
    premiumAccess: PremiumListeningAccess,
    uiState: State<ReadingStyle>,
): @Composable PagerScope.(Int) -> Unit = { page ->
    if (page == 0) {
        PrayerTextPage(
            prayerText,
            prayer.title,
            prayer.lines,
            scrollState,
            isPlaying,
            onPageChange,
            onAction,
            prayer.audioContent,
            uiState.value,
        )
    } else if (prayer.audioContent != null) {
        PrayerListeningPage(uiState.value, premiumAccess, onAction, onPageChange)
    }
}

fun scripturePagerContent(
    scripture: ScriptureState,
    isPlaying: Boolean,
    analyticsTracker: AnalyticsTracker,
    onPageChange: (Any?) -> Unit,
    onAction: (Any?) -> Unit,
    premiumAccess: PremiumListeningAccess,
    uiState: State<ReadingStyle>,
    offsetState: MutableState<Offset>,
): @Composable PagerScope.(Int) -> Unit = { page ->
    if (page == 0) {
        val style = uiState.value
        val offset = offsetState.value
        // remember is keyed on the tracker, so the same TargetAction survives recompositions and a
        // new one is built only when a different tracker is passed.
        val onAnalyticsEvent = remember(analyticsTracker) { TargetAction(analyticsTracker, 1) }
        ScripturePage(scripture, style, isPlaying, onAnalyticsEvent, onPageChange, onAction, offset)
    } else {
        val audioContent = scripture.audioContent
        // The audio content is copied to a local so the null check smart-casts it for the call
        // below.
        if (audioContent != null) {
            ScriptureListeningPage(premiumAccess, audioContent, uiState.value, onAction, onPageChange)
        }
    }
}
