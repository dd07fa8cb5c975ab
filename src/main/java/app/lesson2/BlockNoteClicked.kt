/*
 * Event for a tap on a note inside a block, with its text, start index and block index.
 */
package app.lesson2

data class BlockNoteClicked(
    val text: String,
    val startIndex: Int,
    val blockIndex: Int
) : Event {
    override fun toString(): String =
        "OnNoteClicked(text=$text, startIndex=$startIndex, blockIndex=$blockIndex)"
}
