package app.shape

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalContext

/**
 * A text for the UI that is either a string resource (with its format arguments) or a plain
 * string, so ViewModels can hand texts to the screens without a Context.
 */
@Stable
sealed class ButtonLabel {
    data class Resource(@StringRes val id: Int, val args: List<Any> = emptyList()) : ButtonLabel()

    data class Raw(val text: String) : ButtonLabel()

    fun asString(context: Context): String = when (this) {
        is Raw -> text
        is Resource -> if (args.isEmpty()) context.getString(id) else context.getString(id, *args.toTypedArray())
    }

    @Composable
    fun asString(): String = asString(LocalContext.current)

    val value: String
        @Composable get() = asString()

    companion object {
        fun from(text: String): ButtonLabel = Raw(text)

        fun from(@StringRes id: Int, vararg args: Any): ButtonLabel = Resource(id, args.toList())
    }
}

fun ButtonLabel(@StringRes id: Int, vararg args: Any): ButtonLabel = ButtonLabel.Resource(id, args.toList())

fun ButtonLabel(text: String): ButtonLabel = ButtonLabel.Raw(text)
