/*
 * Supplies the body of an AnimatedVisibility block that draws one review card and launches one
 * scroll effect on a shared ScrollState. The index passed in fixes both choices. Indices 0–2 draw
 * the ReviewCard from this package. Index 3, index 4 and every other value, including negatives,
 * draw the v3 ReviewCard. A second branch passes index + 4 to ScrollEffect for 0 through 4, and 9
 * for every other value.
 */
package app.onboarding.review

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.lanrilio.R
import app.onboarding.review.v3.ReviewCard as ReviewCardV3
import ui.onboarding.goal.ScrollEffect

/**
 * Index is fixed at construction, so every recomposition of content picks the same card and the
 * same effect branch.
 */
class Reviews1stScreenLambda(
    private val scrollState: ScrollState,
    private val index: Int,
) {
    // Review card shown inside AnimatedVisibility; index selects the review and its scroll effect
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        when (index) {
            // Cases 0, 1 and 2 take the strings for reviews 1, 2 and 4 in that order. The review 3
            // strings are not used here.
            0 ->
                ReviewCard(
                    name = stringResource(R.string.intro_screen_review_1_name),
                    age = stringResource(R.string.intro_screen_review_1_age),
                    message = stringResource(R.string.intro_screen_review_1_review),
                )

            1 ->
                ReviewCard(
                    name = stringResource(R.string.intro_screen_review_2_name),
                    age = stringResource(R.string.intro_screen_review_2_age),
                    message = stringResource(R.string.intro_screen_review_2_review),
                )

            2 ->
                ReviewCard(
                    name = stringResource(R.string.intro_screen_review_4_name),
                    age = stringResource(R.string.intro_screen_review_4_age),
                    message = stringResource(R.string.intro_screen_review_4_review),
                )

            // Case 3 reuses review 1's name, age and message in the v3 card. Case 4 and the else
            // branch keep the names and ages of reviews 2 and 4 but take their messages from
            // ob_reviews_1st_V3 strings.
            3 -> ReviewCardV3(
                name = stringResource(R.string.intro_screen_review_1_name),
                age = stringResource(R.string.intro_screen_review_1_age),
                message = stringResource(R.string.intro_screen_review_1_review),
            )

            4 -> ReviewCardV3(
                name = stringResource(R.string.intro_screen_review_2_name),
                age = stringResource(R.string.intro_screen_review_2_age),
                message = stringResource(R.string.ob_reviews_1st_V3_review_2),
            )

            else -> ReviewCardV3(
                name = stringResource(R.string.intro_screen_review_4_name),
                age = stringResource(R.string.intro_screen_review_4_age),
                message = stringResource(R.string.ob_reviews_1st_V3_review_3),
            )
        }
        when (index) {
            // Each effect is keyed on Unit and launches once when the card enters composition. For
            // example, index 2 leads to ScrollEffect(6), while index 7 or -1 falls through to
            // ScrollEffect(9).
            0 -> LaunchedEffect(Unit) { scrollState.ScrollEffect(4) }
            1 -> LaunchedEffect(Unit) { scrollState.ScrollEffect(5) }
            2 -> LaunchedEffect(Unit) { scrollState.ScrollEffect(6) }
            3 -> LaunchedEffect(Unit) { scrollState.ScrollEffect(7) }
            4 -> LaunchedEffect(Unit) { scrollState.ScrollEffect(8) }
            else -> LaunchedEffect(Unit) { scrollState.ScrollEffect(9) }
        }
    }
}
