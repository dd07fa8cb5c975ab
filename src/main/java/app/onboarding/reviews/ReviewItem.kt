package app.onboarding.reviews

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanrilio.R

/**
 * One card of the questionnaire's review and research pagers: a title, an avatar and a subtitle.
 * The texts are placeholders (strings_onboarding.xml) until the real content is supplied.
 */
class ReviewItem(@StringRes val titleRes: Int, @DrawableRes val imageRes: Int, @StringRes val subtitleRes: Int) {
    @Composable
    fun title(): String = stringResource(titleRes)

    @Composable
    fun subtitle(): String = stringResource(subtitleRes)

    companion object {
        /** The review pages. */
        val items = listOf(
            ReviewItem(R.string.ob_review_placeholder_1, R.drawable.img_ob_review_avatar, R.string.ob_review_placeholder_author),
            ReviewItem(R.string.ob_review_placeholder_2, R.drawable.img_ob_review_avatar, R.string.ob_review_placeholder_author),
            ReviewItem(R.string.ob_review_placeholder_3, R.drawable.img_ob_review_avatar, R.string.ob_review_placeholder_author),
        )

        /** The research pages. */
        val researches = listOf(
            ReviewItem(R.string.ob_research_placeholder_1, R.drawable.img_ob_researches_avatar, R.string.ob_research_placeholder_source),
            ReviewItem(R.string.ob_research_placeholder_2, R.drawable.img_ob_researches_avatar_2, R.string.ob_research_placeholder_source),
            ReviewItem(R.string.ob_research_placeholder_3, R.drawable.img_ob_researches_avatar_3, R.string.ob_research_placeholder_source),
        )
    }
}
