/*
 * Builds the prayer step of a lesson as a pager with up to two pages: page 0 shows the prayer text
 * with highlights, note markers and a continue button, and page 1 shows the audio player and
 * exists only when the prayer has audio. PrayerContent owns the pager and the text scroll state,
 * and it moves between pages whenever audio mode changes. It also sends a load request each time
 * the audio url changes. User actions leave through two callbacks, one taking lesson events and
 * one taking audio events, so these composables keep only view state such as the current text
 * selection.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.lanrilio.R
import com.lanrilio.audio.AudioViewModel
import com.google.android.gms.internal.play_billing.s1_2

import app.audio.playback.AudioState
import app.experiments.PremiumListeningAccess
import app.content.model.Audio
import app.lesson2.PrayerState
import app.highlights.HighlightNoteData
import app.highlights.HighlightPopup
import app.highlights.TextHighlight
import app.text.AndroidTextLayout
import app.text.SelectableText
import app.flow2.pxToDp
import app.flow2.toTextStyle
import app.flow2.verticalScrollbar
import app.navigation.rememberParentBackStackEntry
import app.ui.widget.AppScaffold
import app.ui.player.PrayerIllustrationImage
import widget.buttons.ButtonPrimary
import widget.buttons.TextItem

import kotlin.math.roundToInt
import androidx.compose.material3.MaterialTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Maps every control on the audio page to an audio or lesson event and passes the rest of the
 * setup to PlaybackContent, including a fixed module and the prayer illustration.
 */
@Composable
fun PrayerAudioContent(
    state: AudioState,
    premiumListeningAccess: PremiumListeningAccess,
    handleAudioEvent: (AudioEvent) -> Unit,
    handleLessonEvent: (LessonEvent) -> Unit
) {
    // A one-shot latch. Once Play has been sent, later player state changes never send it again
    // while this composable stays in composition, so a pause by the user is not undone.
    val isPlaying = remember { mutableStateOf(false) }
    // Keyed on playerState, so the check runs again each time the player reports a new state. If
    // no audio is loaded on the first run, Play goes out at the first later state where hasAudio
    // is true.
    LaunchedEffect(state.playerState) {
        if (!isPlaying.value && state.hasAudio) {
            isPlaying.value = true
            handleAudioEvent(AudioEvent.Play)
        }
    }
    // Modifier order matters here. The background comes before verticalScroll, so it fills the
    // viewport and not just the content. navigationBarsPadding comes after it, so it pads the
    // scrolled content and the last items can scroll clear of the system bar.
    val audioContentRoot_modifier = Modifier
        .padding(top = 8.dp)
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)
        .verticalScroll(rememberScrollState())
        .navigationBarsPadding()
    PlaybackContent(
        ModuleItem.Devotionals,
        premiumListeningAccess,
        state,
        { PrayerIllustrationImage(Modifier, true) },
        handleAudioEvent,
        { handleLessonEvent(LessonEvent.OnBackClick) },
        {
            // Playback is paused before the lesson is told to continue, so audio does not keep
            // running into the next step.
            handleAudioEvent(AudioEvent.Pause)
            handleLessonEvent(LessonEvent.OnContinueClick)
        },
        { handleLessonEvent(LessonEvent.OnShowTextClick) },
        { handleAudioEvent(AudioEvent.OnPlayPauseClick(state.playerState)) },
        { handleLessonEvent(LessonEvent.OnAudioSettingsClick(state.playerState)) },
        audioContentRoot_modifier
    )
}

