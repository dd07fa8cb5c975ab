package journalmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanrilio.R
import kotlinx.serialization.Serializable

/**
 * The journal entry menu's items, in the order the menu lists them; the picked one goes back to
 * the journal paired with its entry.
 */
@Serializable
enum class JournalEntryMenuAction(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    View(R.drawable.ic_view, R.string.journal_entry_menu_view),
    Edit(R.drawable.ic_edit, R.string.journal_entry_menu_edit),
    Delete(R.drawable.ic_delete, R.string.journal_entry_menu_delete);

    @Composable
    fun label(): String = stringResource(labelRes)
}
