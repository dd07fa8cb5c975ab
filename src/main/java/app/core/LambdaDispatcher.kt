/*
 * Turns one callable object into many unrelated closures. Each instance stores two captured values
 * and an integer kind, and invoke switches on kind to pick a branch. The branch casts first,
 * second and the single argument to its own types and then runs its body. Branches cover HTTP
 * client and bearer-header setup, lifecycle observer registration, cancelling channels or futures
 * on failure, SQLite queries read column by column, Compose list building, and plain state copies
 * for onboarding, payment, audio and update screens. The kind must match the values stored, since
 * no branch checks types before casting, and any kind without a branch falls through to layer
 * placement.
 */
package app.core

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel
import com.lanrilio.ui.main.MainViewModel
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel
import app.prayer.DispatchingThunk
import app.prayer.EffectDisposer
import io.ktor.client.plugins.auth.h
import io.ktor.utils.io.q0_2
import io.ktor.utils.io.t0_2
import io.ktor.utils.io.m
import java.io.IOException
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.future.FutureKt
import okhttp3.internal.cache.DiskLruCache
import datetime.ZoneOffsetValue
import datetime.DateValue
import datetime.TimeValue
import clock.InstantValue
import clock.InstantUtils
import app.model.FormatScope
import app.audio.playback.AudioState
import playback.AudioInfo
import app.audio.playback.SetupPlaylist
import app.audio.playback.PlaybackAction
import app.ui.events.OnBoardingState
import app.core2.ServiceInjectorImpl
import app.onboarding4.OnBoardingArgs
import app.onboarding4.OnBoardingScreen
import app.onboarding4.OnBoardingScreenDestination
import app.analytics3.AnalyticsTracker
import appupdate.AppUpdateController
import appupdate.UpdateResultCallback
import appupdate.UpdateType
import appupdate.UpdateStatus
import appupdate.InstallStateListener
import appupdate.UpdateInfo
import appupdate.UpdateOptions
import app.ui.state.PaymentState
import faq.FaqState
import challenge.Challenge
import challenge.Challenge2
import app.ui.onboarding.JournalSuccess
import app.ui.onboarding.OnboardingActionBase
import app.downloads.events.Success
import database.UpsertDao_Impl
import database.DownloadedMediaEntity
import app.callbacks.DateException
import app.prefs.AppPreferences
import preferences.AppPreferencesWriter
import app.normenia.AppPreferencesHolder
import app.coroutine.continuation.JourneyBadgeUseCase
import app.auth.ApiModule
import app.auth.BearerPluginConfig
import http.HttpClientBuilder
import auth.TokenHolder
import request.RequestBuilder
import headers.HeadersHolder
import handler.ErrorHandler
import app.lesson.quit.SelectableItem
import app.lesson.reminder.Args
import app.lesson.reminder.ScheduleReminder
import app.flow2.DisposableEffectHandle
import app.lesson.ActivityLifecycleEffect
import util.ActivityUtil
import permission.PermissionState
import layout.LayoutParams
import app.ui.util.NavigationHelper
import app.ui.util.PlaybackSpeed

/**
 * Kind-tagged function object. The [kind] discriminant selects which lambda
 * body to run; [first]/[second] bind the outer environment the lambda closes over.
 */
