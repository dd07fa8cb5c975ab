/*
 * Lays out a full-screen picture with a block of heading, text and primary button anchored to the
 * bottom. The Box stacks the cropped image behind the Column. The Column is pinned to the bottom
 * centre and kept clear of the navigation bar. The only behaviour is the button's click, which
 * goes straight to the caller's callback.
 */
package welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.BeginningVersion
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The welcome screen before the first-run tutorial (its body, a merged lambda of the release
 * build, is missing from the tree): the first lesson's picture, heading, text and the button that
 * starts the tutorial ([onDispatcherThunk]). Every tutorial version shares it.
 */
@Composable
fun StartContent(tutorialType: BeginningVersion, onDispatcherThunk: () -> Unit) {
    // Box draws its children in order, so the image becomes the background and the column is drawn
    // over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop keeps the picture's aspect ratio while filling the whole screen, cutting off
        // whatever overflows on one axis.
        Image(
            painter = painterResource(R.drawable.img_onboarding_lesson),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // Padding follows align, so the column keeps 16 dp from each side and its bottom is raised
        // by the navigation bar inset.
        Column(modifier = Modifier.align(Alignment.BottomCenter).padding(horizontal = 16.dp).navigationBarsPadding()) {
            // Both texts use staticBlack, are centred and fill the width, so long strings wrap
            // inside the column instead of widening it.
            Text(
                text = stringResource(R.string.ob_tutorial_web_screen_1_heading),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.staticBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleSmall,
            )
            // The 12 dp vertical padding sets the gap between the heading and this text and
            // between this text and the button.
            Text(
                text = stringResource(R.string.ob_tutorial_web_screen_1_text_v2),
                modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.staticBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleXSmall,
            )
            // onDispatcherThunk is passed unchanged as the click handler; the 20 dp vertical
            // padding sets the space above the button and the space between it and the bar inset.
            ButtonPrimary(
                text = ButtonLabel(R.string.ob_tutorial_web_screen_1_button),
                onClick = onDispatcherThunk,
                modifier = Modifier.padding(vertical = 20.dp).fillMaxWidth(),
            )
        }
    }
}
