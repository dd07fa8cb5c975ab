/*
 * Picks the screen for the selected bottom tab. Only the Chat branch also looks at
 * chatScreenVersion.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import app.bible.highlight.BibleScreen
import app.journey2.NewJourneyScreen
import app.ui.badge.ExploreScreen
import app.navigation5.ChatCatalogScreen
import app.navigation3.LocalNavController
import app.prayers.PrayersListScreenContent
import app.ui.lambdas.ProfileScreen
import app.ui.onboarding.JournalScreen
import app.ui.compose.ChatCatalogBScreen
import versions.ContentType

/** Maps each tab to its screen. */
@Composable
fun ContentTypeContent(state: TabsHistoryState) {
    // The when covers every BottomTab, so adding a tab without a branch here stops the code from
    // compiling.
    when (state.tab) {
        BottomTab.Home -> ExploreScreen()
        BottomTab.Chapters -> NewJourneyScreen()
        BottomTab.Community -> PrayersListScreenContent()
        BottomTab.Journal -> JournalScreen()
        // Variant B gets the B catalog; every other ContentType falls back to ChatCatalogScreen.
        BottomTab.Chat -> if (state.chatScreenVersion == ContentType.B) ChatCatalogBScreen() else ChatCatalogScreen()
        BottomTab.Bible -> BibleScreen()
        // The profile screen draws itself from the current back-stack entry (bottom_navigation).
        BottomTab.Profile -> ProfileScreen.instance.run { checkNotNull(LocalNavController.current.currentBackStackEntry).show() }
    }
}
