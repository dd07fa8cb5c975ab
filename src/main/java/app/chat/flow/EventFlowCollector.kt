/*
 * Adapts values from many upstream flows by routing each one through a branch picked by the
 * integer mode given at construction. Most modes cast primary to a downstream collector and
 * secondary to a helper, transform each value and forward the result. Other modes act directly on
 * primary, which can be a NavController, view model, picker state or callback. primary, secondary
 * and each emitted value must match the types the chosen mode casts them to, or emit fails at the
 * cast or later. No state is kept between calls beyond the two constructor objects.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.flow

import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics3.AnalyticsTracker
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavController
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.main.MainViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.sdk.growthbook.utils.GBStickyAssignmentsDocument
import community.CommunityFeature
import database.DownloadedMediaEntity
import app.downloads.toDownloadedMediaAsset
import app.content.model.ChatMessage
import deeplink.DeepLinkManager
import app.navigation.NavAction
import app.navigation.ErrorResult
import app.navigation.SuccessResult
import app.mvi.UiEvent
import app.config2.DataStoreStickyBucketService
import app.config2.GrowthBookManager
import app.journal.model.JournalEntry
import journalmenu.DeleteEntry
import journalmenu.JournalEntryMenuAction
import journal.menu.JournalEntryMenuDestination
import journal.menu.ClickHandler
import journal.menu.ShowError
import journal.menu.ShowMessage
import app.cache.JsonConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString
import loading.LoadingState
import app.navigation4.NavigationBase
import app.navigation4.NavigationEffect
import navigation.NavigationNone
import ui.bible_stories.video.OnPageChangedEvent
import app.ui.scroll.ValuePickerState
import data.prefs.PreferenceReader
import feedback.FeedbackStore
import app.readersettings.TextSize
import timber.log.Timber
import app.content.model.User
import java.util.concurrent.CancellationException

/**
 * Shared collector whose behaviour is selected by [mode]; [primary] and [secondary]
 * hold the objects each mode works with.
 */
