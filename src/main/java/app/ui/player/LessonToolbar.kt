package app.ui.player

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import modifiers.BorderModifiers
import app.theme.locals.extendedColors

/**
 * Toolbar used in the lesson player page.
 *
 * Features:
 * - Navigation back button on a rounded background
 * - Title content (typically LessonProgressBar)
 * - Close button
 *
 * @param containerColor Background color of the toolbar, also used when scrolled
 * @param titleContentColor Color for title content
 * @param navigationIconColor Color for the back button background
 * @param onCloseLessonClicked Callback when close button is clicked
 * @param modifier Modifier for the toolbar
 * @param showBack Whether to show the back button
 * @param onBackClick Callback when back button is clicked
 * @param scrollBehavior Scroll behavior for the toolbar
 * @param title Content displayed in the title area (typically LessonProgressBar)
 */
@androidx.compose.runtime.Composable
fun LessonToolbar(
    containerColor: androidx.compose.ui.graphics.Color,
    titleContentColor: androidx.compose.ui.graphics.Color,
    navigationIconColor: androidx.compose.ui.graphics.Color,
    onCloseLessonClicked: () -> Unit,
    modifier: androidx.compose.ui.Modifier,
    showBack: Boolean = true,
    onBackClick: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    title: @androidx.compose.runtime.Composable () -> Unit
) {
    // The scrolled color is set to the same container color so the bar keeps one color when
    // content scrolls under it with a scrollBehavior. Otherwise the default scrolled color would
    // tint it.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = containerColor,
        titleContentColor = titleContentColor
    )

    // A null scrollBehavior leaves the bar fixed at the 64dp expanded height. The close action
    // reuses navigationIconColor so both buttons share one background.
    TopAppBar(
        title = { title() },
        modifier = modifier,
        navigationIcon = {
            if (showBack) {
                // Same corner radius for the background and the clip
                val cornerRadius = 8f
                // The padding and size sit inside the rounded background chain and clickable comes
                // last. Keep them in step with the Spacer below so the title does not shift when
                // showBack changes.
                Box(
                    modifier = BorderModifiers.roundedBackground(
                            cornerRadius,
                            androidx.compose.ui.Modifier
                                .padding(start = 12.dp)
                                .size(40.dp),
                            navigationIconColor
                        ).clip(RoundedCornerShape(cornerRadius.dp)).clickable { onBackClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The tint is fixed here. navigationIconColor colors only the background
                    // behind the icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    )
                }
            } else {
                // This takes the same 12dp padding and 40dp size as the back button, so the title
                // keeps its horizontal position when there is no back button.
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .padding(start = 12.dp)
                        .size(40.dp)
                )
            }
        },
        actions = {
            CloseLessonButton(
                modifier = androidx.compose.ui.Modifier,
                containerColor = navigationIconColor,
                onClick = onCloseLessonClicked
            )
        },
        expandedHeight = 64.dp,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}
