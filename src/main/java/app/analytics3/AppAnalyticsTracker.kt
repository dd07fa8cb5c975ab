/*
 * Passes the app's analytics calls on to Firebase Analytics and AppsFlyer. Screen views,
 * trackEvent and track all end in logEvent, which sends each event to both SDKs. User properties
 * and the collection switch go to Firebase only, while identify sets the user id in both.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands the app's events to the analytics SDKs: Firebase Analytics (event names and parameters
 * as the app builds them) and AppsFlyer (the same event, its values as they are).
 */
class AppAnalyticsTracker(private val context: Context) : AnalyticsTracker {

    /**
     * The Firebase instance is fetched on first use, not when the tracker is built.
     */
    private val firebase: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    override fun start() {
        firebase.setAnalyticsCollectionEnabled(true)
    }

    override fun stop() {
        firebase.setAnalyticsCollectionEnabled(false)
    }

    /**
     * Keys and values become strings and a null value is passed on as null; a null map sets
     * nothing.
     */
    override fun setUserProperties(properties: Map<*, *>?) {
        properties?.forEach { (key, value) -> firebase.setUserProperty(key.toString(), value?.toString()) }
    }

    override fun identify(userId: String?) {
        firebase.setUserId(userId)
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    override fun trackScreen(router: String?) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to router))
    }

    override fun trackEvent(name: String, params: Map<*, *>?) = logEvent(name, params)

    override fun track(name: String, params: Map<*, *>?) = logEvent(name, params)

    /**
     * Firebase gets the parameters as a Bundle, while AppsFlyer gets a map with string keys and
     * the values unchanged; a null map reaches both as null.
     */
    override fun logEvent(name: String, params: Map<*, *>?) {
        firebase.logEvent(name, params?.toBundle())
        AppsFlyerLib.getInstance().logEvent(context, name, params?.entries?.associate { it.key.toString() to it.value })
    }

    private fun Map<*, *>.toBundle(): Bundle = Bundle().also { bundle ->
        forEach { (key, value) ->
            val name = key.toString()
            // Ints widen to Long and Floats to Double, and Booleans and other values become
            // strings, so mapOf("count" to 3, "ok" to true) puts Long 3 and String "true"; null
            // values are left out.
            when (value) {
                null -> Unit
                is Long -> bundle.putLong(name, value)
                is Int -> bundle.putLong(name, value.toLong())
                is Double -> bundle.putDouble(name, value)
                is Float -> bundle.putDouble(name, value.toDouble())
                is Boolean -> bundle.putString(name, value.toString())
                else -> bundle.putString(name, value.toString())
            }
        }
    }
}
