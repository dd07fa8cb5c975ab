/*
 * Shows the screen for one daily item: a scaffold with a top bar, a column with a completion
 * control and an intro animation, and action content drawn in the same slot. OneActivityContent
 * collects a coroutine scope, the context, an optional notification-permission state and the
 * extended colors, then passes state, visible and handleEvent down. Inside CompleteActivityButton,
 * visible switches pairs of AnimatedVisibility blocks with opposite conditions. When it is false,
 * a tappable check button and a large check icon show. When it is true, an incomplete message and
 * a close icon show. Tapping the button sends a OneCompleteClickEvent through handleEvent.
 */
package app.ui

import android.Manifest
import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.anim.rememberPermissionState
import app.lesson2.OneTimeState
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.ui.widget.AppScaffold

/**
 * Root composable for the screen; every event produced below goes out through the single
 * handleEvent callback passed in here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OneActivityContent(state: OneTimeState, visible: Boolean, handleEvent: (Event) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), and previews run
    // in inspection mode, so in both other cases the value is null and oneActivityActions must
    // accept null.
    val notificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !LocalInspectionMode.current) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
    val colorScheme = MaterialTheme.colorScheme
    // Fails during composition if the theme does not provide ExtendedColors, rather than
    // drawing with other colors.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // Both children are emitted into the same content slot, but only the content column gets the
    // scaffold's innerPadding; oneActivityActions is called without a padding modifier.
    AppScaffold(
        contentColor = extendedColors.backgroundSecondary,
        topBar = { OneActivityTopBar(handleEvent = handleEvent) },
        content =
        { innerPadding ->
            oneActivityContent(
                state = state,
                visible = visible,
                handleEvent = handleEvent,
                modifier = Modifier.padding(paddingValues = innerPadding)
            )
            oneActivityActions(
                state = state,
                scope = scope,
                context = context,
                notificationPermission = notificationPermission,
                visible = visible,
                handleEvent = handleEvent
            )
        }
    )
}

/**
 * Lays out a top-aligned, horizontally centered column that fills the padded area, with the
 * completion control above the intro animation.
 */
@Composable
fun oneActivityContent(
    state: OneTimeState,
    modifier: Modifier = Modifier,
    handleEvent: (Event) -> Unit,
    visible: Boolean,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The click builds the event from state.dailyItemId, with isBigDaily fixed to true and
        // oneToCompare fixed to null; no other field of state is read here.
        CompleteActivityButton(
            onClick = {
                handleEvent(
                    OneCompleteClickEvent(
                        oneId = state.dailyItemId,
                        isBigDaily = true,
                        oneToCompare = null
                    )
                )
            },
            visible = visible,
            modifier = Modifier
        )
        // Placed after the button, so the intro animation sits below the completion control in the
        // column.
        gifAnimationIntro()
    }
}

/**
 * Two stacked boxes, each holding a pair of AnimatedVisibility blocks keyed to visible and
 * !visible, so one member of each pair targets shown. Because Box stacks its children, the
 * outgoing and incoming members overlap while their fade and scale animations run.
 */
@Composable
fun CompleteActivityButton(
    onClick: () -> Unit,
    visible: Boolean,
    modifier: Modifier,
) {
    // The host view is read during composition so the click handler can trigger haptic feedback
    // without looking up a composition local.
    val view = LocalView.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // Fixed 64dp square, centered, shared by the button and the incomplete message, which swap
        // in the same spot.
        Box(
            modifier = Modifier.size(64.dp),
            contentAlignment = Alignment.Center
        ) {
            // The button shows only when visible is false. Its click plays VIRTUAL_KEY haptic
            // feedback before calling onClick.
            AnimatedVisibility(
                visible = !visible,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                content = {
                    Button(
                        onClick = {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            onClick()
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiaryFixedDim),
                    ){
                        // The only element in this control with a content description, so
                        // accessibility services announce the daily_completed string for the
                        // button.
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = stringResource(R.string.daily_completed),
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onTertiaryFixed
                        )
                    }
                }
            )
            // Shown when visible is true, with 16dp top padding inside the same 64dp box used by
            // the button.
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                content = {
                    Text(
                        text = stringResource(R.string.large_daily_incomplete),
                        modifier = Modifier.padding(paddingValues = PaddingValues(top = 16.dp)),
                        color = MaterialTheme.colorScheme.onTertiaryFixed,
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            )
        }
        // Full-width row that centers a 96dp icon, so the large icon sits under the control
        // regardless of screen width.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Close icon for the visible state; its null content description marks it as
            // decorative.
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier
                            .size(96.dp)
                    )
                }
            )
            // Check icon for the not-visible state, paired with the check button above.
            AnimatedVisibility(
                visible = !visible,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(96.dp)
                    )
                }
            )
        }
    }
}
