/*
 * Runs one of several unrelated actions on `target`, chosen by `kind`, as a no-argument function.
 * Each branch casts `target` to the type that branch needs and then reads a value, sends an event,
 * or changes state. The results include `Float` readings, `LocalTime` values from picker wheels,
 * log text, and a list of root entries from the class path. One branch closes a dependency scope
 * in a fixed order. If the kind and target type do not match, the cast throws
 * `ClassCastException`. The class keeps no state of its own beyond the two constructor values.
 */
package app.prayer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel
import com.lanrilio.ui.chats.rate.GallaNoViewModel
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel
import com.lanrilio.ui.main.MainViewModel
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmationViewModel
import com.lanrilio.ui.welcome.BeginningViewModel
import com.google.accompanist.drawablepainter.DrawablePainter
import java.io.File
import java.net.URI
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import java.util.Collections
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import app.navigation4.BottomTab
import app.flow2.DialogContentTwentySix
import app.model.chapter.ExactAlarmData
import app.download.DownloadCoordinator
import app.download.DownloadNotifications
import app.mvi.ModificationScope
import app.ui.scroll.ImperialTimeValuePickerState
import app.ui.scroll.TimeValuePickerStateImpl
import app.ui.scroll.ValuePickerState
import app.state.ValueHolder
import app.overlay.OverlayController
import app.articles2.ArticlesState
import app.audio.playback.AudioState
import app.gallano.GallaNoEvents
import app.lessonfeedback.LessonFeedbackEvents
import app.resetpassword.ResetPasswordEvents
import app.changeemail.ChangeEmailIntent
import app.events.EventSource
import app.events.DefaultEventSource
import app.modulechange.ModuleChangeUseCase
import app.routes.ModuleChangeRoute
import app.painter.PainterCallback
import app.resources.ClassLoaderFileSystem
import app.resources.EntryFilter
import app.resources.ZipFiles
import app.scope.Scope
import kotlin.math.abs
import kotlin.Unit
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import org.koin.core.instance.ScopedInstanceFactory

