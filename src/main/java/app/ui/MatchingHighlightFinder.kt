package app.ui

import app.highlights.TextHighlight
import app.lesson2.DeleteHighlightClicked
import app.lesson2.EditHighlightClicked
import app.lesson2.OnDeleteHighlightClicked
import app.lesson2.OnEditHighlightClicked

/**
 * A highlight matches only when both its text and start offset equal the arguments. Identical text
 * elsewhere in the source does not match.
 */
private class MatchingHighlightFinder(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightClicked: (HighlightEvent) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        // If several highlights share text and offset, only the first in list order is used. When
        // nothing matches, no event is sent.
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            onHighlightClicked(DeleteHighlightClicked(matching))
        }
    }
}

/**
 * Same lookup as MatchingHighlightFinder, but it sends an edit event.
 */
private class MatchingHighlightFinder2(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightClicked: (HighlightEvent) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            onHighlightClicked(EditHighlightClicked(matching))
        }
    }
}

/**
 * Same lookup, but it sends the OnDeleteHighlightClicked event type.
 */
private class MatchingHighlightFinder3(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightEventClicked: (HighlightEvent) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            onHighlightEventClicked(
                OnDeleteHighlightClicked(
                    textHighlight = matching
                )
            )
        }

    }
}

/**
 * Same lookup, but it sends the OnEditHighlightClicked event type.
 */
private class MatchingHighlightFinder4(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightEventClicked: (HighlightEvent) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            onHighlightEventClicked(
                OnEditHighlightClicked(
                    textHighlight = matching
                )
            )
        }
    }
}
