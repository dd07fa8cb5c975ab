/*
 * A WebView client that sets an observable Compose flag to true when a page finishes loading, and
 * never resets it.
 */
package app.subscription.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.mutableStateOf

class PageLoadTracker(
    val webView: WebView
)
: WebViewClient()
{
    val pageLoaded = mutableStateOf(false)

    override fun onPageFinished(view: WebView, url:String?)
    {
        super.onPageFinished(view, url)
        pageLoaded.value = true
    }
}
