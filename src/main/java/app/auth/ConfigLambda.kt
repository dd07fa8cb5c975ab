/*
 * Packs many small lambdas into one Function1 class selected by an integer kind: HTTP client
 * setup, dialog setup, navigation back-stack options, number and character helpers, header
 * name/value parsing, analytics start/stop and image-request setup. Some kinds nest others by
 * building a new ConfigLambda with another kind; for example, kind 0 installs plugins configured
 * by kinds 2 and 3, and kinds 7, 9, 10 and 13 pass kinds 6, 11, 12 and 14 as popUpTo options. Each
 * branch casts p1 to the type its kind expects, so an argument of the wrong type throws
 * ClassCastException. Builder kinds change their argument in place, and mapping kinds return a
 * value.
 */
package app.auth

import android.content.Context
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.analytics3.AnalyticsTracker
import app.composition.lambdas.ComposeLambda
import app.core.JsonConfigs
import app.image.ImageCacheKey
import app.navigation4.BottomNavigationScreen
import app.support2.AppUtils
import app.util.SharedUtils
import beldefen.BeldeFenScreen
import beldefen.BeldeFenState
import com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel
import connectivity.createConnectivityMonitor
import converters.JsonConverters
import httpclient.HttpClientBuilder
import imaging.ImageRequestBuilder
import imaging.ImageRequests
import journal.entry.DialogContentEleven
import journal.entry.NetworkDefaults
import journal.entry.TimeoutConfiguration
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import plugins.ClickHandler
import plugins.ClickHandlerConfig

/**
 * Dispatches on [kind] to one of several small configuration and mapping lambdas.
 */
class ConfigLambda(
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Client setup turns gzip on, then gives ClickHandler its JSON converters through kind
            // 2 and NetworkDefaults its request timeout through kind 3.
            0 -> (p1 as HttpClientBuilder).apply {
                gzip = true
                install(ClickHandler, ConfigLambda(kind = 2))
                install(NetworkDefaults, ConfigLambda(kind = 3))
            }

            // The condition comes from ComposeLambda kind 16, and applyDefaults runs only after
            // both fields have been set.
            1 -> (p1 as DialogContentEleven).apply {
                buttons = 2
                condition = ComposeLambda(kind = 16)
                DialogContentEleven.applyDefaults(this)
            }

            2 -> (p1 as ClickHandlerConfig).apply {
                JsonConverters.register(this, JsonConfigs.defaultJson)
            }

            3 -> (p1 as TimeoutConfiguration).apply {
                // TimeUnit turns one minute into 60000 ms, and that value goes through
                // checkTimeout before it is stored in requestTimeoutMs.
                val timeout = TimeUnit.MINUTES.toMillis(1)
                TimeoutConfiguration.checkTimeout(timeout)
                requestTimeoutMs = timeout
            }

            // This branch returns the monitor directly, because falling through to the end would
            // return Unit instead.
            4 -> return (p1 as Context).createConnectivityMonitor()
            5 -> p1 as Int
            6 -> (p1 as PopUpToBuilder).apply {
                inclusive = true
            }

            // Pops the back stack up to the bottom navigation route, and kind 6 makes that route
            // itself get popped as well.
            7 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(BottomNavigationScreen.route(), ConfigLambda(kind = 6))
            }

            // With no options block, popUpTo keeps its default of inclusive false, so the bottom
            // navigation destination stays on the stack.
            8 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(BottomNavigationScreen.route())
            }

            9 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(BottomNavigationScreen.route(), ConfigLambda(kind = 11))
            }

            10 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(BottomNavigationScreen.route(), ConfigLambda(kind = 12))
            }

            11 -> (p1 as PopUpToBuilder).apply {
                inclusive = true
            }

            12 -> (p1 as PopUpToBuilder).apply {
                inclusive = true
            }

            // Same pattern against the BeldeFenScreen route, with kind 14 removing that entry too.
            13 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(BeldeFenScreen.route(), ConfigLambda(kind = 14))
            }

            14 -> (p1 as PopUpToBuilder).apply {
                inclusive = true
            }

            // For example, 42 gives "42%", because the doubled %% is the format escape for a
            // literal percent sign.
            15 -> {
                val i = p1 as Int
                return String.format("%d%%", i)
            }

            16 -> {
                val i = p1 as Int
                return i.toString()
            }

            // Kinds 17 and 18 hand the state to BeldeFenViewModel and return whatever it produces.
            17 -> {
                val state = p1 as BeldeFenState
                return BeldeFenViewModel.nextStep(state)
            }

            18 -> {
                val state = p1 as BeldeFenState
                return BeldeFenViewModel.previousStep(state)
            }

            // Kinds 19 and 22 both test with isUriSafeChar, and kinds 20 and 21 both test with
            // isHeaderChar.
            19 -> {
                val char = p1 as Char
                return SharedUtils.isUriSafeChar(char)
            }

            20 -> {
                val char = p1 as Char
                return SharedUtils.isHeaderChar(char)
            }

            21 -> {
                val char = p1 as Char
                return SharedUtils.isHeaderChar(char)
            }

            22 -> {
                val char = p1 as Char
                return SharedUtils.isUriSafeChar(char)
            }

            23 -> {
                // Takes the name from capture group 2 and the value from group 4. A group that did
                // not take part in the match gives an empty string rather than null.
                val matchResult = p1 as MatchResult
                val name =
                    matchResult.groups[2]?.value ?: ""
                val value =
                    matchResult.groups[4]?.value ?: ""
                return name to value
            }

            24 -> {
                // Accepts every argument.
                return true
            }

            25 -> {
                val pair = p1 as Pair<String, String>
                val (name, value) = pair
                // Only a value that starts and ends with a double quote goes through X, and any
                // other pair is returned unchanged. A lone " character passes both checks.
                if (value.startsWith("\"", ignoreCase = false) &&
                    value.endsWith("\"", ignoreCase = false)
                ) {
                    return name to value.X()
                }
                return pair
            }

            26 -> {
                val pair = p1 as Pair<String, String?>
                val (name, value) = pair
                // For example, ("lang", "en") gives "lang=en", while ("lang", null) gives just
                // "lang".
                return "${name}=${value}".takeIf { value != null } ?: name
            }

            27 -> {
                val tracker = p1 as AnalyticsTracker
                tracker.stop()
                return Unit
            }

            28 -> {
                val tracker = p1 as AnalyticsTracker
                tracker.start()
                return Unit
            }

            else -> (p1 as ImageRequestBuilder).apply {
                // Any kind outside 0 to 28 lands here and configures an image request. It stores a
                // one-element ImageCacheKey transformation list in the request extras as an
                // immutable list.
                val transformations = listOf(ImageCacheKey())
                this.extras().set(
                    ImageRequests.transformationsKey,
                    AppUtils.immutableList(transformations)
                )
                // The IntRef and e(identifier, 17) make up the per-item transform for
                // joinToString. The joined text is recorded in cacheKeys under
                // "coil#transformations", so the transformation list becomes part of the request's
                // cache key.
                val identifier: Ref.IntRef = Ref.IntRef()
                val key: String? = transformations.joinToString(
                    transform = kotlinx.serialization.internal.e(identifier, 17)
                )
                if (key != null) {
                    this.cacheKeys().put("coil#transformations", key)
                } else {
                    this.cacheKeys().remove("coil#transformations")
                }
            }
        }
        // Branches that do not return early end here, so their apply results are dropped and the
        // caller gets Unit.
        return Unit
    }

}
