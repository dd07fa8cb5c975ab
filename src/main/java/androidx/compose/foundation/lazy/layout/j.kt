/*
 * Packs many unrelated one-argument callbacks into one class: caseIndex picks a branch, and four
 * constructor values carry the state that branch captured. Each branch casts those values to the
 * types it needs. Branches 0 to 9 only forward to static helpers. The rest hold their own logic:
 * filling lazy-list scopes, setting graphics-layer transforms, reading a channel, handling journal
 * menu actions, building a web view, finishing a rating flow, reporting an image error and
 * recording a user id in preferences. No cast happens at construction, so a value of the wrong
 * type only fails with ClassCastException once invoke runs that branch.
 */
package androidx.compose.foundation.lazy.layout

import app.analytics3.AnalyticsTracker
import app.downloads2.ActionWrapper
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.material3.internal.AnchoredDraggableState as Material3AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.JvmAnnotatedString_jvmKt
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetKey
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import app.navigation3.AppLambdas
import app.navigation4.BottomNavigationScreen
import channels.ReadableChannel
import coil3.compose.AsyncImagePainter
import com.lanrilio.R
import com.lanrilio.ui.bible_stories.rate.RateBibleStoriesFeedbackViewModel
import com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel
import app.ui.navigation.Args
import app.ui.navigation.CompletedBibleStoriesScreen
import composeutil.ComposeHelpers
import app.ui.badge.ExploreState
import feedback.FeedbackStore
import functions.ThreeArgFunction
import itemkeys.ItemKeyFunction
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import app.journal.model.JournalEntry
import app.journal.model.JournalQuestion
import journalist.ComposableLambdas
import journalist.JournalUiState
import app.ui.components.LazyItemsLambda
import journal.menu.JournalEntryMenuDestination
import journalmenu.JournalEntryMode
import journalmenu.JournalMenuAction
import app.journey.NewJourneyState
import app.effects.LazyItemContent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import app.shape.ButtonLabel
import app.ui.compose.ListItemDispatch
import app.ui.compose.ListItemGetter
import lists.ItemList
import app.auth.ConfigLambda
import journal.entry.NetworkDefaults
import prefs.PreferenceReader
import app.ui.rate.RateBibleStoriesArgs
import app.ui.rate.RateBibleStoriesRoute
import recentids.RecentIdsStore
import requests.RequestInfo
import timber.log.Timber
import app.subscription.web.LaunchCallback
import app.subscription.web.PageLoadTracker
import app.subscription.web.WebBridge

/**
 * Holds a branch number and up to four captured values. Which slot means what depends entirely on
 * caseIndex, and a branch may leave a slot unused.
 */
