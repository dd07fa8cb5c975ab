/*
 * Adapts many different one-argument lambdas to one function type. Each instance holds a captured
 * object and an integer selector, and invoke uses the selector to cast both the captured object
 * and the incoming argument to the types that branch expects, then runs it. Some branches forward
 * both values to a library or view-model function and return its result. Others send an event to a
 * view model, set a flag or compute a value. Nothing is checked at construction, so a selector
 * paired with the wrong captured object fails with ClassCastException only when invoked.
 */
package app.coroutines

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationEventHandlerKt
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.RememberNavigationEventDispatcherOwnerKt
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable

import app.core.base.BaseCallback
import app.core.base.ChatState
import app.core.base.SendMessageEvent
import app.data.model.BrideTor
import app.highlights.Prayer
import app.highlights.Scripture
import app.highlights.TextHighlight
import app.lesson2.HighlightReceived
import app.lesson2.OnHighlightReceived
import app.pages.PageRepository
import app.payment.OnProductClicked
import app.payment.PaymentV2State
import app.payment.PaywallEvent
import app.payment2.OnReceivedSelectedProduct

import storage.FileStore

import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel
import com.sdk.growthbook.model.GBContext
import com.sdk.growthbook.utils.GBUtils

import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

// One Function1 implementation shared by many lambdas; `kind` selects the body to run.
class DispatchingFunction1(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The selector is read on every call. Selectors 0 through 28 have their own branch. Every
     * other value, including negatives, falls to the final chat reducer branch, so an unknown
     * selector does not throw by itself but is treated as a chat reducer call.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // target carries the event and arg the current settings state; whatever the reducer
        // returns is returned unchanged.
        0 -> SettingsViewModel.reduceSettingsState(
            target = target as UiEvent,
            state = arg as SettingsState,
        )

        // From here through selector 17, and again for 20 and 24, both values are only cast and
        // forwarded, and the called function's return value becomes the result.
        1 -> ContextMenuGesturesKt.a(
            target as ContextMenuState,
            arg as Offset,
        )

        2 -> LazyStaggeredGridIntervalContent.f(
            target as StaggeredGridItemSpan,
            arg as Int,
        )

        3 -> LazyStaggeredGridState.c(
            target as LazyStaggeredGridState,
            arg as Float,
        )

        4 -> BasicTextContextMenuProviderKt.c(
            target as BasicTextContextMenuProvider,
            arg as DisposableEffectScope,
        )

        // arg is passed without a cast, so any value, including null, reaches the call.
        5 -> SnapshotStateObserver.c(
            target as SnapshotStateObserver,
            arg,
        )

        6 -> PlatformFontVariationSettings_androidKt.a(
            target as Density,
            arg as FontVariation.Setting,
        )

        7 -> ComposeViewAdapter.b(
            target as ComposeViewAdapter,
            arg as Group,
        )

        8 -> SavedStateHandleSaverKt.c(
            target as Saver<*, *>,
            arg as MutableState<*>,
        )

        9 -> NavigationEventHandlerKt.j(
            target as NavigationEventState,
            arg as NavigationEventTransitionState,
        )

        10 -> RememberNavigationEventDispatcherOwnerKt.a(
            target as NavigationEventDispatcher,
            arg as DisposableEffectScope,
        )

        11 -> CoroutinesRoom.Companion.a(
            target as Callable<*>,
            arg as SQLiteConnection,
        )

        12 -> RoomConnectionManager.a(
            target as RoomConnectionManager,
            arg as SupportSQLiteDatabase,
        )

        13 -> RoomDatabase.c(
            target as RoomDatabase,
            arg as DatabaseConfiguration,
        )

        14 -> RoomSQLiteQuery.b(
            target as RoomSQLiteQuery,
            arg as SQLiteStatement,
        )

        15 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.o(
            target as Locale,
            arg as SupportSQLiteDatabase,
        )

        16 -> StatusRunnable.f(
            target as UUID,
            arg as WorkDatabase,
        )

        17 -> StatusRunnable.c(
            target as WorkQuery,
            arg as WorkDatabase,
        )

        // Side-effect branch: the view model receives a product-click event only for a non-null
        // string. It returns Unit either way, so the caller always gets a value back.
        18 -> {
            target as PaymentV2ViewModel
            if (arg as String? != null) target.handleEvent(
                OnProductClicked(arg as String)
            )
            Unit
        }

        // Reducer in the same shape as selector 0: the event comes from target and the state from
        // arg.
        19 -> PaymentV2ViewModel.reduceWithSelection(
            event = target as PaywallEvent,
            state = arg as PaymentV2State,
        )

        20 -> ReceiveContentNode.a(
            target as ReceiveContentNode,
            arg as DragAndDropEvent,
        )

        // The cast runs before the assignment, so an argument that is not an IOException throws
        // before the flag is touched. The exception itself is not read.
        21 -> {
            arg as IOException
            (target as FileStore).hasIoErrors = true
            Unit
        }

        22 -> {
            target as LessonViewModel
            val highlight = arg as TextHighlight
            // Routing depends on the highlight's source. Prayer sources become HighlightReceived
            // and Scripture sources become OnHighlightReceived. Any other source is dropped and
            // Unit is returned.
            when (highlight.source) {
                is Prayer -> target.handleEvent(HighlightReceived(highlight))
                is Scripture -> target.handleEvent(OnHighlightReceived(highlight))
                else -> Unit
            }
        }

        // Same shape as selector 18, but it sends OnReceivedSelectedProduct to PaymentV3ViewModel;
        // a null product id sends nothing.
        23 -> {
            target as PaymentV3ViewModel
            if (arg as String? != null) target.handleEvent(
                OnReceivedSelectedProduct(arg as String)
            )
            Unit
        }

        24 -> GBUtils.Companion.b(
            target as GBContext,
            arg as Map<*, *>,
        )

        // Returns whatever markPrayed returns for this prayer, with the current user appended to
        // usersHavePrayed.
        25 -> {
            target as PageRepository
            val prayer = arg as BrideTor
            // The profile is read once at call time, so a later profile change does not affect
            // this result.
            val userProfile = target.userProfile.value
            // A null profile yields an empty list and the prayed list is passed on unchanged. A
            // loaded profile adds exactly one entry, e.g. two existing entries become three.
            val userProfileList = userProfile?.let { listOf(it) }.orEmpty()
            prayer.markPrayed(
                usersHavePrayed = prayer.usersHavePrayed + userProfileList,
            )
        }

        26 -> {
            target as ChatViewModel
            // Only true sends SendMessageEvent and false does nothing; a null arg throws on the
            // Boolean cast.
            if (arg as Boolean) target.handleEvent(SendMessageEvent)
            Unit
        }

        27 -> {
            target as Animatable<*, *>
            // Treats the animated value as dp and converts it to a vertical pixel offset with the
            // supplied density. For example, a value of 12 at density 2.5 gives 30 px, so
            // IntOffset(0, 30). toInt truncates toward zero, so 12.7 dp at density 1 gives 12. A
            // non-numeric animated value fails the Number cast.
            with(arg as Density) {
                IntOffset(x = 0, y = Dp((target.value as Number).toFloat()).toPx().toInt())
            }
        }

        28 -> {
            // The Offset cast only checks the argument type. The position is not used, and focus
            // is cleared wherever the event happened.
            target as FocusManager
            val it = arg as Offset
            target.clearFocus()
        }

        else -> ChatViewModel.reduceEventState(
            target as BaseCallback,
            state = arg as ChatState,
        )
    }
}
