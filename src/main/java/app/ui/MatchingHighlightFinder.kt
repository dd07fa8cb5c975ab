/*
 * Each class here is a (text, startIndex) callback that looks up the highlight with that exact
 * content and source start offset in a fixed list and forwards it as a message. The four differ
 * only in the message they send: a delete, an edit, and the On-prefixed delete and edit variants.
 * When no highlight matches, nothing is sent.
 */
package app.ui

import app.highlights.TextHighlight
import app.lesson2.DeleteHighlightClicked
import app.lesson2.EditHighlightClicked
import app.lesson2.Message2
import app.lesson2.OnDeleteHighlightClicked
import app.lesson2.OnEditHighlightClicked

internal class MatchingHighlightFinder(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightClicked: (Message2) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        // Both fields must match, so equal text at different positions stays apart: with
        // [("cat",4),("cat",10)], invoke("cat",10) picks the second; if two entries share both
        // fields, the earlier one in the list wins.
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        // A missing match is dropped quietly rather than reported.
        if (matching != null) {
            onHighlightClicked(DeleteHighlightClicked(matching))
        }
    }
}

internal class MatchingHighlightFinder2(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightClicked: (Message2) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            // Same lookup as above, but the match is handed on as an edit request.
            onHighlightClicked(EditHighlightClicked(matching))
        }
    }
}

internal class MatchingHighlightFinder3(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightEventClicked: (Message2) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            // The highlight is passed by its named parameter inside the delete message.
            onHighlightEventClicked(
                OnDeleteHighlightClicked(
                    highlight = matching
                )
            )
        }

    }
}

internal class MatchingHighlightFinder4(
    private val surroundingHighlights: List<TextHighlight>,
    private val onHighlightEventClicked: (Message2) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        val matching = surroundingHighlights.firstOrNull {
            it.content == text && it.startIndexInSource == startIndex
        }
        if (matching != null) {
            // Same lookup, sent as the edit message.
            onHighlightEventClicked(
                OnEditHighlightClicked(
                    highlight = matching
                )
            )
        }
    }
}
