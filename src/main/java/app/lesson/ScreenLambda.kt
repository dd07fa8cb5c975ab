/*
 * Renders one screen body chosen by an integer kind: kind 0 draws the current lesson activity from
 * a LessonState, and any other kind draws one page of Bible text from a BibleState. ScreenLambda
 * holds the target state, an action callback and a kind-specific argument. Its invoke builds a
 * composable lambda and runs it with the caller's Composer. On the Bible path, the selected text,
 * selection start, highlight rectangle and text layout are remembered state. The text view's
 * callbacks write it, and the highlight popup and note markers read it. Note markers appear only
 * after a text layout has been reported, so they show up after the first layout pass.
 */
package app.lesson

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.lesson2.LessonState
import app.lesson2.OneTimeState
import app.lesson2.PrayerState
import app.lesson2.QuizState
import app.lesson2.ScriptureState
import app.ui.HighlightRectSetter
import app.ui.PrayerComposables
import app.ui.QuizContent
import app.ui.ResetStateAndRectLambda
import app.ui.ResetStateLambda
import app.ui.ScriptureComponents
import app.ui.TextStateUpdater
import app.ui.oneActivityContent
import app.bible.highlight.BibleState
import app.bible.highlight.HighlightActionDispatcher
import app.content.model.GarbeRio
import app.highlights.Bible
import app.highlights.HighlightNoteData
import app.highlights.highlightPopup
import app.mvi.UiState
import app.auth.screens.LambdaAdapter
import app.text.AndroidTextLayout
import app.text.SelectableTextView
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.DensityUtil
import app.flow2.TextStyleMapper
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors
import modifiers.BorderModifiers
import util.ActivityUtil
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Takes a scope, a page index, a Composer and changed flags, so it fits wherever a two-argument
 * composable content lambda is expected. For kind 0, target must be a LessonState and argument an
 * (Any?) -> Unit timer-control setter. For any other kind, target must be a BibleState and
 * argument a State<TextStyle>. A mismatch throws ClassCastException during composition.
 */
