/*
 * Collects the caching headers of one network exchange and turns their date values into instants
 * only when asked. The constructor copies both header sets. It then makes one pass over the raw
 * response header map, storing the raw Date, Expires, Last-Modified and ETag strings and the
 * numeric Age. getExpires and getDate parse their string with FormatConfig.formatter the first
 * time they are called and keep the result in the matching parsed field, so later calls skip
 * parsing.
 */
package app.cache2

import app.format.FormatConfig
import app.format.Headers
import app.net.NetworkRequest
import app.net.NetworkResponse
import com.google.android.gms.internal.play_billing.HeaderConverters
import jg.Closeables
import pm.InstantUtils
import pm.InstantValue

/**
 * 缓存信息包装类
 * 用于解析和管理缓存相关的HTTP响应头信息
 */
class ResponseCacheInfo(
    response: NetworkResponse,
    request: NetworkRequest,
    defaultDate: InstantValue
) {
    // 响应头和请求头
    val responseHeaders: Headers = HeaderConverters.toHeaders(response.headers)
    /**
     * The request headers are converted the same way as the response headers, but nothing in this
     * class reads them.
     */
    val requestHeaders: Headers = HeaderConverters.toHeaders(request.headers)

    // HTTP缓存相关属性
    var ageSeconds = -1                      // 响应年龄(秒)
    val requestSentAtMillis: Long = response.requestMillis   // 请求发送时间
    val responseReceivedAtMillis: Long = response.responseMillis // 响应接收时间

    @JvmField
    var date: String? = null                 // 响应日期
    @JvmField
    var expires: String? = null              // 过期时间
    var lastModified: String? = null         // 最后修改时间
    var etag: String? = null                 // ETag标识

    var parsedDate: InstantValue? = null
    var parsedExpires: InstantValue? = null
    var parsedLastModified: InstantValue? = null


    init {
        // 解析响应头中的缓存相关信息
        for ((name, values) in response.headers.map) {
            // Only the first value of each header is used, and a header whose value list is empty
            // is skipped.
            val value = values.firstOrNull() ?: continue

            when {
                // Names are matched ignoring case, so if the map holds both "date" and "Date",
                // whichever comes later in iteration wins.
                name.equals("Date", ignoreCase = true) -> {
                    date = value
                }

                name.equals("Expires", ignoreCase = true) -> {
                    expires = value
                }

                name.equals("Last-Modified", ignoreCase = true) -> {
                    lastModified = value
                }

                name.equals("ETag", ignoreCase = true) -> {
                    etag = value
                }

                name.equals("Age", ignoreCase = true) -> {
                    // An Age that is not a valid integer gives -1, the same value as when the
                    // header is absent.
                    ageSeconds = FormatConfig.parseIntOrDefault(value, -1)
                }
            }
        }


    }


    fun getExpires(): InstantValue? {
        // Returns the cached instant when it is set; otherwise it parses expires and stores the
        // result, and it yields null when no Expires header was seen.
        return parsedExpires ?: run {
            expires?.let { expiresString ->
                val parsed = if (expiresString == "0") {
                    // 特殊情况：当Expires为"0"时，设置为极早的时间点（视为已过期）
                    InstantUtils.fromEpochSeconds(-3217862419201L, 999999999)
                } else {
                    // 解析HTTP日期格式
                    jg.Closeables.parse(expiresString, FormatConfig.formatter)
                }
                parsedExpires = parsed
                parsedExpires
            }
        }
    }

    fun getDate(): InstantValue? {
        // Follows the same parse-once-and-cache path as getExpires, but has no special case for
        // "0".
        return parsedDate ?: run {
            date?.let { dateString ->
                parsedDate = Closeables.parse(dateString, FormatConfig.formatter)
                parsedDate
            }
        }
    }

}
