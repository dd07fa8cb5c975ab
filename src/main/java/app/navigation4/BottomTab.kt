package app.navigation4

import androidx.annotation.DrawableRes
import app.content.model.GarbeRio
import com.lanrilio.R
import versions.ContentType

/**
 * The tabs of bottom_navigation. [key] is the value of its arg_preselected_tab argument; the bar
 * shows [label] with [iconRes], or [selectedIconRes] while the tab is selected.
 */
enum class BottomTab(val key: String, val label: String, @DrawableRes val iconRes: Int, @DrawableRes val selectedIconRes: Int) {
    Home("home", "Home", R.drawable.ic_home, R.drawable.ic_home),
    Chapters("chapters", "Chapters", R.drawable.ic_journey, R.drawable.ic_journey_filled),
    Community("community", "Community", R.drawable.ic_community, R.drawable.ic_community_filled),
    Journal("journal", "Journal", R.drawable.ic_journal, R.drawable.ic_journal_filled),
    Chat("chat", "Chat", R.drawable.ic_chat, R.drawable.ic_chat_filled),
    Bible("bible", "Bible", R.drawable.ic_bible, R.drawable.ic_bible_filled),
    Profile("profile", "Profile", R.drawable.ic_users, R.drawable.ic_users);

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
