/*
 * Draws the expired-payment screen and two of its pieces. PaymentV3ExpiredContent passes the state
 * and event callback into the scaffold's content builder. ProductCardShimmer draws a rounded
 * skeleton card with empty boxes, and SubscriptionBenefit draws one icon-and-text row. Both pieces
 * read ExtendedColors from composition locals, and SubscriptionBenefit also reads
 * ExtendedTypography, so they need a theme that supplies them.
 */
package app.payment.expired

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mvi.UiEvent
import app.text.LockedScaleTextMaxScale
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.BorderModifiers
import modifiers.SkeletonModifiers
import app.ui.widget.AppScaffold

/**
 * Hands the state and event callback to expiredScaffoldContent, whose result becomes the
 * AppScaffold content.
 */
@Composable
fun PaymentV3ExpiredContent(state: PaymentV3ExpiredState, onEvent: (BaseNavEventHandler) -> Unit) {
    AppScaffold(
        content = expired.expiredScaffoldContent(state, onEvent)
    )
}

@Composable
fun ProductCardShimmer(modifier: Modifier) {

    // The outer box stacks the card and a corner square, with the card placed top-start.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The card is inset 16dp on each side within the full width.
        val modifier1 =
            SkeletonModifiers.skeleton(Modifier.padding(horizontal = 16.dp).fillMaxWidth())
        MaterialTheme.colorScheme
        // Throws unless the theme supplies ExtendedColors as its extended colors.
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        // Rounded background with radius 16f in the theme's skeleton colour; the 16dp padding
        // after it insets the boxes inside that background.
        val modifier = BorderModifiers.roundedBackground(
            16f,
            modifier1,
            colors.skeleton
        )
            .padding(16.dp)
        Row(

            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the column the width left after the trailing 40dp box and its 6dp
            // gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier
                        .height(20.dp)
                        .width(120.dp))


                }
                // The column is 20 + 6 + 18 = 44dp tall, taller than the 24dp end box, so it sets
                // the row height.
                Box(modifier = Modifier.padding(top = 6.dp).width(40.dp).height(18.dp))

            }
            Box(modifier = Modifier.padding(start = 6.dp).height(24.dp).width(40.dp))

        }
        // A 24dp square pinned to the outer box's top-end corner, inset 6dp from the top and 8dp
        // from the end, overlapping the card.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 8.dp).size(24.dp)
        )
    }


}

@Composable
fun SubscriptionBenefit(
    text: String,
    @DrawableRes iconResId: Int,
    modifier: Modifier
) {
    // Keeps the caller's modifier and widens it to full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        @DrawableRes val iconChecked: Int = iconResId
        // Unspecified tint keeps the drawable's own colours, and a null description marks the icon
        // as decorative.
        Icon(
            painter = painterResource(iconChecked),
            contentDescription = null,
            tint = Color.Unspecified
        )

        MaterialTheme.colorScheme
        // Both lookups throw when the theme lacks ExtendedColors or ExtendedTypography.
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        MaterialTheme.typography
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        // The label starts 8dp after the icon, with bodyMedium mapped through TextStyleMapper and
        // maxScale set to 1.2f.
        LockedScaleTextMaxScale(
            text = text,
            maxScale = 1.2f,
            modifier = Modifier.padding(start = 8.dp),
            style = TextStyleMapper.map(typography.bodyMedium),
            color = colors.foregroundPrimary
        )
    }
}
