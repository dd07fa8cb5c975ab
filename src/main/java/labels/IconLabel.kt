package labels

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import content.ButtonContent
import widget.buttons.TextItem

/** A button's content: the string [text] with the drawable [icon] beside it. */
@Composable
fun iconLabel(@DrawableRes icon: Int, @StringRes text: Int): ButtonContent = TextItem(stringResource(text), icon)
