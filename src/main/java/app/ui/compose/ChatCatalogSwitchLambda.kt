/*
 * Bundles several unrelated one-argument callbacks into one class, with index picking which body
 * runs on each call. Index 0 fills the chat catalog grid with a banner, the ask-section title, the
 * ask-section row, an optional recommendations title and one item per recommendation. Indexes 1 to
 * 4 and the fallback branch cast the stored fields and the argument. They pass them to functions
 * in AndroidSelectionHandles_androidKt, ModalBottomSheetState, WideNavigationRailKt, WorkerWrapper
 * or NewJourneyViewModel and return the result. Index 5 registers a lifecycle observer for a
 * player.
 */
package app.ui.compose

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerWrapper
import app.clientconfig.ConfigBlock
import app.journey.NewJourneyState
import app.keys.IndexedKeyLambda
import app.plans.ChangePlanOptions
import app.player.ExoPlayerController
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import journey.model.JourneyModulePreview
import kotlinx.coroutines.CoroutineScope
import ui.bible_stories.video.LifecycleDisposable

/**
 * The fields are untyped and each branch reads them in its own way: parent, event and handle are
 * cast to whatever that branch needs. isLast is a plain flag, for example the dark-theme flag in
 * index 0 or skipHalfExpanded in index 2.
 */
class ChatCatalogSwitchLambda(
    val parent: Any?,
    val event: Any?,
    val handle: Any?,
    val isLast: Boolean,
    val index: Int,
) : Function1<Any?, Any?> {

    /**
     * Holds the same fields with isLast given second, so callers can pass the arguments in this
     * order.
     */
    constructor(parent: Any?, isLast: Boolean, event: Any?, handle: Any?, index: Int) :
        this(parent, event, handle, isLast, index)

    /**
     * Fixes the index at 5 and stores the player in handle, where the lifecycle branch casts
     * owner, scope and player.
     */
    constructor(lifecycleOwner: LifecycleOwner, scope: CoroutineScope, isLast: Boolean, player: ExoPlayerController) :
        this(lifecycleOwner, scope, player, isLast, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val state = parent as ChatCatalogState
                val onAction = event as Function1<Any?, Any?>
                val view = handle as View
                val scope = p1 as LazyGridScope
                // Each item gets a fixed string key, so the grid keeps item state across
                // recompositions. ConfigBlock fills the span parameter of LazyGridScope.item,
                // which sets how much of the two-column row the item covers.
                scope.item(
                    "key_chat_banner",
                    ConfigBlock(9),
                    content = composableLambdaInstance(1052195185, true, ChatCatalogComposeLambda(state, onAction, 0)),
                )
                scope.item("key_ask_section_title", ConfigBlock(10), content = ChatCatalogComposables.askSectionTitle)
                // The ask section embeds a kind-1 ChatCatalogContent (view before onAction), so
                // this grid cell hosts a horizontal LazyRow. Its group key matches the trace key
                // of that kind.
                scope.item(
                    "key_ask_section",
                    ConfigBlock(11),
                    content = composableLambdaInstance(1099368937, true, ChatCatalogContent(state, view, onAction)),
                )
                // With no recommendations, both this title and the items call below add nothing,
                // because items then receives a count of zero.
                if (state.chatRecommendations.isNotEmpty()) {
                    scope.item(
                        "key_recommendations_section_title",
                        ConfigBlock(12),
                        content = ChatCatalogComposables.recommendationsSectionTitle,
                    )
                }
                val recommendations = state.chatRecommendations
                val keyFactory = IndexedKeyLambda(4)
                // Adds one grid item per recommendation. With three entries, positions 0, 1 and 2
                // each get a key from IndexedKeyLambda(4), called with the position and its entry
                // through ListItemDispatch index 0. RecommendationItemContent draws each item and
                // receives the theme flag.
                scope.items(
                    recommendations.size,
                    ListItemDispatch(keyFactory, recommendations, 0) as (Int) -> Any,
                    null,
                    ListContentTypeLambda(recommendations, 0),
                    composableLambdaInstance(
                        -1942245546,
                        true,
                        RecommendationItemContent(recommendations, view, onAction, isLast),
                    ),
                )
                return Unit
            }
            1 -> {
                val onDraw = parent as Function0<*>
                val image = event as ImageBitmap
                val colorFilter = handle as ColorFilter
                val scope = p1 as ContentDrawScope
                return AndroidSelectionHandles_androidKt.e(onDraw, isLast, image, colorFilter, scope)
            }
            2 -> {
                val density = parent as Density
                val confirmValueChange = event as Function1<ModalBottomSheetValue, Boolean>
                val animationSpec = handle as AnimationSpec<Float>
                // In this branch isLast is the skipHalfExpanded flag passed to
                // ModalBottomSheetState.
                val skipHalfExpanded = isLast
                return ModalBottomSheetState.Companion.a(
                    p1 as ModalBottomSheetValue,
                    density,
                    confirmValueChange,
                    animationSpec,
                    skipHalfExpanded,
                )
            }
            3 -> {
                return WideNavigationRailKt.i(
                    parent as Animatable<*, *>,
                    event as ModalWideNavigationRailState,
                    handle as RailPredictiveBackState,
                    isLast,
                    p1 as GraphicsLayerScope,
                )
            }
            4 -> {
                val worker = parent as ListenableWorker
                val tag = event as String
                val wrapper = handle as WorkerWrapper
                val throwable = p1 as Throwable?
                return WorkerWrapper.b(worker, isLast, tag, wrapper, throwable)
            }
            5 -> {
                val lifecycleOwner = parent as LifecycleOwner
                val scope = event as CoroutineScope
                val player = handle as ExoPlayerController
                // Builds the observer from the scope, the flag and the player, and registers it on
                // the owner's lifecycle. Only then does the branch return a LifecycleDisposable
                // that holds the same objects.
                val observer = androidx.navigation.compose.a_2(scope, isLast, player)
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleDisposable(lifecycleOwner, observer, scope, player)
            }
            else -> {
                // Every index other than 0 to 5 lands here and returns a reduced NewJourneyState.
                return NewJourneyViewModel.reduceState(
                    parent as JourneyModulePreview,
                    event as ChangePlanOptions,
                    handle as ChangePlanOptions,
                    isLast,
                    p1 as NewJourneyState,
                )
            }
        }
    }
}
