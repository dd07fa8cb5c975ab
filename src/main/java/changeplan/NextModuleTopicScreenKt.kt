/*
 * Lays out a full-screen topic page: scrolling content with a gradient button bar pinned over its
 * bottom edge. The bar measures its own height and writes it into an int state, which the screen
 * also passes to ModuleItemContent, so both share that value across recompositions. Button presses
 * leave the screen as plain ints passed to the caller's action: 0 for the primary button and 1 for
 * the optional secondary one.
 */
package changeplan

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import com.lanrilio.R
import app.shape.ButtonLabel
import app.ui.widget.AppScaffold
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.semiBold as emphasized

@Composable
fun ButtonsContainer(
    showSecondaryButton: Boolean,
    onHeightChanged: (Int) -> Unit,
    action: (Int) -> Unit,
    modifier: Modifier
) {
    // The gradient spreads five colors evenly, so it fades from transparent to the background over
    // the top quarter and stays opaque below that. The background comes before the 36dp top
    // padding, so it also paints that band. onSizeChanged sits inside the padding, so the reported
    // height leaves out the 36dp but includes the buttons and the navigation bar inset added after
    // it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        MaterialTheme.colorScheme.extendedColors.backgroundPrimary
                    )
                )
            )
            .padding(
                top = 36.dp
            )
            .onSizeChanged { onHeightChanged(it.height) }
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonPrimary(
            ButtonLabel(R.string.recommended_topic_cta),
            {
                // The primary button is always shown and always reports 0.
                action(0)
            },
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp)
                .fillMaxWidth()
        )

        // When the secondary button is hidden, the column holds only the primary button, so the
        // height reported to the caller shrinks with it.
        if (showSecondaryButton) {
            ButtonText(
                ButtonLabel(R.string.recommended_topic_secondary_btn),
                { action(1) },
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .fillMaxWidth(),
                MaterialTheme.colorScheme.extendedColors.staticBrand,
                MaterialTheme.typography.extendedTypography.titleXXSmall
            )
        }
    }
}

@Composable
fun ModuleTitleCard(moduleTitle: String, topic: String, modifier: Modifier) {
    // Clip and border share one 16dp rounded shape, and the background is drawn inside the clip,
    // so its fill stays within the bordered corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = moduleTitle,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleMedium.emphasized()
        )

        Text(
            text = topic,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.bodyMedium
        )
    }
}

@Composable
fun NextModuleTopicScreenContent(state: NextModuleTopicState, action: (Int) -> Unit) {
    // Only the loading flag reaches the scaffold, which has no top bar.
    AppScaffold(
        showFullscreenProgress = state.isLoading,
    ) {
        // The bar's measured height pads the end of the description, so it scrolls clear of the bar.
        val buttonsHeight = remember { mutableIntStateOf(0) }
        // The bar comes after the scrolling layout in the Box, so it draws over that content,
        // aligned to the bottom.
        Box(Modifier.fillMaxSize()) {
            // verticalScroll lets content taller than the screen slide beneath the bar.
            ConstraintLayout(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                // The Unit state is remembered, so the same object is passed on every
                // recomposition. buttonsHeight is the same state object the bar writes through
                // onHeightChanged.
                ModuleItemContent(remember { mutableStateOf(Unit) }, {}, state, buttonsHeight)
            }
            // Only a recommended topic offers choosing another one.
            ButtonsContainer(
                showSecondaryButton = state.isRecommended,
                onHeightChanged = { buttonsHeight.intValue = it },
                action = action,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
