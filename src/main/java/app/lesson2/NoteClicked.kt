/*
 * Command for a note tap that has only the text and start index, with no block index.
 */
package app.lesson2

data class NoteClicked(val text: String, val startIndex: Int) : Command {
    override fun toString(): String = "OnNoteClicked(text=$text, startIndex=$startIndex)"
}
