/*
 * Defines the in-app web page route: navigating fills the url, title and source query arguments,
 * and showing the entry loads the url argument into a full-screen WebView. Every argument is a
 * string that defaults to empty, so a route lacking one still resolves, and each WebLinks helper
 * forwards to openWebPage with its arguments in the same order.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation3.ArgRoute
import app.navigation3.EntryContent

/**
 * The in-app web page (privacy, terms, subscription pages): the page's address, with the title and
 * the screen it was opened from as the route's arguments.
 */
object Links : ArgRoute(
    "web?arg_url={arg_url}&arg_title={arg_title}&arg_source={arg_source}",
    listOf("arg_url", "arg_title", "arg_source").map { navArgument(it) { type = NavType.StringType; defaultValue = "" } },
), EntryContent {

    val destination: Links get() = this

    @Composable
    override fun NavBackStackEntry.show() {
        // Only arg_url is read here; the title and source stay in the entry's arguments.
        val url = arguments?.getString("arg_url").orEmpty()
        // The factory runs once when the view is created and there is no update block, so the page
        // is loaded once for this entry.
        AndroidView(factory = { WebView(it).apply { loadUrl(url) } }, modifier = Modifier.fillMaxSize())
    }

    fun openWebPage(controller: NavController, url: String, title: String, subtitle: String) =
        navigateWithArgs(controller, arrayOf("arg_url" to url, "arg_title" to title, "arg_source" to subtitle))

    object WebLinks {
        fun openWebPage(findNavController: NavController, url: String, title: String, subtitle: String) =
            Links.openWebPage(findNavController, url, title, subtitle)

        // logTag and logParentTag are passed on as the title and the source.
        fun openUrl(controller: NavController, url: String, logTag: String, logParentTag: String) =
            Links.openWebPage(controller, url, logTag, logParentTag)

        fun open(controller: NavController, url: String, title: String, source: String) =
            Links.openWebPage(controller, url, title, source)
    }
}
