package app.ui.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.text.LockedScaleTextMaxScale
import modifiers.noRippleClickable
import app.flow2.toTextStyle
import app.flow2.TextStyleMapper
import app.ui.widget.AppScaffold
import modifiers.skeleton
import com.lanrilio.R

// Reads the extended colors provided by the theme, failing when none are provided.
@Composable
private inline fun extendedColors(): ExtendedColors {
    MaterialTheme.colorScheme
    // Throws when the local holds null or anything other than ExtendedColors, so every composable
    // below that calls this needs a theme that provides one.
    return LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
}

// Reads the extended typography provided by the theme, failing when none is provided.
@Composable
private inline fun extendedTypography(): ExtendedTypography {
    MaterialTheme.typography
    // Throws when the local holds null or anything other than ExtendedTypography, so all text
    // styles in this file depend on the theme providing one.
    return LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
}

/**
 * Composable function to display the payment screen content.
 *
 * @param state The state of the payment screen.
 * @param onEvent The event handler for payment screen events.
 */
@Composable
internal fun PaymentContent(state: PaymentState, onEvent: (StateListenerImpl) -> Unit) {
    // Determine the container color based on the current theme.
    val containerColor = if (LocalIsDarkTheme.current) {
        // The dark theme uses a fixed color here rather than a theme color.
        Color(0xFF1A2335)
    } else {
        // Only this light-theme branch reads the extended colors, so only the light theme can
        // throw here when none are provided.
        extendedColors().backgroundBrand
    }

    // Scaffold to provide the basic layout structure for the screen.
    AppScaffold(
        backgroundColor = containerColor // Pass the container color to the Scaffold.
    ) {
        PaymentColumn(state, onEvent) // Call the PaymentColumn composable for the main content.
    }
}

/**
 * Composable function to display a product card.
 *
 * @param title The title of the product.
 * @param subtitle The subtitle of the product.
 * @param price The price of the product.
 * @param selected Whether the product is selected.
 * @param showBestValue Whether to show the "Best Value" badge.
 * @param onClick The callback for when the product is clicked.
 */
@Composable
fun ProductCard(
    title: String,
    subtitle: String,
    price: String,
    selected: Boolean,
    showBestValue: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Animate the border color based on whether the product is selected.
    val borderColor by animateColorAsState(
        targetValue = if (selected) extendedColors().staticBrand else extendedColors().backgroundPrimary,
        animationSpec = tween(durationMillis = if (selected) 0 else 100, delayMillis = if (selected) 10 else 200),
        label = "border_color"
    )
    // Animate the border width based on whether the product is selected.
    val borderWidth by animateDpAsState(
        targetValue = if (selected) 3.dp else 0.dp,
        animationSpec = tween(durationMillis = 300, delayMillis = 0),
        label = "border_width"
    )

    // Box to overlay the selection indicator on the card.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Row to layout the product details.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(extendedColors().backgroundPrimary, RoundedCornerShape(16.dp))
                .border(borderWidth, borderColor, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .noRippleClickable(onClick = { onClick() })
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Column to layout the title and subtitle.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // Row to layout the title and the optional "Best Value" badge.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LockedScaleTextMaxScale(
                        text = title,
                        maxScale = 1.2f,
                        style = extendedTypography().titleLarge,
                        color = extendedColors().foregroundPrimary
                    )
                    // The badge shares the title's row and sits 12dp after it, so a long title
                    // leaves less width for the badge within the weighted column.
                    if (showBestValue) {
                        // Badge to highlight the best value product.
                        Box(
                            modifier = Modifier.padding(start = 12.dp)
                                .background(
                                    Brush.horizontalGradient(listOf(Color(0xFF1FA4DC), Color(0xFFB76DFF))),
                                    RoundedCornerShape(50)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // This label is a fixed literal rather than a string resource, so it
                            // is not localized.
                            LockedScaleTextMaxScale(
                                text = "Best Value",
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                                maxScale = 1.2f,
                                style = extendedTypography().overline.toTextStyle(),
                                color = extendedColors().staticWhite
                            )
                        }
                    }
                }
                // The subtitle sits 6dp below the title row. The placeholder in ProductCardShimmer
                // uses the same gap so the layout does not jump when real content replaces it.
                LockedScaleTextMaxScale(
                    text = subtitle,
                    modifier = Modifier.padding(top = 6.dp),
                    maxScale = 1.1f,
                    style = extendedTypography().caption.toTextStyle(),
                    color = extendedColors().foregroundSecondary
                )
            }
            // Text to display the price.
            LockedScaleTextMaxScale(
                text = price,
                modifier = Modifier.padding(start = 6.dp),
                maxScale = 1.1f,
                style = extendedTypography().bodyLarge,
                color = extendedColors().foregroundPrimary
            )
        }

        // Animated visibility for the indicator of the selected card.
        AnimatedVisibility(
            visible = selected,
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 8.dp),
            enter = fadeIn(tween(300)) + scaleIn(tween(300)),
            exit = fadeOut(tween(300)) + scaleOut(tween(300))
        ) {
            // The indicator is aligned to the outer Box, not to the card. The card starts 12dp
            // down and 16dp in from the end, while the indicator has 6dp and 8dp. It therefore
            // straddles the card's top edge by 6dp and hangs 8dp past its end edge.
            SelectedIndicator()
        }
    }
}

/**
 * Composable function to display a shimmer effect for the product card.
 *
 */
@Composable
fun ProductCardShimmer(modifier: Modifier) {
    // Box to overlay the shimmer effect on the card.
    Box(modifier = modifier.fillMaxWidth()) {
        // Row to layout the shimmer effect.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .fillMaxWidth()
                .skeleton()
                .background(extendedColors().skeleton, RoundedCornerShape(16.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Column to layout the shimmer effect for the title and subtitle.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // These empty boxes draw nothing themselves. They only reserve the space of
                    // the real title, and the shimmer and background come from the Row modifier.
                    Box(modifier = Modifier.height(20.dp).width(120.dp))
                }
                // Matches the 6dp top gap that ProductCard gives its subtitle.
                Box(modifier = Modifier.padding(top = 6.dp).width(40.dp).height(18.dp))
            }

            // Matches the 6dp start padding that ProductCard gives the price, so the weighted
            // column keeps roughly the same width.
            Box(modifier = Modifier.padding(start = 6.dp).height(24.dp).width(40.dp))
        }
        // Reserves the indicator's spot with the same top-end alignment and 6dp/8dp offsets as the
        // selected indicator in ProductCard.
        Box(modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 8.dp).size(24.dp))
    }
}

/**
 * Composable function to display a subscription benefit.
 *
 * @param text The text of the benefit.
 * @param color The tint of the benefit icon.
 */
@Composable
fun SubscriptionBenefit(text: String, color: Color = extendedColors().staticBrand, modifier: Modifier) {
    // Row to display the benefit with an icon and text.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon to display the benefit icon.
        Icon(
            painter = painterResource(R.drawable.ic_book_check),
            contentDescription = "book",
            tint = color
        )
        // Text to display the benefit text.
        LockedScaleTextMaxScale(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            maxScale = 1.2f,
            style = extendedTypography().bodyMedium.toTextStyle(),
            color = extendedColors().foregroundPrimary
        )
    }
}
