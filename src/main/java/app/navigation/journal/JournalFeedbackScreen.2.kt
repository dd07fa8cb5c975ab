package app.navigation.journal

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.coroutines.ScreenContentLambda
import functions.ThreeArgFunction
import app.screens.ScreenBodyLambda
import app.ui.widget.AppScaffold

/**
 * Selection and message state is held here so the body lambda works on one shared set of states.
 */
@Composable
fun JournalFeedbackContent(onAction: () -> Unit, onSubmit: ThreeArgFunction) {
    val scrollState = rememberScrollState()
    // The state is kept with remember, so it survives recomposition but not leaving composition.
    val selectedReasons = remember { mutableStateOf(emptyList<FeedbackReason>()) }
    val selectedCategories = remember { mutableStateOf(emptyList<FeedbackCategory>()) }
    val message = remember { mutableStateOf("") }
    // The top bar receives only onAction. The body receives the submit handler and all three
    // states.
    AppScaffold(
        topBar =
            rememberComposableLambda(-2012685282, true, ScreenContentLambda(3, onAction)),
        content =
            rememberComposableLambda(
                -183363731,
                true,
                ScreenBodyLambda(
                    scrollState,
                    onSubmit,
                    selectedReasons,
                    message,
                    selectedCategories,
                    4,
                ),
            ),
    )
}
