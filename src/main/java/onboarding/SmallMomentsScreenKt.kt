/*
 * Renders one onboarding page. A full-size Box layers a scrollable column of illustration, heading
 * and body text under a continue button pinned to the bottom edge. Clicking the button runs a
 * DispatchAction built from the caller's onboarding state, event handler and analytics callback.
 * Text colours and styles come from the extended theme values in composition locals, and the body
 * style passes through TextStyleMapper.map before use.
 */
package onboarding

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
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.onboarding.DispatchAction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

// Extended theme values are provided through composition locals and must be present.
private inline val Typography.extended: ExtendedTypography
    @Composable get() = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

private inline val ColorScheme.extended: ExtendedColors
    @Composable get() = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

/**
 * Stateless apart from the scroll state. Everything the click needs arrives through the three
 * parameters, and the page only forwards them to DispatchAction.
 */
@Composable
fun SmallMomentsScreen(state: OnBoardingState,handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
    // Navigation bar padding sits on the outer Box, so both the column and the bottom-aligned
    // button stay above the system navigation bar.
    Box(modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding(), contentAlignment = Alignment.TopStart) {
        // The 72dp bottom padding keeps the end of the scrolling text from settling under the
        // button, which is drawn over the column in the same Box. The scroll modifier comes after
        // fillMaxSize, so the column keeps the screen's size and scrolls content that is taller.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio sets height from width as width / 1.4774774. For example, a 328dp wide
            // image gets about 222dp of height. Clip comes after sizing, so the 12dp rounded
            // corners apply to that final box, and Crop scales the drawable to cover it fully.
            Image(
                painter = painterResource(id = R.drawable.img_onboarding_small_moments),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.4774774f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            Text(
                text = stringResource(id = R.string.ob_small_moments_heading),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleSmall
            )
            // The body style is passed through TextStyleMapper.map rather than used directly like
            // the heading's titleSmall.
            Text(
                text = stringResource(id = R.string.ob_small_moments_text),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                textAlign = TextAlign.Center,
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium)
            )
        }

        // Align BottomCenter works because the button is a direct child of the Box. The 16dp
        // padding keeps it off the screen edges and inside the 72dp strip the column leaves free.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = remember(state, handleEvent, analyticsAction) {
                DispatchAction(analyticsAction, handleEvent, state, 0)
            },
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
