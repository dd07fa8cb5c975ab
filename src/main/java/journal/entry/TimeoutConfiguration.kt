/*
 * A mutable holder for three optional timeouts in milliseconds, where null means the timeout is
 * not set. It carries an attribute key for storing it in attribute maps, and it compares and
 * hashes by value.
 */
package journal.entry

import io.ktor.util.AttributeKey

/**
 * Holds the request, connect and socket timeouts.
 */
public class TimeoutConfiguration {
    public var requestTimeoutMs: Long? = null
    public var connectTimeoutMs: Long? = null
    public var socketTimeoutMs: Long? = null

    public companion object {
        public val key: AttributeKey<TimeoutConfiguration> = AttributeKey("TimeoutConfiguration")

        /**
         * Accepts null or any positive value. Zero or a negative value throws
         * IllegalArgumentException.
         */
        public fun validateTimeout(timeout: Long?) {
            require(timeout == null || timeout > 0) {
                "Only positive timeout values are allowed, for infinite timeout use " +
                    "HttpTimeoutConfig.INFINITE_TIMEOUT_MS"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeoutConfiguration) return false

        if (other.requestTimeoutMs != requestTimeoutMs) return false
        if (other.connectTimeoutMs != connectTimeoutMs) return false
        if (other.socketTimeoutMs != socketTimeoutMs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, keeping the hash consistent with equals. An instance with
        // all three fields null hashes to 0.
        var result = requestTimeoutMs?.hashCode() ?: 0
        result = 31 * result + (connectTimeoutMs?.hashCode() ?: 0)
        result = 31 * result + (socketTimeoutMs?.hashCode() ?: 0)
        return result
    }
}
