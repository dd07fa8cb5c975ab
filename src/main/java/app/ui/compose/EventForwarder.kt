/*
 * Routes one incoming value either to one of many screen view models or into building an HTTP
 * client, depending on an integer fixed when the object is made. EventForwarder holds a receiver
 * and an eventKind. Each invoke call casts the receiver and the argument to the types that kind
 * expects, then passes the argument on. Most kinds call handleEvent and give back Unit, while
 * kinds 20, 21 and 24 return a value of their own. If the caller passes a value of the wrong type
 * for its kind, the cast fails with an exception.
 */
package app.ui.compose

import com.lanrilio.audio.AudioViewModel
import com.lanrilio.ui.articles.ArticlesViewModel
import com.lanrilio.ui.articles.details.ArticleViewModel
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel
import com.lanrilio.ui.auth.set_name.SetNameViewModel
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.chats.rate.GallaNoViewModel
import com.lanrilio.ui.explore.ExploreViewModel
import com.lanrilio.ui.highlights.HighlightNoteViewModel
import com.lanrilio.ui.highlights.HighlightsViewModel
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.prayer_request.request.BrideTorViewModel
import app.profile.ProfileEvent
import com.lanrilio.ui.profile.ProfileViewModel
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel
import com.lanrilio.ui.verse.details.VerseDetailsViewModel
import app.lesson2.Message2
import app.payment.PaywallEvent
import app.audio.playback.PlaybackAction
import app.payment2.BaseState
import app.core.base.BaseCallback
import app.payment.expired.BaseNavEventHandler
import app.prayer.UiEvent
import gallano.RateEventBase
import app.prayers.PrayersListAction
import app.bridetor.BrideTorRoute
import ui.verse.details.VerseDetailsEvent
import app.highlights.ReaderEvent
import app.highlights.HighlightsEvent
import resetpassword.AbstractSupportCallback
import highlights.actions.OnMenuItemClicked
import app.flow3.AbstractWelcomeCallback
import app.setname.ComposeScreenBase
import app.profile.changename.NameChangeBase
import app.http.HttpClientHolder
import journal.entry.TimeoutConfiguration
import journal.entry.NetworkDefaults
import io.ktor.utils.io.q0_2
import wl.b
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * Passes arity, receiver, owner, name, signature and flags to FunctionReferenceImpl, so the object
 * can go anywhere a one-argument function is expected. eventKind never changes after construction
 * and picks the branch taken on every call.
 */