internal class j(
  private val caseIndex: Int,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?
) : Function1<Any?, Any?> {
  /**
   * The result depends on the branch. Branches 0 to 9 and 12 return the helper's result, 16
   * returns the new WebView, the final else branch returns null, and all others return Unit.
   */
  override fun invoke(arg: Any?): Any? {
    return when (caseIndex) {
      // Branches 0 through 9 do no work of their own. Each casts the captured values and the
      // argument to the helper's parameter types in slot order and returns whatever the helper
      // returns.
      0 -> LazyLayoutKt.e(
        first as LazyLayoutPrefetchState,
        second as LazyLayoutItemContentFactory,
        third as SubcomposeLayoutState,
        fourth as PrefetchScheduler,
        arg as DisposableEffectScope,
      )

      1 -> CoreTextFieldKt.k(
        first as LegacyTextFieldState,
        second as TextInputService,
        third as TextFieldValue,
        fourth as ImeOptions,
        arg as DisposableEffectScope,
      )

      2 -> TextFieldSelectionStateKt.c(
        first as State<*>,
        second as ContextMenuState,
        third as Function2<*, *, *>,
        fourth as TextFieldSelectionState,
        arg as ContextMenuScope,
      )

      3 -> TextFieldSelectionState_androidKt.g(
        first as Function0<*>,
        second as Function0<*>,
        third as TextFieldSelectionState,
        fourth as TextToolbarState,
        arg as TextContextMenuSession,
      )

      // The argument is passed on uncast here and in branch 7, so any value reaches the helper.
      4 -> AnchoredDraggableState.Companion.b(
        first as Function1<*, *>,
        second as Function0<*>,
        third as AnimationSpec<*>,
        fourth as Function1<*, *>,
        arg,
      )

      5 -> {
        val density = first as Density
        val animationSpec = second as AnimationSpec<*>
        val confirmStateChange = third as Function1<*, *>
        val snackbarHostState = fourth as SnackbarHostState
        // Unlike the other forwarding branches, the call's argument goes first and the four
        // captured values follow it.
        BackdropScaffoldState.Companion.b(
          arg as BackdropValue,
          density,
          animationSpec,
          confirmStateChange,
          snackbarHostState,
        )
      }

      // The first captured value is passed uncast, so it may be of any type, null included.
      6 -> SwipeableKt.a(
        first,
        second as SwipeableState<*>,
        third as Function1<*, *>,
        fourth as MutableState<*>,
        arg as DisposableEffectScope,
      )

      7 -> Material3AnchoredDraggableState.Companion.b(
        first as Function1<*, *>,
        second as Function0<*>,
        third as Function0<*>,
        fourth as Function1<*, *>,
        arg,
      )

      8 -> JvmAnnotatedString_jvmKt.a(
        first as Ref.ObjectRef<*>,
        second as ThreeArgFunction,
        third as AnnotatedString,
        fourth as LinkedHashMap<*, *>,
        arg as List<*>,
      )

      9 -> NavControllerImpl.b(
        first as Ref.BooleanRef,
        second as NavControllerImpl,
        third as NavDestination,
        fourth as Bundle,
        arg as NavBackStackEntry,
      )

      // Adds one list entry per story and then one closing entry built from the journey state,
      // click handler and gradient height.
      10 -> {
        val stories = first as ItemList<*>
        val state = second as NewJourneyState
        val onStoryClick = third as Function1<*, *>
        val gradientHeight = fourth as State<*>
        val scope = arg as LazyListScope
        // The second and third arguments fill the key and contentType slots of
        // LazyListScope.items, so both are resolved per index over the same stories list that
        // supplies the count.
        scope.items(
          stories.size,
          ListItemDispatch(
            androidx.compose.ui.tooling.a_2(3),
            stories,
            2
          ),
          ListItemGetter(
            stories,
            2
          ),
          composableLambdaInstance(
            2039820996,
            true,
            LazyItemContent(
              stories,
              state,
              onStoryClick,
              0
            )
          )
        )
        // Added unconditionally after the stories, so this entry appears even when stories is
        // empty.
        scope.item(
          content = composableLambdaInstance(
            -1447048149,
            true,
            androidx.compose.material3.carousel.a_2(
              state,
              onStoryClick,
              gradientHeight,
              2
            )
          )
        )
        Unit
      }

      // Applies captured animation values to a graphics layer. Only translation and vertical scale
      // are written; scaleX is left as the scope already holds it.
      11 -> {
        val offsetX = first as State<*>
        val offsetY = second as State<*>
        val scale = third as State<*>
        val progress = fourth as State<*>
        val scope = arg as GraphicsLayerScope
        // Dp offsets become pixels using the layer scope's own density. At density 2, an offsetX
        // of 8.dp gives a translationX of 16f.
        scope.translationX = with(scope) { (offsetX.value as Dp).toPx() }
        scope.translationY = with(scope) { (offsetY.value as Dp).toPx() }
        scope.scaleY = (ComposeHelpers.scaleFor(scale.value as Number, scope, progress) as Number).toFloat()
        Unit
      }

      // Returns a new state built from the incoming one. Three flags are forced to false, and the
      // four captured lists are placed in their slots.
      12 -> {
        ExploreState.copyWith(
          arg as ExploreState,
          false,
          false,
          first as List<*>,
          second as List<*>,
          third as List<*>,
          false,
          fourth as List<*>,
          99
        )
      }

      // Performs one read from the channel into the given buffer. The count goes out through
      // bytesRead, because this branch itself returns Unit.
      13 -> {
        val bytesRead = first as Ref.IntRef
        val channel = second as ReadableChannel
        val request = third as RequestInfo
        val context = fourth as CoroutineContext
        val buffer = arg as ByteBuffer
        val read = try {
          channel.read(buffer)
        } catch (e: Throwable) {
          // A pending cancellation of the calling job takes precedence over the read failure
          val cancellation = runCatching { context.job.getCancellationException() }.getOrNull()
          // getCancellationException fails while the job is still active, and a context without a
          // job also fails. runCatching turns both into null, so the original error is kept in
          // those cases.
          val cause = cancellation ?: e
          // A timeout is wrapped together with the request info, whichever error won above; any
          // other throwable is rethrown unchanged.
          throw if (cause is SocketTimeoutException) NetworkDefaults.timeoutException(request, cause) else cause
        }
        // Reached only when read returns normally, and whatever value it returns is stored
        // unchanged.
        bytesRead.element = read
        Unit
      }

      // Edit and View both navigate with the entry paired with a mode and the same true flag. Only
      // Delete records an analytics event, and it does so before asking the view model to remove
      // the entry.
      14 -> {
        val analytics = first as AnalyticsTracker
        val viewModel = second as JournalEntryMenuViewModel
        val entry = third as JournalEntry
        val navController = fourth as NavController
        when (arg as JournalMenuAction) {
          JournalMenuAction.Edit -> {
            JournalEntryMenuDestination.Companion.navigate(
              navController,
              Pair(
                first = entry,
                second = JournalEntryMode.Edit
              ),
              true
            )
          }

          JournalMenuAction.Delete -> {
            analytics.track("journal_entry_delete", null)
            viewModel.deleteEntry(entry)
          }

          JournalMenuAction.View -> JournalEntryMenuDestination.Companion.navigate(
            navController,
            Pair(
              first = entry,
              second = JournalEntryMode.View
            ),
            true
          )
        }
        Unit
      }

      // Fills the list the same way branch 10 does, with key and contentType resolved per index
      // over state.items.
      15 -> {
        val state = first as JournalUiState
        val onItemClick = second as Function1<*, *>
        val question = third as JournalQuestion
        val selectedQuestion = fourth as JournalQuestion
        val scope = arg as LazyListScope
        val items = state.items
        scope.items(
          items.size,
          ListItemDispatch(ItemKeyFunction(26), items, 14),
          ListItemGetter(items, 18),
          composableLambdaInstance(
            2039820996,
            true,
            LazyItemsLambda(items, state, onItemClick, question, selectedQuestion)
          )
        )
        // The trailing entry is added only when the state asks for it, after all regular items.
        if (state.showTrailingItem) {
          scope.item(content = ComposableLambdas.trailingItem)
        }
        Unit
      }

      // Builds the web view for the subscription page. It enables JavaScript and DOM storage,
      // installs a page-load tracker as its client, exposes a bridge to page scripts and then
      // starts the load.
      16 -> {
        val client = first as MutableState<Any?>
        val coroutineScope = second as CoroutineScope
        val navController = third as NavController
        val onClose = fourth as Function0<*>
        val context = arg as Context
        val view = WebView(context)
        // -1 is MATCH_PARENT, so the view fills its parent in both directions.
        view.layoutParams = FrameLayout.LayoutParams(-1, -1)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        val tracker = PageLoadTracker(view)
        view.webViewClient = tracker
        // The same tracker instance is published through client, so code reading that state sees
        // the object the view reports page events to.
        client.value = tracker
        // The bridge becomes visible to scripts in pages loaded after this call under the global
        // name Android. It needs JavaScript enabled, which is done above.
        view.addJavascriptInterface(
          WebBridge(
            LaunchCallback(coroutineScope, navController, 0),
            LaunchCallback(coroutineScope, navController, 1),
            ActionWrapper(6, onClose),
            AppLambdas(context, 2)
          ),
          "Android"
        )
        // Takes the language of the first configured locale, for example "en" for an English (US)
        // locale, and sends it as the Accept-Language header of the first request only.
        val language = view.context.resources.configuration.locales.get(0).language
        view.loadUrl("https://app.example/subscription", mapOf("Accept-Language" to language))
        view
      }

      // Finishes the rating flow in a fixed order: mark the feedback as sent, log the rating, show
      // the thanks message, then navigate. A null rating is logged as a null stars value.
      17 -> {
        val rateBibleViewModel = first as RateBibleStoriesFeedbackViewModel
        val analytics = second as AnalyticsTracker
        val currentBackStackEntry = third as NavBackStackEntry
        val navController = fourth as NavController
        val selectedRating = arg as Int?
        rateBibleViewModel.markAsSent()
        analytics.track("bible_story_feedback_finished", mapOf("stars" to selectedRating))
        FeedbackStore.show(ButtonLabel(R.string.feedback_thanks_info_message), null, 6)
        val args = RateBibleStoriesRoute.Companion.args(currentBackStackEntry) as RateBibleStoriesArgs
        val category = args.category
        val nextCategory = args.nextCategory
        // Route arguments come from the current back-stack entry. When they are marked completed,
        // the current and next categories go to the completed screen; otherwise navigation returns
        // to the bottom navigation screen.
        if (args.completed) {
          CompletedBibleStoriesScreen.Companion.navigate(navController, Args(category, nextCategory), ConfigLambda(8))
        } else {
          BottomNavigationScreen.navigate(BottomNavigationScreen.instance, navController, ConfigLambda(9))
        }
        Unit
      }

      // Handles a failed image load. It clears the loading flag and sets the error flag, then
      // sends an app_error event with the failure's message, cause and class.
      18 -> {
        val analytics = first as AnalyticsTracker
        val loading = second as MutableState<Boolean>
        val hasError = third as MutableState<Boolean>
        val retry = fourth as MutableIntState
        val error = arg as AsyncImagePainter.State.Error
        loading.value = false
        hasError.value = true
        val throwable = error.result.throwable
        analytics.track(
          "app_error",
          mapOf(
            "error_type" to "image_not_loaded",
            "error_message" to throwable.message,
            "error" to "Cause: " + throwable.cause + " | Class  " + throwable.javaClass,
          )
        )
        // The throwable reaches Timber.Forest.j only when retry is exactly zero. For any other
        // value the analytics event above is still sent.
        if (retry.intValue == 0) {
          Timber.Forest.j(error.result.throwable)
        }
        Unit
      }

      else -> {
        // Records userId in the preferences. This branch always returns null.
        val store = first as RecentIdsStore
        val userId = second as String
        val dateStr = third as String
        val datedKey = fourth as Preferences.Key<Set<String>>
        val preferences = arg as MutablePreferences
        // This path runs when userId equals the last recorded id (empty when none is stored). The
        // id is moved only if findKey finds it under a key whose name differs from dateStr; this
        // path never writes the count or the last id itself.
        if ((PreferenceReader.getOrDefault(preferences, RecentIdsStore.LAST_ID_KEY, "") as String) == userId) {
          val key = store.findKey(preferences, userId)
          if (key != null && key.name != dateStr) {
            // Both preference updates lock on the store object, so two runs of this branch sharing
            // a store cannot interleave these steps.
            synchronized(store) {
              store.removeId(preferences, userId)
              val set = HashSet(
                PreferenceReader.getOrDefault(preferences, datedKey, HashSet<String>()) as Collection<String>
              )
              set.add(userId)
              preferences[datedKey] = set
            }
          }
        } else {
          // A different id: the stored count, 0 when missing, decides whether one id must be
          // evicted before adding.
          var count = PreferenceReader.getOrDefault(preferences, RecentIdsStore.COUNT_KEY, 0L) as Long
          // Eviction happens only when this add would make the count exactly 30, that is when the
          // stored count is 29. With 29 stored, one id is evicted and the count drops to 28, then
          // the add below brings it back to 29. Every other count skips eviction.
          if (count + 1L == 30L) {
            synchronized(store) {
              // Evict the smallest stored id across all string sets
              val current = PreferenceReader.getOrDefault(preferences, RecentIdsStore.COUNT_KEY, 0L) as Long
              var oldestKeyName = ""
              var oldestSet: Set<String> = HashSet()
              var oldest: String? = null
              // Scans every set-valued preference, not only datedKey, for the smallest string. A
              // candidate replaces the current pick only if it is strictly smaller, so among equal
              // strings the first one found stays.
              for ((entryKey, value) in preferences.asMap()) {
                if (value is Set<*>) {
                  for (candidate in value as Set<String>) {
                    if (oldest != null && oldest <= candidate) {
                      continue
                    }
                    oldestKeyName = entryKey.name
                    oldest = candidate
                    oldestSet = value
                  }
                }
              }
              // The chosen id is removed from a copy of its set, and the copy is written back
              // under a string-set key with the same name.
              val remaining = HashSet(oldestSet)
              oldest?.let { remaining.remove(it) }
              preferences[stringSetKey(oldestKeyName)] = remaining
              count = current - 1L
              preferences[RecentIdsStore.COUNT_KEY] = count
            }
          }
          // The id goes into a fresh copy of the datedKey set. If the id is already there the set
          // is unchanged, yet the count still rises by one and userId becomes the last recorded
          // id.
          val set = HashSet(
            PreferenceReader.getOrDefault(preferences, datedKey, HashSet<String>()) as Collection<String>
          )
          set.add(userId)
          preferences[datedKey] = set
          preferences[RecentIdsStore.COUNT_KEY] = count + 1L
          preferences[RecentIdsStore.LAST_ID_KEY] = userId
        }
        null
      }
    }
  }
}
