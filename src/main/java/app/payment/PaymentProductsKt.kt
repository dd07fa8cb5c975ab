/*
 * Compose screen for choosing a subscription package: a scrolling column with a heading, three
 * benefit lines, one ProductCardV2 per SubscriptionItem and a continue button. The caller owns the
 * selection: a card is highlighted only while its item id equals selectedPackageId, and a tap just
 * reports the item through onPackageChoose. The highlight therefore moves only after the caller
 * recomposes with a new id. ProductCardV2 keeps no state of its own beyond the animations that
 * move between its selected and unselected looks.
 */
package app.payment

import app.shape.ButtonLabel
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.state.SubscriptionBenefit
import app.flow2.toTextStyle
import app.flow2.clickable
import app.text.LockedScaleTextMaxScale
import widget.buttons.ButtonPrimary
import modifiers.BorderModifiers
import com.lanrilio.R

/**
 * Stateless list screen: selection and continue are both forwarded to the caller, and items render
 * in the order given. An empty list shows the heading, benefits and button with no cards.
 */
@Composable
fun PaymentV2ProductsContent(
    selectedPackageId: String,
    items: List<SubscriptionItem>,
    onPackageChoose: (SubscriptionItem) -> Unit,
    onContinue: () -> Unit,
) {
    // Theme values are read from composition locals and cast to the extended types. A missing or
    // differently typed provider makes error throw IllegalStateException during composition, so
    // this screen must sit inside a theme that supplies both ExtendedColors and
    // ExtendedTypography.
    val colors =
        LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val text =
        LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The bottom-sheet heading string serves as the screen title text.
    val onContinueDescription = stringResource(R.string.subscription_screen_bottom_sheet_heading)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(color = colors.backgroundPrimary),
    ) {
        // Heading is centred across the width minus 16 dp on each side, with maxScale passed as
        // 1.2f.
        LockedScaleTextMaxScale(
            text = onContinueDescription,
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            maxScale = 1.2f,
            style = text.titleSmall,
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
        )

        // The first benefit sits 4 dp under the heading and each later one 12 dp under the one
        // before, so reordering them means moving the padding too.
        SubscriptionBenefit(
            text = stringResource(R.string.subscription_screen_benefit_1),
            color = colors.foregroundSecondary,
            modifier = Modifier.padding(top = 4.dp),
        )
        SubscriptionBenefit(
            text = stringResource(R.string.subscription_screen_benefit_2),
            color = colors.foregroundSecondary,
            modifier = Modifier.padding(top = 12.dp),
        )
        SubscriptionBenefit(
            text = stringResource(R.string.subscription_screen_benefit_3),
            color = colors.foregroundSecondary,
            modifier = Modifier.padding(top = 12.dp),
        )

        // Package cards
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
        ) {
            // One card per item; the lambda captures this loop's item so each card reports its own
            // SubscriptionItem when tapped.
            items.forEach { item ->
                // Periods at ordinals 2 and 3 use the month plural, 5 the year title, others the product title
                val title =
                    when (item.billingPeriod.ordinal) {
                        // Matching is by enum ordinal, so reordering the billing period enum
                        // silently changes which title a period gets. The count is passed twice:
                        // once to pick the plural form and once as the format argument, so a count
                        // of 3 picks the "other"-style form and formats 3 into it.
                        2, 3 ->
                            pluralStringResource(
                                R.plurals.product_title_month,
                                item.billingPeriod.count,
                                item.billingPeriod.count,
                            )

                        // The year title takes the count as its only format argument and has no
                        // plural handling.
                        5 ->
                            stringResource(
                                R.string.product_title_year,
                                item.billingPeriod.count,
                            )

                        else -> item.title
                    }
                // Description formats billed_period_title with the localized period name.
                // Selection compares ids by value, so items sharing an id would all show as
                // selected.
                ProductCardV2(
                    modifier = Modifier,
                    title = title,
                    price =  item.priceFormatted,
                    description =  stringResource(
                        R.string.billed_period_title,
                        stringResource(item.billingPeriod.nameRes),
                    ),
                    selected = selectedPackageId == item.id,
                    popular = item.isPopular,
                    percentSave = item.percentSave,
                    shouldShowSaveBadge = item.shouldShowSaveBadge,
                    onItemClicked = { onPackageChoose(item) },
                )
            }
        }

        // Continue fires onContinue whatever the selection, so the caller must decide what an
        // unchosen package means.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = onContinue,
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
        )
    }
}

/**
 * Draws one selectable package card: an optional popular banner, then title and description on the
 * left and price plus an optional save badge on the right. When selected changes, the border and
 * background colours and the border width animate between the brand look and the plain look, and a
 * tap calls onItemClicked.
 */
