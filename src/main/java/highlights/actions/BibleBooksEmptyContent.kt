/*
 * Each constant pairs a drawable with a private string resource. The icon is read directly, but
 * the text is reachable only through title(), which resolves it inside composition.
 */
package highlights.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanrilio.R

/** The rows of the highlights menu, in the order they show. */
enum class BibleBooksEmptyContent(@DrawableRes val icon: Int, @StringRes private val titleRes: Int) {
    START(R.drawable.ic_arrow_next, R.string.action_start),
    EDIT(R.drawable.ic_edit, R.string.note_action_1),
    COPY(R.drawable.ic_copy, R.string.highlight_popup_action_1),
    SHARE(R.drawable.ic_share, R.string.action_share_verse),
    DELETE(R.drawable.ic_delete, R.string.highlight_action_4);

    /**
     * stringResource reads the current composition's resources, so code outside a composable
     * cannot get the text.
     */
    @Composable
    fun title(): String = stringResource(titleRes)
}
