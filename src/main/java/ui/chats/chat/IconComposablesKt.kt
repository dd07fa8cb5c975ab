package ui.chats.chat

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors

/**
 * The brand-tinted 24 dp icon of [IconComposables]' rotating kinds as a composable call: [tintState]
 * is the animated angle in degrees.
 */
@Composable
fun IconComposables(@DrawableRes icon: Int, modifier: Modifier, tintState: Float) {
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = modifier.size(24.dp).rotate(tintState),
        tint = MaterialTheme.colorScheme.extendedColors.staticBrand,
    )
}