@Composable
fun ProductCardV2(
    title: String,
    description: String,
    price: String,
    selected: Boolean,
    popular: Boolean,
    percentSave: Int,
    shouldShowSaveBadge: Boolean,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same theme lookup as the screen above; composing without the extended theme throws here too.
    val colors =
        LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val text =
        LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // Animated border color
    val borderColor =
        animateColorAsState(
            targetValue = if (selected) colors.staticBrand else colors.strokePrimary,
            animationSpec =
                tween(
                    durationMillis = if (selected) 0 else 100,
                    delayMillis = if (selected) 10 else 200,
                ),
            label = "border_color",
        )

    // Animated border width
    val borderWidth =
        animateDpAsState(
            targetValue = if (selected) 3.dp else 1.dp,
            animationSpec = tween(durationMillis = 300, delayMillis = 0),
            label = "border_width",
        )

    // The border animations above are asymmetric. On selection the colour jumps to brand after 10
    // ms with zero duration, and on deselection it fades back over 100 ms after a 200 ms delay.
    // The width always takes 300 ms (1 dp to 3 dp and back). The background uses
    // animateColorAsState's default spec.
    val backgroundColor =
        animateColorAsState(
            targetValue =
                if (selected) {
                    colors.backgroundBrand
                } else {
                    colors.backgroundPrimary
                },
        )

    // Order matters here. The horizontal padding comes first, so the 16 dp margin lies outside the
    // fill, border and click area. The background and border share the 16 dp corner shape, and
    // clip runs before clickable and the children, so the banner's square corners are cut to the
    // card outline.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(
                    color = backgroundColor.value,
                    shape = RoundedCornerShape(16.dp),
                )
                .border(
                    width = borderWidth.value,
                    color = borderColor.value,
                    shape = RoundedCornerShape(16.dp),
                )
                .clip(shape = RoundedCornerShape(16.dp))
                .clickable(onClick = onItemClicked),
    ) {
        // The popular banner is a 24 dp full-width strip with a vertical gradient between two
        // fixed colours. It takes its rounded top corners from the card's clip.
        if (popular) {
            Box(
                contentAlignment = Alignment.Center,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(
                            brush =
                                Brush
                                    .verticalGradient(
                                        colors =
                                            listOf(
                                                Color(0xFF1463FF),
                                                Color(0xFF78C7EA),
                                            ),
                                    ),
                        )
                        .padding(horizontal = 16.dp),
            ) {
                // Banner text is centred and always white, independent of selection.
                Text(
                    color = colors.staticWhite,
                    textAlign = TextAlign.Center,
                    style = text.overline.toTextStyle(),
                    text = stringResource(R.string.subscription_screen_popular),
                )
            }
        }

        // The left column takes weight 1f and fills whatever width the price column leaves, so
        // long titles wrap instead of pushing the price out.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
        ) {
            // Title above description; the 6 dp top padding on the description sets their gap.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier =
                    Modifier
                        .weight(1f),
            ) {
                // The title sits alone in a Row with vertical centring.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        color = colors.foregroundPrimary,
                        style = text.titleMedium,
                        text = title,
                    )
                }
                // Description uses the secondary foreground colour and the caption style converted
                // through toTextStyle.
                Text(
                    color = colors.foregroundSecondary,
                    style = text.caption.toTextStyle(),
                    text = description,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
            // The right column hugs its content and aligns it to the end, so the badge lines up
            // under the price's right edge.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                // The 6 dp start padding keeps a minimum gap between the price and the weighted
                // left column when space is tight.
                Text(
                    color = colors.foregroundPrimary,
                    style = text.titleXSmall,
                    text = price,
                    modifier =
                        Modifier
                            .padding(start = 6.dp),
                )
                // Both conditions are needed. With shouldShowSaveBadge true but percentSave 0 or
                // negative, no badge is drawn, and a positive percentSave is hidden when the flag
                // is false.
                if (shouldShowSaveBadge && percentSave > 0) {
                    // RoundedCornerShape(50) means 50 percent corners, giving a pill. The outer 4
                    // dp padding spaces it from the price before the fill, and the inner 12 by 4
                    // dp padding sits inside the fill around the text.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier =
                            Modifier
                                .padding(top = 4.dp)
                                .background(
                                    color = colors.tagsGreenFg,
                                    shape = RoundedCornerShape(50),
                                )
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 4.dp,
                                ),
                    ) {
                        // The percent sign is appended after formatting. With percentSave 20, the
                        // save string is formatted with 20 and "%" is added right after it, so the
                        // resource itself must not end with a percent sign.
                        Text(
                            color = colors.staticWhite,
                            style = text.overline.toTextStyle(),
                            text = stringResource(R.string.subscription_screen_save, percentSave)+"%",
                        )
                    }
                }
            }
        }
    }
}
