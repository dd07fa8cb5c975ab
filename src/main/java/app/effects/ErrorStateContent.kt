/*
 * Shows a full-screen error state: a scrollable, centred block with an image, a title and the
 * caller's message, with action buttons below it that depend on the error type. The image and
 * title use a no-internet variant or a generic one. For no-internet, the buttons also depend on
 * whether premium listening access is granted. Every action goes to a caller-supplied lambda, and
 * the only state kept here is the scroll position. Any ErrorType value other than the three
 * checked gets no buttons at all.
 */
package app.effects

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.experiments.PremiumListeningAccess
import app.journey.ErrorType
import androidx.compose.material3.MaterialTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle
import modifiers.BorderModifiers
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import com.lanrilio.R

/**
 * retryCount only matters for GENERAL errors. onSignInClick is nullable and is used only by the
 * already-connected branch.
 */
@Composable
fun ErrorStateContent(
    premiumListeningAccess: PremiumListeningAccess,
    errorType: ErrorType,
    retryCount: Int,
    onRetryClick: () -> Unit,
    onSignInClick: (() -> Unit)?,
    onGoToDownloads: () -> Unit,
    onContactSupportClick: () -> Unit,
    message: String
) {
    // The scroll state is remembered so the position survives recomposition. It is attached to the
    // upper Box, not to the whole Column, so the buttons never scroll away.
    val scrollState = rememberScrollState()

    fun isNoInternet(): Boolean = (errorType == ErrorType.NO_INTERNET)
    fun isGeneralError(): Boolean = (errorType == ErrorType.GENERAL)
    fun isAlreadyConnectError(): Boolean = (errorType == ErrorType.SUBSCRIPTION_ALREADY_CONNECTED)
    // The support link needs a GENERAL error and at least three retries. For example, retryCount 2
    // shows only the retry button, and 3 adds the contact-support link.
    fun isShowSupportContact(): Boolean = isGeneralError() && retryCount >= 3
    // The downloads button needs both no internet and GRANTED access. With no internet and any
    // other access value, the screen falls back to a single retry button.
    fun showDownloadsButton(): Boolean = isNoInternet() && (premiumListeningAccess == PremiumListeningAccess.GRANTED)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(
                listOf(MaterialTheme.colorScheme.extendedColors.backgroundTertiary, MaterialTheme.colorScheme.extendedColors.backgroundSecondary)
            )),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives this Box all the height the buttons leave over, which keeps the buttons
        // pinned at the bottom. verticalScroll comes after weight, so long content scrolls inside
        // that bounded height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalAlignment = Alignment.Companion.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Only NO_INTERNET gets its own drawable; every other type gets the generic image.
                Image(
                    painter = painterResource(
                        id = if (isNoInternet()) R.drawable.img_no_internet else R.drawable.img_something_went_wrong
                    ),
                    contentDescription = "error_image",
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // The title follows the same rule, so SUBSCRIPTION_ALREADY_CONNECTED also shows
                // the common error title.
                Text(
                    text = stringResource(id = if (isNoInternet()) R.string.no_internet_screen_title else R.string.error_common),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleMedium
                )

                // The message is shown exactly as passed in, below the fixed title.
                Text(
                    text = message,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
                )
            }
        }

        // The branches are mutually exclusive and checked in this order, so at most one group of
        // buttons is shown.
        if (isNoInternet()) {
            if (showDownloadsButton()) {
                // When downloads are available, the primary action becomes going to downloads, and
                // retry moves to the text button underneath it.
                ButtonPrimary(
                    text = ButtonLabel(R.string.no_internet_screen_btn_primary),
                    onClick = onGoToDownloads,
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                )

                // This text button is the last element in the no-internet branch, so it carries
                // the 16dp bottom padding.
                ButtonText(
                    text = stringResource(id = R.string.no_internet_screen_btn),
                    onClick = onRetryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleXXSmall,
                    shape = RoundedCornerShape(12.dp)
                )
            } else {
                // Without downloads access, retry is the only action and uses the same label as
                // the text button above.
                ButtonPrimary(
                    text = ButtonLabel(R.string.no_internet_screen_btn),
                    onClick = onRetryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                )
            }
        } else if (isGeneralError()) {
            // General errors reuse the no-internet retry label for their primary button.
            ButtonPrimary(
                text = ButtonLabel(R.string.no_internet_screen_btn),
                onClick = onRetryClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )

            // The text button has no top padding because the primary button's vertical padding
            // already spaces it.
            if (isShowSupportContact()) {
                ButtonText(
                    text = stringResource(id = R.string.something_went_wrong_screen_contact_support),
                    onClick = onContactSupportClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleXXSmall,
                    shape = RoundedCornerShape(12.dp)
                )
            }
        } else if (isAlreadyConnectError()) {
            // If onSignInClick is null the button still appears, but tapping it does nothing
            // because of the empty-lambda fallback.
            ButtonPrimary(
                text = ButtonLabel(R.string.sign_in_screen_btn),
                onClick = onSignInClick ?: {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
    }
}