/**
 * The top-level prayer screen. The back press is intercepted only in audio mode, where it sends
 * OnCloseAudioClick instead of leaving the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrayerContent(
    isLast: Boolean,
    lessonTitle: String,
    lessonId: String,
    premiumListeningAccess: PremiumListeningAccess,
    isActive: Boolean,
    prayerState: PrayerState,
    handleEvent: (LessonEvent) -> Unit,
    handleAudioEvent: (AudioEvent) -> Unit
) {
    val isAudioMode = prayerState.isAudioMode
    val audio = prayerState.audioObject
    BackHandler(enabled = isAudioMode) { handleEvent(LessonEvent.OnCloseAudioClick) }
    // The scroll state is hoisted above the pager so the reading position on the text page is kept
    // while the audio page is shown.
    val scrollState = rememberScrollState()
    // Page 0 shows the prayer text, page 1 the audio player
    val pagerState = rememberPagerState(initialPage = if (audio != null && isAudioMode) 1 else 0) {
        if (prayerState.audioObject != null) 2 else 1
    }
    // The scaffold's nestedScroll connection feeds text scrolling to this behavior, which hides
    // the top bar and shows it again.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val parentEntry = rememberParentBackStackEntry()
    // The view model is scoped to the parent back stack entry rather than this destination, so its
    // state outlives this screen's own entry.
    val audioState = hiltViewModel<AudioViewModel>(parentEntry).uiState.collectAsState()
    // Each change of isAudioMode animates to the matching page. User swiping is turned off, so
    // after creation this effect is the only thing that moves the pager.
    LaunchedEffect(isAudioMode) {
        pagerState.animateScrollToPage(if (prayerState.isAudioMode) 1 else 0)
    }
    val prayerLabel = stringResource(R.string.lesson_activity_prayer)
    // Empty when there is no audio.
    val audioTitle = audio?.let { s1_2.m(it) } ?: ""
    // Keyed on the audio url, so LoadAudio is sent once for each distinct url and not on every
    // recomposition. It returns early when there is no audio.
    LaunchedEffect(audio?.url) {
        val currentAudio = prayerState.audioObject ?: return@LaunchedEffect
        handleAudioEvent(AudioEvent.LoadAudio(currentAudio, lessonId, lessonTitle, prayerLabel, audioTitle))
    }
    // The same color goes to the scaffold, its container and the top bar, so all three match the
    // current mode.
    val backgroundPrimary = if (isAudioMode) {
        MaterialTheme.colorScheme.extendedColors.backgroundPrimary
    } else {
        MaterialTheme.colorScheme.extendedColors.backgroundSecondary
    }
    AppScaffold(
        Modifier.background(backgroundPrimary).nestedScroll(scrollBehavior.nestedScrollConnection),
        backgroundPrimary,
        false,
        topBar = { PrayerTopBar(prayerState, backgroundPrimary, handleEvent, scrollBehavior) }
    ) {
        HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
            if (page == 0) {
                PrayerTextContent(
                    lessonTitle,
                    prayerState.text,
                    prayerState.highlights,
                    scrollState,
                    isLast,
                    handleEvent,
                    handleAudioEvent,
                    prayerState.audioObject,
                    audioState.value
                )
            } else {
                // The audio page reads the view model state collected above.
                PrayerAudioContent(audioState.value, premiumListeningAccess, handleAudioEvent, handleEvent)
            }
        }
    }
}

/**
 * The text page. It keeps the current selection (text, start offset and bounds) as local state,
 * feeds it to HighlightPopup and turns popup actions into lesson events.
 */
