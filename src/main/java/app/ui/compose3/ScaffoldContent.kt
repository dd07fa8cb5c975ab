/*
 * Renders one of two screen bodies inside a caller's Column, chosen by which constructor built the
 * object: a feedback form with a text field, checkbox and send button, or a chapter summary with
 * progress, metric cards and action buttons. Both constructors write into the same untyped fields
 * content, handler and extra, and invoke reads mode to pick the branch and casts those fields back
 * to the types that constructor put there. The composable must run with a ColumnScope receiver
 * because both branches use Modifier.weight, which only exists in that scope.
 */
package app.ui.compose3

import app.shape.ButtonLabel
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.e
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import app.content.BeldeFen
import beldefen.ChapterProgress
import beldefen.MetricCard
import app.ui.preview2.CheckBox
import counting.CountFormatter
import formatting.ContextFormatter
import kotlinx.coroutines.launch
import labels.label
import navigation.NavigationAction
import app.text.LockedScaleText
import app.flow2.TextStyleMapper
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Scaffold body for either the feedback form (mode 0) or the chapter summary stats (mode 1).
 */
class ScaffoldContent {
    /**
     * Set once by the constructor: 0 from the feedback constructor, 1 from the summary
     * constructor. invoke treats every value other than 0 as the summary branch.
     */
    val mode: Int
    /**
     * A String in mode 0 and a BeldeFen in mode 1.
     */
    val content: Any
    /**
     * Called by the primary button in both branches: send in mode 0, the continue button in mode
     * 1.
     */
    val onPrimaryClick: () -> Unit
    /**
     * In mode 0 this is the checkbox state, which also controls the animated extra content. In
     * mode 1 it decides whether the secondary text button is drawn.
     */
    val isToggled: Boolean
    /**
     * Holds the (String) -> Unit change callback in mode 0 and the NavController in mode 1. Its
     * real type is only recovered by the cast in invoke, so the cast succeeds only if mode matches
     * the constructor that stored it.
     */
    val handler: Any
    /**
     * Holds the (Boolean) -> Unit checkbox callback in mode 0 and the Context in mode 1.
     */
    val extra: Any

    /**
     * Builds the summary variant. The NavController and Context go into handler and extra so the
     * summary branch can create navigation actions and formatters from them.
     */
    constructor(
        summary: BeldeFen,
        onPrimaryClick: () -> Unit,
        isToggled: Boolean,
        navController: NavController,
        context: Context
    ) {
        mode = 1
        content = summary
        this.onPrimaryClick = onPrimaryClick
        this.isToggled = isToggled
        handler = navController
        extra = context
    }

    /**
     * Builds the feedback variant. Parameters land in fields with other names: onSendClick becomes
     * onPrimaryClick, isChecked becomes isToggled, onValueChange becomes handler and
     * onCheckedChange becomes extra.
     */
    constructor(
        value: String,
        onValueChange: (String) -> Unit,
        isChecked: Boolean,
        onSendClick: () -> Unit,
        onCheckedChange: (Boolean) -> Unit
    ) {
        mode = 0
        content = value
        handler = onValueChange
        this.isToggled = isChecked
        this.onPrimaryClick = onSendClick
        extra = onCheckedChange
    }