class EventFlowCollector(
    val primary: Any?,
    val secondary: Any?,
    val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Builds a mode 1 collector: the downstream collector becomes primary and the preferences key
     * becomes secondary, so emit can read that key from each Preferences snapshot.
     */
    constructor(
        collector: FlowCollector<*>,
        key: Preferences.Key<*>,
        stickyBucketService: DataStoreStickyBucketService,
    ) : this(collector, key, 1)

    /**
     * Called by mode 11 for each indexed user; secondary must be a MainViewModel.
     */
    private suspend fun syncUser(indexed: IndexedValue<User>) {
        val (index, user) = indexed
        // Only the first user in the sequence (index 0) triggers push-token registration, and
        // runCatching drops any failure from fetching or sending the token.
        if (index == 0) {
            val viewModel = secondary as MainViewModel
            runCatching {
                val token = FirebaseMessaging.getInstance().token.await()
                viewModel.sendUserFirebaseTokenUseCase.userRepository.apiService.registerFirebaseToken(token)
            }
        }
        val growthBookManager = (secondary as MainViewModel).growthBookManager
        // With a GrowthBook instance already present, it only refreshes its attributes from
        // device, override and user data; otherwise the SDK is started for this user's id with an
        // empty map.
        if (growthBookManager.growthBook != null) {
            growthBookManager.growthBook?.setAttributes(
                growthBookManager.buildDeviceAttributes() + growthBookManager.attributeOverrides +
                    growthBookManager.buildUserAttributes(user)
            )
        } else {
            growthBookManager.initializeSdk(user.id, emptyMap())
        }
    }

    /**
     * Dispatches on mode; a mode above 14, or a negative one, falls to the journal menu click
     * branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val collector = primary as FlowCollector<Any?>
                // The value is taken as an index into TextSize.entries; an index outside that
                // range, such as 99, yields null from getOrNull and falls back to the font scale.
                val storedValue = (value as Number).toInt()
                // Without a stored size, derive one from the system font scale
                val textSize = TextSize.entries.getOrNull(storedValue) ?: run {
                    val scale = (secondary as ContextPreferences).context.resources.configuration.fontScale.toDouble()
                    // Each bound is checked from smallest up, so a scale of 1.1 passes 1.0 and
                    // stops at 1.25, giving L. A NaN scale fails every comparison and reaches the
                    // else branch, giving M.
                    when {
                        scale <= 0.8 -> TextSize.XS
                        scale <= 0.9 -> TextSize.S
                        scale <= 1.0 -> TextSize.M
                        scale <= 1.25 -> TextSize.L
                        scale <= 1.4 -> TextSize.XL
                        scale <= 1.7 -> TextSize.XXL
                        scale > 1.7 -> TextSize.XXL
                        else -> TextSize.M
                    }
                }
                collector.emit(textSize)
            }
            1 -> {
                val collector = primary as FlowCollector<Any?>
                // A missing key gives null, which is emitted as is without decoding.
                val stored = (value as Preferences)[secondary as Preferences.Key<String>]
                val document = if (stored != null) {
                    val decoded = runCatching {
                        JsonConfig.json.decodeFromString<GBStickyAssignmentsDocument>(stored)
                    }
                    // A decode failure is logged and reported to GlobalErrorHandler or
                    // Crashlytics, depending on its mapped type, and the emitted document is null.
                    val error = decoded.exceptionOrNull()
                    if (error != null) {
                        Timber.e(error, "Failed to decode sticky bucket assignments, clearing corrupted entry")
                        val appError = GlobalErrorHandler.toResultFailure(error)
                        if (appError is ExceptionResult) {
                            GlobalErrorHandler.handler?.invoke(appError.cause)
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(appError.cause)
                        }
                    }
                    decoded.getOrNull()
                } else {
                    null
                }
                collector.emit(document)
            }
            2 -> {
                val collector = primary as FlowCollector<Any?>
                val items = with(secondary as ChatViewModel) { (value as List<ChatMessage>).toChatItems() }
                collector.emit(items)
            }
            3 -> {
                val collector = primary as FlowCollector<Any?>
                // Forwards the value unchanged, using secondary as the fallback when it is null.
                collector.emit(value ?: secondary)
            }
            4 -> {
                val collector = primary as FlowCollector<Any?>
                collector.emit((secondary as PreferenceReader<*>).readValue(value as Preferences))
            }
            5 -> {
                val viewModel = primary as MviViewModel<*, UiEvent, *>
                val event = (secondary as suspend (Any?) -> UiEvent)(value)
                viewModel.handleEventAsync(event)
            }
            6 -> {
                val height = (value as Number).toInt()
                // A zero or negative height is ignored, so no scroll happens before the list has a
                // real size.
                if (height > 0) {
                    val state = primary as ValuePickerState
                    val index = state.selectedIndex.intValue + state.outsideItemCount
                    // Aims to center the selected row: with height 300 and itemHeightPx 60, offset
                    // is 150 - 30 = 120, so the item at selectedIndex plus outsideItemCount is
                    // placed 120 px below the top, with its middle at 150.
                    val offset = height / 2f - state.itemHeightPx / 2f
                    (secondary as LazyListState).scrollToItem(index, (-offset).toInt())
                }
            }
            7 -> {
                val collector = primary as FlowCollector<Any?>
                val list = value as List<*>
                // The first list element, or null for an empty list, is emitted on every path.
                // After a CancellationException the method returns normally, while any other
                // Throwable is rethrown after the emit.
                try {
                    (secondary as LoadingState).isLoading.value = false
                } catch (e: CancellationException) {
                    collector.emit(list.firstOrNull())
                    return
                } catch (e: Throwable) {
                    collector.emit(list.firstOrNull())
                    throw e
                }
                collector.emit(list.firstOrNull())
            }
            8 -> {
                val controller = primary as NavController
                when (val action = value as NavigationBase) {
                    is NavigationEffect -> action.destination.attach(controller)
                    NavigationNone -> {
                        // The route is cut at the first "?", so "lesson?id=3" becomes "lesson" and
                        // no event is tracked. A null route is tracked with a null page.
                        val page = controller.currentDestination?.route?.substringBefore("?")
                        if (page != "lesson") {
                            (secondary as AnalyticsTracker).track("app_screenshot", mapOf("page" to page))
                        }
                    }
                }
            }
            9 -> {
                val collector = primary as FlowCollector<Any?>
                // Ignores the incoming value and emits the navigator held by the SuccessResult in
                // secondary.
                collector.emit((secondary as SuccessResult).navigator)
            }
            10 -> {
                val collector = primary as FlowCollector<Any?>
                val uri = value as Uri
                val deepLinkManager = (secondary as MainViewModel).deepLinkManager as DeepLinkManager
                // For a path like "/prayer-request?id=42", the first segment is "prayer-request".
                // That feature needs the community feature state to be PRAY_REQUEST and a
                // non-empty id, and then yields NavAction("42", 0).
                val feature = uri.pathSegments.firstOrNull()
                val result = if (feature == null) {
                    ErrorResult(uri, "Missing feature segment in deeplink path: $uri")
                } else if (feature == "prayer-request") {
                    if (deepLinkManager.featureConfig.resolveFeatureState() != CommunityFeature.PRAY_REQUEST) {
                        ErrorResult(uri, "Community feature disabled")
                    } else {
                        // A query name with no value maps to "", which the isNullOrEmpty check
                        // below rejects. A repeated name appears once, with the value
                        // getQueryParameter returns for it.
                        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
                        val id = params["id"]
                        if (!id.isNullOrEmpty()) {
                            SuccessResult(NavAction(id, 0))
                        } else {
                            ErrorResult(uri, "Invalid or missing 'id' parameter")
                        }
                    }
                } else {
                    ErrorResult(uri, "Unknown deeplink feature: '$feature'")
                }
                // Only successes reach the downstream collector; each failure is logged at info
                // level and dropped.
                when (result) {
                    is SuccessResult -> collector.emit(result)
                    is ErrorResult -> Timber.i("Deeplink failed: ${result.reason}")
                }
            }
            11 -> syncUser(value as IndexedValue<User>)
            12 -> {
                val collector = primary as FlowCollector<Any?>
                // Maps each downloaded-media row to an asset and emits the whole list at once; an
                // empty list is emitted as an empty list.
                collector.emit((value as List<DownloadedMediaEntity>).map { it.toDownloadedMediaAsset() })
            }
            // Ignores the incoming value and reports the pager's current page through the callback
            // in primary.
            13 -> {
                (primary as (OnPageChangedEvent) -> Unit)(OnPageChangedEvent((secondary as PagerState).currentPage))
            }
            14 -> {
                val collector = primary as FlowCollector<Any?>
                // With 20 items, indexes 18 and 19 are emitted but 17 is not. A null index is
                // never emitted, and with no items any index of -2 or more passes.
                val index = value as Int?
                val totalItemsCount = (secondary as LazyListState).layoutInfo.totalItemsCount
                // Signals that the list is scrolled near its end
                if (index != null && index >= totalItemsCount - 2) {
                    collector.emit(value)
                }
            }
            else -> {
                // Routes a journal menu click: errors and messages go to FeedbackStore, and a
                // delete returns the JournalEntry in secondary, paired with the Delete action, as
                // the destination result on the NavController in primary.
                when (val event = value as ClickHandler) {
                    is ShowError -> FeedbackStore.showError(event.message)
                    is ShowMessage -> FeedbackStore.showInfo(event.message, null)
                    is DeleteEntry -> JournalEntryMenuDestination.setResult(
                        primary as NavController,
                        Pair(secondary as JournalEntry, JournalEntryMenuAction.Delete),
                        true,
                    )
                }
            }
        }
    }
}