class DispatchingThunk(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // The held value must be a `Number`, such as an `Int` or `Double`. It is widened or
            // narrowed to `Float`.
            0 -> ((target as ValueHolder).value as Number).toFloat()
            1 -> {
                val controller = target as OverlayController
                // The `dismissed` flag makes this idempotent: a second call finds it `true` and
                // does nothing. The listener is cleared before the view is removed from its
                // container, and the removal only happens when a view is present.
                if (!controller.dismissed) {
                    controller.dismissed = true
                    val view = controller.overlayView
                    if (view != null) {
                        view.animate().setListener(null)
                        controller.container.removeView(view)
                    }
                }
                Unit
            }
            // Returns the count of selected tags, not the tags themselves.
            2 -> (target as ArticlesState).selectedTags.size
            3 -> {
                (target as GallaNoViewModel).handleEvent(GallaNoEvents.PredefinedOptionsLoaded)
                Unit
            }
            4 -> {
                (target as LessonFeedbackViewModel).handleEvent(LessonFeedbackEvents.FeedbackRatingLoaded)
                Unit
            }
            // Each call creates a new, independent state object that starts at the target tab.
            5 -> mutableStateOf(target as BottomTab)
            6 -> {
                ShaderBrushSpan.a(target as ShaderBrushSpan)
            }
            7 -> {
                (target as ModificationScope).cancelled = true
                Unit
            }
            8 -> {
                // Maps each wheel key to its selected value. If two wheels share a key, the later
                // one wins.
                val values = (target as ImperialTimeValuePickerState).wheels.associate { wheel ->
                    wheel.key to wheel.valuePickerState.selectedItem.value
                }
                // A missing "hours" or "minutes" wheel throws `IllegalArgumentException`.
                val hours = (values["hours"] ?: throw IllegalArgumentException("hours not found")).toInt()
                val minutes = (values["minutes"] ?: throw IllegalArgumentException("minutes not found")).toInt()
                // A missing "period" wheel counts as AM, and any period text other than "AM"
                // counts as PM.
                val period = values["period"] ?: "AM"
                // convert the 12-hour wheel value to an hour of the day
                val hourOfDay = if (period == "AM") {
                    // Traced for AM: 12 maps to 0 (midnight) and 7 stays 7.
                    if (hours != 12) hours else 0
                } else {
                    // Traced for PM: 12 stays 12 (noon) and 7 becomes 19. An hour outside 1..12
                    // can push the result past 23, which `LocalTime.of` rejects with
                    // `DateTimeException`.
                    if (hours != 12) hours + 12 else hours
                }
                LocalTime.of(hourOfDay, minutes)
            }
            9 -> {
                val values = (target as TimeValuePickerStateImpl).wheels.associate { wheel ->
                    wheel.key to wheel.valuePickerState.selectedItem.value
                }
                val hours = (values["hours"] ?: throw IllegalArgumentException("hours not found")).toInt()
                val minutes = (values["minutes"] ?: throw IllegalArgumentException("minutes not found")).toInt()
                // These wheels already hold 24-hour values, so they go to `LocalTime.of`
                // unchanged. It still rejects hours above 23 and minutes above 59.
                LocalTime.of(hours, minutes)
            }
            // Yields `null` instead of throwing when the selected index is outside `items`.
            10 -> (target as ValuePickerState).items.getOrNull(target.selectedIndex.intValue)
            11 -> {
                (target as ResetPasswordViewModel).handleEvent(ResetPasswordEvents.BackIntent)
                Unit
            }
            // Only the `DefaultEventSource` implementation is accepted. Any other `EventSource`
            // fails the second cast.
            12 -> (target as EventSource as DefaultEventSource).createEvents()
            13 -> PreviewAnimationClock.i(target as PreviewAnimationClock)
            // The current state value must be a `ModuleChangeRoute`, or the cast throws.
            14 -> (target as ModuleChangeUseCase).holder.state.value as ModuleChangeRoute
            15 -> {
                (target as ChangeEmailViewModel).handleEvent(ChangeEmailIntent.BackIntent)
                Unit
            }
            16 -> {
                (target as BeginningViewModel).loadLesson(true)
                Unit
            }
            17 -> (target as Array<*>).iterator()
            18 -> SerialDescriptorImpl.a(target as SerialDescriptorImpl)
            19 -> Utils_androidKt.a(target as AnimationSpec<Float>)
            20 -> {
                val it = target as ExactAlarmData
                // The epoch-millisecond trigger time is shown as ISO-8601 local date-time text in
                // the device's default time zone.
                val triggerAt = Instant.ofEpochMilli(it.triggerAt)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .toString()
                "Notification scheduled. " +
                    "StrategyId: " + "${it.alarmId}, " +
                    "TriggerAt: " + triggerAt +
                    " AllowWhileIdle: " + "${it.allowWhileIdle}"
            }
            21 ->
                (target as AudioState).playbackParams.let {
                    // Only a positive duration is kept. Zero or a negative value gives `0f`
                    // instead of dividing by zero. For example, position 30000 with duration
                    // 120000 gives 0.25, and `abs` turns a negative ratio positive.
                    val duration = it.duration.takeIf { x -> x > 0L }
                    if (duration != null) abs(it.currentPosition.toFloat() / duration) else 0f
                }
            22 -> PainterCallback(target as DrawablePainter, 1)
            23 -> DownloadNotifications((target as DownloadCoordinator).context)
            24 -> {
                (target as MainViewModel).trackScreenCapture()
                Unit
            }
            25 -> {
                target as DialogContentTwentySix
                // `target` is only cast, and the result does not depend on it. Each call returns a
                // new random UUID string.
                UUID.randomUUID().toString()
            }
            26 -> {
                // Builds pairs of (file system or file store, root path) for everything on the
                // class loader's path, with jars first and directories after.
                val fileSystem = target as ClassLoaderFileSystem
                val classLoader = fileSystem.classLoader
                val fileStore = fileSystem.fileStore
                // directories on the class path
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol == "file") {
                        fileStore to io.sentry.hints.i.j(File(url.toURI()))
                    } else {
                        null
                    }
                }
                // jars on the class path, found through their manifests
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // Only manifests inside local jars are used. For example,
                    // `jar:file:/lib/a.jar!/META-INF/MANIFEST.MF` passes this check.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    // The last `!` separates the jar location from the entry path. `substring(4,
                    // …)` strips `jar:`, so the example above yields `file:/lib/a.jar`.
                    val separatorIndex = urlString.lastIndexOf("!")
                    if (separatorIndex == -1) return@mapNotNull null
                    val jarPath = io.sentry.hints.i.j(File(URI.create(urlString.substring(4, separatorIndex))))
                    // Each jar is opened as a zip and paired with the shared `ROOT` path, unlike
                    // directories, which are paired with `fileStore`.
                    ZipFiles.open(jarPath, fileStore, EntryFilter(0)) to ClassLoaderFileSystem.ROOT
                }
                jarRoots + fileRoots
            }
            27 -> {
                val scope = target as Scope
                val container = scope.container
                val logger = container.logger
                val scopeId = scope.id
                logger.debug("|- (-) Scope - id:'$scopeId'")
                val callbacks = scope.callbacks
                // each registered callback is told that the scope closes
                val callbackIterator = callbacks.iterator()
                // Callbacks run before `closed` is set, so they see the scope still open. A `null`
                // entry throws at `!!`.
                while (callbackIterator.hasNext()) {
                    callbackIterator.next()!!.onScopeClose(scope)
                }
                // The closing order is: clear callbacks, mark the scope closed, drop the held
                // value and parameter stack, drop the scope's scoped instances, then remove the
                // scope id from the registry.
                callbacks.clear()
                scope.closed = true
                scope.sourceValue = null
                scope.parameterStack?.get()?.clear()
                scope.parameterStack = null
                val registry = container.scopeRegistry
                val instanceRegistry = registry.container.instanceRegistry
                // Copying the values into an array snapshots the factories before any of them is
                // changed.
                val factories = instanceRegistry.instances.values.toTypedArray()
                val scopedFactories = ArrayList<ScopedInstanceFactory<*>>()
                for (factory in factories) {
                    // only scoped factories hold instances of this scope
                    if (factory is ScopedInstanceFactory<*>) scopedFactories.add(factory)
                }
                val factoryIterator = scopedFactories.iterator()
                while (factoryIterator.hasNext()) {
                    // Each scoped factory is told to drop what it holds for this scope only, while
                    // instances held for other scopes stay.
                    factoryIterator.next().drop(scope)
                }
                // Removing the id comes last, so the scope stays listed in the registry until all
                // its instances have been dropped.
                registry.scopes.remove(scopeId)
                Unit
            }
            28 -> {
                (target as DeleteAccountConfirmationViewModel).onLogout()
                Unit
            }
            else -> ConnectPlan.b(target as Handshake)
        }
}
