/*
 * Lets one object serve two composable call shapes: a navigation destination taking an
 * AnimatedContentScope and a back stack entry, and a lazy-list row taking a LazyItemScope and a
 * position. The typed invoke widens both arguments to Any? and forwards them to the two-argument
 * operator, where the stored index picks the branch. Destination branches publish the entry
 * through ComposeLocals.LocalProvider and then render data as route content. The list branch
 * treats data as a list and draws a header or lesson row for the requested position. The index is
 * fixed at construction, so each instance fills only one of the two roles.
 */
package app.navigation4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.navigation3.ComposeLocals
import app.navigation3.EntryContent
import app.navigation3.renderEntryNode
import app.ui.events.ProfilePreviewItem as ListItem
import journey.ChapterHeaderItem as HeaderItem
import journey.LessonItem as LessonItemUiState
import app.ui.text.LessonItem
import app.ui.text.WeekTitleItem

/**
 * Shared composable content: indices 0..10 render a navigation destination for [data] as a route,
 * any other index renders a row of the list held in [data].
 */
class NavScreenLambda(
    val data: Any,
    val index: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /** A graph destination: draws the route's own content for the entry. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = invoke(scope as Any?, entry as Any?)


    /**
     * Arguments arrive untyped so the same operator can be called from a lazy list item lambda as
     * well as from the navigation override. Callers must pass arguments matching the branch that
     * index selects, or the casts below throw ClassCastException.
     */
    @Composable
    operator fun invoke(
        scope: Any?,
        argument: Any?,
    ) {
        // Branches 0 through 10 have identical bodies; any other value, including negatives, falls
        // to the list branch. For example, index 3 expects an AnimatedContentScope and an entry,
        // while index 11 expects a LazyItemScope and a number.
        when (index) {
            0 -> {
                // These casts only check types at runtime; the scope is not used afterwards, and
                // the smart-cast entry is what gets passed below.
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                // Providing the entry before rendering lets composables inside the route read it
                // from ComposeLocals.LocalProvider without having it passed down.
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            1 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            2 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            3 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            4 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            5 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            6 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            7 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            8 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            9 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            10 -> {
                scope as AnimatedContentScope
                argument as NavBackStackEntry
                CompositionLocalProvider(
                    ComposeLocals.LocalProvider provides argument
                ) {
                    renderEntryNode(data as EntryContent, argument)
                }

            }

            else -> {
                // This only checks the scope's type; neither row composable below receives it.
                scope as LazyItemScope
                // The position may arrive as any Number, and toInt truncates, so 2.7 becomes 2.
                // This local shadows the index property for the rest of the branch.
                val index = (argument as Number).toInt()
                // A position outside the list throws IndexOutOfBoundsException, for example 5 in a
                // five-element list. The cast also requires every requested element to be a
                // ListItem.
                val item = (data as List<*>)[index] as ListItem
                // An item that is neither a HeaderItem nor a LessonItemUiState draws nothing,
                // because this when has no else branch.
                when (item) {
                    is HeaderItem -> {
                        // Header rows fill the width with 28 dp above and 12 dp below, giving more
                        // space above a header than beneath it.
                        WeekTitleItem(
                            header = item,
                            modifier = Modifier
                                .padding(top = 28.dp, bottom = 12.dp)
                                .fillMaxWidth()
                        )
                    }

                    is LessonItemUiState -> {
                        // Lessons of the first chapter are open; later chapters show as locked.
                        val event = item.chapterIndex == 0
                        // Lesson rows are inset 16 dp on both sides and get 12 dp of top padding
                        // with none below, so consecutive lessons sit 12 dp apart.
                        LessonItem(
                            item,
                            event,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
