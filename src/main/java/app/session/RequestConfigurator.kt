/*
 * Acts as a one-argument callback in which kind decides what the three strings mean and what type
 * the argument must be.
 */
package app.session

import android.icu.util.Calendar
import app.analytics3.AnalyticsTracker
import io.ktor.http.HeadersBuilder

// kind 0 fills in the request headers; any other kind logs the story-finish analytics event.
class RequestConfigurator(
    val primary: String,
    val secondary: String?,
    val tertiary: String?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            // For kind 0 the argument must be a HeadersBuilder and primary is sent as the bearer
            // token; secondary and tertiary must be non-null, or the !! throws.
            0 -> (p as HeadersBuilder).let { headers ->
                headers.append("Authorization", "Bearer $primary")
                headers.append("X-Android-App-Version", "2.3.1")
                headers.append("X-Device-Id", secondary!!)
                headers.append("Accept-Language", tertiary!!)
                // The time zone id is read on each call, so it follows the device's current zone.
                headers.append("X-Device-Timezone", Calendar.getInstance().timeZone.id)
            }
            else -> (p as AnalyticsTracker).let { tracker ->
                tracker.logEvent(
                    "bible_story_finish",
                    mapOf(
                        "video_id" to primary,
                        "video_title" to secondary,
                        "video_url" to tertiary
                    ),
                )
            }
        }
    }
}
