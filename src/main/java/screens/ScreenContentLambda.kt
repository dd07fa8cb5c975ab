/*
 * Renders one of seven screen bodies (settings, scripture action bar, verse share card, journal
 * entry editor, journal feedback form, onboarding, subscription web page) from a single
 * composable-lambda object. Each instance stores an integer `kind` and five untyped slots, and
 * `invoke` uses `kind` to pick the render function, which casts the slots back to the types it
 * needs. The constructors only fill slots, so the slot a caller writes must match the slot and
 * type that the chosen render function reads. Otherwise a ClassCastException is thrown during
 * composition. Several slots hold MutableState objects owned by the caller, which the rendered
 * controls read and which are handed to their callbacks.
 */
package screens

import actions.EventAction
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.h1_2
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import animations.AlphaLayer
import app.experiments.PremiumListeningAccess
import content.ButtonContent
import clicks.SettingsClick
import com.lanrilio.R
import com.google.android.gms.internal.play_billing.s1_2
import components.LoadingIndicator
import components.PrimaryButton
import components.PrimaryLabelButton
import components.TextButtonContent
import app.content.model.Audio
import app.content.model.Verse
import dates.formatDate
import effects.EntryEffect
import events.EventForwarder
import feedback.ChipRow
import feedback.FeedbackComposables
import feedback.FeedbackImprovements
import feedback.FeedbackLikes
import iconset.AppIcons
import icons.RotatingIcon
import images.ShareBackgroundImage
import app.journal.create.CreateJournalEntryState
import journal.JournalComposables
import journal.RefreshClick
import kotlinx.coroutines.CoroutineScope
import labels.buttonLabel
import lambdas.UiLambdas
import app.lesson2.ScriptureState
import app.journal.model.JournalQuestion
import navigation.OnBoardingNavigator
import onboarding.OnBoardingPageContent
import onboarding.OnBoardingUiState
import permissions.NotificationPermission
import rows.SettingsRow
import scripture.ScriptureActionBar
import share.LayerDrawer
import subscription.PageLoadEffect
import app.subscription.web.PageLoadTracker
import text.AdaptiveText
import app.flow2.medium
import app.flow2.regular
import app.flow2.semiBold
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import transitions.ContentTransitions
import units.fixedSp
import java.time.LocalDate

