package app.net

import app.extras.Extras

data class NetworkRequest2(
    val url: String,
    val method: String,
    val headers: NetworkHeaders,
    val extras: Extras
) {

    // The request body is always null; it still takes its slot in hashCode and toString.
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + headers.hashCode()
        // The always-null body adds nothing here, so it counts as 0 while still shifting by 31.
        // Field positions stay the same as if it were a real field.
        result = 31 * result
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String =
        "NetworkRequest(url=$url, method=$method, headers=$headers, body=null, extras=$extras)"
}
