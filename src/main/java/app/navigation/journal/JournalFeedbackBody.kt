/*
 * Renders the feedback form over state that the caller owns: the liked reasons, the free text and
 * the improvements are MutableStates passed in. This function reads and writes them but does not
 * remember them. Each chip row hands its options and its selection state to FeedbackChipContent.
 * The text field writes straight into feedbackText. Because canSubmit reads all three values
 * during composition, any change to them recomputes whether the send button is enabled.
 */
package app.navigation.journal

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.medium
import app.flow2.regular
import app.flow2.semiBold
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import functions.ThreeArgFunction
import widget.buttons.ButtonPrimary
import widget.buttons.TextItem

/**
 * The journal feedback's body (kind 4 of the multi-kind screens/ScreenContentLambda.kt, which does
 * not compile): what the user likes, a free text, what to improve, and send. Sending is possible once
 * any chip is chosen or some text is entered; [onSubmit] gets the liked reasons, the improvements (by
 * name) and the text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.JournalFeedbackBody(
    scrollState: ScrollState,
    onSubmit: ThreeArgFunction,
    selectedLikes: MutableState<List<FeedbackReason>>,
    feedbackText: MutableState<String>,
    selectedImprovements: MutableState<List<FeedbackCategory>>,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    // A Box lets the submit button overlay the bottom of the scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom padding comes after verticalScroll, so the last chips scroll clear of the button.
        Column(
            modifier = Modifier
                .background(colors.backgroundPrimary)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(bottom = 72.dp)
        ) {
            // The heading and subtext are centered, while the three question labels below are
            // start-aligned captions in the secondary color.
            Text(
                text = stringResource(R.string.journaling_feedback_heading),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = typography.titleSmall
            )
            Text(
                text = stringResource(R.string.journaling_feedback_subtext),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = typography.bodyMedium.medium()
            )
            // First question: what the user likes, answered with the FeedbackReason chips.
            Text(
                text = stringResource(R.string.journaling_feedback_q1),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).fillMaxWidth(),
                color = colors.foregroundSecondary,
                style = typography.caption.semiBold()
            )
            // remember without keys builds the list once; chips appear in declaration order:
            // Reflecting, Questions, Calm.
            val likeOptions = remember { FeedbackReason.entries.toList() }
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .wrapContentHeight(Alignment.Top),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // FeedbackChipContent gets the options, the caller's selectedLikes state and a way
                // to find each option's label resource. The chosen likes therefore live in the
                // caller's state.
                FeedbackChipContent(likeOptions, selectedLikes) { it.labelResId }
            }
            // Second question: answered only by the text field below, which has no top padding and
            // so sits directly under this label.
            Text(
                text = stringResource(R.string.journaling_feedback_q2),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).fillMaxWidth(),
                color = colors.foregroundSecondary,
                style = typography.caption.semiBold()
            )
            // The field grows from five to seven lines; longer text scrolls inside the field.
            OutlinedTextField(
                value = feedbackText.value,
                onValueChange = { feedbackText.value = it },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth(),
                textStyle = typography.bodyMedium.regular(),
                placeholder = { Text(stringResource(R.string.feedback_screen_input_placeholder)) },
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
                    focusedTextColor = colors.foregroundPrimary,
                    unfocusedTextColor = colors.foregroundPrimary,
                    focusedContainerColor = colors.backgroundPrimary,
                    unfocusedContainerColor = colors.backgroundPrimary,
                    cursorColor = colors.staticBrand,
                    focusedIndicatorColor = colors.staticBrand,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // Third question: what to improve, answered with the FeedbackCategory chips.
            Text(
                text = stringResource(R.string.journaling_feedback_q3),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).fillMaxWidth(),
                color = colors.foregroundSecondary,
                style = typography.caption.semiBold()
            )
            // Built once, like likeOptions, in declaration order: MorePrompts, ShorterEntries,
            // Reminders.
            val improvementOptions = remember { FeedbackCategory.entries.toList() }
            // Unlike the first chip row, this one is padded on all sides, which adds space below
            // the last chips ahead of the column's 72dp bottom padding.
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(16.dp).wrapContentHeight(Alignment.Top),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Same chip content as above, but bound to selectedImprovements, so the two rows
                // keep separate selections.
                FeedbackChipContent(improvementOptions, selectedImprovements) { it.labelResId }
            }
        }

        // Submitting is possible once any option is chosen or some text is entered.
        val canSubmit = selectedLikes.value.isNotEmpty() || selectedImprovements.value.isNotEmpty() ||
            feedbackText.value.isNotBlank()
        // Aligned to the bottom of the Box, the button stays in place while the column scrolls
        // beneath it. With no chip chosen and only spaces typed, isNotBlank is false and the
        // button stays disabled.
        ButtonPrimary(
            TextItem(stringResource(R.string.videos_feedback_main_button), R.drawable.ic_send),
            {
                // Enums are passed by name and the text as typed, untrimmed; choosing Calm and
                // Reminders with empty text sends ["Calm"], ["Reminders"] and "".
                onSubmit(
                    selectedLikes.value.map { it.name },
                    selectedImprovements.value.map { it.name },
                    feedbackText.value,
                )
            },
            Modifier.align(Alignment.BottomCenter).padding(16.dp).fillMaxWidth(),
            enabled = canSubmit
        )
    }
}