class LambdaDispatcher(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the kind 28 HTTP client setup closure, with context as first and prefs as second.
     */
    constructor(apiModule: ApiModule, context: Context, prefs: AppPreferences) :
        this(context, prefs, 28)

    /**
     * Called with the lambda's single argument p1. A kind paired with values of other types fails
     * with ClassCastException at the first cast. Side-effect branches return Unit; the others
     * return a new state, a handle to keep, a query result, or whatever the delegated call
     * returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // registerHandlers(config, context) + install the auth plugin
            28 -> {
                val context = first as Context
                val prefs = second as AppPreferences
                val cfg = p1 as HttpClientBuilder
                cfg.addDefaultResponseValidation = true

                ApiModule.registerHandlers(cfg, context)

                // Installs the plugin keyed by h.c_2, configured with a BearerPluginConfig that
                // holds the captured prefs and kind 1; this runs after response validation is
                // enabled and the error handlers are registered on the same builder.
                cfg.install(h.c_2, BearerPluginConfig(prefs, 1))
                Unit
            }

            0 -> {
                val lifecycle = first as Lifecycle
                val onResume = second as (() -> Unit)
                // Wraps the captured callback so that it runs on each resume of this lifecycle,
                // then returns a DisposableEffectHandle of kind 1 that holds the same lifecycle
                // and observer for the caller.
                val observer = ResumeObserver(onResume)
                lifecycle.addObserver(observer)
                return DisposableEffectHandle(lifecycle, observer, 1)
            }

            1 -> {
                val item = first as SelectableItem
                val selectedItems = second as MutableState<List<SelectableItem>>
                // Toggle the item's selection
                if (selectedItems.value.contains(item)) {
                    // A new list is assigned instead of mutating the old one, so the MutableState
                    // sees the change. Minus drops only the first equal element: [a, b] with a
                    // selected becomes [b].
                    selectedItems.value = selectedItems.value - item
                } else {
                    selectedItems.value = selectedItems.value + item
                }
                Unit
            }

            2 -> {
                val context = first as HandlerContext
                val exceptionHandler = second as ErrorHandler
                val exception = p1 as Throwable
                HandlerContext.j(context, exceptionHandler, exception)
            }

            3 -> {
                val future = first as CompletableFuture<Any>
                val deferred = second as Deferred<Any>
                val cause = p1 as Throwable
                FutureKt.b(future, deferred, cause)
            }

            4 -> {
                val viewModel = first as NormeNiaViewModel
                val args = second as Args
                val time = p1 as LocalTime
                viewModel.handleEvent(ScheduleReminder(args.lessonId, time))
                Unit
            }

            5 -> {
                val job = first as q0_2
                val channel = second as m
                // A null cause means the call completed without failure, so nothing is cancelled;
                // only a real failure is passed on to both the job and the channel.
                val cause = p1 as Throwable?
                if (cause == null) return Unit
                t0_2.b(job, cause)
                t0_2.b(channel, cause)
                Unit
            }

            6 -> {
                val newSendChannel = first as m
                val newReceiveChannel = second as m
                // As in kind 5, a null cause leaves both channels untouched, and only a failure
                // cancels them.
                val cause = p1 as Throwable?
                if (cause == null) return Unit
                // Cancel both channels with the exception
                newSendChannel.cancel(cause)
                newReceiveChannel.cancel(cause)
                Unit
            }

            7 -> {
                val page = first as List<Nothing>
                val currentState = second as OnboardingActionBase
                // An empty page keeps the current entries and only clears isLoadNextPage. A
                // non-empty page is put in front of the current entries, and the third argument is
                // true only when the page held at least 10 items: 10 gives true, 9 gives false.
                // Both paths throw if the state is not a JournalSuccess.
                return if (page.isEmpty()) {
                    (currentState as JournalSuccess).copy(isLoadNextPage = false)
                } else {
                    val newEntries = page + (currentState as JournalSuccess).entries
                    JournalSuccess(newEntries, false, page.size >= 10)
                }
            }

            // Forwards the captured event type and data map to whichever tracker is passed in as
            // the argument.
            8 -> {
                val type = first as String
                val data = second as Map<String, Any?>
                val tracker = p1 as AnalyticsTracker
                tracker.track(type, data)
                Unit
            }

            9 -> {
                val context = first as Context
                val viewModel = second as MainViewModel
                // The as? cast yields null when the found activity is not a ComponentActivity. No
                // observer is added then, but an ActivityLifecycleEffect is still returned,
                // holding a null activity.
                val activity = ActivityUtil.findActivity(context) as? ComponentActivity
                val callback = DispatchingThunk(viewModel, 24)
                val observer = ScreenshotObserver(activity, callback)

                activity?.lifecycle?.addObserver(observer)

                return ActivityLifecycleEffect(activity, observer, 1)
            }

            10 -> {

                val feature = first as TokenHolder
                val tokenInfo = second as RequestBuilder
                val headers = p1 as HeadersHolder

                val authHeader = "Bearer ${feature.accessToken}"

                // Any existing Authorization header is removed first. A request whose attributes
                // contain h.b_2 therefore leaves with no Authorization header at all, while every
                // other request carries exactly one bearer header built from the current
                // accessToken.
                if (headers.contains("Authorization")) {
                    headers.remove("Authorization")
                }
                if (!tokenInfo.attributes.contains(h.b_2)) {
                    headers.append("Authorization", authHeader)
                }
                Unit
            }

            11 -> {
                val diskLruCache = first as DiskLruCache
                val editor = second as DiskLruCache.Editor
                val e = p1 as IOException
                DiskLruCache.Editor.a(diskLruCache, editor, e)
            }

            12 -> {
                val query = first as String
                val contentIds = second as ArrayList<String>
                val db = p1 as SQLiteConnection
                val stmt = db.prepare(query)
                val result = mutableListOf<DownloadedMediaEntity>()
                try {
                    // Placeholders are 1-based and filled in list order, so the query needs one
                    // placeholder per content id; an empty list binds nothing.
                    var index = 1
                    contentIds.forEach { id -> stmt.bindText(index++, id) }
                    // Column positions are looked up once, before stepping through rows.
                    // getColumnIndexOrThrow throws if the result lacks any of these eight columns.
                    val _cursorIndexOfContentId =
                        getColumnIndexOrThrow(stmt, "content_id")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(stmt, "url")
                    val _cursorIndexOfMediaType =
                        getColumnIndexOrThrow(stmt, "media_type")
                    val _cursorIndexOfDownloadedAt =
                        getColumnIndexOrThrow(stmt, "downloaded_at")
                    val _cursorIndexOfLastUpdatedAt =
                        getColumnIndexOrThrow(stmt, "last_updated_at")
                    val _cursorIndexOfFileSize =
                        getColumnIndexOrThrow(stmt, "file_size")
                    val _cursorIndexOfMetadata =
                        getColumnIndexOrThrow(stmt, "metadata")
                    val _cursorIndexOfFeatureId =
                        getColumnIndexOrThrow(stmt, "feature_id")
                    // Each step reads one row into a DownloadedMediaEntity, in the constructor's
                    // argument order. With no matching rows the returned list is empty.
                    while (stmt.step()) {
                        val _item: DownloadedMediaEntity
                        val _tmpContentId: String
                        _tmpContentId = stmt.getText(_cursorIndexOfContentId)
                        val _tmpUrl: String
                        _tmpUrl = stmt.getText(_cursorIndexOfUrl)
                        val _tmpMediaType: String
                        _tmpMediaType = stmt.getText(_cursorIndexOfMediaType)
                        val _tmpDownloadedAt: Long
                        _tmpDownloadedAt = stmt.getLong(_cursorIndexOfDownloadedAt)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = stmt.getLong(_cursorIndexOfLastUpdatedAt)
                        val _tmpFileSize: Long
                        _tmpFileSize = stmt.getLong(_cursorIndexOfFileSize)
                        val _tmpMetadata: String
                        _tmpMetadata = stmt.getText(_cursorIndexOfMetadata)
                        val _tmpFeatureId: String
                        _tmpFeatureId = stmt.getText(_cursorIndexOfFeatureId)
                        _item =
                            DownloadedMediaEntity(
                                _tmpContentId,
                                _tmpUrl,
                                _tmpMediaType,
                                _tmpDownloadedAt,
                                _tmpLastUpdatedAt,
                                _tmpFileSize,
                                _tmpMetadata,
                                _tmpFeatureId
                            )

                        result.add(_item)
                    }
                } finally {
                    // Closing in finally releases the statement even when binding, column lookup
                    // or reading throws.
                    stmt.close()
                }

                return result
            }

            13 -> {
                val dao = first as UpsertDao_Impl
                val entity = second as DownloadedMediaEntity
                val connection = p1 as SQLiteConnection

                // Returns the row id that the upsert adapter reports for this entity on the given
                // connection.
                return dao.__upsertAdapterOfDownloadedMediaEntity
                    .upsertAndReturnId(connection, entity)

            }

            14 -> {
                val vm = first as Success
                val onDownloadCancelClick = second as (Any?) -> Unit
                val lazyListScope = p1 as LazyListScope
                val downloads = vm.downloads
                // Rows are keyed by download id, so each row keeps its identity when the list
                // changes; Compose requires these ids to be unique. Progress is downloaded bytes
                // over total bytes times 100: 250 of 1000 bytes gives 25.0.
                lazyListScope.items(
                    items = downloads,
                    key = { it.id }
                ) { download ->
                    val downloadPercentage: Float =
                        download.downloadedBytes.toFloat() / download.totalBytes.toFloat() * 100
                    ActiveDownloadItem(
                        title = download.title,
                        source = download.source,
                        totalBytes = download.totalBytes,
                        downloadedBytes = download.downloadedBytes,
                        type = download.media.type,
                        downloadPercentage = downloadPercentage,
                        downloadState = download.downloadState,
                        onCancelClick = {
                            onDownloadCancelClick.invoke(download)
                        }
                    )
                }
                // One DefaultItem is added after all download rows, so it always comes last in the
                // list.
                lazyListScope.item { DefaultItem(modifier = Modifier) }
                Unit
            }

            15 -> {
                val state = first as PermissionState
                val launcher = second as ManagedActivityResultLauncher<String, Boolean>
                // The launcher is stored on the state before the pending check, because a deferred
                // permission request launches through state.launcher.
                state.launcher = launcher

                if (state.launchPending) {
                    state.permissionResult.value = null
                    val pendingLauncher = state.launcher?.apply { launch(state.permission) }
                    if (pendingLauncher == null) state.launchPending = true

                    state.launchPending = false
                }

                // Returns an EffectDisposer of kind 2 over the same permission state.
                return EffectDisposer(state, 2)
            }

            16 -> {
                val lifecycle = first as Lifecycle
                val observer = second as LifecycleEventObserver
                // Registers an observer supplied by the caller and returns a
                // DisposableEffectHandle of kind 2, holding the same lifecycle and observer.
                lifecycle.addObserver(observer)
                return DisposableEffectHandle(lifecycle, observer, 2)
            }

            17 -> {
                val _this = first as AppUpdateController
                val onResult = second as UpdateResultCallback
                val info = p1 as UpdateInfo?
                val appUpdateManager = _this.appUpdateManager
                // Flow of install state updates; it is built but not collected here
                callbackFlow<Any?> {
                    // Each install state the manager reports is offered with trySend. awaitClose
                    // keeps the flow open and unregisters the listener once collection ends.
                    val installStateListener = InstallStateListener { state -> trySend(state) }
                    appUpdateManager.registerListener(installStateListener)
                    awaitClose {
                        appUpdateManager.unregisterListener(installStateListener)
                    }
                }.conflate()

                // The same UpdateOptions(0) is used both to test for the pending intent and to
                // fetch it.
                val options = UpdateOptions(0)

                // Start the update flow only once for this update info
                if (info != null && info.pendingIntentFor(options) != null && !info.updateFlowStarted) {
                    // The flag is set before launching, so a second call with the same info object
                    // does nothing.
                    info.updateFlowStarted = true
                    val intentSender = info.pendingIntentFor(options)!!.intentSender
                    // The request wraps the pending intent's sender with no fill-in intent and
                    // zero flags. It is launched through the controller's updateLauncher.
                    val request = IntentSenderRequest.Builder(intentSender)
                        .setFillInIntent(null)
                        .setFlags(0, 0)
                        .build()
                    onResult.controller.updateLauncher.launch(request)
                }
                Unit
            }

            18 -> {
                val updateType = first as UpdateType
                val _this = second as AppUpdateController
                val info = p1 as UpdateInfo
                // Nothing happens unless updateAvailability is 2. Level 0 picks the flexible
                // intent and level 1 the immediate one; any other level gives null and ends the
                // branch.
                if (info.updateAvailability == 2) {
                    val pendingIntent = when (updateType.level) {
                        0 -> info.flexibleIntent
                        1 -> info.immediateIntent
                        else -> null
                    }

                    if (pendingIntent != null) {
                        // With an intent present, level 1 starts the update flow at once, while
                        // level 0 only sets updateStatus to UpdateStatus(30).
                        if (updateType.level == 1) {
                            _this.launchUpdateFlow(info, updateType)
                        } else if (updateType.level == 0) {
                            _this.updateStatus.current.value = UpdateStatus(30)
                        }
                    }
                }
                Unit
            }

            19 -> {
                // Calls the captured callback with the captured challenge; kind 20 does the same
                // for Challenge2.
                val type = first as (Challenge) -> Unit
                val config = second as Challenge
                type(config)
                Unit
            }

            20 -> {
                val type = first as (Challenge2) -> Unit
                val config = second as Challenge2
                type(config)
                Unit
            }

            21 -> {
                val current = first as FaqState
                val currentState = second as (Any?) -> Unit
                val lazyListScope = p1 as LazyListScope
                val faqItems = current.faqItems

                // Keys come from each item's hashCode, so two equal FAQ items would share a key;
                // the list must hold distinct items. Every row gets the same captured callback as
                // its itemState.
                lazyListScope.items(
                    items = faqItems,
                    key = { it.hashCode() }
                ) { faqItem ->
                    FaqList(
                        itemData = faqItem,
                        itemState = currentState
                    )
                }
                Unit
            }

            22 -> {
                val _this = first as List<Nothing>
                val acc = second as ArrayList<Nothing>
                val state = p1 as PaymentState
                // Returns a copy of the payment state in which subscriptions and items are
                // replaced by the captured lists, with all other fields kept.
                return state.copy(subscriptions = _this, items = acc)
            }

            23 -> {
                val value = first as InstantValue
                val utcOffset = second as ZoneOffsetValue
                val scope = p1 as FormatScope
                val fields = scope.fields

                // 315569520000 seconds span 10,000 years; convert the remainder and add the cycles back to the year
                val normalizedEpoch = value.epochSeconds % 315569520000L
                // Kotlin's % keeps the sign of the dividend, so a negative epoch stays negative
                // and its cycles are subtracted later. For example, 2 × 315569520000 + 100 seconds
                // reduces to 100, which falls in 1970.
                val normalized =
                    InstantUtils.fromNanosAndSeconds(value.nanosecondsOfSecond, normalizedEpoch)
                val localDatetime = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(
                            normalized.epochSeconds,
                            normalized.nanosecondsOfSecond.toLong()
                        ), utcOffset.zoneOffset
                    )
                } catch (dte: DateTimeException) {
                    // A date-time result out of range is rethrown as a DateException that wraps
                    // the original exception.
                    throw DateException(dte)
                }
                fields.date.populateFrom(DateValue(localDatetime.toLocalDate()))
                fields.time.populateFrom(TimeValue(localDatetime.toLocalTime()))
                fields.offset.populateFrom(utcOffset)
                // The !! throws if filling the date fields left the year unset.
                val year = scope.fields.date.fields.year!!
                // Adds the removed whole cycles back as years. For 2 × 315569520000 + 100 seconds,
                // 1970 becomes 21970. For -315569520005, the remainder -5 falls in 1969, and
                // truncating division gives -1 cycle, so the year becomes -8031.
                fields.date.fields.year =
                    year + (value.epochSeconds / 315569520000L * 10000).toInt()
                Unit
            }

            24 -> {
                val assistedFactory = first as ServiceInjectorImpl
                val savedState = second as NavBackStackEntry
                // Reads OnBoardingArgs from the back stack entry's route arguments. It then builds
                // the view model from them plus a preference writer, a preference holder and a
                // journey badge use case, each made from a provider on the singleton component.
                return (OnBoardingScreen.route.argsFrom(savedState) as OnBoardingArgs).let { args ->
                    OnBoardingViewModel(
                        args,
                        AppPreferencesWriter(
                            assistedFactory.singletonComponentRef.singletonComponent.appPreferencesProvider.get()
                        ),
                        AppPreferencesHolder(
                            assistedFactory.singletonComponentRef.singletonComponent.appPreferencesProvider.get()
                        ),
                        JourneyBadgeUseCase(
                            assistedFactory.singletonComponentRef.singletonComponent.journeyRepositoryProvider.get()
                        )
                    )
                }
            }

            25 -> {
                val destination = first as OnBoardingScreenDestination
                val currentState = second as OnBoardingState
                val tracker = p1 as AnalyticsTracker
                val eventParams = mapOf(
                    "from_key" to destination.screen.key,
                    "to_key" to currentState.screens.getOrNull(
                        currentState.currentScreen.index - 1
                    )?.screen?.key
                )

                tracker.track(
                    "onboarding_quiz_step_back", eventParams
                )
                Unit
            }

            26 -> {
                val setupPlaylist = first as PlaybackAction
                // This cast throws ClassCastException unless the action is a SetupPlaylist.
                val setupPlaylistAction = setupPlaylist as SetupPlaylist
                val audioInfo = second as AudioInfo
                val currentState = p1 as AudioState
                // Hides the player bar and records the new audio info, playlist size and start
                // index. A 5-item playlist starting at 2 gives playlistSize 5 and
                // currentPlaylistIndex 2.
                return currentState.copy(
                    showPlayerBar = false,
                    audioInfo = audioInfo,
                    playlistSize = setupPlaylistAction.playlist.size,
                    currentPlaylistIndex = setupPlaylistAction.startIndex
                )
            }

            27 -> {
                val navController = first as NavController
                val mediaPlayerOptions = second as MutableState<*>
                val currentSpeedState = p1 as PlaybackSpeed
                // Returns whatever NavigationHelper.selectPlaybackSpeed returns for this
                // controller, options state and chosen speed.
                return NavigationHelper.selectPlaybackSpeed(
                    navController,
                    mediaPlayerOptions,
                    currentSpeedState
                )
            }

            else -> {
                // Every kind without its own branch lands here. The placeable is placed at zero
                // offset from its parent, using the layer block taken from the layout params.
                val placeable = first as Placeable
                val layoutParams = second as LayoutParams
                val placementScope = p1 as Placeable.PlacementScope
                with(placementScope) {
                    placeable.placeWithLayer(
                        IntOffset.Zero,
                        layerBlock = layoutParams.layerBlock
                    )
                }
                Unit
            }
        }
    }
}
