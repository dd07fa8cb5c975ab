package app.onboarding.loader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.lanrilio.R

/** The labels of the loader question's two answer buttons: "no" first, "yes" second. */
object ProgressComposables {
    val firstAnswerContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.ob_loader_question_answer_n), maxLines = 1)
    }
    val secondAnswerContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.ob_loader_question_answer_y), maxLines = 1)
    }
}

/** An answer to the loader's first question hides the question (either answer, [answer] 0 or 1, does the same). */
class LoaderAnswerAction(private val state: MutableState<Boolean>, private val answer: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

/** An answer to the loader's second question ([answer] 2 or 3) carries the progress paused at 49 on to 100. */
class LoaderStateAction(private val progress: MutableState<Float>, private val answer: Int) : () -> Unit {
    override fun invoke() {
        progress.value = 100f
    }
}
