/*
 * Pairs a book's name with its chapters, whose element type is left unconstrained.
 */
package app.bible.books

data class BibleBook(
  val bookName: String,
  val chapters: ArrayList<Any>,
)
