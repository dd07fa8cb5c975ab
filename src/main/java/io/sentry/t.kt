/*
 * Filters file names for directory listings, in one of three modes fixed at construction: delegate
 * to a v, pass timestamp-named .jpg files to a replay store as a side effect, or match a String
 * prefix.
 */
package io.sentry

import java.io.File
import java.io.FilenameFilter

public class t(@JvmField val target: Any, @JvmField val kind: Int) :
    FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        when (kind) {
            0 -> {
                return (target as v).a(name)
            }
            1 -> {
                // Hands each .jpg named by a timestamp to the replay store; nothing is accepted.
                val replay = target as io.sentry.android.replay.i
                if (kotlin.text.x.n(name, ".jpg", false)) {
                    val f = File(dir, name)
                    // For example "123.jpg" yields 123, while a name that is not a number yields
                    // null and is skipped.
                    val timestamp = f.nameWithoutExtension.toLongOrNull()
                    if (timestamp != null) {
                        replay.b(f, timestamp, null)
                    }
                }
                return false
            }
            else -> return name.startsWith(target as String)
        }
    }
}
