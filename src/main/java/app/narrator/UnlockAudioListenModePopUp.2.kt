/*
 * Builds the Compose content of a paywall prompt that offers premium access to an audio listening
 * mode. UnlockAudioListenModeContent stacks a gradient social-proof badge, a heading, a
 * description, the pricing block, two checkmarked feature lines, a full-width primary button and a
 * footer note, top to bottom. Each composable reads colors and typography from the
 * LocalExtendedColors and LocalExtendedTypography composition locals, so they follow whatever
 * theme values are provided above them. The content holds no state, and its only clickable element
 * hands clicks to the caller through onGetPremiumClicked.
 */
package app.narrator

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.flow2.regular
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * Draws one benefit line: a 24 dp filled circle with a 12 dp check icon, then the text, spaced 8
 * dp apart and centered vertically.
 */
@Composable
fun FeatureItem(text: String, modifier: Modifier = Modifier) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = colors.successSolid800,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the text beside it. The tint uses the background color so the check shows up against
            // the filled circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = colors.backgroundPrimary
            )
        }

        Text(
            text = text,
            style = typography.bodyMedium.regular(),
            color = colors.foregroundPrimary
        )
    }
}

/**
 * Shows a crossed-out higher price beside the current price, with the payment-type line centered
 * underneath and 8 dp between the rows.
 */
@Composable
fun PricingSection(modifier: Modifier = Modifier) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bottom alignment lines up the small caption price and the larger title price along their
        // bottom edges instead of centering two texts of different heights.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "$39.99",
                style = typography.caption,
                color = colors.foregroundTertiary,
                textDecoration = TextDecoration.LineThrough
            )
            // The gradient is set as the style's brush and no color argument is passed, so the
            // glyphs are painted with a vertical blend of the two listed colors.
            Text(
                text = "$19.99",
                style = typography.titleXSmall.copy(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF1463FF),
                            Color(0xFF78C7EA)
                        )
                    )
                ),
                modifier = Modifier
            )
        }
        Text(
            text = stringResource(R.string.audio_premium_paywall_payment_type),
            style = typography.caption.regular(),
            color = colors.foregroundTertiary
        )
    }
}

/**
 * Pill-shaped label: clipping to CircleShape before drawing the gradient rounds the ends fully.
 * The padding comes after the background, so it sits inside the colored area.
 */
@Composable
fun TrustBadge(text: String, modifier: Modifier = Modifier) {
    val typography = LocalExtendedTypography.current

    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFEACEDD),
                        Color(0xFFBAB6F8)
                    )
                )
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // A fixed text color is used instead of a theme color, to pair with the fixed gradient
        // behind it.
        Text(
            text = text,
            style = typography.caption.toTextStyle(),
            color = Color(0xFF5C5896)
        )
    }
}

@Composable
fun UnlockAudioListenModeContent(
    onGetPremiumClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current

    // The background is applied before the paddings, so it covers the whole padded area. The
    // padding is split into 32 dp top, 16 dp sides and 20 dp bottom.
    Column(
        modifier = Modifier
            .background(color = colors.backgroundPrimary)
            .fillMaxWidth()
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The column adds no spacing between its children. The fixed Spacers below (20, 16, 20,
        // 20, 20 and 8 dp) set every gap, so spacing changes are made there.
        TrustBadge(text = stringResource(R.string.audio_premium_paywall_social_proof))

        Spacer(Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.audio_premium_paywall_heading),
            style = typography.titleSmall,
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.audio_premium_paywall_description),
            style = typography.bodyMedium.regular(),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(20.dp))

        PricingSection()

        Spacer(Modifier.height(20.dp))

        // The two feature lines get their own column with 8 dp gaps and start alignment, while the
        // rest of the content is centered.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FeatureItem(stringResource(R.string.audio_premium_paywall_uvp_1))
            FeatureItem(stringResource(R.string.audio_premium_paywall_uvp_2))
        }

        Spacer(Modifier.height(20.dp))

        // The label is passed as a string resource id wrapped in ButtonLabel, and clicks go
        // straight to the caller's callback.
        ButtonPrimary(
            text = ButtonLabel(R.string.audio_premium_promo_badge_get_premium),
            onClick = onGetPremiumClicked,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.audio_premium_paywall_footer),
            style = typography.caption.regular(),
            color = colors.foregroundTertiary,
            textAlign = TextAlign.Center
        )
    }
}
