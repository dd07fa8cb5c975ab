/*
 * Holds a book name and chapter number, serializable under a fixed serial name.
 */
package app.bible.books

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.bible.books.BibleBooksScreen.Args")
data class BibleBooksArgs(
  val bookName: String,
  val chapter: Int,
) {
  /**
   * Prints as Args(...) instead of the data class's own name.
   */
  override fun toString(): String = "Args(bookName=$bookName, chapter=$chapter)"

  companion object
}