@Suppress("UNCHECKED_CAST")
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the render body in `invoke`. Kind 1 is the only one whose body expects an
     * AnimatedVisibilityScope receiver; all other kinds cast the receiver to ColumnScope.
     */
    val kind: Int
    /**
     * The five slots have no fixed meaning of their own. Each render function defines what it
     * reads from each slot. For kind 3, for example, `first` is the CreateJournalEntryState and
     * `third` is the event callback.
     */
    val first: Any?
    val second: Any?
    val fourth: Any?
    val fifth: Any?
    val third: Any?

    // For renderScriptureContent
    constructor(
        scriptureState: ScriptureState,
        audio: Audio,
        boxScope: BoxScope,
        listeningAccess: PremiumListeningAccess,
        onAction: Function1<*, *>
    ) {
        // Fills the slots in the layout renderScriptureContent reads: state in first, audio in
        // second, callback in third, box scope in fourth, listening access in fifth.
        kind = 1
        first = scriptureState
        second = audio
        fourth = boxScope
        fifth = listeningAccess
        third = onAction
    }

    /**
     * Stores each argument in the slot of the same name. The caller chooses `kind`, so the
     * argument order must follow the slot layout of that kind's render function.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    // Takes the same captures in another order; the flag only distinguishes this overload.
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, second: Any?, fifth: Any?, third: Any?, fourth: Any?, kind: Int, marker: Boolean) {
        // Positional arguments are stored out of name order. For (a, b, c, d, e, k, true), `first`
        // = a, `second` = b, `fifth` = c, `third` = d and `fourth` = e. A caller that switches
        // between this constructor and the five-argument one must reorder its arguments.
        this.kind = kind
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.fourth = fourth
    }

    // For renderCreateJournalEntryContent
    constructor(
        state: CreateJournalEntryState,
        onEvent: Function1<*, *>,
        reflectionQuestion: JournalQuestion,
        refreshButtonSize: MutableState<*>,
        refreshButtonBounds: MutableState<*>
    ) {
        // The reflection question goes into `second` and the event callback into `third`, which is
        // the layout renderCreateJournalEntryContent casts from. It also fixes `kind` to 3.
        kind = 3
        first = state
        third = onEvent
        second = reflectionQuestion
        fourth = refreshButtonSize
        fifth = refreshButtonBounds
    }

    /**
     * `receiver` must be the scope instance of the host composable, `composer` must be a Composer
     * and `changed` must be an Int. Any other type makes the casts below throw. The result is
     * always Unit.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // Wrapping the `when` in a @Composable lambda gives the render extension functions a
        // composition context. `kind` is read again on each invocation, but it is a `val`, so
        // every call takes the same branch.
        val content: @Composable (Any?) -> Unit = { scope ->
            when (kind) {
                0 -> (scope as ColumnScope).renderSettingsContent()
                // This branch is the only one where a ColumnScope receiver would fail; the host
                // must pass an AnimatedVisibilityScope.
                1 -> (scope as AnimatedVisibilityScope).renderScriptureContent()
                2 -> (scope as ColumnScope).renderVerseShareContent()
                3 -> (scope as ColumnScope).renderCreateJournalEntryContent()
                4 -> (scope as ColumnScope).renderJournalFeedbackContent()
                5 -> (scope as ColumnScope).renderOnBoardingContent()
                else -> (scope as ColumnScope).renderManageSubscriptionContent()
            }
        }
        // A composable lambda compiles to a Function3 that takes the composer and change flags explicitly.
        (content as Function3<Any?, Composer, Int, Unit>).invoke(receiver, composer as Composer, changed as Int)
        // Returned so the Function3<Any?, Any?, Any?, Any?> contract is met. The rendered UI is
        // the real output.
        return Unit
    }

    /**
     * Draws a rounded verse card (background image, logo, verse text and reference), then a share
     * button below it. The card's drawing also goes through the LayerDrawer callback built on
     * `graphicsLayer`. While `isSharing` is true the button shows a loading state instead of its
     * label.
     */
    @Composable
    private fun ColumnScope.renderVerseShareContent() {
        // Kind 2 slot layout: graphics layer, coroutine scope, Android context, verse and sharing
        // flag, in slot order first to fifth.
        val graphicsLayer = first as GraphicsLayer
        val coroutineScope = second as CoroutineScope
        val context = third as Context
        val verse = fourth as Verse
        val isSharing = fifth as MutableState<Boolean>

        // Keyed on the layer, so the draw callback is rebuilt only when a different GraphicsLayer
        // is captured. Recompositions with the same layer reuse it.
        val drawIntoLayer = remember(graphicsLayer) { LayerDrawer(graphicsLayer, 1) }
        // `weight(1f)` gives the card all the column height the share button does not use.
        // `drawWithContent` comes after `clip` in the chain, so whatever it draws stays inside the
        // 24 dp rounded clip.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(24.dp))
                .drawWithContent(drawIntoLayer as ContentDrawScope.() -> Unit)
        ) {
            // The image fills the card and sits under the text column, which is the later child of
            // the Box.
            ShareBackgroundImage(verse.image, Modifier.fillMaxSize(), 0.dp)
            Column(modifier = Modifier.fillMaxSize()) {
                // This spacer and the one at the end of the column take equal weight. They split
                // the free height evenly, which centers the logo, verse and reference vertically.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_logo_svg),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .height(13.dp),
                    tint = MaterialTheme.colorScheme.extendedColors.onImage
                )
                Text(
                    text = verse.text,
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.onImage,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.extendedTypography.titleMedium.medium()
                        .copy(fontSize = fixedSp(17), lineHeight = fixedSp(24))
                )
                // The reference is end-aligned and drawn at 70% alpha of the on-image color, so it
                // reads as secondary to the start-aligned verse text.
                Text(
                    text = verse.reference,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.onImage.copy(alpha = 0.7f),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.extendedTypography.bodyLarge.regular()
                        .copy(fontSize = fixedSp(15), lineHeight = fixedSp(21))
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // Reading `isSharing.value` here subscribes this composition to it. Any write to the state
        // swaps the button between its label and the Loading content.
        val buttonContent: ButtonContent = if (isSharing.value) {
            ButtonContent.Loading
        } else {
            TextButtonContent(stringResource(id = R.string.action_share_verse))
        }

        // The share callback is remembered and rebuilt only when the scope, layer or context
        // changes. `isSharing` is passed as the state object rather than as a key.
        val onShare = remember(coroutineScope, graphicsLayer, context) {
            h1_2(8, coroutineScope, graphicsLayer, context, isSharing)
        }
        PrimaryButton(
            buttonContent,
            onShare as () -> Unit,
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        )
    }

    /**
     * Lays out a scrolling editor and a Finish button that stays below the scroll area. The editor
     * holds a badge or today's date, an animated question prompt with a refresh button, and a
     * growing text field. All user actions go out through `onEvent`. The displayed text and the
     * saving flag come only from `state`.
     */
    @Composable
    private fun ColumnScope.renderCreateJournalEntryContent() {
        val state = first as CreateJournalEntryState
        val onEvent = third as Function1<Any?, Unit>
        val reflectionQuestion = second as JournalQuestion
        val refreshButtonSize = fourth as MutableState<*>
        val refreshButtonBounds = fifth as MutableState<*>

        // The entry effect below receives this scroll state, so the editor's scroll position can
        // be driven from that effect when the text changes.
        val scrollState = rememberScrollState()
        // Starts at 0 and is handed, wrapped in the size callback, to the Finish button's
        // onSizeChanged modifier.
        val finishButtonHeight = remember {
            mutableStateOf(0)
        }
        // Both values are read once per composition, so the Finish button's content and its
        // enabled check use the same snapshot. `entryText` also keys the scroll effect.
        val isSaving = state.isSaving
        val entryText = state.entryText

        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // With the badge on, equality against `reflectionQuestion` (via equals) picks the
                // gradient sparkles badge; any other question gets the outlined tag. With the
                // badge off, today's date is shown instead.
                if (state.shouldShowBadge) {
                    if (state.question == reflectionQuestion) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .background(
                                    Brush.verticalGradient(listOf(Color(0xFF1463FF), Color(0xFF78C7EA))),
                                    RoundedCornerShape(12.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_sparkles),
                                contentDescription = "sparkles",
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.extendedColors.staticWhite
                            )
                            Text(
                                text = stringResource(R.string.success_screen_v2_banner_reflection_badge),
                                modifier = Modifier.padding(start = 4.dp),
                                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                                style = MaterialTheme.typography.extendedTypography.caption.semiBold()
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.extendedColors.strokePrimary,
                                    RoundedCornerShape(12.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.journaling_questions_tag_other),
                                modifier = Modifier.padding(start = 4.dp),
                                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                                style = MaterialTheme.typography.extendedTypography.caption.semiBold()
                            )
                        }
                    }
                } else {
                    // LocalDate.now() uses the device's default time zone. It is evaluated on
                    // every recomposition and is not remembered.
                    AdaptiveText(
                        formatDate(LocalDate.now()),
                        Modifier.padding(start = 16.dp, end = 16.dp),
                        style = MaterialTheme.typography.extendedTypography.caption.regular(),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Built once per entry into composition. A recomposition never replaces the
                    // transition used for prompt changes.
                    val transitionSpec = remember { ContentTransitions(10) }
                    // A change of `state.question` animates the old prompt out and the new one in.
                    // JournalComposables.prompt renders each question, and `weight(1f)` leaves
                    // room for the refresh button at the row's end.
                    AnimatedContent(
                        targetState = state.question,
                        modifier = Modifier.weight(1f),
                        transitionSpec = transitionSpec as AnimatedContentTransitionScope<JournalQuestion>.() -> ContentTransform,
                        label = "prompt_animation",
                        content = JournalComposables.prompt
                    )

                    // Holds the rotation target, starting at 0. The refresh click handler receives
                    // this state, and `animatedRotation` springs toward whatever target it holds,
                    // with damping 0.75 and stiffness 50. That slow, slightly bouncy motion is
                    // what RotatingIcon draws.
                    val rotation = remember {
                        mutableFloatStateOf(0f)
                    }
                    val animatedRotation = animateFloatAsState(
                        targetValue = rotation.floatValue,
                        animationSpec = spring(
                            dampingRatio = 0.75f,
                            stiffness = 50f
                        )
                    )
                    val view = LocalView.current
                    // These two callbacks are remembered without keys. They keep the
                    // `refreshButtonSize` and `refreshButtonBounds` state objects from the first
                    // composition, even if the caller later passes other objects.
                    val onSizeChanged = remember {
                        androidx.compose.foundation.text.contextmenu.provider.b(refreshButtonSize, 14)
                    }
                    val onPositioned = remember {
                        androidx.compose.foundation.text.contextmenu.provider.b(refreshButtonBounds, 15)
                    }
                    // Rebuilt when the view or the event callback changes, so a click always goes
                    // to the current `onEvent`.
                    val onRefresh = remember(view, onEvent) {
                        RefreshClick(view, onEvent, rotation, 0)
                    }
                    IconButton(
                        onClick = onRefresh as () -> Unit,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .onSizeChanged(onSizeChanged as (IntSize) -> Unit)
                            .onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit),
                        content = rememberComposableLambda(
                            -1213882213,
                            true,
                            RotatingIcon(2, animatedRotation)
                        ) as @Composable () -> Unit
                    )
                }

                // Attached to the text field below and passed to the one-shot entry effect.
                val focusRequester = remember { FocusRequester() }
                val onDone = remember(onEvent) { EventForwarder(onEvent, 25) }
                // The field is controlled. It always shows `state.entryText`, so typed text
                // appears only once the caller supplies a new state with the updated text.
                val onValueChange = remember(onEvent) { EventForwarder(onEvent, 26) }
                // `maxLines = Int.MAX_VALUE` lets the field grow with its content instead of
                // scrolling inside itself. The surrounding column's vertical scroll handles
                // overflow. Transparent indicator colors remove the underline in every state.
                OutlinedTextField(
                    value = state.entryText,
                    onValueChange = onValueChange as (String) -> Unit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = MaterialTheme.typography.extendedTypography.bodyLarge.medium(),
                    placeholder = JournalComposables.placeholder,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text
                    ),
                    keyboardActions = KeyboardActions(onDone = onDone as KeyboardActionScope.() -> Unit),
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        unfocusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        disabledTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        focusedContainerColor = MaterialTheme.colorScheme.extendedColors.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.extendedColors.background,
                        disabledContainerColor = MaterialTheme.colorScheme.extendedColors.background,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
                // Keyed on Unit, so this effect starts once when the field enters composition.
                // Later recompositions build a new block through `remember(state)`, but
                // LaunchedEffect neither restarts nor uses it, because only the key can restart
                // it.
                LaunchedEffect(
                    Unit,
                    remember(state) {
                        EntryEffect(state, focusRequester, null, 22)
                    } as suspend CoroutineScope.() -> Unit
                )
                // Keyed on `entryText`. Every change to the text cancels the running effect and
                // launches a new one with the current state and the scroll state.
                LaunchedEffect(
                    entryText,
                    remember(state, scrollState) {
                        EntryEffect(state, scrollState, null, 23)
                    } as suspend CoroutineScope.() -> Unit
                )
            }

            // The Finish button sits outside the scrolling column, so it stays visible however
            // long the entry grows.
            val finishContent: ButtonContent = if (isSaving) {
                ButtonContent.Loading
            } else {
                TextButtonContent(stringResource(R.string.action_finish))
            }
            val onFinishSizeChanged = remember {
                androidx.compose.foundation.text.contextmenu.provider.b(finishButtonHeight, 16)
            }
            val onFinish = remember(onEvent) { EventAction(onEvent, 8) }
            // Enabled only for non-empty text while not saving. For example, "" is disabled, "Hi"
            // with isSaving false is enabled, and "Hi" while saving is disabled and shows Loading.
            PrimaryButton(
                finishContent,
                onFinish as () -> Unit,
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .onSizeChanged(onFinishSizeChanged as (IntSize) -> Unit),
                enabled = entryText.length > 0 && !isSaving
            )
        }
    }

    /**
     * Shows a scrolling feedback form: a heading, subtext, a chip group of liked options, a
     * free-text field and a chip group of improvements. A Submit button is drawn over the bottom
     * of the same Box. The three answers live in caller-owned MutableStates, which the chips and
     * the field update and the submit callback receives.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ColumnScope.renderJournalFeedbackContent() {
        // Kind 4 slot layout: scroll state, submit callback (kept untyped and only passed on),
        // liked selections, feedback text and improvement selections.
        val scrollState = first as ScrollState
        val onSubmit = second
        val selectedLikes = third as MutableState<List<Any?>>
        val feedbackText = fourth as MutableState<String>
        val selectedImprovements = fifth as MutableState<List<Any?>>

        Box(modifier = Modifier.fillMaxSize()) {
            // The 72 dp bottom padding extends the scrollable content. The last chips can then
            // scroll up from under the Submit button, which overlaps the column's bottom edge.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.extendedColors.background)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(bottom = 72.dp)
            ) {
                Text(
                    text = stringResource(R.string.journaling_feedback_heading),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleSmall
                )
                Text(
                    text = stringResource(R.string.journaling_feedback_subtext),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.medium()
                )

                Text(
                    text = stringResource(R.string.journaling_feedback_q1),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = MaterialTheme.typography.extendedTypography.caption.semiBold()
                )
                // The options are copied to a List once per entry into composition. Recompositions
                // reuse that list, and ChipRow indexes the same sequence each time.
                val likeOptions = remember { FeedbackLikes.options.toList() }
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .wrapContentHeight(Alignment.Top),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = rememberComposableLambda(
                        1449473388,
                        true,
                        ChipRow(likeOptions, selectedLikes, 0)
                    ) as @Composable FlowRowScope.() -> Unit
                )

                Text(
                    text = stringResource(R.string.journaling_feedback_q2),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = MaterialTheme.typography.extendedTypography.caption.semiBold()
                )
                val onValueChange = remember {
                    androidx.compose.foundation.text.contextmenu.provider.b(feedbackText, 22)
                }
                // The field shows `feedbackText.value`, so it only changes when the state object
                // is written through the value-change callback built above.
                OutlinedTextField(
                    value = feedbackText.value,
                    onValueChange = onValueChange as (String) -> Unit,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    textStyle = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                    label = FeedbackComposables.label,
                    placeholder = rememberComposableLambda(
                        -1878474600,
                        true,
                        androidx.compose.runtime.snapshots.e(feedbackText, 21)
                    ) as @Composable () -> Unit,
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Text
                    ),
                    maxLines = 7,
                    minLines = 5,
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        unfocusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        focusedContainerColor = MaterialTheme.colorScheme.extendedColors.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        cursorColor = MaterialTheme.colorScheme.extendedColors.staticBrand,
                        focusedIndicatorColor = MaterialTheme.colorScheme.extendedColors.staticBrand,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )

                Text(
                    text = stringResource(R.string.journaling_feedback_q3),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = MaterialTheme.typography.extendedTypography.caption.semiBold()
                )
                val improvementOptions = remember { FeedbackImprovements.options.toList() }
                // Unlike the first chip group, this one is padded 16 dp on all sides, which also
                // puts space under the last group before the 72 dp reserve.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .wrapContentHeight(Alignment.Top),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = rememberComposableLambda(
                        1339170837,
                        true,
                        ChipRow(improvementOptions, selectedImprovements, 1)
                    ) as @Composable FlowRowScope.() -> Unit
                )
            }

            // Builds the button label from the send icon and the string resource id.
            val submitLabel = buttonLabel(AppIcons.send, R.string.videos_feedback_main_button)
            // Submitting is possible once any option is chosen or some text is entered.
            val canSubmit = !selectedLikes.value.isEmpty() || !selectedImprovements.value.isEmpty() ||
                !feedbackText.value.isBlank()
            // Keyed only on `onSubmit`. The three answer states are passed as objects, so a click
            // uses whatever they hold at that moment.
            val onSubmitClick = remember(onSubmit) {
                h1_2(10, onSubmit, selectedLikes, selectedImprovements, feedbackText)
            }
            // `align(BottomCenter)` places the button at the bottom of the outer Box, over the
            // scrolling form rather than after it.
            PrimaryLabelButton(
                submitLabel,
                onSubmitClick as () -> Unit,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth(),
                enabled = canSubmit
            )
        }
    }

    /**
     * Shows a 56 dp header below the status bar and an area of animated pages. The header holds a
     * loading indicator, a title that fades with header visibility, and a springy progress bar.
     * The pages area switches on `navigator.current`, and each page is composed with the shared
     * saveable state holder and both callbacks.
     */
    @Composable
    private fun ColumnScope.renderOnBoardingContent() {
        // Kind 5 slot layout: UI state, navigator, event callback, navigation callback and
        // saveable state holder. The two callbacks stay untyped and are only passed through.
        val uiState = first as OnBoardingUiState
        val navigator = second as OnBoardingNavigator
        val stateHolder = fifth as SaveableStateHolder
        val onEvent = third
        val onNavigate = fourth
        // Read as a pair: `first` is the current step and `second` the total. They feed the
        // progress fraction below.
        val progress = uiState.progress

        Box(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.Center
            ) {
                // The indicator is placed at the start of the header and is not inside the faded
                // column. It stays at full opacity even when the header is hidden.
                if (uiState.header.isLoading) {
                    LoadingIndicator(0, Modifier.align(Alignment.CenterStart))
                }

                // Springs to 0 when the header is hidden and to 1 when it is shown. The low
                // damping of 0.5 with high stiffness gives a quick, bouncy fade.
                val alpha = animateFloatAsState(
                    targetValue = if (!uiState.header.isVisible) 0f else 1f,
                    animationSpec = spring(
                        dampingRatio = 0.5f,
                        stiffness = 1500f
                    ),
                    label = "Alpha"
                )
                // The alpha is applied through a graphicsLayer block rather than a parameter of
                // the column.
                val alphaLayer = remember(alpha) { AlphaLayer(24, alpha) }
                Column(
                    modifier = Modifier
                        .graphicsLayer(alphaLayer as GraphicsLayerScope.() -> Unit)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.ob_section),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        style = MaterialTheme.typography.extendedTypography.titleXSmall
                    )

                    // The fraction is clamped to 0..1. For example, (3, 10) gives 0.3, (12, 10)
                    // gives 1.2 and is shown as 1, and (3, 0) divides by 0f to give Infinity, also
                    // shown as 1.
                    val animatedProgress = animateFloatAsState(
                        targetValue = (progress.first / progress.second.toFloat()).coerceIn(0f, 1f),
                        animationSpec = spring(
                            dampingRatio = 0.75f,
                            stiffness = 200f
                        ),
                        label = "Progress"
                    )
                    // The progress indicator takes a lambda instead of a value. This callback is
                    // remembered per animated State object.
                    val progressValue = remember(animatedProgress) {
                        androidx.compose.foundation.lazy.staggeredgrid.g(8, animatedProgress)
                    }
                    val drawStopIndicator = remember { UiLambdas(22) }
                    // A 150 dp by 4 dp bar with rounded caps and no gap between the track and the
                    // indicator.
                    LinearProgressIndicator(
                        progress = progressValue as () -> Float,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .width(150.dp)
                            .height(4.dp),
                        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                        trackColor = MaterialTheme.colorScheme.extendedColors.track,
                        strokeCap = StrokeCap.Round,
                        gapSize = 0.dp,
                        drawStopIndicator = drawStopIndicator as DrawScope.() -> Unit
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 4.dp)
            ) {
                val transitionSpec = remember { UiLambdas(23) }
                // A change of `navigator.current` runs the remembered transition.
                // OnBoardingPageContent draws each page and receives the saveable state holder,
                // the navigator and both callbacks.
                AnimatedContent(
                    targetState = navigator.current,
                    transitionSpec = transitionSpec as AnimatedContentTransitionScope<OnBoardingUiState>.() -> ContentTransform,
                    label = "",
                    content = rememberComposableLambda(
                        1208267783,
                        true,
                        OnBoardingPageContent(stateHolder, navigator, onEvent, onNavigate, 0)
                    ) as @Composable AnimatedContentScope.(OnBoardingUiState) -> Unit
                )
            }
        }
    }

    /**
     * Builds the settings screen as one scrolling column with three rounded cards and a version
     * line. The account card holds email, password, name, theme, an optional membership row,
     * widgets and, on newer Android, a language row. Then come a notifications switch card and a
     * log-out/delete card. Most rows send a SettingsClick built from `onEvent` and a per-row
     * integer; the language and notification controls use their own callbacks.
     */
    @Composable
    private fun ColumnScope.renderSettingsContent() {
        // Kind 0 slot layout: settings state, optional notification permission, toggle callback
        // (untyped), event callback and language-click callback.
        val state = first as SettingsState
        val notificationPermission = second as NotificationPermission?
        val onToggleNotifications = third
        val onEvent = fourth as Function1<Any?, Unit>
        val onLanguageClick = fifth as () -> Unit

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, RoundedCornerShape(16.dp))
            ) {
                // The top row clips its top corners to the card's 16 dp radius. Because `clip`
                // precedes `clickable`, the press ripple stays inside the rounded corners.
                SettingsRow(
                    title = stringResource(R.string.settings_screen_email_item),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 2) } as () -> Unit),
                    value = state.email
                )
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                SettingsRow(
                    title = stringResource(R.string.settings_screen_password_item),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 4) } as () -> Unit)
                )
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                SettingsRow(
                    title = stringResource(R.string.name_screen_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 5) } as () -> Unit)
                )
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                SettingsRow(
                    title = stringResource(R.string.settings_screen_theme_item),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 6) } as () -> Unit)
                )
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                // The membership row and its divider appear only when `cancelFlowEnabled` is true,
                // so the divider never appears without the row.
                if (state.cancelFlowEnabled) {
                    SettingsRow(
                        title = stringResource(R.string.profile_screen_membership_item),
                        contentDescription = "membership",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 7) } as () -> Unit)
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                }
                val widgetsTitle = stringResource(R.string.widgets_settings_section)
                var widgetsModifier: Modifier = Modifier.fillMaxWidth()
                // The widgets item is the last one of the card when the language item is not shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    widgetsModifier = widgetsModifier.clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                }
                SettingsRow(
                    title = widgetsTitle,
                    modifier = widgetsModifier
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 8) } as () -> Unit)
                )
                // The divider and the language row exist only on API 33 (TIRAMISU) and above.
                // There the language row takes the bottom corners.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                    SettingsRow(
                        title = stringResource(R.string.language_item),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                            .clickable(
                                onClick = remember(onLanguageClick) {
                                    // Rebuilt only when a different `onLanguageClick` is passed.
                                    CallbackAction(0, onLanguageClick)
                                } as () -> Unit
                            )
                    )
                }
            }

            // The switch shows on only when notifications are enabled, allowed by the system and not muted.
            val notificationsChecked = state.notificationsEnabled &&
                ((notificationPermission != null && notificationPermission.isGranted.value ||
                    notificationPermission == null) && !state.notificationsMuted)
            // The whole row is clickable, not only the switch. `clip` before `clickable` keeps the
            // ripple inside the 16 dp corners.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(
                        onClick = remember(onToggleNotifications, notificationsChecked) {
                            ToggleAction(0, notificationsChecked, onToggleNotifications)
                        } as () -> Unit
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.settings_screen_notifications_toggle),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    maxLines = 1,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.medium()
                )
                // Built with the same keys as the row's click callback, so a tap on the switch and
                // a tap on the row receive the same toggle callback and current checked value.
                val onCheckedChange = remember(onToggleNotifications, notificationsChecked) {
                    ToggleChangeAction(onToggleNotifications, notificationsChecked, 0)
                }
                Switch(
                    checked = notificationsChecked,
                    onCheckedChange = onCheckedChange as (Boolean) -> Unit,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.extendedColors.background
                    )
                )
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, RoundedCornerShape(16.dp))
            ) {
                // The log-out row rounds only its top corners and the delete row only its bottom
                // ones. Together they match the card's 16 dp shape.
                SettingsRow(
                    title = stringResource(R.string.settings_screen_log_out_item),
                    icon = painterResource(R.drawable.ic_logout),
                    contentDescription = "Settings",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 1) } as () -> Unit)
                )
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.extendedColors.strokePrimary)
                SettingsRow(
                    title = stringResource(R.string.settings_screen_delete_account_item),
                    icon = painterResource(R.drawable.ic_delete_account),
                    contentDescription = "delete account",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                        .clickable(onClick = remember(onEvent) { SettingsClick(onEvent, 3) } as () -> Unit)
                )
            }
            // The version name and number are literals passed into the format string. They change
            // only by editing this call.
            Text(
                text = stringResource(
                    R.string.settings_screen_version,
                    "2.3.1",
                    351
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.caption.regular()
            )
        }
    }

    /**
     * Places the scripture action bar, with the title, listening access and callback, at the
     * bottom center of a Box whose scope was captured at construction. It also adds padding for
     * the navigation bar. The text for the bar is computed from the audio during composition; a
     * null result becomes an empty string.
     */
    @Composable
    private fun AnimatedVisibilityScope.renderScriptureContent() {
        // Kind 1 slot layout: scripture state, audio, action callback in third, the host BoxScope
        // in fourth and listening access in fifth.
        val scriptureState = first as ScriptureState
        val audio = second as Audio
        val boxScope = fourth as BoxScope
        val listeningAccess = fifth as PremiumListeningAccess
        val onAction = third as Function1<Any?, Unit>

        val text = s1_2.m(audio, currentComposer)
        ScriptureActionBar(
            scriptureState.title,
            listeningAccess,
            text ?: "",
            onAction,
            with(boxScope) {
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomCenter)
            }.navigationBarsPadding()
        )
    }

    /**
     * Hosts an Android View made by the remembered factory, which receives the page-load tracker
     * state, the scope, the NavController and the back callback. A LaunchedEffect runs
     * PageLoadEffect with the subscription link and the tracker state. The effect restarts
     * whenever the link or the tracker's loaded value changes.
     */
    @Composable
    private fun ColumnScope.renderManageSubscriptionContent() {
        // Slot layout for the default kind: coroutine scope, NavController, subscription link in
        // third, tracker state in fourth and back callback in fifth.
        val coroutineScope = first as CoroutineScope
        val navController = second as NavController
        val onBackClick = fifth as () -> Unit
        val subscriptionLink = third as String
        val pageLoadTracker = fourth as MutableState<PageLoadTracker?>

        // Keyed on the scope, controller and back callback, but not on `pageLoadTracker`. The
        // factory keeps the tracker state object it first received.
        val factory = remember(coroutineScope, navController, onBackClick) {
            androidx.compose.foundation.lazy.layout.j(16, pageLoadTracker, coroutineScope, navController, onBackClick)
        }
        AndroidView(factory = factory as (Context) -> View)
        // Null when no tracker has been set; otherwise it is the tracker's current loaded value.
        // Reading it here makes tracker changes recompose this content.
        val pageLoaded = pageLoadTracker.value?.isLoaded?.value
        // The effect is keyed on the link and on `pageLoaded`. For example, going from no tracker
        // to a tracker that then reports loaded changes the key twice and relaunches the effect
        // each time. The block is rebuilt only when the link changes.
        LaunchedEffect(
            subscriptionLink,
            pageLoaded,
            remember(subscriptionLink) {
                PageLoadEffect(subscriptionLink, pageLoadTracker, null, 0)
            } as suspend CoroutineScope.() -> Unit
        )
    }
}
