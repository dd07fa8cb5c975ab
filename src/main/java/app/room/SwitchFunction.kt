/*
 * Bundles many unrelated single-argument lambdas into one class: the kind chosen at construction
 * picks which branch invoke runs, and the argument is cast to the type that branch expects. The
 * branches read and delete the stored user over a raw SQLite connection, transform state for the
 * video, journey and password screens, and set navigation pop-up options. Others pass drawing
 * straight through or handle small string jobs. An argument of the wrong type for the kind fails
 * with a ClassCastException at the cast.
 */
package app.room

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.journey.NewJourneyState
import app.navigation4.BottomNavigationScreen
import app.password.SetPasswordState
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel
import parsing.ClickHandler
import ui.bible_stories.video.BibleStoriesVideoRoute
import ui.bible_stories.video.BibleStoriesVideoState
import ui.state.PainterProvider
import user.UserEntity

/**
 * Single-argument callbacks, chosen by [kind].
 */
class SwitchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _conn = p1
                _conn as SQLiteConnection
                // Columns are read by position, so the indices below must follow the order of this
                // SELECT list.
                val _stmt: SQLiteStatement = _conn.prepare("SELECT `users`.`id` AS `id`, `users`.`email` AS `email`, `users`.`full_name` AS `full_name`, `users`.`is_generated_password` AS `is_generated_password`, `users`.`created_at` AS `created_at` FROM users LIMIT 1")
                return try {
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfEmail: Int = 1
                    val _columnIndexOfFullName: Int = 2
                    val _columnIndexOfIsGeneratedPassword: Int = 3
                    val _columnIndexOfCreatedAt: Int = 4
                    // Only the first row is read; with no row the branch returns null.
                    if (_stmt.step()) {
                        val _tmpId: String?
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpEmail: String
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                        val _tmpFullName: String
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                        val _tmpIsGeneratedPassword: Boolean
                        val _tmp: Int
                        // The boolean is stored as an integer; any non-zero value reads as true.
                        _tmp = _stmt.getLong(_columnIndexOfIsGeneratedPassword).toInt()
                        _tmpIsGeneratedPassword = _tmp != 0
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        UserEntity(_tmpId, _tmpEmail, _tmpFullName, _tmpIsGeneratedPassword, _tmpCreatedAt)
                    } else {
                        null
                    }
                } finally {
                    // Closed in finally so the statement is released even when a read throws.
                    _stmt.close()
                }
            }
            1 -> {
                val _conn = p1
                _conn as SQLiteConnection
                // Removes every row in users; the result is Unit, not a row count.
                val _stmt: SQLiteStatement = _conn.prepare("DELETE FROM users")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            2 -> {
                val it = p1
                it as BibleStoriesVideoState
                return BibleStoriesVideoViewModel.togglePlayingState(it)
            }
            3 -> {
                val it = p1
                it as BibleStoriesVideoState
                return BibleStoriesVideoViewModel.resetState(it)
            }
            4 -> {
                val it = p1
                it as NavOptionsBuilder
                // Clears the back stack up to and including the video route.
                it.popUpTo(BibleStoriesVideoRoute.route) { inclusive = true }
                return Unit
            }
            5 -> {
                val it = p1
                it as PopUpToBuilder
                // Sets inclusive on a pop-up builder directly, as kind 16 does.
                it.inclusive = true
                return Unit
            }
            6 -> {
                val scope = p1
                scope as ContentDrawScope
                // Draws the wrapped content with nothing added around it.
                scope.drawContent()
                return Unit
            }
            7 -> {
                val it = p1
                it as MatchResult
                // Keeps only the last character of the match: for "abc" the length is 3 and
                // substring(2) gives "c". An empty match gives maxOf(1, 0) - 1 = 0 and comes back
                // as is.
                return it.value.let { it.substring(maxOf(1, it.length) - 1) }
            }
            8 -> {
                val gottaEatemAll = p1
                gottaEatemAll as PainterProvider
                // Returns the provider unchanged after the cast.
                return gottaEatemAll
            }
            9 -> {
                val it = p1
                it as NewJourneyState
                return NewJourneyViewModel.lessonsOf(it)
            }
            10 -> {
                val it = p1
                it as NewJourneyState
                return NewJourneyViewModel.modulesOf(it)
            }
            11 -> {
                val it = p1
                it as NewJourneyState
                return NewJourneyViewModel.journeyItemsOf(it)
            }
            12 -> {
                val it = p1
                it as NewJourneyState
                // Ends the loading phase; the refresh flag is handled separately by kind 13.
                return it.copy(isLoading = false)
            }
            13 -> {
                val it = p1
                it as NewJourneyState
                return it.copy(isRefreshing = false)
            }
            14 -> {
                val it = p1
                it as NewJourneyState
                // Starts a fresh load: clears any previous error and empties moduleProgress.
                return it.copy(
                    isLoading = true,
                    errorType = null,
                    moduleProgress = emptyMap(),
                )
            }
            15 -> {
                val it = p1
                it as NavOptionsBuilder
                // Clears the back stack up to and including the bottom navigation route.
                it.popUpTo(BottomNavigationScreen.route) { inclusive = true }
                return Unit
            }
            16 -> {
                val it = p1
                it as PopUpToBuilder
                it.inclusive = true
                return Unit
            }
            17 -> {
                val it = p1
                it as SetPasswordState
                return SetPasswordViewModel.toggleConfirmVisibility(it)
            }
            18 -> {
                val it = p1
                it as SetPasswordState
                return SetPasswordViewModel.togglePasswordVisibility(it)
            }
            19 -> {
                val it = p1
                it as Pair<*, *>
                // Returns the length of the pair's first element, which must be a String: ("abc",
                // x) gives 3.
                return (it.first as String).length
            }
            else -> {
                val it = p1
                it as ClickHandler
                // Writes the word position, the index, a colon and the block result in single
                // quotes, so index 2 with block result x gives position 2: 'x'.
                return buildString { append("position ").append(it.index).append(": '").append(it.block()).append('\'') }
            }
        }
    }
}
