/*
 * Presents OkHttp Headers through the JournalErrorState interface, with header names treated as
 * case-insensitive.
 */
package app.http

import okhttp3.Headers
import values.JournalErrorState

class HeadersView(
    val delegate: Headers
) : JournalErrorState {

    override val caseInsensitiveName: Boolean
        get() = true

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return delegate.toMultimap().entries
    }

    override fun getAll(name: String): List<String>? {
        val headers = delegate.values(name)
        // A missing header gives null rather than an empty list.
        if (headers.isEmpty()) return null

        return headers
    }
}
