/*
 * Reader event that carries a book name and a chapter number.
 */
package app.bible.highlight

data class BibleReaderStateUpdated(val bookName: String, val chapter: Int) : ReaderEvent()
