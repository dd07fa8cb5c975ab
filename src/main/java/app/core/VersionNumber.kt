/*
 * Dotted version numbers compared part by part, with missing trailing parts treated as 0, so "1.2"
 * equals "1.2.0". The constructor throws if any part is not an integer.
 */
package app.core

import kotlin.math.max

class VersionNumber(versionString: String) : Comparable<VersionNumber> {
    val parts: Array<Int> = versionString.split(".").map { it.toInt() }.toTypedArray()


    /**
     * @return 0 if equal
     *          -1 if other is larger
     *          1 if this is larger
     */
    fun compare(other: VersionNumber): Int {
        // Comparing "1.2" with "1.10", index 1 compares 2 with 10, so the result is negative.
        for (i in 0 until max(parts.size, other.parts.size)) {
            val int1 = parts.getOrElse(i, { 0 })
            val int2 = other.parts.getOrElse(i, { 0 })
            val compare = int1.compareTo(int2)
            if (compare != 0) {
                return compare
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return compare(other as VersionNumber) == 0
    }

    override fun hashCode(): Int {
        // Dropping trailing zeros gives "1.2" and "1.2.0" the same hash, which keeps hashCode
        // consistent with equals.
        return parts.dropLastWhile { it == 0 }.hashCode()
    }

    override fun compareTo(other: VersionNumber): Int {
        return compare(other)
    }


}
