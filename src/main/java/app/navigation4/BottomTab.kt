package app.navigation4

import app.content.model.GarbeRio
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