internal class ScreenLambda(
    val target: UiState,
    val onAction: (Any?) -> Unit,
    val argument: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Composer, Int, Unit> {
    /**
     * The content lambda is built on each call and invoked directly, so its remembered values are
     * stored under the caller's position in the composition. pageIndex is read only by the Bible
     * path and must be an Int there.
     */
    override fun invoke(scope: Any?, pageIndex: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = content@{
            // Any kind other than 0 falls into the Bible page branch; no value is rejected.
            when (kind) {
                0 -> {
                    val state = target as LessonState
                    @Suppress("UNCHECKED_CAST")
                    val timerControls = argument as (Any?) -> Unit
                    // The branch is picked by the runtime type of currentActivity, but each branch
                    // passes the matching field of state rather than the matched value. For
                    // example, a QuizState activity draws QuizContent with state.quizState plus
                    // the whole LessonState.
                    when (val activity = state.currentActivity) {
                        is ScriptureState -> {
                            // Scripture and prayer both receive the timer-control setter taken
                            // from argument.
                            ScriptureComponents.scriptureContent(
                                scriptureState = state.scriptureState,
                                isFromWebOnBoarding = state.isFromWebOnBoarding,
                                premiumListeningAccess = state.premiumListeningAccess,
                                isLoading = state.isLoading,
                                onAction = onAction,
                                setTimerControls = timerControls,
                            )
                        }

                        is PrayerState -> {
                            // Passes state.title as dominantColor and state.lessonId as
                            // previousQuizId, with the tooltip fixed to collapsed.
                            PrayerComposables.PrayerContent(
                                isLoading = state.isLoading,
                                dominantColor = state.title,
                                previousQuizId = state.lessonId,
                                premiumListeningAccess = state.premiumListeningAccess,
                                expandedTooltip = false,
                                prayerState = state.prayerState,
                                onAction = onAction,
                                setTimerControls = timerControls,
                            )
                        }

                        is OneTimeState -> {
                            // One-time activities and quizzes get no timer-control setter, unlike
                            // scripture and prayer.
                            oneActivityContent(
                                activity = state.oneTimeState,
                                isLoading = state.isLoading,
                                onAction = onAction,
                            )
                        }

                        is QuizState -> {
                            QuizContent(
                                activity = state.quizState,
                                state = state,
                                onAction = onAction,
                            )
                        }

                        else -> {
                            // Any other activity type, including a null currentActivity, only logs
                            // and draws nothing.
                            Timber.i("Unknown activity type")
                        }
                    }
                }

                else -> {
                    val state = target as BibleState
                    @Suppress("UNCHECKED_CAST")
                    val highlightTextStyle = argument as State<TextStyle>
                    // An index outside the list makes getOrNull return null, and return@content
                    // leaves the page blank instead of throwing; with three pages, index 3 draws
                    // nothing.
                    val page = state.pages.getOrNull(pageIndex as Int) ?: return@content
                    // Kept as its own value so it can serve as a remember key for the note markers
                    // below.
                    val pageHighlights = page.highlights

                    // These holders are remembered without keys, so they survive recomposition.
                    // The text view callbacks that write them and the popup and markers that read
                    // them share the same instances.
                    val columnScrollState = rememberScrollState()
                    val selectedText = remember { mutableStateOf("") }
                    // -1 marks that nothing is selected; Rect.Zero and null play the same role for
                    // the rectangle and the layouts.
                    val selectedStart = remember { mutableIntStateOf(-1) }
                    val highlightRect = remember { mutableStateOf(Rect.Zero) }
                    val paragraphLayout = remember { mutableStateOf<AndroidTextLayout?>(null) }
                    val paragraphLayoutCoordinates =
                        remember { mutableStateOf<LayoutCoordinates?>(null) }

                    // The popup receives current snapshot values, so it recomposes whenever a
                    // selection callback writes a new text, start or rectangle. The keyed remember
                    // calls rebuild a handler when onAction, page or state change, so no handler
                    // keeps an earlier page object.
                    highlightPopup(
                        selectedText = selectedText.value,
                        selectedStart = selectedStart.intValue,
                        highlightRect = highlightRect.value,
                        highlights = page.highlights,
                        resetState = remember { ResetStateLambda(selectedText, selectedStart, 1) },
                        setColor = remember(onAction, page, state) {
                            androidx.compose.foundation.contextmenu.i(8, page, state, onAction)
                        },
                        updateNote = remember(onAction, page, state) {
                            androidx.compose.foundation.text.contextmenu.provider.d(
                                onAction,
                                page,
                                state,
                                selectedText
                            )
                        },
                        updateNoteColor = remember(onAction, page, state) {
                            androidx.compose.foundation.lazy.layout.i(9, onAction, page, state, selectedText)
                        },
                        updateHighlight = remember(onAction) { LambdaAdapter(onAction, 29) },
                        decrementHighlight = remember(page, onAction) { HighlightActionDispatcher(page, onAction, 0) },
                        deleteHighlight = remember(page, onAction) { HighlightActionDispatcher(page, onAction, 1) },
                    )

                    // Padding is added after verticalScroll, so it belongs to the scrolled content
                    // and the 16dp bottom margin scrolls with the text instead of staying fixed.
                    val scrollableModifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(columnScrollState)
                    val paddedModifier = scrollableModifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)

                    Column(
                        modifier = paddedModifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // TopStart alignment puts the text view at the Box origin, so character
                        // bounds from its layout can be used as marker offsets in the same Box.
                        Box(contentAlignment = Alignment.TopStart) {
                            // Fallback fill for markers whose highlight has no color: the neutral
                            // background at 20% alpha.
                            val accessiblePulseAlpha =
                                LocalExtendedColors.current.backgroundNeutral.copy(
                                    alpha = 0.2f
                                )
                            // Note markers for this chapter's highlights that carry a note,
                            // placed at the bounds of each highlight's first character
                            val backgroundNeutral = remember(
                                pageHighlights,
                                paragraphLayout.value
                            ) {
                                // Recomputed when the highlight list or the reported layout
                                // changes. A highlight qualifies only if it has a note and its
                                // source is a Bible whose chapterId equals page.chapter; any other
                                // source type fails through the ?: false.
                                if (pageHighlights.isNotEmpty()) {
                                    pageHighlights.filter { highlight ->
                                        highlight.note != null &&
                                                (highlight.source as? Bible)
                                                    ?.let { bibleSource ->
                                                        bibleSource.chapterId == page.chapter
                                                    } ?: false
                                    }.mapNotNull { highlight ->
                                        val charIndex = highlight.startIndexInSource
                                        // While no layout has been reported this yields null for
                                        // every highlight, and mapNotNull drops them all, leaving
                                        // no markers until the layout state is filled.
                                        paragraphLayout.value?.let { layout ->
                                            layout.getCharBounds(charIndex).let { bounds ->
                                                val offsetX = bounds.left.roundToInt()
                                                // Both coordinates are rounded to whole pixels, so
                                                // bounds with left 47.6 and top 120.2 give
                                                // IntOffset(48, 120).
                                                val offsetY = bounds.top.roundToInt()
                                                // A highlight with no color of its own uses the
                                                // translucent neutral fill computed above.
                                                val color = highlight.markup.highlightColor?.color
                                                    ?: accessiblePulseAlpha
                                                val offset = IntOffset(offsetX, offsetY)
                                                HighlightNoteData(color, offset)
                                            }
                                        }
                                    }
                                } else {
                                    // A page without highlights gets no markers, and the layout is
                                    // not consulted.
                                    emptyList()
                                }
                            }
                            // The text view is given the page's full highlight list, not only the
                            // noted ones used for markers.
                            SelectableTextView.SelectableTextWithHighlights(
                                text = page.text.toString(),
                                tokens = emptyList(),
                                highlights = page.highlights,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onGloballyPositioned(
                                        remember {
                                            androidx.compose.foundation.text.contextmenu.provider.b(
                                                paragraphLayoutCoordinates,
                                                19
                                            )
                                        }
                                    ),
                                style = highlightTextStyle.value.copy(
                                    color = LocalExtendedColors.current.foregroundPrimary
                                ),
                                isSelectable = true,
                                onTextSelected = remember { TextStateUpdater(selectedText, selectedStart, 1) },
                                onLayout = remember {
                                    // These handlers are remembered without keys, so the view gets
                                    // the same instances across recompositions while they keep
                                    // writing to the shared holders above.
                                    androidx.compose.foundation.text.contextmenu.provider.b(highlightRect, 20)
                                },
                                onTextLayout = remember {
                                    HighlightRectSetter(
                                        selectedText,
                                        selectedStart,
                                        highlightRect,
                                        1
                                    )
                                },
                                onTextLayoutResult = remember {
                                    androidx.compose.foundation.text.contextmenu.provider.b(paragraphLayout, 21)
                                },
                                onTextDeselected = remember {
                                    ResetStateAndRectLambda(
                                        selectedText, selectedStart, highlightRect, 1
                                    )
                                },
                            )
                            // Each marker is a 16dp circle placed 6dp left of and 2dp above the
                            // converted character corner, so it overlaps the top-left of the
                            // glyph. If pxToDp returns 20 and 40 for the offset, the circle spans
                            // x from 14dp to 30dp and y from 38dp to 54dp.
                            backgroundNeutral.forEach { highlightNoteData ->
                                Box(
                                    modifier = Modifier
                                        .absoluteOffset(
                                            x = DensityUtil.pxToDp(highlightNoteData.offset.x).dp - 6.dp,
                                            y = DensityUtil.pxToDp(highlightNoteData.offset.y).dp - 2.dp
                                        )
                                        .size(16.dp)
                                        .padding(all = 0.dp)
                                        .background(highlightNoteData.color, CircleShape)
                                        .border(
                                            1.dp,
                                            LocalExtendedColors.current.backgroundSecondary,
                                            CircleShape
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A null contentDescription marks the icon as decorative, so
                                    // accessibility services skip it.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_highlight_note),
                                        contentDescription = null,
                                        tint = LocalExtendedColors.current.foregroundPrimary
                                    )
                                }
                            }
                        }

                        val garbeRio = state.garbeRio
                        if (garbeRio == GarbeRio.NIV)
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The footer text and the button below share the mapped caption
                                // style, with the footer in the tertiary foreground color.
                                Text(
                                    text = stringResource(R.string.NIV_copyright_footer),
                                    modifier = Modifier.padding(top = 12.dp),
                                    color = LocalExtendedColors.current.foregroundTertiary,
                                    textAlign = TextAlign.Center,
                                    style = TextStyleMapper.map(
                                        LocalExtendedTypography.current.caption
                                    ),
                                )
                                // The click handler is keyed on the activity found from the
                                // current context, so it is rebuilt if that lookup returns a
                                // different activity.
                                val activity = ActivityUtil.findActivity(LocalContext.current)
                                ButtonPrimary(
                                    text = ButtonLabel(R.string.NIV_learn_more),
                                    onClick = remember(activity) { okhttp3.internal.http2.c(activity, 8) },
                                    modifier = Modifier.padding(top = 12.dp),
                                    minHeight = 36.dp,
                                    textStyle = TextStyleMapper.map(
                                        LocalExtendedTypography.current.caption
                                    ),
                                    colors = AppButtonColors.tertiaryButtonColors(),
                                )
                            }
                    }
                }
            }
        }
        // A composable lambda compiles to (Composer, Int) -> Unit, so it can run with the caller's composer
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
