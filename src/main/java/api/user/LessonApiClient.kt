package api.user

import app.analytics3.AnalyticsTracker
import headers.BaseApiService
import io.ktor.client.HttpClient

/** Lesson endpoints' client that the component provides; the lesson calls themselves go through [JourneyApiService]. */
class LessonApiClient(client: HttpClient, analytics: AnalyticsTracker) : BaseApiService(client, analytics)
