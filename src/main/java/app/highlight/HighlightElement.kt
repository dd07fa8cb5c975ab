package app.highlight

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.InspectorInfo
import app.shapes.QuizConstraintLambda

/**
 * A modifier element for adding Highlight to a composable.
 *
 *
 * @property shapeProvider Provides the shape within which the Highlight is drawn.
 * @property highlight Returns the style information for the Highlight, or null to draw none.
 */
internal class HighlightElement(
    private val shapeProvider: QuizConstraintLambda,
    private val highlight: () -> Highlight?
) : ModifierNodeElement<HighlightNode>() {

    /**
     * The node keeps both values as mutable fields, so later changes go through update without
     * creating a new node.
     */
    override fun create(): HighlightNode {
        return HighlightNode(shapeProvider, highlight)
    }

    /**
     * The node sets shouldAutoInvalidate to false, so this explicit invalidateDraw is what makes a
     * new shape or highlight show.
     */
    override fun update(node: HighlightNode) {
        node.shapeProvider = shapeProvider
        node.highlight = highlight
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightElement) return false
        if (shapeProvider != other.shapeProvider) return false
        // A lambda is compared by its own equals, so passing a new lambda instance counts as a
        // change and triggers update.
        if (highlight != other.highlight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shapeProvider.hashCode()
        result = 31 * result + highlight.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "highlight"
        properties["shapeProvider"] = shapeProvider
        properties["highlight"] = highlight
    }
}
