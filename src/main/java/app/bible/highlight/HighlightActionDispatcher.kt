package app.bible.highlight

/**
 * Finds the highlight with the given text and start index in [HighlightActionDispatcher]'s state
 * and passes a delete or edit event for it to the callback, depending on the mode.
 * Nothing is dispatched when no highlight matches.
 */
enum class HighlightActionMode { DELETE, EDIT }

/**
 * Implements (String, Int) -> Unit, so an instance can be passed wherever that lambda type is
 * expected.
 */
class HighlightActionDispatcher(
    private val state: BibleState,
    private val callback: (ReaderEvent) -> Unit,
    private val mode: HighlightActionMode
) : (String, Int) -> Unit {
    override fun invoke(text: String, startIndex: Int) {
        // When several highlights share the text and start index, only the first is used.
        val highlight = state.currentPage?.highlights.orEmpty()
            .firstOrNull { it.content == text && it.startIndexInSource == startIndex }
        // Both branches skip the callback when nothing matches.
        when (mode) {
            HighlightActionMode.DELETE -> if (highlight != null) callback(OnDeleteHighlightClicked(highlight))
            HighlightActionMode.EDIT -> if (highlight != null) callback(OnEditHighlightClicked(highlight))
        }
    }
}
