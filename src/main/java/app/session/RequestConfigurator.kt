package app.session

import android.icu.util.Calendar
import app.analytics3.AnalyticsTracker

// kind 0 fills in the request headers; any other kind logs the story-finish analytics event.
class RequestConfigurator(
    val primary: String,
    val secondary: String?,
    val tertiary: String?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            // Kind 0 needs secondary and tertiary non-null, else !! throws; a wrong argument type
            // fails the cast.
            0 -> (p as xj.u).let { headers ->
                headers.k("Authorization", "Bearer $primary")
                headers.k("X-Android-App-Version", "2.3.1")
                headers.k("X-Device-Id", secondary!!)
                headers.k("Accept-Language", tertiary!!)
                // Read on each call, so timezone changes are picked up.
                headers.k("X-Device-Timezone", Calendar.getInstance().timeZone.id)
            }
            else -> (p as AnalyticsTracker).let { tracker ->
                tracker.logEvent(
                    eventName = "bible_story_finish",
                    params = mapOf(
                        "video_id" to primary,
                        "video_title" to secondary,
                        "video_url" to tertiary
                    ),
                )
            }
        }
    }
}
