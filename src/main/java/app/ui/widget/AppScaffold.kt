package app.ui.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.ColumnScope
import app.theme.locals.LocalExtendedColors
import androidx.compose.ui.semantics.isTraversalGroup
import app.theme.locals.extendedColors

/**
 * Default Composable template used as a wrapper for app screens --
 * handles status bar, navigation bar and IME paddings, draws app background,
 * contains in-built [FullscreenProgress] and applies [SystemBarsColors].
 *
 * @param modifier [Modifier] to be added to the internal [Box] with a background.
 * @param backgroundColor App screen background [Color] (uses [LocalExtendedColors] by default).
 * @param imePadding [Boolean] value that determines if status bar, navigation bar and IME paddings are applied.
 * @param showFullscreenProgress [Boolean] value that defines if the fullscreen progress view should be shown.
 * @param animateContent [Boolean] value that determines if screen content will be animated using Compose size animations:
 * handy when you have a screen that changes its size (i.e. hides or shows top or bottom bars).
 * @param topBar Screen top bar implementation composable input parameter.
 * @param content Screen content implementation composable input parameter.
 */
@Suppress("InvalidPackageDeclaration")
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
    imePadding: Boolean = true,
    showFullscreenProgress: Boolean = false,
    animateContent: Boolean = false,
    topBar: @Composable (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    SystemBarsColors()
    // The background is applied before the paddings, so the color also fills the area behind the
    // system bars and keyboard while the content stays inset. When imePadding is false, none of
    // the three insets is applied.
    Box(
        modifier = modifier
            .semantics {
                // Accessibility services traverse this screen's children together as one group.
                isTraversalGroup = true
            }
            .fillMaxSize()
            .background(backgroundColor)
            .then(
                if (imePadding) {
                    Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .imePadding()
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Column wraps its content rather than filling the Box, so animateContentSize animates
        // changes in the content's own size.
        Column(
            modifier = Modifier
                .then(if (animateContent) Modifier.animateContentSize() else Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top bar is placed above the content in the same Column; a null topBar leaves no
            // space.
            topBar?.invoke()
            content()
        }
        // Declared after the Column, so the overlay is drawn on top of the content.
        if (showFullscreenProgress) {
            FullscreenProgress()
        }
    }
}

@Composable
fun FullscreenProgress(
    modifier: Modifier = Modifier,
) {
    // The empty pointerInput makes taps land on this overlay instead of the content beneath, while
    // the half-transparent background keeps that content visible.
    Box(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.5f),
            )
            .fillMaxSize()
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.extendedColors.staticBrand,
        )
    }
}
