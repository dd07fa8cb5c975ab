/*
 * Defines the navigation entry for the book and chapter picker. It reads the starting book and
 * chapter from the back stack entry, passes the view model's book list into BibleBooksScreen, and
 * forwards chapter picks to the view model. Each event the view model emits pops this entry off
 * the back stack.
 */
package app.bible.books

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.bible.books.BibleBooksViewModel

class BibleBooksRoute(
    path: String,
    serializer: NavArgumentsSerializer<BibleBooksArgs>
) : TypedRoute<BibleBooksArgs>(path, serializer), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val entry = this
        val navigation = LocalNavController.current
        val viewModel = hiltViewModel<BibleBooksViewModel>()
        // The arguments are read once for this entry, through the companion's route instance
        // rather than this one.
        val args = remember { bibleBooksDestination.getArgs(entry) }

        val booksList by viewModel.books.collectAsState()

        // Once the chosen chapter is saved, the reader opens at it.
        LaunchedEffect(Unit) {
            viewModel.event.collect { navigation.popBackStack() }
        }

        // Keyed on the view model, so the screen gets the same lambda on every recomposition.
        val onChapterSelected = remember<(String, Int) -> Unit>(viewModel) { { book, chapter -> viewModel.onChapterSelected(book, chapter) } }

        BibleBooksScreen(
            initBookName = args.bookName,
            initChapter = args.chapter,
            booksList = booksList,
            onChapterSelected = onChapterSelected,
        )
    }

    companion object {
        val bibleBooksDestination = BibleBooksRoute("bible-books", KotlinSerializer(BibleBooksArgs.serializer()))
    }
}
