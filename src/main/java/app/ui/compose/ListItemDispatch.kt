/*
 * Turns a position into a call on source, using the entry of the target list at that position.
 * index picks the type that source is cast to and whether the position is passed along with the
 * entry. ChatCatalogSwitchLambda uses index 0 as the key function for its recommendation items.
 * Index 11 works on a single BibleBook instead of a list, and the fallback branch ignores
 * positions and updates an AudioState.
 */
package app.ui.compose

import app.actions.ActionLambdaTwo
import app.arguments.ArgumentDefaultLambda
import app.audio.playback.AudioState
import app.bible.books.BibleBook
import app.clientconfig.ConfigBlock
import app.download.DownloadAction
import app.keys.IndexedKeyLambda
import app.navigation.ActionLambda
import app.onboarding.review.DispatchLambda
import app.prayer.ComposableLambdas
import app.rows.IndexedRowLambda
import app.ui.badge.ExploreActionDispatcher
import com.lanrilio.audio.AudioViewModel
import ui.chats.chat.ChatActionFunction

class ListItemDispatch(
    val source: Any?,
    val target: Any?,
    val index: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // Any Number is accepted and truncated to an Int, so a Long 2 becomes position 2.
                val intValue = (p1 as Number).toInt()
                // Example: p1 = 2 with target [a, b, c] calls source(2, c). A position past the
                // end of the list throws from List.get.
                return (source as IndexedKeyLambda).invoke(intValue, (target as List<*>)[intValue])
            }
            1 -> {
                val intValue = (p1 as Number).toInt()
                // This branch, like the other single-argument branches, passes only the entry and
                // not its position.
                return (source as ConfigBlock).invoke((target as List<*>)[intValue])
            }
            2 -> {
                val intValue = (p1 as Number).toInt()
                return (source as androidx.compose.ui.tooling.a_2).invoke(intValue, (target as List<*>)[intValue])
            }
            3 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ChatActionFunction).invoke((target as List<*>)[intValue])
            }
            4 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ActionLambda).invoke((target as List<*>)[intValue])
            }
            5 -> {
                val intValue = (p1 as Number).toInt()
                return (source as DispatchLambda).invoke(intValue, (target as List<*>)[intValue])
            }
            6 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ActionLambda).invoke((target as List<*>)[intValue])
            }
            7 -> {
                val intValue = (p1 as Number).toInt()
                return (source as DispatchLambda).invoke(intValue, (target as List<*>)[intValue])
            }
            8 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ComposableLambdas).invoke((target as List<*>)[intValue])
            }
            9 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ExploreActionDispatcher).invoke((target as List<*>)[intValue])
            }
            10 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ArgumentDefaultLambda).invoke((target as List<*>)[intValue])
            }
            // Here target is one BibleBook, not a list. source receives the book's id and the
            // position, its result is dropped, and Unit is returned.
            11 -> {
                val intValue = (p1 as Number).toInt()
                (source as Function2<Any?, Int, Any?>).invoke((target as BibleBook).id, intValue)
                return Unit
            }
            12 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ActionLambdaTwo).invoke((target as List<*>)[intValue])
            }
            13 -> {
                val intValue = (p1 as Number).toInt()
                return (source as ActionLambdaTwo).invoke((target as List<*>)[intValue])
            }
            14 -> {
                val intValue = (p1 as Number).toInt()
                return (source as IndexedRowLambda).invoke(intValue, (target as List<*>)[intValue])
            }
            else -> {
                // Any index above 14 treats p1 as an AudioState. It returns a copy whose offline
                // media state is computed from the DownloadAction in target.
                val state = p1 as AudioState
                return state.copy(offlineMediaState = (source as AudioViewModel).toOfflineState(target as DownloadAction))
            }
        }
    }
}
