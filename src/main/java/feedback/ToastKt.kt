/*
 * Shows the current toast as an animated banner at the top of the screen. `ToastHost` observes
 * `FeedbackStore.toast` and fades and slides the banner in while it is non-null.
 * `NotificationBanner` starts a timer keyed on the config's `messageKey` and calls `onDismiss`
 * when it runs out. An action click instead emits the config on `FeedbackStore.events` before
 * hiding it. The icon and action button are drawn only when the config has them.
 */
package feedback

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import modifiers.roundedBackground
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle
import app.shape.ButtonLabel

@Composable
fun ToastHost() {
    // Delegated read, so changes to the store's toast state recompose this host.
    val toast by FeedbackStore.toast

    // Visibility follows only whether a toast exists; replacing one toast with another keeps the
    // banner visible and swaps its content.
    AnimatedVisibility(
        toast != null, modifier = Modifier.statusBarsPadding(),
        enter = fadeIn(
            animationSpec = tween(durationMillis = 500) // Custom fade-in animation
        ) + slideInVertically(),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 500) // Custom fade-out animation
        ) + slideOutVertically()
    ) {
        // The delegated toast can't be smart-cast, so it is re-read null-safely. A timeout only
        // hides the toast; an action click first hands it to the screens that collect events.
        toast?.let { config ->
            NotificationBanner(config = config, onDismiss = {
                FeedbackStore.hideToast()
            }, onActionClicked = {
                FeedbackStore.events.tryEmit(config)
                FeedbackStore.hideToast()
            })
        }
    }
}

@Composable
fun NotificationBanner(
    config: ToastConfig, onDismiss: () -> Unit, onActionClicked: () -> Unit
) {
    // Keyed on `messageKey`, so a recomposition with the same toast keeps the running timer. A new
    // toast cancels it and starts a fresh one.
    LaunchedEffect(config.messageKey) {
        // After the full duration the toast hides itself even if nobody interacted with it.
        delay(config.duration.value)
        onDismiss()
    }

    val extendedColors = MaterialTheme.colorScheme.extendedColors

    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(16.dp)
            .roundedBackground(
                12.dp,
                when (config.type) {
                    // Informational toasts use the toast background colour, while errors use the
                    // solid error colour.
                    MessageType.MESSAGE -> extendedColors.toastBackground
                    MessageType.ERROR -> extendedColors.errorSolid800
                }
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            ToastIcon(iconRes = config.iconRes)
            Text(
                text = config.message.value,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                color = extendedColors.staticWhite,
            )
            // Without an action, only the icon and message are shown.
            config.action?.let { action ->
                ToastActionButton(text = action.text, onClick = onActionClicked)
            }
        }
    }
}

@Composable
fun ToastIcon(@DrawableRes iconRes: Int?) {
    // A null icon draws nothing and reserves no space, so the message starts at the left edge.
    if (iconRes != null) {
        Box(modifier = Modifier.padding(end = 8.dp).size(24.dp)) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.extendedColors.staticWhite
            )
        }
    }
}

@Composable
fun ToastActionButton(text: ButtonLabel, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val extendedColors = MaterialTheme.colorScheme.extendedColors
    // Remembered so the same source survives recompositions of the button.
    val interationSource = remember { MutableInteractionSource() }
    val textStyle = MaterialTheme.typography.extendedTypography.titleXXSmall.toTextStyle()

    Text(
        text = text.value,
        modifier = modifier.clickable(
            interactionSource = interationSource,
            indication = null,
            onClick = onClick
        )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        style = textStyle,
        color = extendedColors.staticWhite,
    )
}
