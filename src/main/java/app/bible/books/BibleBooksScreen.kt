/*
 * Shows a scrollable list of Bible books in which tapping a book expands a four-column grid of its
 * chapter numbers, and tapping a chapter reports the book and chapter number upward.
 * BibleBooksScreen adapts the caller's callback to take a book name, BibleBooksContent holds which
 * book is expanded and builds one BibleBookItem per book, and each item lays out BibleChapterItem
 * cells. The chapter passed in as the initial value is highlighted only inside the book whose name
 * matches the initial book name.
 */
package app.bible.books

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.medium
import app.flow2.regular
import app.ui.widget.AppScaffold
import com.lanrilio.R

/** The bible-books screen: the books of the selected version, opened at [initBookName]. */
@Composable
internal fun BibleBooksScreen(
  initBookName: String,
  initChapter: Int,
  booksList: List<BibleBook>,
  onChapterSelected: (String, Int) -> Unit,
) = BibleBooksContent(initBookName, initChapter, booksList) { book, chapter -> onChapterSelected(book.bookName, chapter) }

/**
 * The second parameter carries the initially highlighted chapter number, forwarded as index only
 * to the row whose bookName equals bibleBookNameSelected; every other row gets -1, so none of its
 * cells match a chapter number starting at 1.
 */
@Composable
internal fun BibleBooksContent(
  bibleBookNameSelected: String,
  bibleTranslationId: Int,
  keysList: List<BibleBook>,
  onBookSelected: (BibleBook, Int) -> Unit
) {
  // Remembered without a key, so this state survives recomposition and is not reset if
  // bibleBookNameSelected later changes; one name is stored, so only the book rows equal to it
  // show chapters.
  val bookSelected = remember { mutableStateOf(bibleBookNameSelected) }
  // Each row receives the current expanded name and reports taps back here, so expansion state
  // lives in this function and not in the rows.
  AppScaffold(
    content = {
      LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        content = {
          items(
            count = keysList.size,
            itemContent = { index ->
              val book = keysList[index]
              BibleBookItem(
                book = book,
                subtitle = book.chapters.size.toString(),
                selectedBookName = bookSelected.value,
                index = if (book.bookName == bibleBookNameSelected) bibleTranslationId else -1,
                onBookClick = {
                  if (bookSelected.value == it.bookName) {
                    // Tapping the book that is already open collapses it.
                    bookSelected.value = ""
                  } else {
                    // Tapping any other book moves the expansion to it, closing the previous one
                    // in the same step.
                    bookSelected.value = it.bookName
                  }
                },
                onChapterClick = { bookToSearch ->
                  onBookSelected(
                    book,
                    bookToSearch.chapter
                  )
                }
              )
            }
          )
        }
      )
    }
  )
}

/**
 * Expansion is derived from selectedBookName, so the row itself holds no state; index is the
 * chapter number to highlight, and both book taps and chapter taps are only forwarded to the
 * callbacks.
 */
@Composable
internal fun BibleBookItem(
  book: BibleBook,
  subtitle: String,
  selectedBookName: String,
  index: Int,
  onChapterClick: (BookChapter) -> Unit,
  onBookClick: (book: BibleBook) -> Unit
) {
  val showChapters = book.bookName == selectedBookName
  // The arrow turns from 90 to 270 degrees when the chapters open and animates back when they
  // close.
  val rotation by animateFloatAsState(
    targetValue = if (showChapters) 270f else 90f
  )
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // First show the book item
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .clickable { onBookClick(book) }
        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
        .fillMaxWidth()
    ) {
      // The weight lets the title take all width left over by the fixed 24dp arrow.
      Text(
        text = book.bookName,
        style = MaterialTheme.typography.extendedTypography.bodyMedium.medium(),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        textAlign = TextAlign.Start,
        modifier = Modifier
          .padding(end = 12.dp)
          .weight(1f)
      )
      // The icon also handles clicks with the same handler as the row, giving it its own circular
      // ripple.
      Icon(
        modifier = Modifier
          .rotate(rotation)
          .size(24.dp)
          .clip(CircleShape)
          .clickable { onBookClick(book) }
          .padding(4.dp),
        painter = painterResource(R.drawable.ic_arrow_next),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.extendedColors.foregroundSecondary
      )
    }

    // Then show the chapters if this book is selected
    AnimatedVisibility(visible = showChapters) {
      // The max height gives the nested grid finite constraints inside the outer LazyColumn, which
      // Compose requires for same-direction scrolling lists; it is rows rounded up times 72 plus
      // 24, e.g. 10 chapters give (13 / 4) * 72 + 24 = 240dp.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 12.dp, end = 12.dp)
      ) {
        // Chapter numbers come from grid position plus one, so position 0 is chapter 1 and the
        // last is chapters.size.
        LazyVerticalGrid(
          modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = ((book.chapters.size + 3) / 4 * 72 + 24).dp),
          columns = GridCells.Fixed(4),
          contentPadding = PaddingValues(12.dp),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          content = {
            items(
              count = book.chapters.size,
              itemContent = { chapterIndex ->
                BibleChapterItem(
                  bookChapter = BookChapter(chapterIndex + 1),
                  isSelected = index == chapterIndex + 1,
                  onClick = { onChapterClick(BookChapter(chapterIndex + 1)) },
                  modifier = Modifier
                    .size(60.dp)
                    .padding(bottom = 16.dp)
                )
              }
            )
          }
        )
      }
    }
    // The divider is drawn below the chapter area, so it separates books whether or not the row is
    // expanded.
    HorizontalDivider(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
    )
  }
}

/**
 * Draws one bordered, clickable chapter number; the caller supplies size and padding through
 * modifier.
 */
@Composable
internal fun BibleChapterItem(
  bookChapter: BookChapter,
  isSelected: Boolean,
  onClick: (() -> Unit),
  modifier: Modifier,
) {
  // The brand colour marks the highlighted chapter; others use the ordinary stroke colour.
  val color = if (isSelected) MaterialTheme.colorScheme.extendedColors.staticBrand else MaterialTheme.colorScheme.extendedColors.strokePrimary
  // Animating the colour makes the border fade rather than jump when the selection changes.
  val animatedColor by animateColorAsState(color)
  // The border is applied before clip and clickable, and both use the same 8dp rounded shape, so
  // the ripple stays within the drawn outline.
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier
      .border(width = 1.dp, shape = RoundedCornerShape(8.dp), color = animatedColor)
      .clip(RoundedCornerShape(8.dp))
      .clickable { onClick() }
  ) {
    // The label is the chapter number built by the grid from its position.
    Text(
      text = bookChapter.chapter.toString(),
      style = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
      color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
    )
  }
}
