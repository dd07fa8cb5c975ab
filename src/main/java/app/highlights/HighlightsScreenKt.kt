/*
 * Builds the highlights screen in Compose: HighlightsContent puts a header and LoadedContent
 * inside AppScaffold, and LoadedContent shows either an empty state or a row of type chips above a
 * HorizontalPager with one HighlightsList per ContentType entry. Data flows down from
 * HighlightsState, and user actions flow up through onEvent as HighlightsEvent values:
 * OnTypeChanged, OnMenuClicked and OnLoadHighlights. A chip tap does not move the pager itself. It
 * emits OnTypeChanged, and the pager scrolls only after the new selectedType comes back in state.
 * Each list requests its next page when the user scrolls near its end.
 */
package app.highlights

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import modifiers.noRippleClickable
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import widget.buttons.BackButton
import com.lanrilio.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import highlights.OnLoadHighlights
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A card for one highlight. The text is clamped to two lines, the menu button forwards onClick, an
 * expand toggle appears only after the text has been seen to overflow, and an optional note
 * section shows the note text and its update date.
 */
@Composable
fun HighlightItem(highlight: TextHighlight, onClick: () -> Unit, modifier: Modifier = Modifier) {
  // This latches to true the first time layout reports visual overflow and is never reset here.
  // The latch matters because expanding sets maxLines to Int.MAX_VALUE, after which
  // hasVisualOverflow is false and the toggle would otherwise vanish.
  var isEditing by remember { mutableStateOf(false) }
  // Switches maxLines between 2 and Int.MAX_VALUE and drives the chevron rotation.
  var isTextExpanded by remember { mutableStateOf(false) }

  val extendedColors = MaterialTheme.colorScheme.extendedColors
  // animateContentSize comes after clip, so the height change on expand, collapse or the toggle
  // appearing animates inside the rounded shape.
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .background(extendedColors.backgroundSecondary, RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))
        .animateContentSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Bottom padding drops to 0 while the expand toggle is shown, so the toggle sits directly
      // under the text instead of below a 16dp gap.
      Text(
        text = highlight.content,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = if (isEditing) 0.dp else 16.dp).weight(1f),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (isTextExpanded) Int.MAX_VALUE else 2,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
          isEditing = isEditing || textLayoutResult.hasVisualOverflow
        },
        style = MaterialTheme.typography.extendedTypography.serifMedium.toTextStyle(),
      )
      IconButton(
        onClick = onClick,
        modifier = Modifier.padding(4.dp),
        content = {
          Icon(
            painter = painterResource(R.drawable.ic_more_vector),
            contentDescription = null,
          )
        },
      )
    }
    // The chevron rests at 90 degrees when collapsed and 270 when expanded, a half turn that flips
    // its direction, animated between the two.
    val iconRotation = animateFloatAsState(if (isTextExpanded) 270f else 90f)
    // A one-line highlight never shows the toggle. A three-line highlight clipped to two lines
    // reports overflow, sets the latch and shows it.
    if (isEditing) {
      IconButton(
        onClick = {
          isTextExpanded = !isTextExpanded
        },
        modifier = Modifier.align(Alignment.CenterHorizontally),
        content = {
          Icon(
            painter = painterResource(R.drawable.ic_r2_chev_l_vector),
            contentDescription = null,
            modifier = Modifier.rotate(iconRotation.value),
            tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
          )
        },
      )
    }

    // Show note if exists
    highlight.note?.let { note ->
      HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
      )

      // Note text
      Text(
        text = note.content ?: "",
        modifier = Modifier.padding(16.dp, 12.dp, 16.dp),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
      )

      // Note date
      val formattedDate =
        note.updatedAt?.toLocalDate()?.format(
          DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy", Locale.getDefault()),
        ) ?: ""

      // If updatedAt is null, formattedDate is empty and this Text still takes its padding.
      // Otherwise it reads as the full weekday name in the default locale, then a zero-padded
      // day.month.year.
      Text(
        text = formattedDate,
        modifier = Modifier.padding(16.dp, 6.dp, 16.dp, 16.dp),
        color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
        style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
      )
    }
  }
}

