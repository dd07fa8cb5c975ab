/*
 * Walks the user through three onboarding pages and keeps the current page index in saveable
 * state. The progress bar and the content overlay both read that index, and on the middle page the
 * journal question, when there is one, is printed below the overlay. The bottom button moves the
 * index forward until the last page. There it pops this screen and, if a question exists, opens
 * the entry editor with it.
 */
package app.ui.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journal.create.Args
import app.journal.create.CreateJournalEntryScreen
import app.journal.model.JournalQuestion
import app.navigation3.LocalNavController
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The last index is StepCount - 1 = 2, and that index decides both the button's label and what the
 * button does.
 */
private const val StepCount = 3

/**
 * The journal onboarding's steps (missing from the tree): three pages under a progress bar; the
 * second shows the question of the day, and the last opens it for writing in place of this screen.
 */
@Composable
fun JournalOnBoardingScreen(question: JournalQuestion?, onDisplayErrorToast: (Int) -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val navController = LocalNavController.current
    // rememberSaveable keeps the current page across configuration changes. It starts at 0, the
    // first page.
    var step by rememberSaveable { mutableIntStateOf(0) }
    Column(
        Modifier.fillMaxSize().background(colors.backgroundBrand).padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        ProgressBar(selectedProgress = step, modifier = Modifier.padding(horizontal = 16.dp), progressSteps = StepCount)
        ContentOverlay(modifier = Modifier.fillMaxWidth(), tabState = step)
        // Index 1 is the second page. When question is null, that page shows no question text.
        if (step == 1 && question != null) {
            Text(
                question.question,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.extendedTypography.bodyLarge,
                color = colors.staticWhite,
            )
        }
        // An empty weighted column takes up the leftover height, which pushes the button to the
        // bottom of the screen.
        Column(Modifier.weight(1f)) {}
        // On steps 0 and 1 the button reads Next and increments the step. On step 2 it shows the
        // journaling prompt label instead.
        ButtonPrimary(
            text = ButtonLabel(if (step < StepCount - 1) R.string.action_next else R.string.journaling_prompt_select_cta),
            onClick = {
                if (step < StepCount - 1) {
                    step++
                } else {
                    // popBackStack runs first, so the editor replaces this screen on the back
                    // stack instead of opening on top of it.
                    navController.popBackStack()
                    // Without a question (it could not be loaded) the journal tab shows again.
                    if (question != null) CreateJournalEntryScreen.navigate(navController, Args(question, "journal_onboarding"))
                }
            },
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        )
    }
}