class EventForwarder(arity: Int, receiver: Any?, owner: java.lang.Class<*>, name: String, signature: String, flags: Int, val eventKind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
      /**
       * receiver comes from the FunctionReferenceImpl base, so it is the object given at
       * construction. param1 may be null only where the target cast allows it, as in kind 24.
       */
      override fun invoke(param1: Any?): Any? {
        // Kinds 0 to 27 have their own branches; any other value, including a negative one, falls
        // to the final else and is treated as a ChangeFullNameViewModel event.
        when (eventKind) {
          0 -> {
            (receiver as ChatCatalogBViewModel).handleEvent(param1 as BaseItem)
          }
          1 -> {
            (receiver as SettingsViewModel).handleEvent(param1 as app.coroutines.UiEvent)
          }
          2 -> {
            (receiver as PaymentV2ViewModel).handleEvent(param1 as PaywallEvent)
          }
          3 -> {
            (receiver as AudioViewModel).handleEvent(param1 as PlaybackAction)
          }
          4 -> {
            (receiver as LessonViewModel).handleEvent(param1 as Message2)
          }
          5 -> {
            (receiver as PaymentV3ViewModel).handleEvent(param1 as BaseState)
          }
          6 -> {
            (receiver as ChatViewModel).handleEvent(param1 as BaseCallback)
          }
          7 -> {
            (receiver as PaymentV3ExpiredViewModel).handleEvent(param1 as BaseNavEventHandler)
          }
          // Kind 8 does exactly the same as kind 3, so callers can use either value.
          8 -> {
            (receiver as AudioViewModel).handleEvent(param1 as PlaybackAction)
          }
          9 -> {
            (receiver as PrayerDetailsViewModel).handleEvent(param1 as UiEvent)
          }
          10 -> {
            (receiver as ArticlesViewModel).handleEvent(param1 as app.articles2.UiEvent)
          }
          11 -> {
            (receiver as GallaNoViewModel).handleEvent(param1 as RateEventBase)
          }
          12 -> {
            (receiver as PrayersListViewModel).handleEvent(param1 as PrayersListAction)
          }
          13 -> {
            (receiver as ArticleViewModel).handleEvent(param1 as app.articles.details.UiAction)
          }
          14 -> {
            (receiver as ExploreViewModel).handleEvent(param1 as app.ui.badge.BadgeAction)
          }
          15 -> {
            (receiver as LessonFeedbackViewModel).handleEvent(param1 as events.FeedbackAction)
          }
          16 -> {
            (receiver as BrideTorViewModel).handleEvent(param1 as BrideTorRoute)
          }
          17 -> {
            (receiver as VerseDetailsViewModel).handleEvent(param1 as VerseDetailsEvent)
          }
          18 -> {
            (receiver as HighlightNoteViewModel).handleEvent(param1 as ReaderEvent)
          }
          19 -> {
            (receiver as HighlightsViewModel).handleEvent(param1 as HighlightsEvent)
          }
          // Unlike the handleEvent kinds, this returns whatever c produces instead of Unit; kind
          // 21 behaves the same way.
          20 -> {
            return ((receiver as q0_2<Any?>).c(param1 as b<*>)) as Any?
          }
          21 -> {
            return ((receiver as q0_2<Any?>).c(param1 as b<*>)) as Any?
          }
          22 -> {
            (receiver as ResetPasswordViewModel).handleEvent(param1 as AbstractSupportCallback)
          }
          23 -> {
            (receiver as ProfileViewModel).handleEvent(param1 as ProfileEvent)
          }
          24 -> {
            // A null config is accepted and means the built client keeps whatever timeouts the
            // base client and the configure block leave it with.
            val config = param1 as TimeoutConfiguration?
            val holder = receiver as HttpClientHolder
            val settings = holder.settings
            val client = settings.configure
            // The base client is shared through a lazy value. newBuilder starts from its settings,
            // and an OkHttp builder made this way shares the base client's connection pool.
            val clientProvider = HttpClientHolder.clientLazy
            val baseClient = clientProvider.value
            val builder = (baseClient as OkHttpClient).newBuilder()
            // A fresh Dispatcher gives this client its own request queue and concurrency limits
            // instead of sharing those of the base client.
            val d = Dispatcher()
            builder.dispatcher(d)
            // The configure block runs before the config timeouts are applied, so any timeout it
            // sets is overridden whenever config supplies one.
            client.invoke(builder)

            if (config != null) {

                // Long.MAX_VALUE stands for "no timeout", which OkHttp expresses as 0
                val newConnectTimeout = config.connectTimeoutMs
                // Each timeout is optional, and a null field leaves the builder's current value
                // alone. For example, connectTimeoutMs of 5000 becomes 5000 ms, while
                // Long.MAX_VALUE becomes 0.
                if (newConnectTimeout != null) {
                    val connectTimeout = newConnectTimeout.toLong()
                    val DEFAULTS_NetworkDefaults = NetworkDefaults
                    val logger = DEFAULTS_NetworkDefaults.logger
                    val time = if (connectTimeout == Long.MAX_VALUE) {


                        0L
                    }
                    else {


                        connectTimeout
                    }
                    val unit = TimeUnit.MILLISECONDS
                    builder.connectTimeout(time, unit)
                }

                val newSocketTimeout = config.socketTimeoutMs
                // One socket timeout drives both the read and the write timeout, with the
                // Long.MAX_VALUE-to-0 mapping applied to each separately.
                if (newSocketTimeout != null) {
                    val socketTimeout = newSocketTimeout.toLong()
                    NetworkDefaults.logger
                    val time = if (socketTimeout == Long.MAX_VALUE) {


                        0L
                    }
                    else {


                        socketTimeout
                    }
                    val unit = TimeUnit.MILLISECONDS
                    builder.readTimeout(time, unit)
                    val time1 = if (socketTimeout == Long.MAX_VALUE) {


                        0L
                    }
                    else {


                        socketTimeout
                    }
                    val unit1 = TimeUnit.MILLISECONDS
                    builder.writeTimeout(time1, unit1)
                }
            }
            // Each call builds a new client, so callers get a distinct OkHttpClient every time
            // this kind runs.
            val okHttp = builder.build()

            return okHttp as Any?
          }
          25 -> {
            (receiver as HighlightsMenuViewModel).handleEvent(param1 as OnMenuItemClicked)
          }
          26 -> {
            (receiver as ChangeEmailViewModel).handleEvent(param1 as AbstractWelcomeCallback)
          }
          27 -> {
            (receiver as SetNameViewModel).handleEvent(param1 as ComposeScreenBase)
          }
          else -> {
            (receiver as ChangeFullNameViewModel).handleEvent(param1 as NameChangeBase)
          }
        }
        // Every handleEvent branch ends here, so those kinds return Unit; kinds 20, 21 and 24
        // return earlier with their own result.
        return Unit
      }
}
