package app.highlight

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The style information for add a Highlight.
 *
 *
 * @property width The width of the Highlight.
 * @property blurRadius The blur radius of the Highlight.
 * @property alpha The alpha value of the Highlight.
 * @property style The style for the Highlight.
 */
@Immutable
class Highlight(
    val style: HighlightStyle = HighlightStyle.Plain
) {
    /**
     * Only style varies between instances. Width, blur and alpha are the same for every Highlight.
     */
    val width: Dp = 0.5f.dp
    /**
     * Half the width: 0.5dp gives a 0.25dp blur.
     */
    val blurRadius: Dp = (width.value / 2f).dp
    val alpha: Float = 1f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Highlight) return false
        if (width != other.width) return false
        if (blurRadius != other.blurRadius) return false
        // Compares alpha by Float.compareTo, so NaN equals NaN and 0f differs from -0f.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (style != other.style) return false
        return true
    }

    /**
     * Hashes the same fields equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + blurRadius.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "Highlight(width=$width, blurRadius=$blurRadius, alpha=$alpha, style=$style)"
    }

    companion object {

        /**
         * The default [Highlight] instance, drawn with [HighlightStyle.Plain].
         */
        val DEFAULT =
            Highlight(
            )

        init {
            // Instances with the other two preset styles are built but not kept.
            Highlight(HighlightStyle.Secondary)
            Highlight(HighlightStyle.Tertiary)
        }
    }
}
