/*
 * Puts several unrelated jobs behind one (Any?) -> Any? function, chosen by caseId. The jobs are
 * rebuilding a nav controller from a saved Bundle, restarting the main activity, opening
 * subscription management, setting up the Ktor client's logging, default request, headers and
 * retries, and formatting a day count. Each case casts its input to its own expected type, so a
 * mismatched input throws ClassCastException. Case 4 creates a case-5 instance for its header
 * block, and NavigationComponent uses case 0 to restore its controller.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.navigation4.MainActivityIntents
import app.auth.ApiModule
import app.util.ActivityUtil
import app.widget.VersesWidget
import app.widget.WidgetSyncCanceller
import com.lanrilio.R
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.contentType
import network.BackendConfig

class AppLambdas(
    private val context: Context,
    private val caseId: Int
) : (Any?) -> Any? {

    /**
     * The module argument is not stored; this constructor always yields the case-6 HTTP client
     * configurator.
     */
    constructor(module: ApiModule, context: Context) : this(context, 6)

    override fun invoke(input: Any?): Any? {
        // Any caseId other than 0 to 6 reaches the else branch.
        when (caseId) {
            // ─── case 0: restore nav controller from saved state ────────────
            0 -> {
                val state = input as Bundle
                // Registers the same Compose and Dialog navigators that a fresh controller gets in
                // NavigationComponent before restoring, so both paths start alike.
                val controller = FixedNavController(context)
                controller.navigatorProvider.addNavigator(ComposeNavigator())
                controller.navigatorProvider.addNavigator(DialogNavigator())
                controller.restoreState(state)
                return controller
            }

            // ─── case 1: restart the main screen ────────────────────────────
            1 -> {
                val config = VersesWidget.versesKey
                WidgetSyncCanceller.cancelWidgetSync(context)
                context.startActivity(MainActivityIntents.skipDeeplinkIntent(context))
                // The new main activity is started before finishAffinity ends this activity and
                // the ones below it with the same affinity.
                ActivityUtil.findActivity(context).finishAffinity()
                return Unit
            }

            // ─── case 2: open Play Store subscription management ─────────────
            2 -> {
                val productId = input as String
                try {
                    val uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=com.lanrilio")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                } catch (ignored: Throwable) {
                    val fallbackUri = Uri.parse("https://play.google.com/store/account/subscriptions")
                    val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri)
                    context.startActivity(fallbackIntent)
                }
                return Unit
            }

            // ─── case 3: configure logging ──────────────────────────────────
            3 -> {
                val loggingInterceptor = input as LoggingConfig
                val logger = Logger.DEFAULT
                loggingInterceptor.logger = logger
                // Nonzero only for debuggable builds, which then log everything; other builds log
                // nothing.
                val debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
                val messageFilter = LogLevel.ALL
                val actualFilter = if (debug != 0) messageFilter else LogLevel.NONE
                loggingInterceptor.level = actualFilter
                return Unit
            }

            // ─── case 4: configure default request ──────────────────────────
            4 -> {
                val requestBuilder = input as DefaultRequest.DefaultRequestBuilder
                requestBuilder.contentType(ContentType.Application.Json)
                requestBuilder.url(BackendConfig.appBaseUrl)
                // The header block's receiver is the HeadersBuilder, which is passed on as case
                // 5's input.
                requestBuilder.headers { AppLambdas(context, 5).invoke(this) }
                return Unit
            }

            // ─── case 5: configure headers ──────────────────────────────────
            5 -> {
                val target = input as HeadersBuilder
                target.append("X-Android-App-Version", "2.3.1")
                val deviceId = ActivityUtil.deviceId(context)
                target.append("X-Device-Id", deviceId)
                // Language of the first configured locale, for example en for en-US.
                val acceptLanguage = context.resources.configuration.getLocales().get(0).language
                target.append("Accept-Language", acceptLanguage)
                // Timezone ID such as Europe/Berlin.
                val deviceTimezone = Calendar.getInstance().timeZone.getID()
                target.append("X-Device-Timezone", deviceTimezone)
                return Unit
            }

            // ─── case 6: configure HTTP client ──────────────────────────────
            6 -> {
                val clientBuilder = input as HttpClientConfig<*>
                // Makes non-2xx responses throw instead of returning normally.
                clientBuilder.expectSuccess = true
                ApiModule.registerHandlers(clientBuilder, context)
                // Two retries on 5xx responses, so each request gets at most three attempts.
                clientBuilder.install(HttpRequestRetry) { retryOnServerErrors(maxRetries = 2) }
                return Unit
            }

            // ─── default: format the number of days ─────────────────────────
            else -> {
                val days = input as Int
                // The count is passed as text, so 3 fills the resource's placeholder with "3".
                val string = context.getString(R.string.chapter_summary_metric_days, days.toString())
                return string
            }
        }
    }
}
