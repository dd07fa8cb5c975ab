package navargs

import com.lanrilio.core.navigation.NavArgumentsSerializer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** The key that typed route arguments travel under, in the route and in the SavedStateHandle. */
const val NAV_ARGS_KEY = "args"

/** Route arguments: the serializer's text, gzipped, in URL-safe Base64, so it fits in one path segment. */
fun <T> encodeArguments(args: T, serializer: NavArgumentsSerializer<T>): String {
    val bytes = ByteArrayOutputStream()
    GZIPOutputStream(bytes).use { it.write(serializer.encode(args).toByteArray(Charsets.UTF_8)) }
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.toByteArray())
}

/** Reverses [encodeArguments]; malformed input throws IllegalArgumentException or the serializer's exception. */
fun <T> decodeArguments(encoded: String, serializer: NavArgumentsSerializer<T>): T {
    val bytes = Base64.getUrlDecoder().decode(encoded)
    val text = GZIPInputStream(ByteArrayInputStream(bytes)).use { it.readBytes().toString(Charsets.UTF_8) }
    return serializer.decode(text)
}

fun <T> String.decodeBase64(serializer: NavArgumentsSerializer<T>): T = decodeArguments(this, serializer)