/**
 * A pill chip for one content type. Background, border and text colours each animate between the
 * selected and unselected palettes. While selected, clicks are disabled, so tapping the current
 * tab emits nothing. An enabled tap plays a CLOCK_TICK haptic and then calls onSelected with this
 * chip's own type.
 */
@Composable
fun HighlightType(
  type: ContentType,
  selected: Boolean,
  onSelected: (ContentType) -> Unit,
  modifier: Modifier = Modifier,
) {
  val extendedColors = MaterialTheme.colorScheme.extendedColors

  // Three separate animateColorAsState calls share the same selected flag, so all three colours
  // change in step.
  val bgColor by animateColorAsState(
    targetValue = if (selected) extendedColors.tagsBlack else extendedColors.backgroundPrimary
  )
  val borderColor by animateColorAsState(
    targetValue = if (selected) extendedColors.tagsBlack else extendedColors.strokePrimary
  )
  val textColor by animateColorAsState(
    targetValue = if (selected) extendedColors.tagsBlackFg else extendedColors.foregroundPrimary
  )

  // Get the view from the composition
  val view = LocalView.current

  // Create the modifier chain
  val modifierChain = modifier
    .clip(RoundedCornerShape(50))
    .background(bgColor, RoundedCornerShape(50))
    .border(1.dp, borderColor, RoundedCornerShape(50))
    .padding(horizontal = 20.dp, vertical = 10.dp)

  // Handle click events based on selection state
  val clickableModifierChain =
    modifierChain.noRippleClickable(
      enabled = !selected,
      onClick = {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        onSelected(type)
      }
    )
  Box(modifier = clickableModifierChain, contentAlignment = Alignment.Center) {
    Text(
      text = type.caption.asString(),
      color = textColor,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
    )
  }
}

/** The top bar of the highlights library: back and the title. */
@Composable
fun SelectedTypeHeader() {
  Row(modifier = Modifier.fillMaxWidth().padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
    BackButton()
    Text(
      text = "Highlights",
      color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
      style = MaterialTheme.typography.extendedTypography.titleSmall,
    )
  }
}

/**
 * The entry composable. It passes state and onEvent unchanged into LoadedContent under the
 * SelectedTypeHeader top bar.
 */
@Composable
fun HighlightsContent(
  state: HighlightsState,
  onEvent: (HighlightsEvent) -> Unit
) {

  AppScaffold(
    topBar = { SelectedTypeHeader() },
    content = { LoadedContent(state, onEvent) }
  )
}

/**
 * The scrolling list for one page. It emits OnLoadHighlights when the user nears the end and the
 * page reports more items and no load in progress.
 */
@Composable
fun HighlightsList(
  pageState: PageState,
  onEvent: (HighlightsEvent) -> Unit,
  modifier: Modifier = Modifier
) {
  val listState = rememberLazyListState()

  // Handle pagination
  val currentPageState by rememberUpdatedState(pageState)
  // derivedStateOf is remembered once but reads currentPageState through rememberUpdatedState, so
  // it always sees the latest pageState without being rebuilt. It is true only when the list is
  // non-empty, the page has more items, no next page is loading, and the last visible index is
  // within the last three. With 20 items, index 17 qualifies (17 >= 17) but index 16 does not.
  val shouldLoadMore = remember {
    derivedStateOf {
      val layoutInfo = listState.layoutInfo
      val totalItemsNumber = layoutInfo.totalItemsCount
      val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()

      totalItemsNumber > 0 &&
      lastVisibleItem?.index != null &&
      lastVisibleItem.index >= totalItemsNumber - 3 &&
      currentPageState.hasMoreItems &&
      !currentPageState.isLoadNextPage
    }
  }

  // Load more items when needed
  LaunchedEffect(listState) {
    // distinctUntilChanged fires one event per false-to-true change. Starting a load flips the
    // value to false. If the appended page still leaves the last visible item within three of the
    // end, the value turns true again and another page is requested. The effect is keyed on the
    // remembered listState, so it runs for the list's lifetime.
    snapshotFlow { shouldLoadMore.value }.distinctUntilChanged().collect { shouldLoad ->
      if (shouldLoad) {
        onEvent(OnLoadHighlights)
      }
    }
  }

  // Items are keyed by id, so per-item remembered state such as expansion follows its highlight
  // when pages are appended. Duplicate ids within one page make LazyColumn throw.
  LazyColumn(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = 16.dp),
    state = listState,
    contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    // Display highlights
    items(
      items = pageState.highlights,
      key = { it.id }
    ) { highlight ->
      HighlightItem(
        highlight = highlight,
        onClick = { onEvent(OnMenuClicked(highlight)) }
      )
    }
  }
}

