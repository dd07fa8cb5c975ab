/*
 * Supplies a fixed highlight style: a white outline at 38% opacity that is blended with Plus and
 * drawn without a shader.
 */
package app.highlight

import android.graphics.Shader
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.shapes.ArticleTagApiModelSerializer
import app.shapes.OutlineShape

/**
 * The default [HighlightStyle] which represents a solid color outline.
 * This style is characterized by its simplicity and clarity.
 */
@Immutable
class PlainStyle : HighlightStyle {
    override val color: Color =  Color.White.copy(alpha = 0.38f)
    override val blendMode: BlendMode = BlendMode.Plus

    override fun createShader(
        scope: ContentDrawScope,
        shape: OutlineShape,
        runtimeShaderCache: ArticleTagApiModelSerializer
    ): Shader? {
        // Returning null makes the node clear its paint shader on API 31 and above, so the stroke
        // uses color alone.
        return null
    }

    /**
     * Color and blend mode are the same constants in every instance, so any two PlainStyle objects
     * are equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainStyle) return false
        if (color != other.color) return false
        if (blendMode != other.blendMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Plain(color=$color, blendMode=$blendMode)"
    }
}
