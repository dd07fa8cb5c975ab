package screens

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.composition.lambdas.DefaultTopBar
import app.downloads2.ActionWrapper
import app.navigation3.AppLambdas
import app.navigation3.LocalNavController
import app.subscription.web.LaunchCallback
import app.subscription.web.PageLoadTracker
import app.subscription.web.WebBridge
import app.subscription.web.WebEffectCoroutine
import app.ui.widget.AppScaffold
import network.BackendConfig

/**
 * The subscription management page (its body, a merged lambda of the release build, stays out of
 * the build): the web page at the app's /subscription address, with the "Android" bridge its
 * script calls, and the access [token] handed to it once it has loaded. A 401 on the page asks
 * for a new token ([refreshToken]).
 */
@Composable
fun ManageSubscriptionContent(token: String, refreshToken: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavController.current
    val pageLoadTracker = remember { mutableStateOf<PageLoadTracker?>(null) }
    AppScaffold(topBar = { DefaultTopBar() }) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Page scripts call the bridge, so JavaScript must be on.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    val tracker = PageLoadTracker(this)
                    webViewClient = tracker
                    pageLoadTracker.value = tracker
                    addJavascriptInterface(
                        WebBridge(
                            LaunchCallback(coroutineScope, navController, 0),
                            LaunchCallback(coroutineScope, navController, 1),
                            ActionWrapper(6, refreshToken),
                            AppLambdas(context, 2),
                        ),
                        "Android",
                    )
                    val language = resources.configuration.locales.get(0).language
                    loadUrl(BackendConfig.appBaseUrl + "subscription", mapOf("Accept-Language" to language))
                }
            },
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        // Restarts when the token or the page's loaded flag changes; the token is pushed only to a loaded page.
        val pageLoaded = pageLoadTracker.value?.pageLoaded?.value
        LaunchedEffect(token, pageLoaded) { WebEffectCoroutine(token, pageLoadTracker, 0).run() }
    }
}