    /**
     * Casts to function types are unchecked because generic erasure stops the runtime from
     * verifying their parameter types. Only the mode value guarantees that handler and extra hold
     * the lambdas expected here.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun ColumnScope.invoke() {
        when (mode) {
            0 -> {
                val value = content as String
                val onValueChange = handler as (String) -> Unit
                val onCheckedChange = extra as (Boolean) -> Unit
                val isChecked = isToggled
                // Created outside the Column so the keyboard effect below can drive the same
                // scroll state the Column uses.
                val scrollState = rememberScrollState()
                val coroutineScope = rememberCoroutineScope()
                // Bottom IME inset in pixels, 0 while the keyboard is hidden. Reading it here
                // recomposes this code as the keyboard opens or closes, which gives the
                // LaunchedEffect a new key.
                val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
                // Keep the form scrolled into view when the keyboard height changes
                LaunchedEffect(keyboardHeight) {
                    // maxValue is the largest scroll offset, so scrolling to it brings the bottom
                    // of the form, where the field and send button sit, onto the screen. The
                    // effect runs again for each new keyboard height.
                    coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // This spacer and the one above the send button carry equal weight, so any
                    // height the Column distributes to weighted children is split evenly above and
                    // below the form.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.img_lesson_feedback),
                        contentDescription = "feedback"
                    )
                    Text(
                        text = stringResource(R.string.feedback_screen_header),
                        modifier = Modifier.padding(top = 24.dp),
                        style = MaterialTheme.typography.extendedTypography.titleMedium,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                    )
                    Text(
                        text = stringResource(R.string.feedback_screen_description),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp
                            )
                            .fillMaxWidth(),
                        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                    )
                    // Remembered across recompositions and updated by onFocusChanged below. Its
                    // only use is choosing the error container colour.
                    var isFocused by remember { mutableStateOf(false) }
                    val textFieldModifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            isFocused = focusState.isFocused
                        }

                    // Controlled field: it always shows the value given to the constructor, so
                    // typed text appears only after the caller stores what onValueChange reports
                    // and recomposes with a new ScaffoldContent. Equal minLines and maxLines fix
                    // its height at five lines.
                    OutlinedTextField(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        modifier = textFieldModifier,
                        textStyle = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                        label = FeedbackComposables.inputLabel,
                        placeholder = e(value, 22) as @Composable () -> Unit,
                        isError = false,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.Text
                        ),
                        maxLines = 5,
                        minLines = 5,
                        shape = RoundedCornerShape(12.dp),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            unfocusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            focusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                            unfocusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                            errorContainerColor = if (isFocused) {
                                MaterialTheme.colorScheme.extendedColors.backgroundSecondary
                            } else {
                                MaterialTheme.colorScheme.extendedColors.backgroundPrimary
                            },
                            cursorColor = MaterialTheme.colorScheme.extendedColors.strokeBrand,
                            errorCursorColor = MaterialTheme.colorScheme.extendedColors.errorSolid800,
                            focusedIndicatorColor = MaterialTheme.colorScheme.extendedColors.strokeBrand,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = MaterialTheme.colorScheme.extendedColors.errorSolid800,
                            errorLabelColor = MaterialTheme.colorScheme.extendedColors.errorSolid800
                        )
                    )

                    // Checkbox and its caption sit side by side, vertically centred, with 16 dp
                    // above and below the row.
                    Row(
                        modifier = Modifier.padding(
                            top = 16.dp,
                            bottom = 16.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Holds no local state. It shows isChecked and reports taps through the
                        // stored callback, so the caller must rebuild this object with the new
                        // value for the box and the animated section below to change.
                        CheckBox(
                            isChecked = isChecked,
                            onCheckedChange = onCheckedChange,
                            modifier = Modifier.padding(end = 12.dp)
                        )
                        Text(
                            text = stringResource(R.string.feedback_screen_checkbox),
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .fillMaxWidth(),
                            style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                            color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary
                        )
                    }

                    // Shows or hides the extra content as isChecked flips. Enter combines fade,
                    // vertical expansion and scale, and exit reverses them, so the content below
                    // moves gradually instead of jumping.
                    AnimatedVisibility(
                        visible = isChecked,
                        enter = fadeIn() + expandVertically() + scaleIn(),
                        exit = fadeOut() + shrinkVertically() + scaleOut(),
                        content = FeedbackComposables.checkedContent
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val feedbackModifier = Modifier
                        .padding(
                            top = 16.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth()
                    // Send is disabled while the text is empty. A lone space already counts as
                    // non-empty, because isNotEmpty does not trim.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.feedback_lesson_screen_btn_title),
                        onClick = onPrimaryClick,
                        modifier = feedbackModifier,
                        enabled = value.isNotEmpty()
                    )
                }
            }
            else -> {
                // Summary branch. These casts succeed only for objects built by the summary
                // constructor.
                val summary = content as BeldeFen
                val navController = handler as NavController
                val context = extra as Context
                // Weight 1 gives the stats column the caller's height that is left after the
                // buttons below it. The buttons stay at the bottom while the stats scroll inside
                // the remaining space.
                Column(
                    modifier = Modifier
                        .testTag("screen_chapter_summary")
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // Turns a percent into a 0..1 fraction and clamps it. For example, 45
                        // gives 0.45, 130 gives 1.0, and a negative value gives 0.
                        ChapterProgress((summary.progressPercent / 100f).coerceIn(0f, 1f), Modifier)
                    }
                    // Heading over the metric cards, centred with 16 dp side padding and 20 dp
                    // above.
                    LockedScaleText(
                        stringResource(R.string.chapter_summary_metrics_heading),
                        Modifier
                            .padding(top = 20.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        1.2f,
                        MaterialTheme.typography.extendedTypography.titleLarge,
                        MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center
                    )
                    LockedScaleText(
                        stringResource(R.string.chapter_summary_metrics_text),
                        Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        1.4f,
                        TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyLarge),
                        MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center
                    )
                    // Read once and used by every card to choose between its two colour literals.
                    val isDarkTheme = LocalIsDarkTheme.current
                    // Cards share the row width through weight 1 each, with a 12 dp spacer before
                    // each card after the first. That gives three cards, or two when chatCount is
                    // null.
                    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
                        // The formatter and navigation action are remembered with context or
                        // navController as the key. They are rebuilt only when that object
                        // changes, not on every recomposition.
                        MetricCard(
                            stringResource(R.string.chapter_summary_metric_1),
                            summary.daysCount,
                            Color(if (isDarkTheme) 0xFF6F8A63 else 0xFFADBBA7),
                            painterResource(R.drawable.ic_calendar),
                            remember(context) { ContextFormatter(context, 7) },
                            Modifier.weight(1f),
                            remember(navController) { NavigationAction(navController, 16) }
                        )
                        // Copied to a local so the null check smart-casts it. When it is null,
                        // both the chat card and the spacer before it are left out.
                        val chatCount = summary.chatCount
                        if (chatCount != null) {
                            Spacer(Modifier.width(12.dp))
                            // CountFormatter here and in the next card is remembered without a
                            // key, so each instance lasts as long as this code stays in the
                            // composition.
                            MetricCard(
                                stringResource(R.string.chapter_summary_metric_2),
                                chatCount,
                                Color(if (isDarkTheme) 0xFF57849D else 0xFF85ACC2),
                                painterResource(R.drawable.ic_chat_purpose),
                                remember { CountFormatter(15) },
                                Modifier.weight(1f),
                                remember(navController) { NavigationAction(navController, 17) }
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                        MetricCard(
                            stringResource(R.string.chapter_summary_metric_3),
                            summary.editCount,
                            Color(if (isDarkTheme) 0xFF7461A0 else 0xFFBBB4CB),
                            painterResource(R.drawable.ic_edit),
                            remember { CountFormatter(16) },
                            Modifier.weight(1f),
                            remember(navController) { NavigationAction(navController, 18) }
                        )
                    }
                }
                // The continue button appears only when remaining is non-empty. Its label is built
                // from the string resource and nextTitle.
                if (summary.remaining.isNotEmpty()) {
                    ButtonPrimary(
                        text = ButtonLabel(R.string.chapter_summary_metrics_cta, summary.nextTitle),
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .fillMaxWidth()
                    )
                }
                // When isToggled is true, a text button is added below. Its click goes through a
                // remembered NavigationAction built from navController, not through
                // onPrimaryClick.
                if (isToggled) {
                    ButtonText(
                        ButtonLabel(R.string.videos_feedback_secondary_button),
                        remember(navController) { NavigationAction(navController, 19) },
                        Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        MaterialTheme.colorScheme.extendedColors.strokeBrand,
                        MaterialTheme.typography.extendedTypography.titleXXSmall
                    )
                }
            }
        }
    }
}
