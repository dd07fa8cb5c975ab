package app.ui.preview2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R

/**
 * The kit's check box: it keeps no state, shows [checked] and reports a tap to [onCheckedChange]
 * with the new value; a box that is not [enabled] only shows the value.
 */
@Composable
fun CheckBox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val colors = LocalExtendedColors.current
    val shape = RoundedCornerShape(6.dp)
    Box(
        modifier = modifier
            .size(24.dp)
            .background(if (checked) colors.staticBrand else Color.Transparent, shape)
            .border(1.dp, if (checked) colors.staticBrand else colors.strokePrimary, shape)
            .clickable(enabled = enabled) { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            Icon(painterResource(R.drawable.ic_check), contentDescription = null, tint = colors.staticWhite, modifier = Modifier.size(16.dp))
        }
    }
}
