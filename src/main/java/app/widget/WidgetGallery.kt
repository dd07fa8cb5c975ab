/*
 * Shows a full-screen gallery in which a three-page pager previews the small, medium and large
 * widget as plain brand-coloured rounded boxes. A worm indicator and the pin button are laid over
 * the bottom of the pager. The top bar has no back button, and its close action pops the
 * navigation back stack. The pin action is a remembered object built from the context and called
 * like a function when the button is tapped. The count of 3 appears in both the pager and the
 * indicator, so the two must change together.
 */
@file:JvmName("WidgetGalleryKt")

package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.config2.AppLazyProvider
import app.navigation3.LocalNavController
import app.theme.locals.extendedColors
import app.ui.widget.AppScaffold
import app.ui.widget.WormHorizontalPagerIndicator
import com.lanrilio.R
import icons.AppIcons
import labels.iconLabel
import widget.buttons.ButtonPrimary

/**
 * The widget gallery: a close button, the widget's three sizes in a pager, and the button that asks
 * the launcher to pin the widget (its answer reaches WidgetPinReceiver).
 */
@Composable
fun widgetGalleryContent() {
    val navController = LocalNavController.current
    val colors = MaterialTheme.colorScheme.extendedColors
    AppScaffold(
        topBar = {
            DefaultTopBar(showBackButton = false, actions = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(painterResource(R.drawable.ic_close), "close", tint = colors.foregroundPrimary)
                }
            })
        },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            val state = rememberPagerState(pageCount = { 3 })
            HorizontalPager(state = state, modifier = Modifier.align(Alignment.Center)) { page ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Small, medium and large previews; the art is a plain placeholder shape.
                    val size = when (page) {
                        0 -> Modifier.size(158.dp)
                        // The medium preview is 158 dp high at ratio 2, so it is 316 dp wide. The
                        // large one in the else branch is 316 dp high and about 312 dp wide (316 ×
                        // 0.98734176).
                        1 -> Modifier.height(158.dp).aspectRatio(2f)
                        else -> Modifier.height(316.dp).aspectRatio(0.98734176f)
                    }
                    // The size modifier comes first, so the rounded background fills exactly the
                    // preview's box.
                    Box(size.background(colors.backgroundBrand, RoundedCornerShape(16.dp)))
                }
            }
            // The indicator is drawn after the pager in the same Box, so it overlays the pages.
            // Its 92 dp bottom padding keeps it above the pin button, which is padded only 16 dp
            // from the bottom.
            WormHorizontalPagerIndicator(
                state, 3, colors.staticBrand, Modifier.align(Alignment.BottomCenter).padding(bottom = 92.dp),
                colors.staticBrand.copy(alpha = 0.2f), 6.dp, 6.dp, 4.dp,
            )
            val context = LocalContext.current
            // The action is remembered per context, so recomposition does not rebuild it; a new
            // context builds a new one.
            val requestPin = remember(context) { AppLazyProvider(context, 2) }
            ButtonPrimary(
                iconLabel(AppIcons.Continue, R.string.widget_popup_button_main),
                { requestPin() },
                Modifier.align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
            )
        }
    }
}
