/*
 * Uses the captured url and long in one of two ways chosen by kind. Kinds 0 to 2 pass them, with a
 * SQLiteConnection, to WorkSpecDao_Impl queries. Any other kind builds a WebView from a Context,
 * colours its background with value and loads url.
 */
package androidx.work.impl.model

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.sqlite.SQLiteConnection

class WorkSpecQueryAction(
    val kind: Int,
    val url: String,
    val value: Long,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> return WorkSpecDao_Impl.s(this.url, this.value, p1 as SQLiteConnection)
            1 -> return WorkSpecDao_Impl.y(this.url, this.value, p1 as SQLiteConnection)
            2 -> return WorkSpecDao_Impl.w(this.url, this.value, p1 as SQLiteConnection)
            else -> {
                val view = WebView(p1 as Context)
                // -1 is MATCH_PARENT, so the view fills its parent in both directions.
                view.layoutParams = FrameLayout.LayoutParams(-1, -1)
                // The long is truncated to an Int, which is used as an ARGB colour.
                view.setBackgroundColor(this.value.toInt())
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                // The page is requested in the language of the device's primary locale
                val language = view.context.resources.configuration.locales.get(0).language
                view.loadUrl(this.url, mapOf("Accept-Language" to language))
                return view
            }
        }
    }
}
