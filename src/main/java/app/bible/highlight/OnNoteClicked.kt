/*
 * Reader event carrying text, its start index and a Bible source, without markup.
 */
package app.bible.highlight

import app.highlights.Bible

data class OnNoteClicked(val text: String, val startIndex: Int, val source: Bible) : ReaderEvent()
