package headers

import app.analytics3.AnalyticsTracker
import http.HeaderParameter
import http.needsQuoting
import http.quote
import httpclient.HttpClient

/**
 * Holds either a header value with its parameters (variant 1)
 * or an HTTP client with its analytics tracker (variant 0).
 */
public abstract class HeaderValueWithParameters {
    /**
     * Decides how content and parameters are cast; only 1 and 0 are ever set.
     */
    public val variant: Int
    public val content: Any
    public val parameters: Any

    public constructor(content: String, parameters: List<HeaderParameter>) {
        variant = 1
        this.content = content
        this.parameters = parameters
    }

    /**
     * Gets the value of a parameter or `null` if there is no such parameter.
     * Parameter names are compared ignoring case.
     */
    public open fun parameter(name: String): String? {
        // Assumes variant 1; on variant 0 parameters holds the tracker and this cast throws.
        @Suppress("UNCHECKED_CAST")
        val headerParameters = parameters as List<HeaderParameter>
        for (index in 0..headerParameters.lastIndex) {
            val parameter = headerParameters[index]
            // Returns the first match, so with duplicate names the earlier parameter wins.
            if (parameter.name.equals(name, ignoreCase = true)) {
                return parameter.value
            }
        }
        return null
    }

    /**
     * Serializes a header value to a string.
     */
    override fun toString(): String {
        // Variant 0 has no header form and falls back to the default toString.
        when (variant) {
            1 -> {
                val content = content as String
                @Suppress("UNCHECKED_CAST")
                val parameters = parameters as List<HeaderParameter>
                if (parameters.isEmpty()) return content
                // Each parameter adds "; " and "=", hence 3; "text/plain" with charset=utf-8 gives
                // 10 + 5 + 3 + 5 = 23. Quoting can exceed this and the builder then grows.
                val size = content.length + parameters.sumOf { it.name.length + it.value.length + 3 }
                val buffer = StringBuilder(size)
                buffer.append(content)

                for (p in parameters) {
                    buffer.append("; ")
                    buffer.append(p.name)
                    buffer.append("=")
                    // Values that need it are quoted, so separators inside a value don't split the
                    // header.
                    if (p.value.needsQuoting()) {
                        buffer.append(p.value.quote())
                    } else {
                        buffer.append(p.value)
                    }
                }

                return buffer.toString()
            }

            else -> return super.toString()
        }
    }

    public constructor(httpClient: HttpClient, analyticsTracker: AnalyticsTracker) {
        variant = 0
        content = httpClient
        parameters = analyticsTracker
    }
}
