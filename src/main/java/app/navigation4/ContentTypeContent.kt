package app.navigation4

import androidx.compose.runtime.Composable
import app.content.model.GarbeRio
import app.journey2.NewJourneyScreen
import app.navigation5.ChatCatalogScreen
import app.navigation3.LocalNavController
import app.prayers.PrayersListScreenContent
import app.ui.lambdas.ProfileScreen
import app.ui.onboarding.JournalScreen
import app.ui.compose.ChatCatalogBScreen
import versions.ContentType

/**
 * The tabs of bottom_navigation. [key] is the value of its arg_preselected_tab argument.
 */
enum class BottomTab(val key: String) {
    Home("home"), Chapters("chapters"), Community("community"), Journal("journal"), Profile("profile");

    companion object {
        /** The learning journey is the Chapters tab. */
        val Journey get() = Chapters

        /** The explore feed is the Home tab. */
        val Explore get() = Home
    }
}

/** What one tab shows: the tab and the chat-screen variant chosen by the A/B test. */
data class TabsHistoryState(val tab: BottomTab, val chatScreenVersion: ContentType)

fun buildTabsHistoryState(chatScreenVersion: ContentType, tab: BottomTab) = TabsHistoryState(tab, chatScreenVersion)

/** The last tab that was shown, with the Bible version selected at that time. */
object CommonTabHistory {
    var startDestination: BottomTab = BottomTab.Home
        private set
    var garbeRio: GarbeRio? = null
        private set

    fun updateStartDestination(garbeRio: GarbeRio?, tab: BottomTab) {
        this.garbeRio = garbeRio
        startDestination = tab
    }
}

/** Maps each tab to its screen. */
@Composable
fun ContentTypeContent(state: TabsHistoryState) {
    when (state.tab) {
        BottomTab.Home -> if (state.chatScreenVersion == ContentType.B) ChatCatalogBScreen() else ChatCatalogScreen()
        BottomTab.Chapters -> NewJourneyScreen()
        BottomTab.Community -> PrayersListScreenContent()
        BottomTab.Journal -> JournalScreen()
        // The profile screen draws itself from the current back-stack entry (bottom_navigation).
        BottomTab.Profile -> ProfileScreen.instance.run { checkNotNull(LocalNavController.current.currentBackStackEntry).show() }
    }
}
