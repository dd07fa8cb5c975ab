/*
 * Draws an onboarding intro page: a scrollable column with an illustration, a centred heading and
 * a subheading, plus a full-width continue button pinned over the bottom of the screen. Styles and
 * colours come from the extended theme composition locals, so the screen must be composed inside
 * providers of ExtendedTypography and ExtendedColors or it throws. A button tap goes to a
 * DispatchAction built from analyticsAction, handleEvent, the current OnBoardingState and 0.
 */
package onboarding.intro

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import widget.buttons.ButtonPrimary
import com.lanrilio.R

@Composable
fun IntroScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The Box stacks its children so the button can overlay the column, and navigationBarsPadding
    // keeps both above the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before verticalScroll, so the 72.dp bottom gap stays outside the scrolling
        // area and leaves room for the overlaid button. Shrinking it lets the last text slide
        // under the button.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
        ) {
            // Width is the column minus 32.dp and height follows the ratio: on a 360.dp screen,
            // 328.dp / 1.477 gives about 222.dp. The clip follows sizing so the final box gets
            // rounded corners, and a null description marks the image decorative.
            Image(
                painter = painterResource(id = R.drawable.img_onboarding_intro),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(41f / 27.75f) // Image's aspect ratio
                    .clip(RoundedCornerShape(12.dp))
            )
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = stringResource(id = R.string.ob_intro_heading),
                textAlign = TextAlign.Center,
                // The extended theme must be provided by an enclosing ExtendedMaterialTheme
                style = MaterialTheme.typography.run {
                    // The run block yields the extended typography from the composition local, not
                    // MaterialTheme.typography; a missing or wrongly typed local makes error throw
                    // IllegalStateException.
                    LocalExtendedTypography.current as? ExtendedTypography
                        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.titleSmall,
                color = MaterialTheme.colorScheme.run {
                    // Same lookup for colours; a missing ExtendedColors instance throws.
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.foregroundPrimary,
            )
            Text(
                modifier = Modifier.padding(
                    top = 8.dp,
                    start = 16.dp,
                    end = 16.dp
                ),
                textAlign = TextAlign.Center,
                text = stringResource(id = R.string.ob_intro_subheading),
                style = MaterialTheme.typography.run {
                    // Unlike the heading's titleSmall, titleXSmall goes through toTextStyle first.
                    LocalExtendedTypography.current as? ExtendedTypography
                        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.titleXSmall.toTextStyle(),
                color = MaterialTheme.colorScheme.run {
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.foregroundSecondary,
            )
        }
        // Aligned to BottomCenter, the button draws over the column's bottom padding. Padding
        // precedes fillMaxWidth, so it spans the width minus 16.dp per side.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = remember(state, analyticsAction, handleEvent) {
                // The handler is rebuilt only when state or either callback changes, so
                // ButtonPrimary keeps the same onClick across recompositions.
                DispatchAction(analyticsAction, handleEvent, state, 0)
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
