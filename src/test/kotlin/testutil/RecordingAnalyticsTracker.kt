package testutil

import app.analytics3.AnalyticsTracker

/** The tests' analytics tracker: it keeps the events reported instead of handing them to the SDKs. */
class RecordingAnalyticsTracker : AnalyticsTracker {
    val events = mutableListOf<Pair<String, Map<*, *>?>>()
    val userProperties = mutableMapOf<Any?, Any?>()

    override fun setUserProperties(properties: Map<*, *>?) { properties?.let(userProperties::putAll) }
    override fun start() = Unit
    override fun stop() = Unit
    override fun trackEvent(name: String, params: Map<*, *>?) { events += name to params }
    override fun trackScreen(router: String?) = Unit
    override fun logEvent(name: String, params: Map<*, *>?) = trackEvent(name, params)
    override fun track(name: String, params: Map<*, *>?) = trackEvent(name, params)
    override fun identify(userId: String?) = Unit
}
