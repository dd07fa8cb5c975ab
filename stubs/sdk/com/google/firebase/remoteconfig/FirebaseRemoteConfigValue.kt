// Stand-in for Firebase Remote Config's value type (see FirebaseRemoteConfig.kt in this folder): the string of
// one key and where it came from (static or remote).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString(): String = value
}
