/*
 * A reusable top app bar built on Material 3's TopAppBar: it shows the given title on the left and
 * a single IconButton in the actions slot that calls onClick. Its colours come from the theme's
 * extended palette instead of the Material defaults.
 */
package app.compose.account

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/** A top bar with a title and one action icon at its end (close, back ...). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountTopBar(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    // The extended palette is read once here and reused for the icon tint and the bar colours
    // below, so title and icon share foregroundPrimary.
    val colors = MaterialTheme.colorScheme.extendedColors
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.extendedTypography.titleMedium) },
        actions = {
            IconButton(onClick = onClick) {
                // The icon has no content description, and its tint is set explicitly so it
                // matches the title colour on the backgroundPrimary bar.
                Icon(imageVector = icon, contentDescription = null, tint = colors.foregroundPrimary)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.backgroundPrimary,
            titleContentColor = colors.foregroundPrimary,
        ),
    )
}
