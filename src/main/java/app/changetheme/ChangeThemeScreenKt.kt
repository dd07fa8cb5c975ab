/*
 * Renders a settings screen where the user picks one of three theme modes. The current mode comes
 * in as a value and each row's click handler is passed in, so this code holds no state of its own
 * and leaves changing the theme to the caller. ChangeThemeContent lays out a scaffold with a top
 * bar, a heading and three SettingsCheckItem rows separated by inset dividers. Each row is checked
 * by comparing the given mode with its own enum value, so at most one row shows the mark at a
 * time. SettingsCheckItem draws a title and a circular outline whose check mark animates in and
 * out whenever isChecked flips.
 */
package app.changetheme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.composition.lambdas.DefaultTopBar
import androidx.compose.ui.unit.dp
import app.content.model.ThemeMode
import app.flow2.toTextStyle
import androidx.compose.material3.MaterialTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R

/**
 * Theme selection screen content with one check item per theme mode.
 *
 * @param themeMode Currently selected theme mode
 * @param onSystemClick Callback when the system theme is chosen
 * @param onLightClick Callback when the light theme is chosen
 * @param onDarkClick Callback when the dark theme is chosen
 */
@Composable
internal fun ChangeThemeContent(
    themeMode: ThemeMode,
    onSystemClick: () -> Unit,
    onLightClick: () -> Unit,
    onDarkClick: () -> Unit,
) {
    AppScaffold(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary),
        topBar = {
            DefaultTopBar(
                title = stringResource(R.string.settings_screen_theme_item)
            )
        }
    ) {
        // The column fills the width and repeats the primary background colour, so the area behind
        // the rows shows the same colour as the scaffold.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)

        ) {
            // The heading uses the same minimum height and padding as SettingsCheckItem, so its
            // text starts at the same 16 dp inset as the row titles.
            Text(
                text = "Theme",
                modifier = Modifier
                    .heightIn(min = 46.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.titleSmall.toTextStyle(),
                )
            // The clickable modifier is applied before SettingsCheckItem adds its height and
            // padding, so the whole padded, full-width row takes the tap, not just the text.
            SettingsCheckItem(
                title = "System",
                isChecked = themeMode == ThemeMode.SYSTEM,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSystemClick)
            )
            // The 16 dp insets on both sides match the rows' horizontal padding, so each divider
            // lines up with the titles and indicators.
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                )
            )
            SettingsCheckItem(
                title = "Light",
                isChecked = themeMode == ThemeMode.LIGHT,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onLightClick)
            )
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                )
            )
            SettingsCheckItem(
                title = "Dark",
                isChecked = themeMode == ThemeMode.DARK,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onDarkClick)
            )
            // A divider also follows the last row, closing off the list below Dark.
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                )
            )
        }
    }

}

/**
 * Row with a single-line title and a circular indicator that shows a check mark when [isChecked].
 */
@Composable
fun SettingsCheckItem(
    title: String,
    isChecked: Boolean,
    modifier: Modifier
) {
    // The minimum height is 46 dp, but the 24 dp indicator plus 12 dp padding above and below
    // gives 48 dp, so rows end up 48 dp tall unless the text is taller.
    Row(
        modifier = modifier
            .heightIn(min = 46.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the indicator leaves free, pushing the circle
        // to the row's end; maxLines keeps a long title from wrapping.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            maxLines = 1,
            style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
        )
        // The 1 dp circular outline is always drawn, so unchecked rows still show an empty circle
        // for the mark to appear in.
        Box(
            modifier = Modifier
                .size(24.dp)
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.extendedColors.strokePrimary,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // When isChecked turns true the mark fades and scales in together, and the reverse
            // runs when it turns false.
            androidx.compose.animation.AnimatedVisibility(
                visible = isChecked,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                // At 16 dp inside the 24 dp circle, the centred mark leaves a 4 dp gap to the
                // outline on every side.
                Image(
                    painter = painterResource(id = R.drawable.ic_selected),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}