@Composable
fun PrayerTextContent(
    title: String,
    text: String,
    highlights: List<TextHighlight>,
    scrollState: ScrollState,
    isLast: Boolean,
    onEvent: (LessonEvent) -> Unit,
    onAudioEvent: (AudioEvent) -> Unit,
    audioObject: Audio?,
    audioState: AudioState
) {
    // Empty text with start -1 means nothing is selected. A tap that records a position without a
    // selection stores a start offset and bounds but leaves the text empty.
    val selectedText = remember { mutableStateOf("") }
    val selectionStart = remember { mutableIntStateOf(-1) }
    val selectionBounds = remember { mutableStateOf(Rect.Zero) }
    // The add and note callbacks read selectedText when they fire. The update callbacks look up a
    // highlight by its start offset, take the first match, and send nothing if no highlight starts
    // there.
    HighlightPopup(
        selectedText.value,
        selectionStart.intValue,
        selectionBounds.value,
        highlights,
        {
            // Dismissing resets the text and start but keeps the bounds. Only the last
            // SelectableText callback also sets the bounds to Rect.Zero.
            selectedText.value = ""
            selectionStart.intValue = -1
        },
        { start, color -> onEvent(LessonEvent.OnHighlightClick(start, color)) },
        { start, color -> onEvent(LessonEvent.OnAddHighlight(start, selectedText.value, color)) },
        { start, color, note -> onEvent(LessonEvent.OnAddNote(start, selectedText.value, color, note)) },
        { highlight -> onEvent(LessonEvent.OnRemoveHighlight(highlight)) },
        { start, color ->
            highlights.firstOrNull { it.start == start }?.let { onEvent(LessonEvent.OnUpdateHighlight(it, color)) }
        },
        { start, note ->
            highlights.firstOrNull { it.start == start }?.let { onEvent(LessonEvent.OnUpdateNote(it, note)) }
        }
    )
    // The outer Box lays the button column over the scrolling text. The 150dp bottom padding on
    // the scrolled content lets the last lines scroll up above that overlay.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScrollbar(scrollState)
                .verticalScroll(scrollState)
                .padding(bottom = 150.dp)
                .navigationBarsPadding()
        ) {
            PrayerIllustrationImage(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
                true
            )
            // Null until SelectableText reports its first layout, so no note markers are drawn
            // before then.
            val textLayout = remember { mutableStateOf<AndroidTextLayout?>(null) }
            val textCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
            Box {
                val defaultNoteColor = MaterialTheme.colorScheme.extendedColors.backgroundTertiary.copy(alpha = 0.2f)
                // Markers for highlights that carry a note, placed at the highlight's text position
                val noteMarkers = remember(highlights, textLayout.value) {
                    if (highlights.isEmpty()) {
                        emptyList()
                    } else {
                        highlights.filter { it.note != null }.mapNotNull { highlight ->
                            textLayout.value?.let { layout ->
                                val rect = layout.getBoundingBox(highlight.start)
                                HighlightNoteData(
                                    highlight.style.color?.color ?: defaultNoteColor,
                                    IntOffset(rect.left.roundToInt(), rect.top.roundToInt())
                                )
                            }
                        }
                    }
                }
                // By their effect, the callbacks are: the first stores the selected text and its
                // start, the second stores only the bounds, the third records a start and bounds
                // with empty text, the fourth keeps the layout for the note markers, and the last
                // clears all three selection fields.
                SelectableText(
                    text,
                    emptyList(),
                    highlights,
                    Modifier
                        .padding(horizontal = 16.dp)
                        .onGloballyPositioned { textCoordinates.value = it },
                    MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
                        .copy(color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary),
                    true,
                    { selected, start, _ ->
                        selectedText.value = selected
                        selectionStart.intValue = start
                    },
                    { selectionBounds.value = it },
                    { start, bounds ->
                        selectedText.value = ""
                        selectionStart.intValue = start
                        selectionBounds.value = bounds
                    },
                    { textLayout.value = it },
                    {
                        selectedText.value = ""
                        selectionStart.intValue = -1
                        selectionBounds.value = Rect.Zero
                    }
                )
                // The marker position is converted from layout pixels to dp, then moved 4dp right
                // and 2dp up. absoluteOffset ignores layout direction.
                noteMarkers.forEach { marker ->
                    Box(
                        modifier = Modifier
                            .absoluteOffset(
                                x = 4.dp + pxToDp(marker.offset.x),
                                y = pxToDp(marker.offset.y) - 2.dp
                            )
                            .size(16.dp)
                            .background(marker.color, CircleShape)
                            .border(1.dp, MaterialTheme.colorScheme.extendedColors.backgroundSecondary, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_highlight_note),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                        )
                    }
                }
            }
        }
        // The mini player appears only when the prayer has an audio object and the player reports
        // loaded audio. The continue button is always shown.
        Column(modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding()) {
            if (audioObject != null) {
                if (audioState.hasAudio) {
                    // The player stays visible whenever the text cannot scroll. Otherwise it shows
                    // only while the user scrolls up.
                    val scrollInfo = rememberScrollInfo(scrollState)
                    val isScrollingUp = scrollInfo.isScrollingUp
                    val canScroll = scrollInfo.canScroll
                    // Slide the player away while scrolling down through scrollable text
                    AnimatedVisibility(
                        visible = !canScroll || isScrollingUp,
                        modifier = Modifier.fillMaxWidth(),
                        enter = if (canScroll) {
                            // Slide and fade are used only for scrollable text. Without scrolling
                            // the player is always visible, so the None transitions make it appear
                            // at once.
                            slideInVertically { it } + fadeIn()
                        } else {
                            EnterTransition.None
                        },
                        exit = if (canScroll) {
                            slideOutVertically { it } + fadeOut()
                        } else {
                            ExitTransition.None
                        }
                    ) {
                        AudioMiniPlayer(audioObject, title, audioState, onAudioEvent)
                    }
                }
            }
            // The last step gets its own button content, and every other step gets the "next"
            // label.
            val buttonContent = if (isLast) {
                ButtonContentLast()
            } else {
                TextItem(stringResource(R.string.action_next))
            }
            ButtonPrimary(
                buttonContent,
                {
                    // As on the audio page, playback is paused before the lesson moves on.
                    onAudioEvent(AudioEvent.Pause)
                    onEvent(LessonEvent.OnContinueClick)
                },
                Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }
}
