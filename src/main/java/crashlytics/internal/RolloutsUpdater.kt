/*
 * Turns a rollouts state into trimmed assignment records and stores them in the metadata's holder
 * under its lock; only when that holder reports a change does it forward the holder's current
 * value, wrapped with the metadata, through c_2.
 */
package crashlytics.internal

import android.util.Log
import app.cache.lock.k_2

internal class RolloutsUpdater(private val userMetadata: mg.b) {
    fun updateRolloutsState(rolloutsState: mh.d) {
        val rollouts = rolloutsState.a

        val ids = rollouts.map { rolloutAssignment ->
                val assignment = rolloutAssignment as mh.c
                var parameterValue = assignment.e
                // parameter values are capped at 256 characters
                if (parameterValue.length > 256) {
                    // A 300-character value keeps its first 256 characters, and shorter values
                    // pass through unchanged.
                    parameterValue = parameterValue.substring(0, 256)
                }
                ig.b(
                    assignment.b,
                    assignment.d,
                    parameterValue,
                    assignment.c,
                    assignment.f
                )
            }
        val connectionState = userMetadata.f as k_2
        // Holding the lock keeps the update and the read together, so the forwarded value matches
        // this update.
        synchronized(connectionState) {
            val isUpdated = (userMetadata.f as k_2).f(ids)

            if (isUpdated) {
                val value = (userMetadata.f as k_2).c()
                (userMetadata.c_2 as hg.e).b.a(hi.b(userMetadata, value, 1))
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
