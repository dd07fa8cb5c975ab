/*
 * Handles Firebase Cloud Messaging callbacks for the app. For each incoming message with a
 * notification payload, it may save a same-day skip rule for journey pushes, marks push consent as
 * given, and posts a high-priority notification whose tap opens the main activity with an optional
 * applink extra. New registration tokens are passed to registerFirebaseToken on the user
 * repository's API service. onCreate assigns the dependencies before super.onCreate. All
 * asynchronous work runs in a Main-dispatcher scope with a SupervisorJob, so one failed launch
 * does not cancel the others, and onDestroy cancels that scope.
 */
package com.lanrilio.notification.cloud

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.lanrilio.R
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UserRepositoryUseCase
import app.prefs.AppPreferences
import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import app.result.ExceptionResult
import app.navigation4.MainActivityIntents
import app.notification.NotificationSkipRule
import data.prefs.write
import com.google.firebase.messaging.FirebaseMessagingService
import java.time.LocalDate
import javax.inject.Inject
import app.core2.ServiceComponentImpl
import dagger.hilt.android.internal.managers.ServiceComponentManager
import service.ServiceEntryPoint

@AndroidEntryPoint
class NotificationService : FirebaseMessagingService() {
    @Inject
    lateinit var settings: UserRepositoryUseCase
    @Inject
    lateinit var pushRepository: GetUserFlowUseCase
    @Inject
    lateinit var analytics: AppPreferences
    @Inject
    lateinit var crashReporter: AnalyticsTracker

    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The fields are filled from the singleton component's providers before super.onCreate runs.
     * settings and pushRepository each wrap a value taken from userRepositoryProvider.
     */
    override fun onCreate() {
        // Hilt field injection from the service component.
        val component = ServiceComponentManager(this).generatedComponent() as ServiceEntryPoint
        val singleton = (component as ServiceComponentImpl).singletonComponentImpl
        settings = UserRepositoryUseCase(singleton.userRepositoryProvider.get())
        pushRepository = GetUserFlowUseCase(singleton.userRepositoryProvider.get())
        analytics = singleton.appPreferencesProvider.get()
        crashReporter = singleton.analyticsTrackerProvider.get()
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling after super.onDestroy stops any consent update or token registration that is
        // still running when the service goes away.
        scope.cancel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Only messages carrying a notification payload are handled, so data-only messages produce
        // nothing here.
        message.notification?.let { content ->
            message.data["skipCurrentDayPushes"]?.let { data ->
                runCatching {
                    // skipCurrentDayPushes must be a JSON array of strings such as ["journey"].
                    // Malformed JSON throws here and is reported below, and the notification is
                    // still shown.
                    val shouldSkipPushes = JsonConfigs.defaultJson
                        .decodeFromString<List<String>>(data)

                    LocalDate.now().let { today ->
                        if (shouldSkipPushes.contains("journey")) {
                            scope.launch {
                                analytics.journeyNotificationSkipRule.write(NotificationSkipRule(today))
                            }
                        }
                    }
                }.exceptionOrNull()?.let { throwable ->
                    val error = GlobalErrorHandler.toResultFailure(throwable)
                    // Failures classified as ExceptionResult go to the global handler, if one is
                    // set. Every other kind of failure is recorded in Crashlytics.
                    if (error is ExceptionResult) {
                        GlobalErrorHandler.handler?.invoke(error.cause)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(error.cause)
                    }
                }
            }

            val appLink = message.data["applink"]

            // Every handled push marks the user as having consented to pushes.
            scope.launch { settings.updatePushConsented(true) }

            val title = content.title
            val text = content.body

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "default_channel",
                "Default Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            // Creating a channel whose id already exists leaves its importance unchanged, so later
            // calls only refresh the name.
            notificationManager.createNotificationChannel(channel)

            val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
            // Request code 0 with FLAG_UPDATE_CURRENT makes pushes share one PendingIntent when
            // notificationIntent returns an equal intent. In that case the extras are replaced by
            // the latest applink.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                MainActivityIntents.notificationIntent(this, "notification_background_push").apply {
                    appLink?.let {
                        putExtra("applink", it)
                    }
                },
                flags
            )
            val notification = NotificationCompat.Builder(this, "default_channel")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_logo_svg)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build()

            // With the fixed id 0, each new push replaces the notification already shown instead
            // of adding another.
            notificationManager.notify(0, notification)
        }
    }

    override fun onNewToken(token: String) {
        // This runs on the service scope, so the registration is cancelled if the service is
        // destroyed before it finishes.
        scope.launch { settings.userRepository.apiService.registerFirebaseToken(token) }
    }
}
