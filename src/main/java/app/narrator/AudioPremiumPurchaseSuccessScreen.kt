package app.narrator

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.BottomSheetContent
import app.ui.widget.AppScaffold

/**
 * The caller's modifier applies to the sheet content, not the scaffold. The check icon has a null
 * content description because the title and subtitle already carry the message.
 */
@Composable
fun PremiumPurchaseSuccessContent(
    modifier: Modifier = Modifier,
    onStartListeningClicked: () -> Unit,
) = AppScaffold(applySystemBarsPadding = false) {
    BottomSheetContent(
        modifier = modifier,
        icon = {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
            )
        },
        title = { Text(text = premiumPurchaseSuccessTitle, textAlign = TextAlign.Center) },
        subTitle = {
            Text(
                text = premiumPurchaseSuccessSubtitle,
                textAlign = TextAlign.Center,
            )
        },
        buttons = {
            StartListeningButton(onClick = onStartListeningClicked)
        },
    )
}