/**
 * Chooses between the empty state and the tabbed pager based on the All page of the map.
 */
@Composable
fun LoadedContent(
  state: HighlightsState,
  onEvent: (HighlightsEvent) -> Unit
) {

  // Check if we have highlights to display (using "All" tab as reference)
  val allHighlights = state.pagesMap[ContentType.All]?.highlights

  // The empty state needs a loaded, empty All page. If the All page is absent, allHighlights is
  // null, the check is false and the pager is shown instead. The same happens while isLoading is
  // true.
  if (!state.isLoading && allHighlights?.isEmpty() == true) {
    // Empty state
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center
    ) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Empty state image
        Image(
          painter = painterResource(R.drawable.img_empty_state),
          contentDescription = null,
          modifier = Modifier,
        )

        Text(
          text = stringResource(R.string.highlights_empty_state_heading),
          modifier = Modifier
            .padding(16.dp, 24.dp, 16.dp, 16.dp)
            .fillMaxWidth(),
          color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.extendedTypography.titleSmall,
        )

        Text(
          text = stringResource(R.string.highlights_empty_state_text),
          modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(),
          color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
          )
      }
    }
  } else {
    // Content with tabs and pager
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0.0f, pageCount = { ContentType.entries.size })

    // Sync pager with selected type
    LaunchedEffect(state.selectedType) {
      // Page index equals the position in ContentType.entries, the same order the pager uses to
      // pick each page's type, so the two stay matched only while both read entries.
      val targetPage = ContentType.entries.indexOf(state.selectedType)
      // This skips a no-op animation, for example on first composition when selectedType is
      // already at page 0.
      if (pagerState.currentPage != targetPage) {
        pagerState.animateScrollToPage(targetPage)
      }
    }

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Tab row
      Row(modifier = Modifier.background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        // Tabs
        HighlightType(type = ContentType.All, selected = state.selectedType == ContentType.All, onSelected = { onEvent(OnTypeChanged(it)) })
        HighlightType(type = ContentType.Bible, selected = state.selectedType == ContentType.Bible, onSelected = { onEvent(OnTypeChanged(it)) })
        HighlightType(type = ContentType.Journey, selected = state.selectedType == ContentType.Journey, onSelected = { onEvent(OnTypeChanged(it)) })
      }
      // User scrolling is disabled, so only selectedType changes pages, and a swipe cannot leave
      // the pager out of step with the highlighted chip. A type with no map entry gets a
      // placeholder PageState with no highlights. Its list is empty, so the totalItemsNumber > 0
      // check means it never requests more.
      HorizontalPager(state = pagerState, userScrollEnabled = false, pageContent = { pageIndex ->
        val contentType = ContentType.entries[pageIndex]
        val pageState = state.pagesMap[contentType] ?: PageState(contentType, false, false, false, emptyList())

        HighlightsList(pageState = pageState, onEvent = onEvent)
      })
    }
  }
}

/**
 * A lazy column with the same horizontal padding and 12dp spacing as HighlightsList, holding six
 * item slots.
 */
@Composable
fun LoadingContent() {
  LazyColumn(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = 16.dp),
    contentPadding = PaddingValues(vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    items(6) {
    }
  }
}
