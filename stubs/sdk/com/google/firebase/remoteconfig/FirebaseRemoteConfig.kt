// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve. It
// fetches nothing from a server: the values "on the server" are those set through setFetchedValue (tests do this),
// and fetchAndActivate makes them the active ones. The app passes no in-app defaults, so a key with no active value
// is static (an empty string), and the app's readers use their own fallbacks.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    private val fetched = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()

    /** Activates the fetched values; the task's result tells whether the active values changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activated != fetched
        activated.clear()
        activated.putAll(fetched)
        return Tasks.forResult(changed)
    }

    /** Keys of the active values that start with [prefix]. */
    @Synchronized
    fun getKeysByPrefix(prefix: String): Set<String> = activated.keys.filterTo(sortedSetOf()) { it.startsWith(prefix) }

    @Synchronized
    fun getValue(key: String): FirebaseRemoteConfigValue = when (key) {
        in activated -> FirebaseRemoteConfigValue(activated.getValue(key), VALUE_SOURCE_REMOTE)
        else -> FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    /** What the server would answer to the next fetch; null removes the key. Tests call this. */
    @Synchronized
    fun setFetchedValue(key: String, value: String?) {
        if (value == null) fetched.remove(key) else fetched[key] = value
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
