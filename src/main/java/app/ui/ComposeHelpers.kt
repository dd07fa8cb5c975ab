/*
 * Groups stateless helpers for Compose UI and serialization: modifier chains for padding, width,
 * height and clipping, strings joined in fixed orders, a Base64-plus-gzip payload decoder, and
 * JSON writer and token-name utilities. Each method works only on its arguments, the composer or
 * composition locals. The group helpers at the end close a group or node the caller opened, then
 * report whether tracing is active.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import modifiers.SkeletonModifiers
import modifiers.paddingWithSystemBars
import app.navigation3.EntryContent
import app.navigation3.NavControllerCallback
import app.theme.locals.LocalExtendedColors
import com.lanrilio.core.navigation.KotlinSerializer
import io.sentry.ILogger
import io.sentry.ObjectWriter
import java.io.IOException
import java.util.Base64
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.JsonElement
import widget.buttons.IndeterminateProgress

object ComposeHelpers {

    /**
     * Returns 1 to 4 unchanged and throws NullPointerException for any other value, including 0
     * and negatives.
     */
    fun requireStep(value: Int): Int = when (value) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun checkedIntValue(value: Number, scope: AnimatedContentScope, scopeName: String, entry: NavBackStackEntry, entryName: String): Int {
        // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        return value.toInt()
    }

    fun paddedFullWidth(padding: Float, modifier: Modifier.Companion, default: Float = 1.0f): Modifier {
        // Padding comes before fillMaxWidth, so the fraction is taken of the space inside the
        // padding; padding 16 with fraction 0.5 in a 400 dp parent gives 184 dp of content width.
        return modifier.padding(padding.dp).fillMaxWidth(default)
    }

    @Composable
    fun fixedHeight(height: Float, modifier: Modifier, theme: MaterialTheme): Modifier {
        // The height is set first, and the modifier returned by SkeletonModifiers.skeleton for
        // that chain is the one handed back.
        val result = SkeletonModifiers.skeleton(modifier.height(height.dp))
        theme.colorScheme
        return result
    }

    /**
     * The number is converted to Float before becoming dp, so Int, Long or Double inputs all work.
     */
    fun paddingWithSystemBars(modifier: Modifier, padding: Number): Modifier =
        modifier.paddingWithSystemBars(padding.toFloat().dp)

    fun roundedFullWidth(modifier: Modifier, corner: Float, default: Float = 1.0f): Modifier {
        return modifier.clip(RoundedCornerShape(corner.dp)).fillMaxWidth(default)
    }

    @Composable
    fun consumeLocal(theme: MaterialTheme): Any? {
        theme.colorScheme
        // Must run during composition; the value comes from the nearest enclosing provider of
        // LocalExtendedColors.
        return LocalExtendedColors.current
    }

    fun applyScaleX(value: Number, scope: GraphicsLayerScope, state: State<*>): Any? {
        scope.scaleX = value.toFloat()
        return state.value
    }

    fun decodeBase64Payload(encoded: String, serializer: KotlinSerializer<*>): Any? {
        // Uses the URL-safe alphabet, so '-' and '_' appear instead of '+' and '/'; malformed
        // input throws IllegalArgumentException.
        val bytes = Base64.getUrlDecoder().decode(encoded)
        // Input that is not gzip throws an IOException; use closes the stream even on failure, and
        // the bytes are read as UTF-8 text.
        val json = GZIPInputStream(bytes.inputStream()).use { it.readBytes().toString(Charsets.UTF_8) }
        return serializer.decode(json)
    }

    fun concatWithChar(ch: Char, prefix: String, value: String): String {
        // Output order differs from parameter order: concatWithChar('/', "a", "b") gives "ab/".
        return StringBuilder(prefix).append(value).append(ch).toString()
    }

    fun concatObject(prefix: String, value: NavControllerCallback, sep: String): String {
        return StringBuilder(prefix).append(value).append(sep).toString()
    }

    fun appendBuilder(builder: StringBuilder, prefix: String): String {
        return StringBuilder(prefix).append(builder).toString()
    }

    fun concatValue(value: Any, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    fun buildBooleanString(flag: Boolean, prefix: String, first: String, second: String, suffix: String): StringBuilder {
        // Returns the builder, not a String; with prefix "a", first "b", second "c", flag true and
        // suffix "d" it holds "abctrued".
        return StringBuilder(prefix).append(first).append(second).append(flag).append(suffix)
    }

    fun emptyFlowState(): Nothing {
        throw UnsupportedOperationException("Not implemented, should not be called")
    }

    fun emptyGroup(composer: Composer, key: Int): IndeterminateProgress {
        // Starting and ending a group with the same key back to back leaves an empty group at this
        // position.
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return IndeterminateProgress(0)
    }

    fun appendTypeNames(type: Class<*>, builder: StringBuilder, sep: String, element: JsonElement, suffix: String) {
        // A null simple name is appended as the text null.
        builder.append(type.kotlin.simpleName)
        builder.append(sep)
        builder.append(element::class.simpleName)
        builder.append(suffix)
    }

    fun appendBooleans(builder: StringBuilder, first: Boolean, sep: String, second: Boolean, suffix: String) {
        builder.append(first).append(sep).append(second).append(suffix)
    }

    @Throws(IOException::class)
    fun writeMapEntry(map: HashMap<String, Any?>, key: String, writer: ObjectWriter, name: String, logger: ILogger) {
        val value = map[key]
        // The name must be written before its value so the writer emits them as one object member;
        // a missing key gives a null value.
        writer.name(name)
        writer.value(logger, value)
    }

    @Throws(IOException::class)
    fun writeConcurrentMapEntry(map: ConcurrentHashMap<String, Any?>, key: String, writer: ObjectWriter, name: String, logger: ILogger) {
        val value = map[key]
        writer.name(name)
        writer.value(logger, value)
    }

    fun tokenName(token: Int): String {
        // Codes 1 to 10 map to names; any other code returns the four-letter string "null", not a
        // null reference.
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            0xA -> "END_DOCUMENT"
            else -> "null"
        }
    }

    @JvmStatic
    @Composable
    fun provideLocal(value: ProvidedValue<*>, content: @Composable () -> Unit): Boolean {
        // The provided value is visible only to content while it composes within this call.
        CompositionLocalProvider(value, content)
        // Closes the replace group left open by the caller.
        currentComposer.endReplaceGroup()
        return isTraceInProgress()
    }

    @JvmStatic
    @Composable
    fun renderEntry(entryContent: EntryContent, entry: NavBackStackEntry): Boolean {
        // Like provideLocal, this ends a replace group the caller must have started, or the
        // composer's groups go out of balance.
        with(entryContent) { entry.show() }
        currentComposer.endReplaceGroup()
        return isTraceInProgress()
    }

    @Composable
    fun renderEntryNode(entryContent: EntryContent, entry: NavBackStackEntry): Boolean {
        with(entryContent) { entry.show() }
        // Two nodes are ended, so the caller must have opened two nodes around this call.
        currentComposer.endNode()
        currentComposer.endNode()
        return isTraceInProgress()
    }
}
